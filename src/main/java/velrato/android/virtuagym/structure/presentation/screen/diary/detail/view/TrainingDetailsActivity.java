/*
 * Shows the exercises of one workout day, or the activities planned on one date, as a swipeable
 * list with a bottom action menu and a play button. The two static intent builders choose the
 * mode: a date extra switches the presenter to date mode, otherwise the workout id and day are
 * used. onCreate wires the presenter, the adapter, the bottom menu and the listeners first, and
 * only then asks the presenter to load. The presenter calls back through showItems and
 * showSelection, and the listener objects receive this activity so they can read its public
 * fields. onDestroy releases the presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.diary.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import activity.health.resource.LinkableValidator;
import app.common.list.ListItem;
import app.common.util.ViewUtils;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.diary.adapter.ExerciseListAdapter;
import app.diary.model.DiaryItem;
import app.sync2.SyncServiceStarter;
import app.trainingdetails.listeners.AppBarOffsetListener;
import app.trainingdetails.listeners.BottomMenuHideListener;
import app.trainingdetails.listeners.BottomMenuResetListener;
import app.trainingdetails.listeners.DiaryItemActionHandler;
import app.trainingdetails.listeners.EnablePlayFabAction;
import app.trainingdetails.listeners.PlayFabClickAction;
import app.trainingdetails.listeners.SwipeRefreshSyncListener;
import app.trainingdetails.listeners.WorkoutCheckedListener;
import app.trainingdetails.menu.BottomMenuController;
import app.trainingdetails.menu.BottomMenuItemListener;
import app.trainingdetails.presentation.TrainingDetailsPresenter;
import app.trainingdetails.selection.ItemSelector;
import velrato.android.common.structure.presentation.widget.menu.BottomMenu;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import app.modules.training.structure.feature.screen.domain.display.density.DisplayDensityInteractor;
import platform.app.common.BaseApplication;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

import java.util.HashMap;
import java.util.List;

/**
 * One day of a workout: its exercises, a bottom menu for the selected ones and a play button.
 */
public class TrainingDetailsActivity extends AppCompatActivity implements TrainingDetailsPresenter.PresenterView {
    /**
     * Key of the workout's local id; read with a default of 0 when absent, as in date mode.
     */
    public static final String EXTRA_WORKOUT_ID = "workout_local_id";
    public static final String EXTRA_DAY = "day";
    /**
     * Key of the date in milliseconds; only its presence, not its value, decides whether onCreate
     * gives the presenter a date and an event repository.
     */
    public static final String EXTRA_DATE = "date";

    /**
     * Public so the play-button listener objects, which get this activity, can read and set it.
     */
    public boolean playFabEnabled;
    public TrainingDetailsPresenter presenter;
    /**
     * Created with the activity so the list and the action handler can be bound in onCreate before
     * any items arrive.
     */
    public final ExerciseListAdapter adapter = new ExerciseListAdapter();
    public final BottomMenuController menuController = new BottomMenuController();
    /**
     * Holds views already looked up by id; created on first use.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Workout mode: carries no date extra, so onCreate leaves the presenter's date unset.
     */
    public static Intent intent(Context context, long workoutLocalId, int day) {
        return new Intent(context, TrainingDetailsActivity.class)
                .putExtra(EXTRA_WORKOUT_ID, workoutLocalId)
                .putExtra(EXTRA_DAY, day);
    }

    /** The activities planned on the date (start of its day in milliseconds). */
    public static Intent intent(Context context, app.measure.Timestamp date) {
        // Only the start of the day is stored, so any time within the same day gives the same
        // extra.
        return new Intent(context, TrainingDetailsActivity.class)
                .putExtra(EXTRA_DATE, date.startOfDay().getMillis());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_details);
        // Everything the presenter needs must be assigned before presenter.load at the end of
        // onCreate.
        AppComponent component = ComponentProvider.getComponent(this);
        presenter = new TrainingDetailsPresenter();
        presenter.view = this;
        presenter.activityQueries = component.activityQueries();
        presenter.activityStore = component.activityStore();
        presenter.syncCommander = new SyncServiceStarter(this);
        presenter.navigator = new app.navigation.ActivityNavigator(new velrato.android.virtuagym.structure.presentation.navigation.Navigator(this));
        // Only date mode gets an event repository; in workout mode both the date and the
        // repository stay unset.
        if (getIntent().hasExtra(EXTRA_DATE)) {
            presenter.date = app.measure.Timestamp.Companion.ofMillis(getIntent().getLongExtra(EXTRA_DATE, 0L));
            presenter.eventRepository = component.eventRepository();
        }

        // The list is set up before load so items the presenter delivers have an adapter to go to.
        RecyclerView list = (RecyclerView) _$_findCachedViewById(R.id.exercise_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.listener = new DiaryItemActionHandler(this);
        adapter.attachSwipe(list);

        // The popup menu is only a way to inflate the menu resource into a Menu object that the
        // bottom menu shows; it is never shown itself.
        PopupMenu popupMenu = new PopupMenu(this, list);
        popupMenu.inflate(R.menu.menu_training_details);
        BottomMenu bottomMenu = (BottomMenu) _$_findCachedViewById(R.id.bottom_menu);
        bottomMenu.setMenu(popupMenu.getMenu());
        menuController.bottomMenu = bottomMenu;
        menuController.linkableValidator = new LinkableValidator();
        // A tap on a menu item goes from the bottom menu to the BottomMenuItemListener, then to
        // the controller, and finally to the presenter.
        menuController.menuListener = presenter;
        bottomMenu.setListener(new BottomMenuItemListener(menuController));

        ((AppBarLayout) _$_findCachedViewById(R.id.app_bar)).addOnOffsetChangedListener(new AppBarOffsetListener(this));
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh)).setOnRefreshListener(new SwipeRefreshSyncListener(this));
        ((CheckBox) _$_findCachedViewById(R.id.workout_checkbox)).setOnCheckedChangeListener(new WorkoutCheckedListener(this));
        ViewUtils.setClickAction(_$_findCachedViewById(R.id.play_fab), new PlayFabClickAction(this));
        // Runs once here to set the play button's starting state before any load.
        new EnablePlayFabAction(this).invoke();

        // In date mode the workout id and day fall back to 0 and 0, because those extras are
        // absent.
        presenter.load(getIntent().getLongExtra(EXTRA_WORKOUT_ID, 0L), getIntent().getIntExtra(EXTRA_DAY, 0));
        // The first visit, before a display density was chosen, shows the onboarding.
        if (new DisplayDensityInteractor(BaseApplication.AppContext.preferences).getDensity() == null) {
            startActivity(new Intent(this, TrainingDetailsOnboardingActivity.class));
        }
    }

    /**
     * Looks a view up once and keeps it. A null result is stored too, but because get then returns
     * null, the next call runs findViewById again.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public TrainingDetailsPresenter getPresenter() {
        return presenter;
    }

    /** Full size while expanded, shrinking to nothing once the app bar has collapsed by the header's height. */
    public float getPlayFabScale(int collapsed) {
        // The height is 0 before the header has been laid out, so the scale stays 1 then instead
        // of dividing by zero. Example: height 200 and collapsed 50 give 1 - 50/200 = 0.75;
        // collapsed 250 would give -0.25, which is clamped to 0.
        int height = _$_findCachedViewById(R.id.header_container).getHeight();
        if (height == 0) {
            return 1f;
        }
        return Math.max(0f, 1f - ((float) collapsed) / height);
    }

    @Override
    public void setAction(DiaryItem.ItemAction action) {
    }

    /**
     * Stops the pull-to-refresh spinner whenever a new list arrives, whether from a load or from a
     * sync.
     */
    @Override
    public void showItems(List<ListItem> items) {
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh)).setRefreshing(false);
        adapter.setItems(items);
    }

    @Override
    public void showSelection(ItemSelector itemSelector) {
        BottomMenu bottomMenu = (BottomMenu) _$_findCachedViewById(R.id.bottom_menu);
        // With no selection the menu slides down by its own height, but only if it is showing; a
        // hidden menu is left alone.
        if (itemSelector.getSelectedItems().isEmpty()) {
            if (bottomMenu.getVisibility() == View.VISIBLE) {
                bottomMenu.animate().translationY(bottomMenu.getHeight()).setListener(new BottomMenuHideListener(this));
            }
            return;
        }
        // The menu entries are refreshed on every non-empty selection, even while the menu is
        // already showing.
        menuController.updateMenu(itemSelector);
        if (bottomMenu.getVisibility() != View.VISIBLE) {
            ViewUtils.show(bottomMenu);
            // The menu is moved below its resting place before the animation, so it slides up into
            // view rather than appearing in place.
            bottomMenu.setTranslationY(bottomMenu.getHeight());
            bottomMenu.animate().translationY(0f).setListener(new BottomMenuResetListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity finishes its own teardown.
        presenter.release();
        super.onDestroy();
    }
}
