package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.RotateAnimation;

import app.sync2.SyncServiceStarter;
import app.modules.common.structure.presentation.transition.TransitionType;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter.SettingsPresenter;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.help.view.HelpSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;
import velrato.android.virtuagym.structure.presentation.widget.settings.SettingsNavigationView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Subscription;

/**
 * Lambda's arity of 1 matches the single View parameter of invoke.
 */
public final class SettingsClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * Only 0 to 8 are handled; any other value throws a NullPointerException on click.
     */
    public final int variant;
    public final Object target;

    public SettingsClickAction(int variant, Object target) {
        super(1);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Unit invoke(View view) {
        switch (variant) {
            case 0:
                {
                    // A null view throws through checkNotNullParameter before the presenter is
                    // reached; every branch begins with this check.
                    if ((View) view == null) {
                        Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    // getPresenter() is called on each click, so the navigator is read as it is
                    // now; one not yet set throws UninitializedPropertyAccessException.
                    Navigator navigator = ((SettingsActivity) target).getPresenter().navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                    navigator.navigateBack();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    if ((View) view == null) {
                        Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    Navigator navigator = ((SettingsActivity) target).getPresenter().navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                    navigator.navigateToProfile();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    if ((View) view == null) {
                        Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    Navigator navigator = ((SettingsActivity) target).getPresenter().navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                    navigator.navigateToAccount();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    if ((View) view == null) {
                        Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    Navigator navigator = ((SettingsActivity) target).getPresenter().navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                    NotificationSettingsActivity.Companion companion = NotificationSettingsActivity.Companion;
                    // The Intent needs the navigator's activity as its context, so that
                    // late-initialised field must be set or the click throws before any screen
                    // starts.
                    Activity activity = navigator.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    companion.getClass();
                    // Variants 3 to 6 all use PUSH_IN_FROM_RIGHT, so the four sub-screens enter
                    // the same way.
                    navigator.startScreen(new Intent(activity, NotificationSettingsActivity.class), TransitionType.PUSH_IN_FROM_RIGHT);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    if ((View) view == null) {
                        Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    Navigator navigator = ((SettingsActivity) target).getPresenter().navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                    // Same pattern as variant 3, targeting the privacy settings screen.
                    UserPrivacySettingsActivity.Companion companion = UserPrivacySettingsActivity.Companion;
                    Activity activity = navigator.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    companion.getClass();
                    navigator.startScreen(new Intent(activity, UserPrivacySettingsActivity.class), TransitionType.PUSH_IN_FROM_RIGHT);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    if ((View) view == null) {
                        Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    Navigator navigator = ((SettingsActivity) target).getPresenter().navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                    // Same pattern as variant 3, targeting the help settings screen.
                    HelpSettingsActivity.Companion companion = HelpSettingsActivity.Companion;
                    Activity activity = navigator.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    companion.getClass();
                    navigator.startScreen(new Intent(activity, HelpSettingsActivity.class), TransitionType.PUSH_IN_FROM_RIGHT);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    if ((View) view == null) {
                        Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    Navigator navigator = ((SettingsActivity) target).getPresenter().navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                    // Same pattern as variant 3, targeting the grant-access settings screen.
                    GrantAccessSettingsActivity.Companion companion = GrantAccessSettingsActivity.Companion;
                    Activity activity = navigator.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    companion.getClass();
                    navigator.startScreen(new Intent(activity, GrantAccessSettingsActivity.class), TransitionType.PUSH_IN_FROM_RIGHT);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    if ((View) view == null) {
                        Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    // The icon is taken from the sync_settings row found by id; the not-null check
                    // throws if that row has no navigation icon.
                    View navigationIcon = ((SettingsNavigationView) ((SettingsActivity) target)._$_findCachedViewById(R.id.sync_settings)).getNavigationIcon();
                    Intrinsics.checkExpressionValueIsNotNull(navigationIcon, "sync_settings.getNavigationIcon()");
                    // Turns from 0 to -360 degrees, one full counter-clockwise turn. The 1
                    // arguments are Animation.RELATIVE_TO_SELF, and with pivots of 0.5f the icon
                    // spins about its own centre.
                    RotateAnimation rotateAnimation = new RotateAnimation(0.0f, -360.0f, 1, 0.5f, 1, 0.5f);
                    // 1000 ms per turn with a repeat count of -1 (Animation.INFINITE), so nothing
                    // in this branch stops the spin.
                    rotateAnimation.setDuration(1000);
                    rotateAnimation.setRepeatCount(-1);
                    // The spin starts on every click, even when the sync below is skipped because
                    // one already began.
                    navigationIcon.startAnimation(rotateAnimation);
                    SettingsPresenter presenter = ((SettingsActivity) target).getPresenter();
                    // syncStarted makes the sync one-shot per presenter. The first click disables
                    // the sync settings, starts SETTINGS_SYNC and sets the flag, and later clicks
                    // only restart the spin.
                    if (!presenter.syncStarted) {
                        Subscription subscription = presenter.subscription;
                        if (subscription != null && subscription.isUnsubscribed()) {
                            Subscription subscription2 = presenter.subscription;
                            if (subscription2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            subscription2.unsubscribe();
                        }
                        SettingsPresenter.SettingsView settingsView = presenter.view;
                        if (settingsView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        // Sync settings are disabled before startSync is requested. The flag is
                        // set only after startSync returns, so an exception from it leaves
                        // syncStarted false and a later click tries again.
                        settingsView.disableSyncSettings();
                        SyncServiceStarter syncServiceStarter = presenter.syncCommander;
                        if (syncServiceStarter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
                            throw null;
                        }
                        syncServiceStarter.startSync(SyncService.SyncType.SETTINGS_SYNC);
                        presenter.syncStarted = true;
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    if ((View) view == null) {
                        Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    // Only asks the presenter's view to show the logout dialog; the view field
                    // must be initialised or this throws.
                    SettingsPresenter.SettingsView settingsView = ((SettingsActivity) target).getPresenter().view;
                    if (settingsView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    settingsView.showLogoutDialog();
                    return Unit.INSTANCE;
                }
            default:
                throw null;
        }
    }
}
