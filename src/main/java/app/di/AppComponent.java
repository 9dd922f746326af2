/*
 * A hand-written dependency graph for the application: each factory method builds a fresh object,
 * sets its collaborator fields directly, and calls sibling methods for the collaborators it needs.
 * Most calls therefore return new, unshared instances. Only the soft keyboard controller, the
 * lazily made HTTP client and the preferences provider are held in fields and shared by every
 * caller. The exercise factories form a chain: exerciseUser feeds activityMapper, which feeds
 * activityQueries and activityStore, which in turn feed the planners, interactors and logout clean
 * tasks. Screens get their dependencies through the inject overloads, which either build a
 * per-activity ActivityComponent on this component or set the screen's fields directly.
 */
package app.di;

import android.database.sqlite.SQLiteDatabase;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import activity.db.ActivityQueries;
import activity.detail.model.ActivityDetailInteractor;
import activity.db.ActivityStore;
import activity.planning.sync.ActivityMapper;
import activity.planning.sync.ActivityPlanner;
import activity.planning.sync.DurationCalculator;
import app.activity.history.ActivityHistoryInteractor;
import app.activity.info.ActivityCalorieUseCase;
import app.activity.info.ActivityInfoLoader;
import app.activity.info.CalorieCalculator;
import app.activity.query.DescriptionMapper;
import app.activity.query.DescriptionQuery;
import app.activitydefinition.ActivityDefinitionMapper;
import app.activitydefinition.KeyedNameParser;
import app.activitydefinition.request.ActivityDefinitionRequest;
import app.activitydefinition.response.ActivityDefinitionResponseParser;
import app.barcode.result.ResultDataSource;
import app.db.activitydef.ActivityDefinitionRepository;
import app.format.UnitConverter;
import app.history.model.period.KcalDataSource;
import app.history.model.period.KcalPeriodCursorMapper;
import app.history.model.period.PeriodFiller;
import app.measure.DistanceUnit;
import app.measure.SpeedUnit;
import user.profile.UserProfile;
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
import okhttp3.OkHttpClient;
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.ProPricingPresenter;
import velrato.android.common.structure.presentation.screen.pro.pricing.view.ProPricingActivity;
import data.bodymetric.definition.BodyMetricDefinitionRepository;
import progress.metrics.selector.model.BodyMetricsInteractor;
import progress.metrics.selector.presenter.BodyMetricsPresenter;
import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity;

/**
 * The application component, built on the root component it depends on. It is also what
 * app.ui.viewutils hands out as the application component, and it builds the activity and view
 * components.
 */
public class AppComponent extends SyncComponentBuilder implements Injector {
    /**
     * Kept after construction; the factory methods below read context from the superclass, not
     * from this field.
     */
    public final SyncComponentBuilder parentComponent;
    /**
     * One controller per component, made in the constructor, so softKeyboardController() and the
     * metrics selector screen always share the same instance.
     */
    public final SoftKeyboardController softKeyboardController;
    /** The app's preferences, read fresh on each get(). */
    public final javax.inject.Provider<SharedPreferences> preferencesProvider = () -> BaseApplication.AppContext.preferences;

    /**
     * The parent's context is passed to the superclass first because every factory below reads
     * context; the keyboard controller is then built from that same context.
     */
    public AppComponent(SyncComponentBuilder parentComponent) {
        super(parentComponent.context);
        this.parentComponent = parentComponent;
        this.softKeyboardController = new SoftKeyboardController(parentComponent.context);
    }

    /** Ends the session: the repository that signs the user in and out. */
    public AuthProvider sessionHandler() {
        // Each call makes a new repository and a new clean-task list, so the set of cleaners is
        // fixed when the handler is created.
        UserRepository repository = new UserRepository(context);
        // The tasks are set before the repository is returned, so no caller receives this handler
        // without them; userRepository() below skips this step.
        repository.setCleanTasks(cleanTasks());
        return repository;
    }

    /** The clean tasks a logout runs, each with the cleaner it checks for. */
    public java.util.List<app.cache.count.LongQuery> cleanTasks() {
        // Each cleaner gets the data mapper it clears through a field rather than a constructor,
        // so a cleaner whose field is not assigned here holds null.
        app.cache.clean.feature.CleanClubGoals clubGoals = new app.cache.clean.feature.CleanClubGoals();
        clubGoals.dataMapper = new app.database.goal.GoalDataMapper();
        app.cache.clean.feature.CleanClubs clubs = new app.cache.clean.feature.CleanClubs();
        clubs.clubMapper = new app.database.club.ClubRepository();
        app.cache.clean.sql.CleanMemberPermissions permissions = new app.cache.clean.sql.CleanMemberPermissions();
        permissions.mDataMapper = new app.database.permission.PermissionsDataMapper();
        app.cache.clean.user.CleanFoodPlans foodPlans = new app.cache.clean.user.CleanFoodPlans();
        foodPlans.dataMapper = new app.database.foodplan.FoodPlanRepository();
        app.cleanup.CleanCheckinBarcodes checkinBarcodes = new app.cleanup.CleanCheckinBarcodes();
        checkinBarcodes.checkinBarcodeCleaner = new app.core.lib.domain.model.checkinbarcode.CheckinBarcodeDataMapper();
        app.cleanup.CleanSocialUpdates socialUpdates = new app.cleanup.CleanSocialUpdates();
        socialUpdates.socialUpdateCleaner = new app.feature.socialupdate.SocialUpdateDataMapper();
        app.cleanup.club.CleanBanners banners = new app.cleanup.club.CleanBanners();
        banners.bannerCleaner = new app.core.lib.domain.model.banner.BannerDataMapper();
        app.cleanup.club.CleanClubMembers clubMembers = new app.cleanup.club.CleanClubMembers();
        clubMembers.dataMapper = new app.core.lib.domain.model.clubmember.ClubMemberDataMapper();
        app.cleanup.club.CleanCustomHomeScreenSettings homeScreen = new app.cleanup.club.CleanCustomHomeScreenSettings();
        homeScreen.clubAppSettingsCleaner = new app.core.lib.domain.model.clubappsettings.ClubAppSettingsDataMapper();
        app.cleanup.club.CleanNavigationItems navigationItems = new app.cleanup.club.CleanNavigationItems();
        navigationItems.navigationItemCleaner = new app.core.lib.domain.model.navigationitem.NavigationItemDataMapper();
        cleanup.action.CleanAllActivityDefinitions definitions = new cleanup.action.CleanAllActivityDefinitions();
        // This mapper object is reused by the club definitions cleaner below, so both cleaners
        // work through one ActivityDefinitionDataMapper.
        definitions.activityDefinitionDataMapper = new app.db.activitydef.ActivityDefinitionDataMapper();
        cleanup.action.CleanSubscribedContent subscribedContent = new cleanup.action.CleanSubscribedContent();
        subscribedContent.clubSubscribedContentDataMapper = new app.club.db.subscription.ClubSubscribedContentDataMapper();
        cleanup.action.CleanUserActivities activities = new cleanup.action.CleanUserActivities();
        // activityStore() builds a store whose mapper carries the user's units as read at this
        // moment.
        activities.activityDataMapper = activityStore();
        app.cache.clean.bodymetric.CleanBodyMetricDefinitions bodyMetricDefinitions = new app.cache.clean.bodymetric.CleanBodyMetricDefinitions();
        // Needs the open database and a fresh user profile, so building the task list calls
        // database() and exerciseUser() right here.
        bodyMetricDefinitions.dataMapper = new i.a.d.d.b.h.bodymetric.BodyMetricDefinitionDataMapper(database(), exerciseUser());
        app.cache.clean.user.CleanBodymetrics bodymetrics = new app.cache.clean.user.CleanBodymetrics();
        bodymetrics.dataMapper = new app.database.bodymetrics.BodyMetricRepository(database());
        cleanup.action.CleanPlanInstances planInstances = new cleanup.action.CleanPlanInstances();
        // This writer is also assigned as the coach measurement cleaner further down, so one
        // PlanInstanceWriter object serves both cleaners.
        planInstances.planInstanceDataMapper = new app.db.plan.PlanInstanceWriter();
        app.cleanup.CleanGroups groups = new app.cleanup.CleanGroups();
        groups.groupCleaner = new app.feature.group.GroupDataMapper();
        app.cleanup.club.CleanClubActivityDefinitions clubDefinitions = new app.cleanup.club.CleanClubActivityDefinitions();
        clubDefinitions.activityDefinitionDataMapper = definitions.activityDefinitionDataMapper;
        clubDefinitions.activityDefinitionRepository = activityDefinitionRepository();
        app.cleanup.club.CleanClubPlanDefinitions clubPlans = new app.cleanup.club.CleanClubPlanDefinitions();
        // planDefinitionQueries() pulls in activityQueries(), activityMapper() and exerciseUser(),
        // so building the list reads the user's units several times over.
        clubPlans.planDefinitionRepository = planDefinitionQueries();
        clubPlans.planDefinitionDataMapper = planDefinitionWriter();
        app.cleanup.coach.CleanAllCoachClients coach = new app.cleanup.coach.CleanAllCoachClients();
        coach.coachActivityCleaner = new app.feature.coach.activity.CoachActivityDataMapper();
        // The same writer object that planInstances holds, not a second instance.
        coach.coachMeasurementCleaner = planInstances.planInstanceDataMapper;
        coach.coachPlanCleaner = new app.core.lib.domain.model.coachplan.CoachPlanDataMapper();
        coach.coachSocialCleaner = new app.core.lib.domain.model.coachsocial.CoachSocialDataMapper();
        coach.coachAccessCleaner = new app.feature.coachaccess.CoachAccessDataMapper();
        app.cleanup.coach.medical.CleanAllMedicalInfo medical = new app.cleanup.coach.medical.CleanAllMedicalInfo();
        medical.medicalInfoCleaner = new app.feature.coach.medical.MedicalInfoDataMapper();
        app.cache.clean.feature.CleanFeatures features = new app.cache.clean.feature.CleanFeatures();
        features.featureMapper = new app.club.db.feature.FeatureCountQuery();
        // Arrays.asList gives a fixed-size list of 24 entries in this order; add and remove throw
        // UnsupportedOperationException, while set still works. CleanUsers and CleanAchievements
        // are built inline, with no mapper fields assigned, and every cleaner is wrapped in its
        // own LongQuery.
        return java.util.Arrays.asList(new app.cache.count.LongQuery(clubGoals), new app.cache.count.LongQuery(clubs),
                new app.cache.count.LongQuery(permissions), new app.cache.count.LongQuery(foodPlans),
                new app.cache.count.LongQuery(new app.cache.clean.user.CleanUsers()),
                new app.cache.count.LongQuery(checkinBarcodes), new app.cache.count.LongQuery(socialUpdates),
                new app.cache.count.LongQuery(banners), new app.cache.count.LongQuery(clubMembers),
                new app.cache.count.LongQuery(homeScreen), new app.cache.count.LongQuery(navigationItems),
                new app.cache.count.LongQuery(definitions), new app.cache.count.LongQuery(subscribedContent),
                new app.cache.count.LongQuery(activities), new app.cache.count.LongQuery(bodyMetricDefinitions),
                new app.cache.count.LongQuery(bodymetrics), new app.cache.count.LongQuery(planInstances),
                new app.cache.count.LongQuery(groups), new app.cache.count.LongQuery(clubDefinitions),
                new app.cache.count.LongQuery(clubPlans), new app.cache.count.LongQuery(coach),
                new app.cache.count.LongQuery(medical), new app.cache.count.LongQuery(features),
                new app.cache.count.LongQuery(new app.cache.clean.user.CleanAchievements()));
    }

    /** Converts dp to pixels with the application's display metrics. */
    public DpConverter dimensionConverter() {
        // A new converter on every call; its resource provider wraps the application context, so
        // conversions use the application's display metrics.
        DpConverter converter = new DpConverter();
        converter.resources = new ContextResourceProvider(context);
        return converter;
    }

    /**
     * Null until the first call to httpClient(), then kept for the life of this component.
     */
    private OkHttpClient httpClient;

    /** The plain HTTP client for fetching a URL as it is, made once per component. */
    public synchronized OkHttpClient httpClient() {
        // The method is synchronized, so two threads calling at once cannot both see null and each
        // build a client. The second caller gets the first one's instance, and its connection pool
        // and dispatcher are shared by every caller.
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    /** The app's database, opened by the Application at start. */
    public SQLiteDatabase database() {
        // Factories call this each time rather than caching the result, so every repository holds
        // whatever the holder returns at the moment it was built.
        return Virtuagym.database.getWritableDatabase();
    }

    public UserRepository userRepository() {
        // Unlike sessionHandler(), this repository is returned without clean tasks set.
        return new UserRepository(context);
    }

    public DpConverter dpConverter() {
        // Same as dimensionConverter(): a new converter on each call.
        return dimensionConverter();
    }

    /** The user's distance unit: kilometres unless the profile says miles. */
    public DistanceUnit distanceUnit() {
        // Reads the preference flag on every call, so a change of units shows on the next call.
        // Distance and speed use the same flag, so they always agree: metric gives KM and KPH,
        // otherwise MILES and MPH.
        return BaseApplication.prefs.usesMetricDistance() ? DistanceUnit.KM : DistanceUnit.MILES;
    }

    /** The speed unit that goes with the distance unit. */
    public SpeedUnit speedUnit() {
        return BaseApplication.prefs.usesMetricDistance() ? SpeedUnit.KPH : SpeedUnit.MPH;
    }

    /** Reports screens and actions to analytics. */
    public AnalyticsTracker analyticsTracker() {
        // A new tracker per call.
        return new AnalyticsTracker(context);
    }

    /** The app's shared preferences. */
    public SharedPreferences preferences() {
        // Read through BaseApplication.prefs at call time, whereas the preferencesProvider field
        // goes through BaseApplication.AppContext.
        return BaseApplication.prefs.preferences;
    }

    /** Builds the pricing screen's presenter on the screen's activity component. */
    public void inject(ProPricingActivity activity) {
        // A new activity component is made for this injection alone. userDetails() and
        // analyticsInteractor() are each called twice on it, once for the interactor and once for
        // the presenter, so the two share those objects only if the component returns the same one
        // each time.
        ActivityComponent component = activityComponent(activity);
        ProIabInteractor iabInteractor = new ProIabInteractor();
        iabInteractor.billingInteractor = component.billingInteractor();
        BecomeProInteractor becomeProInteractor = new BecomeProInteractor();
        // Built directly here, not taken from the activity component.
        becomeProInteractor.database = new ProDatabaseSource();
        becomeProInteractor.memberships = component.memberships();
        becomeProInteractor.userDetails = component.userDetails();
        becomeProInteractor.analytics = component.analyticsInteractor();
        activity.presenter = new ProPricingPresenter(iabInteractor, becomeProInteractor,
                component.userDetails(), component.analyticsInteractor());
        // A field of the component, read as is rather than built, so the screen uses the
        // component's own factory.
        activity.dialogFactory = component.dialogFactory;
    }

    // Exercises: the activity store, definitions and calories, wired by hand.

    /** The signed-in user, read from the app's preferences and resources. */
    public UserProfile exerciseUser() {
        // A new profile on every call. activityPlanner() shares one profile across its fields, but
        // every other factory that calls this gets its own.
        UserProfile profile = new UserProfile();
        profile.context = context;
        profile.resourceRetriever = new ContextResourceProvider(context);
        profile.weightConverter = new UnitConverter();
        return profile;
    }

    /** Maps activity rows in the user's units. */
    public ActivityMapper activityMapper() {
        // The mapper's units are copied from the profile once, when it is built, so it keeps them
        // even if the user later switches units.
        UserProfile user = exerciseUser();
        ActivityMapper mapper = new ActivityMapper();
        mapper.distanceUnit = user.getDistanceUnit();
        // Speed follows the distance unit, not a separate setting: a KM profile gives KPH,
        // anything else gives MPH.
        mapper.velocityUnit = user.getDistanceUnit() == DistanceUnit.KM ? SpeedUnit.KPH : SpeedUnit.MPH;
        mapper.weightUnit = user.getWeightUnit();
        return mapper;
    }

    public ActivityQueries activityQueries() {
        // The mapper comes from activityMapper(), so rows read through these queries come out in
        // the user's units as of this call.
        ActivityQueries queries = new ActivityQueries();
        queries.activityMapper = activityMapper();
        return queries;
    }

    public app.plan.definition.PlanDefinitionQueries planDefinitionQueries() {
        app.plan.definition.PlanDefinitionQueries queries = new app.plan.definition.PlanDefinitionQueries();
        // Activities are read through activityQueries(), so plan definitions carry activity values
        // in the user's units.
        queries.planDefinitionMapper = new velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper();
        queries.activityRepository = activityQueries();
        queries.clubFeatures = new app.club.features.ClubFeatures();
        queries.subscribedContentRepository = new app.android.base.common.feature.db.subscribedcontent.SubscribedContentRepository();
        return queries;
    }

    public app.plan.definition.PlanDefinitionWriter planDefinitionWriter() {
        app.plan.definition.PlanDefinitionWriter writer = new app.plan.definition.PlanDefinitionWriter();
        writer.planDefinitionMapper = new velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper();
        // A plain ActivityDataMapper, not the unit-aware store that activityStore() builds.
        writer.activityDataMapper = new app.android.activity.domain.db.activity.ActivityDataMapper();
        return writer;
    }

    /** The week diary's activities planned per day. */
    public app.fit.client.structure.presentation.screen.diary.list.model.EventRepository eventRepository() {
        app.fit.client.structure.presentation.screen.diary.list.model.EventRepository repository =
                new app.fit.client.structure.presentation.screen.diary.list.model.EventRepository();
        // The database is fetched once, when the repository is built, and held by it from then on.
        repository.database = database();
        // Planned activities are mapped in the user's units as of this call.
        repository.activityMapper = activityMapper();
        return repository;
    }

    /** The week diary's days of plan instances. */
    public app.fit.client.structure.presentation.screen.diary.list.model.DayInfoRepository dayInfoRepository() {
        app.fit.client.structure.presentation.screen.diary.list.model.DayInfoRepository repository =
                new app.fit.client.structure.presentation.screen.diary.list.model.DayInfoRepository();
        repository.database = database();
        // A new mapper each call; the same mapper class is used in planInstanceSelectOperation().
        repository.planInstanceMapper = new app.android.activity.core.model.planinstance.PlanInstanceMapper();
        return repository;
    }

    public app.db.plan.PlanInstanceWriter planInstanceWriter() {
        // A new writer each call; cleanTasks() builds its own rather than calling this method.
        return new app.db.plan.PlanInstanceWriter();
    }

    public app.db.plan.PlanInstanceSelectOperation planInstanceSelectOperation() {
        app.db.plan.PlanInstanceSelectOperation select = new app.db.plan.PlanInstanceSelectOperation();
        // Rows are mapped by a fresh PlanInstanceMapper owned by this select operation alone.
        select.mapper = new app.android.activity.core.model.planinstance.PlanInstanceMapper();
        return select;
    }

    public ActivityStore activityStore() {
        // The store maps rows with a unit-aware mapper built from its own fresh profile.
        ActivityStore store = new ActivityStore();
        store.activityMapper = activityMapper();
        return store;
    }

    public ActivityDefinitionRepository activityDefinitionRepository() {
        // The repository is given a fresh profile of its own.
        return new ActivityDefinitionRepository(exerciseUser());
    }

    public DescriptionQuery descriptionQuery() {
        DescriptionQuery query = new DescriptionQuery();
        query.mapper = new DescriptionMapper();
        return query;
    }

    public CalorieCalculator calorieCalculator() {
        CalorieCalculator calculator = new CalorieCalculator();
        // Duration, weight conversion and user details are each assigned here; any field left
        // unset would be null when the calculator runs.
        calculator.durationCalculator = new DurationCalculator();
        calculator.weightConverter = new UnitConverter();
        calculator.userDetails = exerciseUser();
        return calculator;
    }

    public ActivityPlanner activityPlanner() {
        // One profile supplies the planner's units and userDetails, so those always agree. The
        // definition repository, queries, calculator and mapper assigned below each build their
        // own profile.
        UserProfile user = exerciseUser();
        ActivityPlanner planner = new ActivityPlanner();
        planner.definitionRepository = activityDefinitionRepository();
        planner.activityRepository = activityQueries();
        planner.distanceUnit = user.getDistanceUnit();
        // The same distance-to-speed rule as activityMapper(): KM gives KPH, anything else gives
        // MPH.
        planner.velocityUnit = user.getDistanceUnit() == DistanceUnit.KM ? SpeedUnit.KPH : SpeedUnit.MPH;
        planner.weightUnit = user.getWeightUnit();
        planner.userDetails = user;
        planner.activityCalorieCalculator = calorieCalculator();
        planner.activityMapper = activityMapper();
        planner.activityDurationCalculator = new DurationCalculator();
        return planner;
    }

    public ActivityCalorieUseCase activityCalorieUseCase() {
        ActivityCalorieUseCase useCase = new ActivityCalorieUseCase();
        // The store and the calculator are built separately, each with its own profile.
        useCase.activityDataMapper = activityStore();
        useCase.activityCalorieCalculator = calorieCalculator();
        return useCase;
    }

    public ActivityDetailInteractor activityDetailInteractor() {
        // activityFactory gets a full planner, which builds its own definition repository and
        // activity queries; the interactor and the planner do not share them.
        ActivityDetailInteractor interactor = new ActivityDetailInteractor();
        interactor.activityRepository = activityQueries();
        interactor.definitionRepository = activityDefinitionRepository();
        interactor.instructionRepository = descriptionQuery();
        interactor.equipmentMapper = new KeyedNameParser();
        interactor.activityFactory = activityPlanner();
        return interactor;
    }

    /** Fetches exercise definitions from the API, mapped for the signed-in user. */
    public ActivityDefinitionRequest activityDefinitionRequest() {
        ActivityDefinitionRequest request = new ActivityDefinitionRequest();
        // The data source wraps the application context, not an activity.
        request.dataSource = new ResultDataSource(context);
        request.mapper = new ActivityDefinitionMapper();
        // Set through request.mapper, so the mapper must be assigned on the line above before this
        // line runs, or this line throws a NullPointerException.
        request.mapper.userDetailsProvider = exerciseUser();
        request.apiResponseParser = new ActivityDefinitionResponseParser();
        return request;
    }

    /** The last results of an exercise, for the player page. */
    public ActivityHistoryInteractor activityHistoryInteractor() {
        ActivityHistoryInteractor interactor = new ActivityHistoryInteractor();
        // Past results are read through unit-aware queries, and the interactor holds a second
        // profile of its own.
        interactor.activityRepository = activityQueries();
        interactor.userDetails = exerciseUser();
        return interactor;
    }

    /** The kcal card's model: done activities' kcal per day or week. */
    public PeriodFiller kcalPeriods() {
        PeriodFiller periods = new PeriodFiller();
        // The data source is assigned first because the next two lines reach its fields through
        // periods.dataSource.
        periods.dataSource = new KcalDataSource();
        periods.dataSource.mapper = new KcalPeriodCursorMapper();
        periods.dataSource.userDetails = exerciseUser();
        return periods;
    }

    public ActivityInfoLoader activityInfoLoader() {
        // The loader's queries, definitions and descriptions are each built fresh, so it shares
        // none of them with other interactors.
        ActivityInfoLoader loader = new ActivityInfoLoader();
        loader.activityRepository = activityQueries();
        loader.activityDefinitionRepository = activityDefinitionRepository();
        loader.activityInstructionRepository = descriptionQuery();
        return loader;
    }

    @Override
    public ViewComponent viewComponent(View view) {
        return new ViewSubcomponentImpl(this, null);
    }

    @Override
    public ActivityComponent activityComponent(FragmentActivity activity) {
        // Each call makes a new component, so two inject calls on one activity get two separate
        // components.
        return new ActivityComponent(activity, this);
    }

    @Override
    public SyncComponentBuilder applicationComponent() {
        // Returns this object itself, so callers asking for the application component get this
        // builder.
        return this;
    }

    /** The club's primary colour, for goal visuals. */
    public GoalColor goalColor() {
        // The colour is looked up each time the returned object is asked for it, not when
        // goalColor() runs, and a new themed context is made for each lookup.
        return () -> BaseApplication.getPrimaryColor(themedContext());
    }

    /** The club's primary colour, for club visuals. */
    public ClubColor clubColor() {
        return () -> BaseApplication.getPrimaryColor(themedContext());
    }

    public ClubColor primaryColor() {
        // The same kind of object as clubColor(): a fresh lambda over the themed context.
        return clubColor();
    }

    /** The application context has no theme of its own: this one has the manifest's app theme. */
    private Context themedContext() {
        // ApplicationInfo.theme is the manifest's application theme resource; a new wrapper is
        // made on every call and never cached.
        return new ContextThemeWrapper(context, context.getApplicationInfo().theme);
    }

    /** The sync plans the sync service runs. */
    public MetricsProvider metricsProvider() {
        // Delegates to SyncComponentImpl, passing this component as the source of its
        // dependencies.
        return SyncComponentImpl.syncManager(this);
    }

    public Context context() {
        return context;
    }

    public Context applicationContext() {
        // Returns the same object as context(): the parent component's context.
        return context;
    }

    public ResourceProvider resourceProvider() {
        return new ContextResourceProvider(context);
    }

    /** The signed-in user's profile, read from the app's preferences. */
    public UserProfile userSettings() {
        // Built exactly as exerciseUser() builds it, so the two methods give identically set up
        // but separate profiles.
        UserProfile profile = new UserProfile();
        profile.context = context;
        profile.resourceRetriever = new ContextResourceProvider(context);
        profile.weightConverter = new UnitConverter();
        return profile;
    }

    public UserDetails userProfile() {
        // A new UserDetails over the application context on each call.
        return new UserDetails(context);
    }

    public UserDetails userDetails() {
        // Same as userProfile(): a new object each call.
        return userProfile();
    }

    /** The theme's accent colour. */
    public GoalColor accentColor() {
        // Unlike goalColor(), this passes the bare context rather than the themed wrapper.
        return () -> BaseApplication.getPrimaryColor(context);
    }

    public AccentColor accentColorSource() {
        // The same object accentColor() returns, typed as AccentColor, which compiles only because
        // GoalColor is an AccentColor.
        return accentColor();
    }

    public SoftKeyboardController softKeyboardController() {
        // The instance made in the constructor, the same on every call.
        return softKeyboardController;
    }

    /** The app's cache folder. */
    public java.io.File appCache() {
        // Android may delete files in this folder when storage runs low, so callers cannot rely on
        // cached files staying.
        return context.getCacheDir();
    }

    public ClubFeatures clubFeatures() {
        // A new ClubFeatures on each call; planDefinitionQueries() makes its own instead of
        // calling this.
        return new ClubFeatures();
    }

    public void inject(NotificationSettingsActivity notificationSettingsActivity) {
        // No activity component is built; the presenter and the dialog factory are both
        // constructed directly on the activity.
        notificationSettingsActivity.presenter = new NotificationSettingsPresenter(notificationSettingsActivity);
        notificationSettingsActivity.dialogFactory = new DialogFactory(notificationSettingsActivity);
    }

    /** The graph selector: its presenter over the stored definitions, and the keyboard. */
    public void inject(ProgressMetricsSelectorActivity activity) {
        ActivityComponent activityComponent = activityComponent(activity);
        BodyMetricsPresenter presenter = new BodyMetricsPresenter();
        // Definitions come from the activity component's data mapper and are wrapped first in a
        // repository, then in the interactor.
        presenter.interactor = new BodyMetricsInteractor(new BodyMetricDefinitionRepository(activityComponent.bodyMetricDefinitionDataMapper()));
        presenter.analyticsTracker = activityComponent.analyticsInteractor();
        activity.presenter = presenter;
        // The component-wide controller field, not one obtained from the activity component.
        activity.keyboardController = softKeyboardController;
    }

    /** The coach's home. */
    public void inject(app.coach.home.CoachHomeActivity activity) {
        // The starter wraps the application context, not the activity.
        activity.syncCommander = new app.sync2.SyncServiceStarter(context);
        activity.presenter = new app.coach.home.CoachHomePresenter(new app.coach.home.HomeScreenTabsInteractor(activity));
        // The presenter must be assigned on the line above before these setters run, since they
        // are called through activity.presenter.
        activity.presenter.setProfileSource(new app.barcode.result.ResultDataSource(context));
        activity.presenter.setNavigator(new velrato.android.virtuagym.structure.presentation.navigation.Navigator(activity));
        // primaryColor() returns the same kind of object as clubColor(), so the coach home uses
        // the club colour from the themed context.
        activity.primaryColor = primaryColor();
    }
}
