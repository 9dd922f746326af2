package app.di;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import activity.db.ActivityQueries;
import activity.db.ActivityStore;
import activity.planning.sync.ActivityMapper;
import activity.planning.sync.ActivityPlanner;
import activity.planning.sync.DurationCalculator;
import app.activity.info.ActivityCalorieUseCase;
import app.activity.info.ActivityInfoLoader;
import app.activity.info.CalorieCalculator;
import app.activity.query.DescriptionMapper;
import app.activity.query.DescriptionQuery;
import app.db.activitydef.ActivityDefinitionRepository;
import app.format.UnitConverter;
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
import app.format.DpConverter;
import app.injection.Injector;
import app.injection.component.ViewSubcomponentImpl;
import app.injection.view.ViewComponent;
import app.model.color.ClubColor;
import app.model.color.GoalColor;
import app.resources.ContextResourceProvider;
import platform.app.common.BaseApplication;
import velrato.android.common.structure.presentation.keyboard.SoftKeyboardController;
import velrato.android.virtuagym.Virtuagym;
import w2.y;

/**
 * The application component, built on the root component it depends on. It is also what
 * app.ui.viewutils hands out as the application component, and it builds the activity and view
 * components.
 */
public class AppComponent extends SyncComponentBuilder implements Injector {
    public final SyncComponentBuilder parentComponent;
    public final SoftKeyboardController softKeyboardController;

    public AppComponent(SyncComponentBuilder parentComponent) {
        super(parentComponent.context);
        this.parentComponent = parentComponent;
        this.softKeyboardController = new SoftKeyboardController(parentComponent.context);
    }

    /** Ends the session: the repository that signs the user in and out. */
    public AuthProvider sessionHandler() {
        UserRepository repository = new UserRepository(context);
        repository.setCleanTasks(cleanTasks());
        return repository;
    }

    /** The clean tasks a logout runs, each with the cleaner it checks for. */
    public java.util.List<app.cache.count.LongQuery> cleanTasks() {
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
        definitions.activityDefinitionDataMapper = new app.db.activitydef.ActivityDefinitionDataMapper();
        cleanup.action.CleanSubscribedContent subscribedContent = new cleanup.action.CleanSubscribedContent();
        subscribedContent.clubSubscribedContentDataMapper = new app.club.db.subscription.ClubSubscribedContentDataMapper();
        cleanup.action.CleanUserActivities activities = new cleanup.action.CleanUserActivities();
        activities.activityDataMapper = activityStore();
        return java.util.Arrays.asList(new app.cache.count.LongQuery(clubGoals), new app.cache.count.LongQuery(clubs),
                new app.cache.count.LongQuery(permissions), new app.cache.count.LongQuery(foodPlans),
                new app.cache.count.LongQuery(new app.cache.clean.user.CleanUsers()),
                new app.cache.count.LongQuery(checkinBarcodes), new app.cache.count.LongQuery(socialUpdates),
                new app.cache.count.LongQuery(banners), new app.cache.count.LongQuery(clubMembers),
                new app.cache.count.LongQuery(homeScreen), new app.cache.count.LongQuery(navigationItems),
                new app.cache.count.LongQuery(definitions), new app.cache.count.LongQuery(subscribedContent),
                new app.cache.count.LongQuery(activities));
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

    // Exercises (area 03): the activity store, definitions and calories, wired by hand.

    /** The signed-in user, read from the app's preferences and resources. */
    public UserProfile exerciseUser() {
        UserProfile profile = new UserProfile();
        profile.context = context;
        profile.resourceRetriever = new ContextResourceProvider(context);
        profile.weightConverter = new UnitConverter();
        return profile;
    }

    /** Maps activity rows in the user's units. */
    public ActivityMapper activityMapper() {
        UserProfile user = exerciseUser();
        ActivityMapper mapper = new ActivityMapper();
        mapper.distanceUnit = user.getDistanceUnit();
        mapper.velocityUnit = user.getDistanceUnit() == DistanceUnit.KM ? SpeedUnit.KPH : SpeedUnit.MPH;
        mapper.weightUnit = user.getWeightUnit();
        return mapper;
    }

    public ActivityQueries activityQueries() {
        ActivityQueries queries = new ActivityQueries();
        queries.activityMapper = activityMapper();
        return queries;
    }

    public ActivityStore activityStore() {
        ActivityStore store = new ActivityStore();
        store.activityMapper = activityMapper();
        return store;
    }

    public ActivityDefinitionRepository activityDefinitionRepository() {
        return new ActivityDefinitionRepository(exerciseUser());
    }

    public DescriptionQuery descriptionQuery() {
        DescriptionQuery query = new DescriptionQuery();
        query.mapper = new DescriptionMapper();
        return query;
    }

    public CalorieCalculator calorieCalculator() {
        CalorieCalculator calculator = new CalorieCalculator();
        calculator.durationCalculator = new DurationCalculator();
        calculator.weightConverter = new UnitConverter();
        calculator.userDetails = exerciseUser();
        return calculator;
    }

    public ActivityPlanner activityPlanner() {
        UserProfile user = exerciseUser();
        ActivityPlanner planner = new ActivityPlanner();
        planner.definitionRepository = activityDefinitionRepository();
        planner.activityRepository = activityQueries();
        planner.distanceUnit = user.getDistanceUnit();
        planner.velocityUnit = user.getDistanceUnit() == DistanceUnit.KM ? SpeedUnit.KPH : SpeedUnit.MPH;
        planner.weightUnit = user.getWeightUnit();
        planner.userDetails = user;
        planner.activityCalorieCalculator = calorieCalculator();
        planner.activityMapper = activityMapper();
        return planner;
    }

    public ActivityCalorieUseCase activityCalorieUseCase() {
        ActivityCalorieUseCase useCase = new ActivityCalorieUseCase();
        useCase.activityDataMapper = activityStore();
        useCase.activityCalorieCalculator = calorieCalculator();
        return useCase;
    }

    public ActivityInfoLoader activityInfoLoader() {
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
        return new ActivityComponent(activity, this);
    }

    @Override
    public SyncComponentBuilder applicationComponent() {
        return this;
    }

    /** The club's primary colour, for goal visuals. */
    public GoalColor goalColor() {
        return () -> BaseApplication.getPrimaryColor(context);
    }

    /** The club's primary colour, for club visuals. */
    public ClubColor clubColor() {
        return () -> BaseApplication.getPrimaryColor(context);
    }

    public ClubColor primaryColor() {
        return clubColor();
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
}
