package app.di;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.dialog.text.DialogFactory;
import app.data.billing.BillingInteractor;
import app.data.user.UserRepository;
import app.database.pro.ProDatabaseSource;
import app.di.providers.activity.ActivityHolder;
import app.di.providers.activity.BillingClientFactory;
import app.di.providers.activity.FragmentBillingClientFactory;
import app.di.providers.activity.FragmentHolder;
import app.feature.tracking.event.AnalyticsTracker;
import app.feature.tracking.model.Label;
import fit.interactor.GoogleFitClient;
import fit.service.google.client.GoogleFit;
import app.pro.dialog.BecomeProHandler;
import app.remoteconfig.RemoteConfigProvider;
import app.format.UnitConverter;
import app.reminder.ReminderNotificationController;
import app.resources.ContextResourceProvider;
import common.ui.rating.RateDialogPresenter;
import platform.app.core.AppConfig;
import common.ui.rating.RateDialogPrefs;
import user.profile.UserProfile;
import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import app.access.AccessStore;
import app.grantaccess.data.AccessMapper;
import app.grantaccess.presenter.GrantAccessPresenter;
import velrato.android.common.structure.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.help.presenter.HelpSettingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.settings.help.view.HelpSettingsActivity;

/**
 * The activity component, built on the application component for one activity: what the
 * activity's screens get from it.
 */
public class ActivityComponent {
    public final AppComponent appComponent;
    public final AppComponent applicationComponent;
    public final FragmentActivity activity;
    public final u2.a.a<UserRepository> userRepositoryProvider;
    public final Navigator navigator;
    public final Resources resources;
    public final DialogFactory dialogFactory;
    public final UserDetails userProfile;

    public ActivityComponent(final FragmentActivity activity, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.applicationComponent = appComponent;
        this.activity = activity;
        // A new repository on each get(), on the application context so it does not hold the
        // activity.
        this.userRepositoryProvider = () -> new UserRepository(activity.getApplicationContext());
        this.navigator = new Navigator(activity);
        this.resources = activity.getResources();
        this.dialogFactory = new DialogFactory(activity);
        this.userProfile = new UserDetails(activity.getApplicationContext());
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

    public AppComponent appComponent() {
        return appComponent;
    }

    public DialogFactory dialogFactory() {
        return dialogFactory;
    }

    /** The user's link with Google Fit. */
    public GoogleFit googleFit() {
        return new GoogleFit(activity.getSharedPreferences(activity.getPackageName() + "_google_fit", 0));
    }

    /** Reads from Google Fit. */
    public GoogleFitClient dataHelper() {
        return new GoogleFitClient();
    }

    public AnalyticsTracker metrics() {
        return analyticsInteractor();
    }

    /** Where background reads run. */
    public rx.Scheduler scheduler() {
        return rx.schedulers.Schedulers.io();
    }

    /** The user's settings and units. */
    public UserProfile settings() {
        return userDetails();
    }

    public rx.subscriptions.CompositeSubscription subscriptions() {
        return new rx.subscriptions.CompositeSubscription();
    }

    /** The become-pro gate for the activity's pro-only actions. */
    public BecomeProHandler getBecomeProHandler() {
        BecomeProHandler handler = new BecomeProHandler();
        handler.resourceRetriever = new ContextResourceProvider(activity);
        handler.dialogFactory = dialogFactory;
        handler.userDetails = userDetails();
        handler.firebeRemoteConfigInteractor = new RemoteConfigProvider();
        handler.activity = activity;
        return handler;
    }

    public AnalyticsTracker analyticsInteractor() {
        return appComponent.analyticsTracker();
    }

    /** The analytics tracker, on each get(). */
    public final u2.a.a<AnalyticsTracker> trackingProvider = this::analyticsInteractor;

    /** The app's name as its configuration label, on each get(). */
    public final u2.a.a<Label> appConfigProvider = () -> new Label(AppConfig.appName);

    /** Where the user's pro membership is kept. */
    public ProDatabaseSource memberships() {
        return new ProDatabaseSource();
    }

    /** Billing with a client builder bound to this activity. */
    public BillingInteractor billingInteractor() {
        BillingInteractor interactor = new BillingInteractor();
        interactor.billingClientBuilder = (x0.b.a.a.b.b_2) new BillingClientFactory(new ActivityHolder(activity)).get();
        return interactor;
    }

    /** Billing with a client builder bound to the fragment's activity. */
    public BillingInteractor billingInteractor(Fragment fragment) {
        BillingInteractor interactor = new BillingInteractor();
        interactor.billingClientBuilder = (x0.b.a.a.b.b_2) new FragmentBillingClientFactory(new FragmentHolder(fragment)).get();
        return interactor;
    }

    /** The signed-in user, read from the app's preferences and resources. */
    public UserProfile userDetails() {
        UserProfile profile = new UserProfile();
        profile.context = activity.getApplicationContext();
        profile.resourceRetriever = new ContextResourceProvider(profile.context);
        profile.weightConverter = new UnitConverter();
        return profile;
    }

    public void inject(SearchBar searchBar) {
        searchBar.primaryColor = appComponent.primaryColor();
        searchBar.dimensionConverter = appComponent.dimensionConverter();
    }

    // Added for the settings screens (area 08).

    public void inject(HelpSettingsActivity helpSettingsActivity) {
        helpSettingsActivity.presenter = new HelpSettingsPresenter(navigator, appComponent.analyticsTracker());
    }

    public void inject(GrantAccessSettingsActivity grantAccessSettingsActivity) {
        AccessMapper accessMapper = new AccessMapper();
        accessMapper.userDetails = appComponent.userSettings();
        accessMapper.accessStore = new AccessStore(activity.getApplicationContext());
        GrantAccessPresenter presenter = new GrantAccessPresenter();
        presenter.grantAccessUseCase = accessMapper;
        presenter.analytics = appComponent.analyticsTracker();
        grantAccessSettingsActivity.presenter = presenter;
        grantAccessSettingsActivity.dialogFactory = dialogFactory;
        grantAccessSettingsActivity.accent = appComponent.accentColor();
    }

    /** The coach's client list (area 11). */
    public void inject(app.coach.clients.list.CoachClientListFragment fragment) {
        app.caltador.data.CoachClientQuery query = new app.caltador.data.CoachClientQuery();
        query.repository = new data.coachclient.db.CoachClientRepository();
        query.clubInfo = new data.coachclient.db.ClubInfo();
        query.userDetails = appComponent.userSettings();
        fragment.presenter = new app.coach.clients.presenter.CoachClientListPresenter(query,
                new app.coach.clients.unsubscribe.CoachClientUnsubscribeInteractor(), new app.sync2.SyncBus(), navigator);
        fragment.dialogFactory = dialogFactory;
        fragment.dialogUpgradeMembership = new app.common.upgrade.UpgradeMembershipDialog();
        fragment.accent = appComponent.accentColor();
    }
}
