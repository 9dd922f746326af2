package app.di;

import android.database.sqlite.SQLiteDatabase;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import app.core.common.data.injection.component.SyncComponentImpl;
import app.resources.ResourceProvider;
import app.sync2.MetricsProvider;

import app.auth.AuthProvider;
import app.data.user.UserRepository;
import app.di.components.SyncComponentBuilder;
import app.database.pro.ProDatabaseSource;
import app.feature.tracking.event.AnalyticsTracker;
import app.format.DpConverter;
import app.measure.DistanceUnit;
import app.measure.SpeedUnit;
import app.injection.Injector;
import app.injection.component.ViewSubcomponentImpl;
import app.injection.view.ViewComponent;
import app.model.color.ClubColor;
import app.model.color.GoalColor;
import app.resources.ContextResourceProvider;
import platform.app.common.BaseApplication;
import core.ui.breadcrumb.upgrade.pro.billing.BecomeProInteractor;
import core.ui.breadcrumb.upgrade.pro.billing.ProIabInteractor;
import velrato.android.common.structure.presentation.keyboard.SoftKeyboardController;
import app.club.features.ClubFeatures;
import app.format.UnitConverter;
import app.model.color.AccentColor;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.UserDetails;
import app.common.dialog.text.DialogFactory;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.Virtuagym;
import w2.y;
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.ProPricingPresenter;
import velrato.android.common.structure.presentation.screen.pro.pricing.view.ProPricingActivity;

/**
 * The application component, built on the root component it depends on. It is also what
 * app.ui.viewutils hands out as the application component, and it builds the activity and view
 * components.
 */
public class AppComponent extends SyncComponentBuilder implements Injector {
    public final SyncComponentBuilder parentComponent;
    public final SoftKeyboardController softKeyboardController;
    /** The app's preferences, read fresh on each get(). */
    public final u2.a.a<SharedPreferences> preferencesProvider = () -> BaseApplication.AppContext.preferences;

    public AppComponent(SyncComponentBuilder parentComponent) {
        super(parentComponent.context);
        this.parentComponent = parentComponent;
        this.softKeyboardController = new SoftKeyboardController(parentComponent.context);
    }

    /** Ends the session: the repository that signs the user in and out. */
    public AuthProvider sessionHandler() {
        return new UserRepository(context);
    }

    /** Converts dp to pixels with the application's display metrics. */
    public DpConverter dimensionConverter() {
        DpConverter converter = new DpConverter();
        converter.resources = new ContextResourceProvider(context);
        return converter;
    }

    private y httpClient;

    /** The plain HTTP client for fetching a URL as it is, made once per component. */
    public synchronized y httpClient() {
        if (httpClient == null) {
            httpClient = new y();
        }
        return httpClient;
    }

    /** The app's database, opened by the Application at start. */
    public SQLiteDatabase database() {
        return Virtuagym.database.getWritableDatabase();
    }

    public UserRepository userRepository() {
        return new UserRepository(context);
    }

    public DpConverter dpConverter() {
        return dimensionConverter();
    }

    /** The user's distance unit: kilometres unless the profile says miles. */
    public DistanceUnit distanceUnit() {
        return BaseApplication.prefs.usesMetricDistance() ? DistanceUnit.KM : DistanceUnit.MILES;
    }

    /** The speed unit that goes with the distance unit. */
    public SpeedUnit speedUnit() {
        return BaseApplication.prefs.usesMetricDistance() ? SpeedUnit.KPH : SpeedUnit.MPH;
    }

    /** Reports screens and actions to analytics. */
    public AnalyticsTracker analyticsTracker() {
        return new AnalyticsTracker(context);
    }

    /** The app's shared preferences. */
    public SharedPreferences preferences() {
        return BaseApplication.prefs.preferences;
    }

    /** Builds the pricing screen's presenter on the screen's activity component. */
    public void inject(ProPricingActivity activity) {
        ActivityComponent component = activityComponent(activity);
        ProIabInteractor iabInteractor = new ProIabInteractor();
        iabInteractor.billingInteractor = component.billingInteractor();
        BecomeProInteractor becomeProInteractor = new BecomeProInteractor();
        becomeProInteractor.database = new ProDatabaseSource();
        becomeProInteractor.memberships = component.memberships();
        becomeProInteractor.userDetails = component.userDetails();
        becomeProInteractor.analytics = component.analyticsInteractor();
        activity.presenter = new ProPricingPresenter(iabInteractor, becomeProInteractor,
                component.userDetails(), component.analyticsInteractor());
        activity.dialogFactory = component.dialogFactory;
    }

    @Override
    public ViewComponent viewComponent(View view) {
        return new ViewSubcomponentImpl(this, null);
    }

    @Override
    public ActivityComponent activityComponent(FragmentActivity activity) {
        return new ActivityComponent(activity, this);
    }

    @Override
    public SyncComponentBuilder applicationComponent() {
        return this;
    }

    /** The club's primary colour, for goal visuals. */
    public GoalColor goalColor() {
        return () -> BaseApplication.getPrimaryColor(themedContext());
    }

    /** The club's primary colour, for club visuals. */
    public ClubColor clubColor() {
        return () -> BaseApplication.getPrimaryColor(themedContext());
    }

    public ClubColor primaryColor() {
        return clubColor();
    }

    /** The application context has no theme of its own: this one has the manifest's app theme. */
    private Context themedContext() {
        return new ContextThemeWrapper(context, context.getApplicationInfo().theme);
    }

    /** The sync plans the sync service runs. */
    public MetricsProvider metricsProvider() {
        return SyncComponentImpl.syncManager(this);
    }

    public Context context() {
        return context;
    }

    public Context applicationContext() {
        return context;
    }

    public ResourceProvider resourceProvider() {
        return new ContextResourceProvider(context);
    }

    // Added for the settings screens (area 08).

    /** The signed-in user's profile, read from the app's preferences. */
    public UserProfile userSettings() {
        UserProfile profile = new UserProfile();
        profile.context = context;
        profile.resourceRetriever = new ContextResourceProvider(context);
        profile.weightConverter = new UnitConverter();
        return profile;
    }

    public UserDetails userProfile() {
        return new UserDetails(context);
    }

    public UserDetails userDetails() {
        return userProfile();
    }

    /** The theme's accent colour. */
    public AccentColor accentColor() {
        return () -> BaseApplication.getPrimaryColor(context);
    }

    public AccentColor accentColorSource() {
        return accentColor();
    }

    /** The app's cache folder. */
    public java.io.File appCache() {
        return context.getCacheDir();
    }

    public ClubFeatures clubFeatures() {
        return new ClubFeatures();
    }

    public void inject(NotificationSettingsActivity notificationSettingsActivity) {
        notificationSettingsActivity.presenter = new NotificationSettingsPresenter(notificationSettingsActivity);
        notificationSettingsActivity.dialogFactory = new DialogFactory(notificationSettingsActivity);
    }

    /** The coach's home (area 11). */
    public void inject(app.coach.home.CoachHomeActivity activity) {
        activity.syncCommander = new app.sync2.SyncServiceStarter(context);
        activity.presenter = new app.coach.home.CoachHomePresenter(new app.coach.home.HomeScreenTabsInteractor(activity));
        activity.primaryColor = primaryColor();
    }
}
