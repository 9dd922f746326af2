/*
 * Builds the objects an activity's screens and fragments need, either through factory methods that
 * callers ask for or through inject methods that set a screen's presenter and other fields
 * directly. Only the fields set in the constructor are shared: the Navigator, Resources,
 * DialogFactory and UserDetails are made once per component. Nearly every method builds new
 * objects on each call, so two calls to userDetails() give two separate UserProfile instances.
 * Application-wide parts such as the database, analytics tracker and repositories come from the
 * AppComponent passed in. The javax.inject.Provider fields are lambdas that build or fetch their
 * value on each get().
 */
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
import android.database.sqlite.SQLiteDatabase;
import app.base.common.structure.domain.bodymetric.model.BodyMetricMapper;
import app.base.common.structure.presentation.screen.bodymetric.chart.model.TimeFrameSelector;
import app.database.bodymetrics.BodyMetricOldRepository;
import app.database.bodymetrics.BodyMetricRepository;
import app.feature.tracking.event.AnalyticsTracker;
import app.navigation.ActivityNavigator;
import app.presentation.widget.chart.timeframe.model.TimeframeFactory;
import app.progress.overview.data.ProgressDataPresenter;
import app.progress.overview.presenter.ProgressOverviewPresenter;
import app.progress.bodymetric.dialog.BodyMetricCardPresenter;
import app.progress.bodymetric.dialog.BodyMetricDialogPresenter;
import app.bodymetric.action.DefinitionBodyMetricPicker;
import app.bodymetric.action.BodyMetricPicker;
import i.a.d.d.b.h.bodymetric.BodyMetricDefinitionDataMapper;
import platform.app.common.BaseApplication;
import bodymetric.chart.BodyMetricChartDataSource;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricInteractor;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.ValueUnitFormatter;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.DeltaValueFormatter;
import velrato.android.common.structure.presentation.progress.detail.view.BodyMetricDialogFactory;
import velrato.android.common.structure.presentation.widget.card.progress.navigator.ProgressCardNavigator;
import velrato.android.common.structure.presentation.widget.card.progress.view.ProgressCard;
import velrato.android.virtuagym.structure.presentation.screen.progress.overview.view.ProgressOverviewActivity;
import android.content.Intent;
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity;
import app.progress.detail.presenter.ProgressDetailPresenter;
import app.progress.detail.view.ProgressDetailActivity;
import velrato.android.common.structure.presentation.navigation.ActivityNavigation;
import app.club.features.ClubFeatures;
import app.habits.status.HabitInteractor;
import app.habits.weekoverview.view.HabitsWeekOverviewView;
import app.myplan.habits.HabitsMyPlanFragment;
import app.myplan.habits.presenter.HabitsPresenter;
import app.sync2.SyncBus;
import velrato.android.features.habits.domain.HabitFactory;
import velrato.android.features.habits.domain.HabitWeekInteractor;
import velrato.android.features.habits.domain.db.habit.HabitStore;
import velrato.android.features.habits.presentation.screen.history.presenter.DiaryNavigator;
import velrato.android.features.habits.presentation.screen.history.presenter.HabitsOverviewPresenter;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.virtuagym.Virtuagym;

/**
 * The activity component, built on the application component for one activity: what the
 * activity's screens get from it.
 */
public class ActivityComponent {
    /**
     * appComponent and applicationComponent hold the same AppComponent passed to the constructor.
     */
    public final AppComponent appComponent;
    public final AppComponent applicationComponent;
    public final FragmentActivity activity;
    public final javax.inject.Provider<UserRepository> userRepositoryProvider;
    public final Navigator navigator;
    public final Resources resources;
    public final DialogFactory dialogFactory;
    /**
     * Made once on the application context; userDetails() instead builds a new UserProfile on
     * every call.
     */
    public final UserDetails userProfile;
    /**
     * Each get() builds a new HabitStore on the static database field, so habitInteractor gets a
     * fresh store every time.
     */
    public final javax.inject.Provider<HabitStore> habitStoreProvider;
    // Coach registration
    public final javax.inject.Provider<app.feature.tracking.model.RxLoader> rxLoaderProvider = app.feature.tracking.model.RxLoader::new;
    /**
     * Each get() builds a ContextResourceProvider on context(), which is the activity itself,
     * unlike userRepositoryProvider, which uses the application context.
     */
    public final javax.inject.Provider<app.resources.ResourceProvider> resourceRetrieverProvider = () -> new ContextResourceProvider(context());

    public ActivityComponent(final FragmentActivity activity, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.applicationComponent = appComponent;
        this.activity = activity;
        // A new repository on each get(), on the application context so it does not hold the
        // activity.
        this.userRepositoryProvider = () -> new UserRepository(activity.getApplicationContext());
        this.navigator = new Navigator(activity);
        this.resources = activity.getResources();
        // One DialogFactory for the component; the grant access, coach client and player inject
        // methods hand this same instance on.
        this.dialogFactory = new DialogFactory(activity);
        this.userProfile = new UserDetails(activity.getApplicationContext());
        this.habitStoreProvider = () -> new HabitStore(Virtuagym.database);
    }

    public common.ui.image.ImageLoader imageLoader() {
        return new common.ui.image.ImageLoader(activity);
    }

    public Navigator fitnessNavigator() {
        return navigator;
    }

    public RateDialogPresenter rateDialogPresenter() {
        // A new presenter with new RateDialogPrefs on each call.
        return new RateDialogPresenter(activity, new RateDialogPrefs());
    }

    public ReminderNotificationController reminderNotificationController() {
        return new ReminderNotificationController();
    }

    public AppComponent appComponent() {
        return appComponent;
    }

    public javax.inject.Provider<app.activity.info.ActivityCalorieUseCase> getPresenterUseCaseProvider() {
        // The returned provider calls appComponent.activityCalorieUseCase() on every get().
        return appComponent::activityCalorieUseCase;
    }

    public EditorDependencies getDependencies() {
        // The weight unit is read from exerciseUser when this is called, so an EditorDependencies
        // keeps that unit even if the user's setting changes later.
        return new EditorDependencies(appComponent.resourceProvider(), appComponent.exerciseUser().getWeightUnit(), appComponent.softKeyboardController());
    }

    /** What the strength activity editor takes from the component. */
    public static final class EditorDependencies {
        public final Object presenterDependency;
        public final app.measure.WeightUnit weightUnit;
        public final velrato.android.common.structure.presentation.keyboard.SoftKeyboardController softKeyboardController;

        public EditorDependencies(Object presenterDependency, app.measure.WeightUnit weightUnit,
                velrato.android.common.structure.presentation.keyboard.SoftKeyboardController softKeyboardController) {
            this.presenterDependency = presenterDependency;
            this.weightUnit = weightUnit;
            this.softKeyboardController = softKeyboardController;
        }
    }

    public DialogFactory dialogFactory() {
        return dialogFactory;
    }

    /** The user's link with Google Fit. */
    public GoogleFit googleFit() {
        // Opens a preferences file named after the package plus "_google_fit", so a package
        // org.sample gives "org.sample_google_fit". Mode 0 is Context.MODE_PRIVATE, and each call
        // builds a new GoogleFit on the file.
        return new GoogleFit(activity.getSharedPreferences(activity.getPackageName() + "_google_fit", 0));
    }

    /** Reads from Google Fit. */
    public GoogleFitClient dataHelper() {
        return new GoogleFitClient();
    }

    public AnalyticsTracker metrics() {
        // This is the same tracker as analyticsInteractor, taken from the AppComponent;
        // analyticsTracker() below builds a different one.
        return analyticsInteractor();
    }

    /** Where background reads run. */
    public rx.Scheduler scheduler() {
        // Returns RxJava's io scheduler, meant for blocking work such as database reads, and the
        // same scheduler on every call.
        return rx.schedulers.Schedulers.io();
    }

    /** The user's settings and units. */
    public UserProfile settings() {
        return userDetails();
    }

    public rx.subscriptions.CompositeSubscription subscriptions() {
        // Each call gives a new CompositeSubscription owned by the caller; nothing here
        // unsubscribes it.
        return new rx.subscriptions.CompositeSubscription();
    }

    /** The become-pro gate for the activity's pro-only actions. */
    public BecomeProHandler getBecomeProHandler() {
        // A new handler on each call, with all five of its fields set here.
        BecomeProHandler handler = new BecomeProHandler();
        // The handler's resources come from the activity context, while userDetails() uses the
        // application context.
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
    public final javax.inject.Provider<AnalyticsTracker> trackingProvider = this::analyticsInteractor;

    /** The app's name as its configuration label, on each get(). */
    public final javax.inject.Provider<Label> appConfigProvider = () -> new Label(AppConfig.appName);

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
        // The context is the application context, so through these fields a profile kept by a
        // presenter does not hold the activity; the resource provider is built on the same
        // context.
        profile.context = activity.getApplicationContext();
        profile.resourceRetriever = new ContextResourceProvider(profile.context);
        profile.weightConverter = new UnitConverter();
        return profile;
    }

    /** What presenters get from the activity: this component. */
    public final javax.inject.Provider<Object> presenterDependencyProvider = () -> this;

    public android.content.Context context() {
        // Returns the FragmentActivity itself, not the application context.
        return activity;
    }

    public UserProfile user() {
        return userDetails();
    }

    public app.data.api.stream.service.StreamWebservice streamWebservice() {
        // A new web service on each call, reading through a ResultDataSource on the application
        // context.
        return new app.data.api.stream.service.StreamWebservice(new app.barcode.result.ResultDataSource(activity.getApplicationContext()));
    }

    public app.navigation.ActivityNavigator navigator() {
        // Wraps the shared Navigator field in a new ActivityNavigator on each call; the field and
        // this method share a name but differ in type.
        return new app.navigation.ActivityNavigator(navigator);
    }

    public app.sync2.SyncServiceStarter syncCommander() {
        // A new SyncServiceStarter on the application context each call; presenter() uses one for
        // the personal info screen.
        return new app.sync2.SyncServiceStarter(activity.getApplicationContext());
    }

    public void inject(velrato.android.virtuagym.structure.presentation.screen.schedule.webview.ScheduleWebviewActivity activity) {
        // The parameter named activity hides the field, so the tracker goes to the
        // ScheduleWebviewActivity being injected.
        activity.analyticsInteractor = appComponent.analyticsTracker();
    }

    public void inject(SearchBar searchBar) {
        // Both values come from the AppComponent rather than from this activity.
        searchBar.primaryColor = appComponent.primaryColor();
        searchBar.dimensionConverter = appComponent.dimensionConverter();
    }

    public void inject(HelpSettingsActivity helpSettingsActivity) {
        helpSettingsActivity.presenter = new HelpSettingsPresenter(navigator, appComponent.analyticsTracker());
    }

    public void inject(GrantAccessSettingsActivity grantAccessSettingsActivity) {
        AccessMapper accessMapper = new AccessMapper();
        accessMapper.userDetails = appComponent.userSettings();
        // The AccessStore uses the application context, and the user settings come from the
        // AppComponent rather than from userDetails().
        accessMapper.accessStore = new AccessStore(activity.getApplicationContext());
        GrantAccessPresenter presenter = new GrantAccessPresenter();
        presenter.grantAccessUseCase = accessMapper;
        presenter.analytics = appComponent.analyticsTracker();
        grantAccessSettingsActivity.presenter = presenter;
        grantAccessSettingsActivity.dialogFactory = dialogFactory;
        // The accent color comes from the AppComponent, while the dialog factory is the
        // component's shared one.
        grantAccessSettingsActivity.accent = appComponent.accentColor();
    }

    // Progress and body metrics

    public void inject(ProgressOverviewActivity activity) {
        ProgressOverviewPresenter presenter = new ProgressOverviewPresenter();
        presenter.analyticsInteractor = analyticsInteractor();
        // Here activity is the ProgressOverviewActivity parameter; the presenter's router wraps
        // the component's shared Navigator.
        presenter.router = new ActivityNavigator(navigator);
        activity.presenter = presenter;
        ProgressDataPresenter dataPresenter = new ProgressDataPresenter();
        // The definition data mapper and the converter below each build their own UserProfile
        // through userDetails().
        dataPresenter.definitionDataMapper = bodyMetricDefinitionDataMapper();
        dataPresenter.bodyMetricOldRepository = bodyMetricOldRepository();
        dataPresenter.valueUnitFormatter = new ValueUnitFormatter(bodyMetricUnitSystemConverter());
        activity.progressDataPresenter = dataPresenter;
    }

    public void inject(ProgressDetailActivity activity) {
        ProgressDetailPresenter presenter = new ProgressDetailPresenter();
        // The detail presenter and its dialog presenter each get their own data sources and
        // converters from separate calls.
        presenter.model = bodyMetricChartDataSource();
        presenter.bodyMetricDialogPresenter = bodyMetricDialogPresenter();
        // This BodyMetricRepository is separate from the one inside bodyMetricDialogPresenter();
        // both are built on appComponent.database().
        presenter.bodyMetricRepository = new BodyMetricRepository(bodyMetricDatabase());
        presenter.valueUnitFormatter = new ValueUnitFormatter(bodyMetricUnitSystemConverter());
        presenter.analyticsTracker = analyticsInteractor();
        presenter.proDatabaseSource = memberships();
        activity.presenter = presenter;
        // this.activity is needed because the parameter hides the field: the color is read from
        // the component's FragmentActivity each time the lambda runs.
        activity.accentColor = () -> BaseApplication.getPrimaryColor(this.activity);
    }

    // Heart-rate result

    public void inject(velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity activity) {
        // One HeartRateJsonParser and one HeartRateSessionMapper are shared by the model, its REST
        // client and the presenter below.
        app.activity.heartrate.HeartRateJsonParser parser = new app.activity.heartrate.HeartRateJsonParser();
        app.activity.heartrate.HeartRateSessionMapper sessionMapper = new app.activity.heartrate.HeartRateSessionMapper();
        sessionMapper.heartRateJsonParser = parser;
        // Only the sources, mapper, REST client and builders are made here; the model's other
        // parts come from the AppComponent.
        app.heartrate.data.HeartRateRepository model = new app.heartrate.data.HeartRateRepository();
        model.localDataSource = appComponent.activityInfoLoader();
        model.remoteDataSource = new activity.heartrate.db.HeartRateSessionStore();
        // remoteDataSource must be assigned before its mapper is set, or this line throws
        // NullPointerException; the same order holds for restClient and sessionRequestBuilder
        // below.
        model.remoteDataSource.mapper = sessionMapper;
        model.sessionMapper = sessionMapper;
        model.apiDataSource = new activity.heartrate.db.ApiSessionSource();
        model.activityRepository = appComponent.activityPlanner();
        model.syncManager = appComponent.activityStore();
        model.heartRateRepository = appComponent.activityCalorieUseCase();
        model.activityInfoMapper = appComponent.calorieCalculator();
        model.restClient = new activity.heartrate.api.RestClient();
        // activity here is the HeartRateMeasurementActivity parameter, so the data source uses
        // that activity's application context.
        model.restClient.dataSource = new app.barcode.result.ResultDataSource(activity.getApplicationContext());
        model.restClient.jsonParser = parser;
        model.sessionRequestBuilder = new app.heartrate.session.request.SessionRequestBuilder();
        model.sessionRequestBuilder.restClient = model.restClient;
        model.queryBuilder = new app.heartrate.session.data.SessionDataBuilder();
        model.analyticsTracker = userDetails();
        app.heartrate.graph.HeartRatePresenter presenter = new app.heartrate.graph.HeartRatePresenter();
        presenter.model = model;
        // Built on the injected activity, as is the DialogFactory below, rather than taken from
        // the component's shared DialogFactory.
        presenter.resourceRetriever = new ContextResourceProvider(activity);
        presenter.sessionMapper = sessionMapper;
        presenter.dialogFactory = new DialogFactory(activity);
        presenter.jsonParser = parser;
        presenter.analyticsTracker = analyticsInteractor();
        presenter.durationFormatter = new app.format.DurationFormatter();
        // The formatter takes the presenter's resource provider, so this line must follow the
        // assignment of resourceRetriever or the formatter would get null.
        presenter.durationFormatter.resources = presenter.resourceRetriever;
        activity.presenter = presenter;
    }

    /** The activity's base class takes nothing from the component. */
    public void injectBaseDependencies() {
    }

    /** The screen's own dependencies all come with inject(activity). */
    public void injectDependencies() {
    }

    /** Opens the pro features page, which leads to the pricing. */
    public ActivityNavigation getActivityNavigation() {
        // The lambda starts ProFeaturesActivity from the component's activity each time it runs;
        // calling getActivityNavigation starts nothing.
        return () -> activity.startActivity(new Intent(activity, ProFeaturesActivity.class));
    }

    /** A presenter for one body metric card of the given type. */
    public BodyMetricCardPresenter bodyMetricCardPresenter(ProgressCard.CardType cardType) {
        BodyMetricCardPresenter presenter = new BodyMetricCardPresenter();
        presenter.cardType = cardType;
        presenter.model = bodyMetricChartDataSource();
        // The color is read each time the lambda runs, so it follows the primary color the
        // application reports at that moment.
        presenter.accentColor = () -> BaseApplication.getPrimaryColor(activity);
        // The card gets its own dialog presenter, chart data source and converters, none of them
        // shared with other cards.
        presenter.bodyMetricDialogPresenter = bodyMetricDialogPresenter();
        presenter.navigator = new ProgressCardNavigator(navigator);
        presenter.valueUnitFormatter = new ValueUnitFormatter(bodyMetricUnitSystemConverter());
        presenter.deltaValueFormatter = new DeltaValueFormatter();
        return presenter;
    }

    public BodyMetricPicker bodyMetricPicker() {
        // Each call gives a new DefinitionBodyMetricPicker, returned as its BodyMetricPicker type.
        return new DefinitionBodyMetricPicker();
    }

    public BodyMetricDialogPresenter bodyMetricDialogPresenter() {
        BodyMetricDialogPresenter presenter = new BodyMetricDialogPresenter();
        presenter.bodyMetricDialogFactory = new BodyMetricDialogFactory(activity);
        presenter.bodyMetricDataMapper = new BodyMetricRepository(bodyMetricDatabase());
        presenter.analyticsInteractor = analyticsInteractor();
        presenter.userDetails = userDetails();
        presenter.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter();
        // The interactor is built from the presenter's own userDetails and converter, so those two
        // fields must be set first; the factory and presenter then share the same instances.
        presenter.bodyMetricFactory = new BodyMetricInteractor(presenter.userDetails, presenter.bodyMetricUnitSystemConverter);
        return presenter;
    }

    public BodyMetricChartDataSource bodyMetricChartDataSource() {
        BodyMetricChartDataSource source = new BodyMetricChartDataSource();
        source.settings = userDetails();
        source.bodyMetricDefinitionDataMapper = bodyMetricDefinitionDataMapper();
        source.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter();
        // The mapper takes the source's converter, so both use one BodyMetricUnitSystemConverter
        // and its UserProfile.
        source.bodyMetricMapper = new BodyMetricMapper(source.bodyMetricUnitSystemConverter);
        source.bodyMetricOldRepository = bodyMetricOldRepository();
        source.timeFrameSelector = new TimeFrameSelector(new TimeframeFactory(resources));
        return source;
    }

    public BodyMetricDefinitionDataMapper bodyMetricDefinitionDataMapper() {
        // Each call builds a new data mapper on appComponent.database() with its own UserProfile.
        return new BodyMetricDefinitionDataMapper(bodyMetricDatabase(), userDetails());
    }

    public BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter() {
        // Each converter gets a new UserProfile and a new UnitConverter.
        return new BodyMetricUnitSystemConverter(userDetails(), new UnitConverter());
    }

    /** The importer of scanned QR content (activities and body metric values). */
    public app.core.main.structure.presentation.screen.scanner.QrContentImporter qrContentImporter() {
        app.core.main.structure.presentation.screen.scanner.QrContentImporter importer =
                new app.core.main.structure.presentation.screen.scanner.QrContentImporter();
        importer.userDetails = userDetails();
        // The activity queries, store, definition repository and planner all come from the
        // AppComponent.
        importer.activityRepository = appComponent.activityQueries();
        importer.activityDataMapper = appComponent.activityStore();
        importer.activityDefinitionRepository = appComponent.activityDefinitionRepository();
        importer.activityFactory = appComponent.activityPlanner();
        importer.distanceConverter = new app.format.DistanceConverter();
        importer.distanceConverter.settings = importer.userDetails;
        importer.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter();
        // Sets the body metric converter's distanceConverter to the importer's, so both use one
        // converter and the importer's profile; this must follow the line above.
        importer.bodyMetricUnitSystemConverter.distanceConverter = importer.distanceConverter;
        // bodyMetricFactory gets the importer's profile and converter, then a definitions mapper
        // that has yet another UserProfile.
        importer.bodyMetricFactory = new BodyMetricInteractor(importer.userDetails, importer.bodyMetricUnitSystemConverter);
        importer.bodyMetricFactory.definitions = bodyMetricDefinitionDataMapper();
        importer.bodyMetricDataMapper = new BodyMetricRepository(bodyMetricDatabase());
        importer.analyticsInteractor = analyticsInteractor();
        // Only KM maps to KPH; any other distance unit gives MPH, and the unit is read once, here.
        importer.velocityUnit = importer.userDetails.getDistanceUnit() == app.measure.DistanceUnit.KM
                ? app.measure.SpeedUnit.KPH : app.measure.SpeedUnit.MPH;
        return importer;
    }

    /** Reads the active user's values. */
    public BodyMetricOldRepository bodyMetricOldRepository() {
        UserProfile profile = userDetails();
        // getActiveUserId is bound to this one profile but called only when the repository asks,
        // so it returns the active user id at that moment.
        return new BodyMetricOldRepository(bodyMetricDatabase(), profile::getActiveUserId, new BodyMetricMapper(bodyMetricUnitSystemConverter()));
    }

    private SQLiteDatabase bodyMetricDatabase() {
        // Every body metric object here reads and writes the AppComponent's database, while the
        // habit objects use the static database field.
        return appComponent.database();
    }

    /** The coach's client list. */
    public void inject(app.coach.clients.list.CoachClientListFragment fragment) {
        app.coachclients.data.CoachClientQuery query = new app.coachclients.data.CoachClientQuery();
        // The CoachClientRepository and ClubInfo are made fresh, and the user settings come from
        // the AppComponent.
        query.repository = new data.coachclient.db.CoachClientRepository();
        query.clubInfo = new data.coachclient.db.ClubInfo();
        query.userDetails = appComponent.userSettings();
        // The presenter gets a new SyncBus and the component's shared Navigator.
        fragment.presenter = new app.coach.clients.presenter.CoachClientListPresenter(query,
                new app.coach.clients.unsubscribe.CoachClientUnsubscribeInteractor(), new app.sync2.SyncBus(), navigator);
        fragment.dialogFactory = dialogFactory;
        fragment.dialogUpgradeMembership = new app.common.upgrade.UpgradeMembershipDialog();
        // The accent color comes from the AppComponent.
        fragment.accent = appComponent.accentColor();
    }

    public AnalyticsTracker analyticsTracker() {
        // Unlike analyticsInteractor(), this builds a new AnalyticsTracker on every call, on the
        // application context and with its own UserProfile.
        AnalyticsTracker tracker = new AnalyticsTracker(activity.getApplicationContext());
        tracker.userDetails = userDetails();
        return tracker;
    }

    // Habits

    /** The signed-in user's habits, read from and written to the habit store. */
    public HabitInteractor habitInteractor() {
        // The factory gets its own UserProfile from userDetails().
        HabitFactory factory = new HabitFactory();
        factory.userDetails = userDetails();
        HabitInteractor interactor = new HabitInteractor();
        interactor.habitFactory = factory;
        // Each call builds a new HabitStore through habitStoreProvider.
        interactor.habitStore = habitStoreProvider.get();
        return interactor;
    }

    public HabitWeekInteractor habitWeekInteractor() {
        // The week interactor gets its own HabitInteractor, so it does not share a HabitStore with
        // other callers.
        return new HabitWeekInteractor(activity, habitInteractor(), Virtuagym.database);
    }

    public void inject(HabitsMyPlanFragment fragment) {
        HabitsPresenter presenter = new HabitsPresenter();
        presenter.syncBus = new SyncBus();
        presenter.habitInteractor = habitInteractor();
        presenter.clubFeatures = clubFeatures();
        fragment.presenter = presenter;
        // The fragment reads the primary color through the lambda each time it is needed, from the
        // component's activity.
        fragment.primaryColor = () -> BaseApplication.getPrimaryColor(activity);
    }

    public void inject(HabitsWeekOverviewView view) {
        // Fills fields of the presenter the view already holds, so the view's presenter must exist
        // before inject is called.
        view.getPresenter().clubFeatures = clubFeatures();
        view.getPresenter().habitWeekInteractor = habitWeekInteractor();
    }

    public void inject(HabitsOverviewActivity activity) {
        HabitsOverviewPresenter presenter = new HabitsOverviewPresenter();
        presenter.habitWeekInteractor = habitWeekInteractor();
        presenter.navigator = navigator;
        // The parameter named activity hides the field, so the DiaryNavigator is built on the
        // HabitsOverviewActivity being injected.
        presenter.diaryNavigator = new DiaryNavigator(activity);
        presenter.syncBus = new SyncBus();
        // This presenter gets a new tracker from analyticsTracker(), not the AppComponent's.
        presenter.analyticsInteractor = analyticsTracker();
        activity.presenter = presenter;
    }

    // Personal info: the onboarding page and its height and weight dialogs.

    public UserProfile userProfile() {
        // userProfile(), getUserDetails(), user() and settings() all return a new UserProfile from
        // userDetails(), never the userProfile field.
        return userDetails();
    }

    public UserProfile getUserDetails() {
        return userDetails();
    }

    public ClubFeatures clubFeatures() {
        ClubFeatures features = new ClubFeatures();
        // ClubFeatures holds the application context, not the activity.
        features.context = activity.getApplicationContext();
        features.userProfile = userDetails();
        return features;
    }

    public app.personalinfo.presenter.PersonalInfoPresenter presenter() {
        app.personalinfo.presenter.PersonalInfoPresenter presenter = new app.personalinfo.presenter.PersonalInfoPresenter();
        presenter.userDetails = userDetails();
        // syncCommander() builds a new SyncServiceStarter for this presenter.
        presenter.syncCommander = syncCommander();
        presenter.analyticsInteractor = analyticsInteractor();
        // The interactor shares the presenter's UserProfile, but its converter and definitions
        // mapper build their own.
        presenter.bodyMetricInteractor = new BodyMetricInteractor(presenter.userDetails, bodyMetricUnitSystemConverter());
        presenter.bodyMetricInteractor.definitions = bodyMetricDefinitionDataMapper();
        presenter.bodyMetricRepository = new BodyMetricRepository(bodyMetricDatabase());
        return presenter;
    }

    /** The web page screen's presenter; the auto-login part adds the in-app flag to portal pages. */
    public velrato.android.common.structure.presentation.screen.webpage.presenter.WebPagePresenter webPagePresenter() {
        app.webpage.autologin.AutoLoginPresenter autoLogin = new app.webpage.autologin.AutoLoginPresenter();
        // The auto-login presenter navigates with the shared Navigator and tracks with its own
        // AnalyticsTracker.
        autoLogin.navigator = navigator;
        autoLogin.analytics = analyticsTracker();
        return new velrato.android.common.structure.presentation.screen.webpage.presenter.WebPagePresenter(
                new UserDetails(activity.getApplicationContext()), analyticsTracker(), externalActionHandler(), autoLogin);
    }

    public velrato.android.common.structure.presentation.navigation.ExternalActionHandler externalActionHandler() {
        // Each call gives a new handler, built on the activity.
        return new velrato.android.common.structure.presentation.navigation.ExternalActionHandler(activity);
    }

    /** Made while the activity is created: it registers for the permission answer. */
    public velrato.android.common.structure.presentation.permission.PermissionRequester permissionRequester() {
        return new velrato.android.common.structure.presentation.permission.PermissionRequester(activity);
    }

    /** An exercise's history: graph and list from its done activities. */
    public void inject(velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity activity) {
        // The history repository takes the AppComponent's exercise user and activity mapper, and
        // the interactor takes its definition repository.
        app.activityhistory.interactor.ActivityHistoryRetrieveInteractor.ActivityHistoryRepository repository =
                new app.activityhistory.interactor.ActivityHistoryRetrieveInteractor.ActivityHistoryRepository(
                        appComponent.exerciseUser(),
                        new app.activityhistory.model.ActivityHistoryItemMapper(appComponent.activityMapper()));
        activity.presenter = new velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter(
                new app.activityhistory.interactor.ActivityHistoryRetrieveInteractor(appComponent.activityDefinitionRepository(), repository),
                analyticsInteractor());
        // A new ActivityHistoryBus per injection, so each history screen has its own bus.
        activity.activityHistoryBus = new velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus();
    }

    /** A day's (or week's) done activities, opened from the kcal card. */
    public void inject(app.history.view.HistoryActivity activity) {
        // activity here is the HistoryActivity parameter; the interactor reads the AppComponent's
        // database directly.
        activity.presenter = new app.history.presenter2.ActivityHistoryPresenter(new app.history.model.HistoryRetrieveInteractor(
                appComponent.database(), appComponent.exerciseUser(),
                new app.activityhistory.model.ActivityHistoryItemMapper(appComponent.activityMapper())));
    }

    public void inject(velrato.android.virtuagym.structure.presentation.widget.weekschedule.view.WeekDiaryWidget widget) {
        // Fills the presenter the widget already holds; each object must be assigned before its
        // own fields are set below.
        i.a.a.a.a.f.x.weekdiary.presentation.WeekDiaryPresenter presenter = widget.getPresenter();
        presenter.navigator = navigator();
        presenter.weekDiaryBus = new app.ui.emptystate.EmptyStateSubscriber();
        presenter.dayFactory = new app.ui.emptystate.WeekDiaryDayFactory();
        // The day factory reads events and day info from the AppComponent's repositories.
        presenter.dayFactory.eventSource = appComponent.eventRepository();
        presenter.dayFactory.dayInfoSource = appComponent.dayInfoRepository();
        presenter.diaryItemClickInteractor = new app.fit.client.structure.presentation.screen.diary.list.model.DiaryItemClickInteractor();
        // The click interactor reuses the presenter's ActivityNavigator, so this line must follow
        // the navigator assignment above.
        presenter.diaryItemClickInteractor.navigator = presenter.navigator;
    }

    public void inject(activity.player.page.ActivityPlayerPageFragment fragment) {
        // ProNavigator gets the component's FragmentActivity, since the parameter here is named
        // fragment; memberships() gives a new ProDatabaseSource.
        fragment.presenter = new app.activity.player.controls.ActivityPlayerPresenter(appComponent.activityDetailInteractor(),
                appComponent.activityHistoryInteractor(), memberships(), getDependencies(),
                new app.activity.player.controls.ActivityPlayerPresenter.ProNavigator(activity));
        fragment.equipmentAdapter = new ui.activity.equipment.EquipmentAdapter();
        fragment.dialogFactory = dialogFactory;
        // The fragment gets a new ActivityNavigator around the shared Navigator, along with the
        // component's shared DialogFactory.
        fragment.navigator = new ActivityNavigator(navigator);
    }
}
