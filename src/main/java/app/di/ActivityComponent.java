package app.di;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import app.common.dialog.text.DialogFactory;
import app.data.user.UserRepository;
import app.format.UnitConverter;
import app.reminder.ReminderNotificationController;
import app.resources.ContextResourceProvider;
import common.ui.rating.RateDialogPresenter;
import common.ui.rating.RateDialogPrefs;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

/**
 * The activity component, built on the application component for one activity: what the
 * activity's screens get from it.
 */
public class ActivityComponent {
    public final AppComponent appComponent;
    private final FragmentActivity activity;
    public final u2.a.a<UserRepository> userRepositoryProvider;
    public final Navigator navigator;
    public final Resources resources;
    public final DialogFactory dialogFactory;
    public final UserDetails userProfile;

    public ActivityComponent(final FragmentActivity activity, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.activity = activity;
        // A new repository on each get(), on the application context so it does not hold the
        // activity.
        this.userRepositoryProvider = () -> new UserRepository(activity.getApplicationContext());
        this.navigator = new Navigator(activity);
        this.resources = activity.getResources();
        this.dialogFactory = new DialogFactory(activity);
        this.userProfile = new UserDetails(activity.getApplicationContext());
    }

    public common.ui.image.ImageLoader imageLoader() {
        return new common.ui.image.ImageLoader(activity);
    }

    public Navigator fitnessNavigator() {
        return navigator;
    }

    public RateDialogPresenter rateDialogPresenter() {
        return new RateDialogPresenter(activity, new RateDialogPrefs());
    }

    public ReminderNotificationController reminderNotificationController() {
        return new ReminderNotificationController();
    }

    /** The signed-in user, read from the app's preferences and resources. */
    public UserProfile userDetails() {
        UserProfile profile = new UserProfile();
        profile.context = activity.getApplicationContext();
        profile.resourceRetriever = new ContextResourceProvider(profile.context);
        profile.weightConverter = new UnitConverter();
        return profile;
    }
}
