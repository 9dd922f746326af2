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
import app.club.features.ClubFeatures;
import app.feature.tracking.event.AnalyticsTracker;
import app.habits.status.HabitInteractor;
import app.habits.weekoverview.view.HabitsWeekOverviewView;
import app.myplan.habits.HabitsMyPlanFragment;
import app.myplan.habits.presenter.HabitsPresenter;
import app.sync2.SyncBus;
import platform.app.common.BaseApplication;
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
    public final AppComponent appComponent;
    public final AppComponent applicationComponent;
    private final FragmentActivity activity;
    public final u2.a.a<UserRepository> userRepositoryProvider;
    public final Navigator navigator;
    public final Resources resources;
    public final DialogFactory dialogFactory;
    public final UserDetails userProfile;
    public final u2.a.a<HabitStore> habitStoreProvider;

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
        this.habitStoreProvider = () -> new HabitStore(Virtuagym.database);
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

    public AnalyticsTracker analyticsTracker() {
        AnalyticsTracker tracker = new AnalyticsTracker(activity.getApplicationContext());
        tracker.userDetails = userDetails();
        return tracker;
    }

    // Habits (area 07)

    /** The signed-in user's habits, read from and written to the habit store. */
    public HabitInteractor habitInteractor() {
        HabitFactory factory = new HabitFactory();
        factory.userDetails = userDetails();
        HabitInteractor interactor = new HabitInteractor();
        interactor.habitFactory = factory;
        interactor.habitStore = habitStoreProvider.get();
        return interactor;
    }

    public HabitWeekInteractor habitWeekInteractor() {
        return new HabitWeekInteractor(activity, habitInteractor(), Virtuagym.database);
    }

    public void inject(HabitsMyPlanFragment fragment) {
        HabitsPresenter presenter = new HabitsPresenter();
        presenter.syncBus = new SyncBus();
        presenter.habitInteractor = habitInteractor();
        presenter.clubFeatures = new ClubFeatures();
        fragment.presenter = presenter;
        fragment.primaryColor = () -> BaseApplication.getPrimaryColor(activity);
    }

    public void inject(HabitsWeekOverviewView view) {
        view.getPresenter().clubFeatures = new ClubFeatures();
        view.getPresenter().habitWeekInteractor = habitWeekInteractor();
    }

    public void inject(HabitsOverviewActivity activity) {
        HabitsOverviewPresenter presenter = new HabitsOverviewPresenter();
        presenter.habitWeekInteractor = habitWeekInteractor();
        presenter.navigator = navigator;
        presenter.diaryNavigator = new DiaryNavigator(activity);
        presenter.syncBus = new SyncBus();
        presenter.analyticsInteractor = analyticsTracker();
        activity.presenter = presenter;
    }
}
