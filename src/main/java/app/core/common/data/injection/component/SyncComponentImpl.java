/*
 * Builds the sync service's object graph by hand. syncManager creates one UserProfile, one
 * ResultDataSource and one SyncBus and hands them to every task that takes them. It then wires the
 * notification, device registration, joined groups, habits, activity and plan chains, sharing
 * helpers such as the notifications mapper, the plan instance fetcher, select operation and writer
 * across several tasks. userProfile() builds a separate, fresh profile from the application
 * context on each call.
 */
package app.core.common.data.injection.component;

import android.content.Context;

import activity.db.ActivityStore;
import app.db.plan.PlanInstanceSelectOperation;
import app.db.plan.PlanInstanceWriter;
import app.plan.sync.DeletedPlanInstanceSync;
import app.plan.sync.UnsyncedPlanInstanceSync;
import app.plan.sync.UpdatedPlanInstanceSync;

import app.android.activity.core.model.planinstance.PlanInstanceMapper;
import app.api.parse.JsonResultParser;
import app.barcode.result.ResultDataSource;
import app.club.features.ClubFeatures;
import app.data.api.error.groups.repository.GroupsRepository;
import app.di.AppComponent;
import app.di.components.SyncComponentBuilder;
import app.fitness.achievement.data.sync.task.AchievementSyncTask;
import app.fitness.common.core.model.sync.task.bodymetricdefinition.BodyMetricDefinitionSyncTask;
import app.fitness.common.core.model.sync.task.club.ClubSyncTask;
import app.fitness.common.core.model.sync.task.foodplan.FoodPlanSyncTask;
import app.fitness.common.core.model.sync.task.payment.IabPaymentSyncTask;
import app.fitness.common.core.model.sync.task.permission.MemberPermissionsSyncTask;
import app.fitness.common.core.model.sync.task.settings.UserSettingsSyncTask;
import app.fitness.common.core.model.sync.task.bodymetric.SendBodyMetricSyncTask;
import app.fitness.common.core.model.sync.task.bodymetric.BodyMetricSyncTask;
import app.fitness.common.core.model.sync.task.user.UserSyncTask;
import app.fitness.member.feature.data.sync.task.clubevent.ClubEventSync;
import app.fitness.member.feature.data.sync.task.coach.CoachClientSyncTask;
import app.fitness.member.feature.data.sync.task.coach.activity.CoachClientActivitySyncTask;
import app.fitness.member.feature.data.sync.task.coach.clubevent.CoachClientClubEventSyncTask;
import app.fitness.member.feature.data.sync.task.coach.foodplan.CoachClientFoodPlanSyncTask;
import app.fitness.member.feature.data.sync.task.coach.medical.CoachClientMedicalInfoSyncTask;
import app.fitness.member.feature.data.sync.task.coach.note.CoachClientMemberNoteSyncTask;
import app.fitness.member.feature.data.sync.task.coach.bodymetric.CoachClientBodyMetricSyncTask;
import app.fitness.member.feature.data.sync.task.googlefit.GoogleFitActivitySyncTask;
import app.fitness.training.data.sync.activitydefinition.ActivityDefinitionSyncTask;
import app.fitness.training.data.sync.planinstance.PlanInstanceSyncTask;
import app.fitness.training.data.sync.plandefinition.PlanDefinitionSyncTask;
import app.fitness.training.data.sync.planactivity.PlanAndActivitiesSyncTask;
import app.fitness.training.data.sync.planactivity.SendPlanAndActivitySyncTask;
import app.format.UnitConverter;
import app.network.coach.planinstance.PlanInstanceRequester;
import app.network.deviceregistration.api.RegistrationApi;
import app.network.notifications.api.NotificationsApi;
import app.repository.coach.SyncRepository;
import app.repository.deviceregistration.RegistrationRepository;
import app.repository.groups.GroupsStore;
import app.repository.notifications.DirtyNotificationsRepository;
import app.repository.notifications.NotificationsMapper;
import app.resources.ContextResourceProvider;
import app.sync.SyncManager;
import app.sync.activity.ActivitySyncTask;
import app.sync.planinstance.PlanInstanceDownloader;
import app.sync.deviceregistration.DeviceRegistrationSyncTask;
import app.sync.groups.JoinedGroupsDownloader;
import app.sync.groups.JoinedGroupsSyncTask;
import app.sync.habit.HabitsSyncTask;
import app.sync.notifications.DirtyNotificationsSender;
import app.sync.notifications.NotificationsDownloader;
import app.sync.notifications.NotificationsSyncTask;
import app.sync.notifications.SendNotificationsSyncTask;
import app.sync2.SyncBus;
import app.sync2.repository.HabitsRepository;
import planinstance.api.fetch.PlanInstanceFetcher;
import planinstance.api.response.PlanInstanceResponseType;
import user.profile.UserProfile;

/**
 * The sync service's component, on the application component: the user and the sync plans with
 * every task they run.
 */
public class SyncComponentImpl implements SyncComponent {
    /**
     * The application component that supplies the profile's context.
     */
    public final AppComponent parent;

    /**
     * The builder must also be an AppComponent, or the cast throws ClassCastException; the second
     * argument is never read.
     */
    public SyncComponentImpl(SyncComponentBuilder parent, Object unused) {
        this.parent = (AppComponent) parent;
    }

    @Override
    public UserProfile userProfile() {
        // Each call builds a new profile, separate from the one syncManager creates.
        return userProfile(parent.applicationContext());
    }

    /**
     * Package-private, so syncManager builds its profile the same way; the context, resource
     * provider and unit converter are all set before the profile is returned.
     */
    static UserProfile userProfile(Context context) {
        UserProfile profile = new UserProfile();
        profile.context = context;
        profile.resourceRetriever = new ContextResourceProvider(context);
        profile.weightConverter = new UnitConverter();
        return profile;
    }

    /** The sync plans, with each task given what it reads from. */
    public static SyncManager syncManager(AppComponent component) {
        // Every object below is new on each call; the component only supplies the context,
        // database, stores, request and mappers.
        Context context = component.applicationContext();
        // One profile for the whole graph: every task and repository given userDetails or
        // userProfile holds this same object, so a change made through one is seen by all.
        UserProfile user = userProfile(context);
        // One data source, shared by every task, API, repository and fetcher here that takes a
        // dataSource or apiClient.
        ResultDataSource dataSource = new ResultDataSource(context);
        // One bus, handed to both the joined groups task and the activity task.
        SyncBus syncBus = new SyncBus();
        SyncManager manager = new SyncManager();
        manager.userDetails = user;

        // Each task is created before its fields are set, because the assignments go through the
        // manager's fields.
        manager.userSyncTask = new UserSyncTask();
        manager.clubSyncTask = new ClubSyncTask();
        manager.userSyncTask.dataSource = dataSource;
        manager.userSyncTask.userDetails = user;
        manager.clubSyncTask.dataSource = dataSource;
        // component.database() is called again for each task that takes a database.
        manager.clubSyncTask.database = component.database();
        manager.clubSyncTask.userDetails = user;
        manager.achievementSyncTask = new AchievementSyncTask();
        manager.achievementSyncTask.dataSource = dataSource;
        manager.achievementSyncTask.database = component.database();
        manager.bodyMetricDefinitionSyncTask = new BodyMetricDefinitionSyncTask();
        manager.bodyMetricDefinitionSyncTask.dataSource = dataSource;
        // A fresh definition mapper, held only by this task.
        manager.bodyMetricDefinitionSyncTask.definitionConverter = new app.model.bodymetric.BodyMetricDefinitionMapper();
        manager.bodyMetricSyncTask = new BodyMetricSyncTask();
        manager.bodyMetricSyncTask.dataSource = dataSource;
        manager.bodyMetricSyncTask.database = component.database();
        manager.bodyMetricSyncTask.userDetails = user;
        manager.foodPlanSyncTask = new FoodPlanSyncTask();
        manager.foodPlanSyncTask.dataSource = dataSource;
        manager.foodPlanSyncTask.database = component.database();
        manager.activityDefinitionSyncTask = new ActivityDefinitionSyncTask();
        // Activity definitions come through the component's request, not through the shared data
        // source.
        manager.activityDefinitionSyncTask.activityDefinitionRequest = component.activityDefinitionRequest();
        manager.activityDefinitionSyncTask.activityDefinitionDataMapper = new app.db.activitydef.ActivityDefinitionDataMapper();
        manager.memberPermissionsSyncTask = new MemberPermissionsSyncTask();
        manager.memberPermissionsSyncTask.dataSource = dataSource;
        manager.memberPermissionsSyncTask.database = component.database();
        manager.iabPaymentSyncTask = new IabPaymentSyncTask();
        manager.iabPaymentSyncTask.dataSource = dataSource;
        // The payment and settings tasks get only the data source.
        manager.userSettingsSyncTask = new UserSettingsSyncTask();
        manager.userSettingsSyncTask.dataSource = dataSource;
        // All coach client tasks are built here; below, only medical info and the client task get
        // fields.
        manager.coachClientMemberNoteSyncTask = new CoachClientMemberNoteSyncTask();
        manager.coachClientClubEventSyncTask = new CoachClientClubEventSyncTask();
        manager.coachClientActivitySyncTask = new CoachClientActivitySyncTask();
        manager.coachClientBodyMetricSyncTask = new CoachClientBodyMetricSyncTask();
        manager.coachClientFoodPlanSyncTask = new CoachClientFoodPlanSyncTask();
        manager.coachClientMedicalInfoSyncTask = new CoachClientMedicalInfoSyncTask();
        manager.coachClientMedicalInfoSyncTask.userDetails = user;
        manager.coachClientSyncTask = new CoachClientSyncTask();
        manager.coachClientSyncTask.dataSource = dataSource;
        manager.coachClientSyncTask.database = component.database();
        manager.clubEventSyncTask = new ClubEventSync();
        // Created here because activitySyncTask later reads its interactor field.
        manager.googleFitSyncTask = new GoogleFitActivitySyncTask();
        // Gets the same data source and a database, like BodyMetricSyncTask above, but no user.
        manager.sendBodyMetricSyncTask = new SendBodyMetricSyncTask();
        manager.sendBodyMetricSyncTask.dataSource = dataSource;
        manager.sendBodyMetricSyncTask.database = component.database();

        // The notifications API, with the shared data source as its client, a JSON result parser
        // and one mapper instance.
        NotificationsApi notificationsApi = new NotificationsApi();
        notificationsApi.apiClient = dataSource;
        notificationsApi.responseParser = new JsonResultParser();
        notificationsApi.mapper = new NotificationsMapper();
        DirtyNotificationsRepository dirtyNotifications = new DirtyNotificationsRepository();
        // The repository, sender and downloader all use this one mapper instance.
        dirtyNotifications.cursorMapper = notificationsApi.mapper;
        DirtyNotificationsSender notificationsSender = new DirtyNotificationsSender();
        notificationsSender.notificationsApi = notificationsApi;
        notificationsSender.groupsMapper = notificationsApi.mapper;
        notificationsSender.dirtyNotificationsRepository = dirtyNotifications;
        NotificationsDownloader notificationsDownloader = new NotificationsDownloader();
        notificationsDownloader.notificationsApi = notificationsApi;
        notificationsDownloader.notificationsMapper = notificationsApi.mapper;
        // notificationSyncTask gets both the sender and the downloader. sendNotificationsSyncTask
        // gets the same sender object, so both tasks share its repository.
        manager.notificationSyncTask = new NotificationsSyncTask();
        manager.notificationSyncTask.notificationsSender = notificationsSender;
        manager.notificationSyncTask.notificationsDownloader = notificationsDownloader;
        manager.sendNotificationsSyncTask = new SendNotificationsSyncTask();
        manager.sendNotificationsSyncTask.sendDirtyNotifications = notificationsSender;

        manager.deviceRegistrationSyncTask = new DeviceRegistrationSyncTask();
        // The registration API gets the shared data source and its own JSON result parser; the
        // repository is new.
        manager.deviceRegistrationSyncTask.registrationRepository = new RegistrationRepository();
        manager.deviceRegistrationSyncTask.registrationApi = new RegistrationApi();
        manager.deviceRegistrationSyncTask.registrationApi.apiClient = dataSource;
        manager.deviceRegistrationSyncTask.registrationApi.responseParser = new JsonResultParser();

        // The repository holds the shared user and data source. The downloader pairs it with a new
        // GroupsStore, whose TABLE is what GroupCardsSource queries.
        GroupsRepository groupsRepository = new GroupsRepository();
        groupsRepository.userDetails = user;
        groupsRepository.dataSource = dataSource;
        JoinedGroupsDownloader groupsDownloader = new JoinedGroupsDownloader();
        groupsDownloader.groupsRepository = groupsRepository;
        groupsDownloader.groupsStore = new GroupsStore();
        manager.joinedGroupsSyncTask = new JoinedGroupsSyncTask();
        manager.joinedGroupsSyncTask.downloader = groupsDownloader;
        // The same bus that the activity task gets below as sycBus.
        manager.joinedGroupsSyncTask.syncBus = syncBus;

        // Habits go through a repository holding the shared user and a ClubFeatures given the
        // context and that same user.
        HabitsRepository habitsRepository = new HabitsRepository();
        habitsRepository.userDetails = user;
        habitsRepository.clubFeatures = new ClubFeatures();
        habitsRepository.clubFeatures.context = context;
        habitsRepository.clubFeatures.userProfile = user;
        manager.habitSyncTask = new HabitsSyncTask();
        manager.habitSyncTask.habitsRepository = habitsRepository;

        manager.activitySyncTask = new ActivitySyncTask();
        manager.activitySyncTask.sycBus = syncBus;
        // Reads the Google Fit task's field as it stands now; a later reassignment of that field
        // would not reach this task.
        manager.activitySyncTask.syncConfig = manager.googleFitSyncTask.googleFitActivityInteractor;
        // The activity list repository gets the shared data source, a new response parser and the
        // component's mapper; the store and queries also come from the component.
        manager.activitySyncTask.activityListRepository = new i.a.b.a.c.activities.ActivityListRepository();
        manager.activitySyncTask.activityListRepository.dataSource = dataSource;
        manager.activitySyncTask.activityListRepository.apiResponseParser = new app.activity.response.ActivityResponseType();
        manager.activitySyncTask.activityListRepository.activityMapper = component.activityMapper();
        manager.activitySyncTask.activityStore = component.activityStore();
        manager.activitySyncTask.activityQueries = component.activityQueries();

        // One fetcher, used by planInstanceSyncTask here and by the unsynced, updated and deleted
        // syncs below.
        PlanInstanceFetcher planInstanceFetcher = new PlanInstanceFetcher();
        planInstanceFetcher.dataSource = dataSource;
        planInstanceFetcher.apiResponseParser = new PlanInstanceResponseType();
        planInstanceFetcher.mapper = new PlanInstanceMapper();
        manager.planInstanceSyncTask = new PlanInstanceSyncTask();
        manager.planInstanceSyncTask.planInstanceFetcher = planInstanceFetcher;
        // The definition fetcher gets the shared data source with its own parser and mapper; the
        // writer is new.
        manager.planDefinitionSyncTask = new PlanDefinitionSyncTask();
        manager.planDefinitionSyncTask.planDefinitionFetcher = new i.a.b.a.c.plandefinition.fetch.PlanDefinitionFetcher();
        manager.planDefinitionSyncTask.planDefinitionFetcher.dataSource = dataSource;
        manager.planDefinitionSyncTask.planDefinitionFetcher.planDefinitionApiResponseParser = new plandefinition.api.response.PlanDefinitionResponseType();
        manager.planDefinitionSyncTask.planDefinitionFetcher.planDefinitionMapper = new velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper();
        manager.planDefinitionSyncTask.planDefinitionWriter = new app.plan.definition.PlanDefinitionWriter();
        // Holds the same three task objects as the manager, so it must come after all three are
        // built, as it does here.
        manager.planAndActivitiesSyncTask = new PlanAndActivitiesSyncTask();
        manager.planAndActivitiesSyncTask.planDefinitionSyncTask = manager.planDefinitionSyncTask;
        manager.planAndActivitiesSyncTask.planInstanceSyncTask = manager.planInstanceSyncTask;
        manager.planAndActivitiesSyncTask.activitySyncTask = manager.activitySyncTask;
        // One select operation and one writer, shared by the unsynced, updated and deleted syncs.
        PlanInstanceSelectOperation planInstanceSelect = new PlanInstanceSelectOperation();
        planInstanceSelect.mapper = new PlanInstanceMapper();
        PlanInstanceWriter planInstanceWriter = new PlanInstanceWriter();
        UnsyncedPlanInstanceSync unsynced = new UnsyncedPlanInstanceSync();
        unsynced.planInstanceRepository = planInstanceSelect;
        unsynced.planInstanceRequester = planInstanceFetcher;
        unsynced.planInstanceDataMapper = planInstanceWriter;
        // A new ActivityStore, not the one from component.activityStore().
        unsynced.activityDataMapper = new ActivityStore();
        UpdatedPlanInstanceSync updated = new UpdatedPlanInstanceSync();
        updated.repository = planInstanceSelect;
        updated.requester = planInstanceFetcher;
        updated.dataMapper = planInstanceWriter;
        DeletedPlanInstanceSync deleted = new DeletedPlanInstanceSync();
        deleted.planInstanceRepository = planInstanceSelect;
        deleted.planInstanceRequester = planInstanceFetcher;
        deleted.planInstanceDataMapper = planInstanceWriter;
        // Wraps the three syncs, each holding the same select operation, fetcher and writer.
        manager.sendPlanAndActivitySyncTask = new SendPlanAndActivitySyncTask();
        manager.sendPlanAndActivitySyncTask.unsyncedPlanInstanceSync = unsynced;
        manager.sendPlanAndActivitySyncTask.updatedPlanInstanceSync = updated;
        manager.sendPlanAndActivitySyncTask.deletedPlanInstanceSync = deleted;

        // The coach client chain uses its own requester, with new parser and mapper instances,
        // apart from planInstanceFetcher.
        PlanInstanceRequester clientRequester = new PlanInstanceRequester();
        clientRequester.dataSource = dataSource;
        clientRequester.apiResponseParser = new PlanInstanceResponseType();
        clientRequester.mapper = new PlanInstanceMapper();
        PlanInstanceDownloader clientDownloader = new PlanInstanceDownloader();
        clientDownloader.coachClientPlanInstanceRequester = clientRequester;
        // app.sync.planinstance.PlanInstanceSyncTask is a different class from the training
        // PlanInstanceSyncTask built above.
        manager.coachClientPlanInstanceSyncTask = new app.sync.planinstance.PlanInstanceSyncTask();
        manager.coachClientPlanInstanceSyncTask.syncRepository = new SyncRepository();
        manager.coachClientPlanInstanceSyncTask.downloader = clientDownloader;
        // Each call returns a whole new graph, with its own data source, bus and profile.
        return manager;
    }
}
