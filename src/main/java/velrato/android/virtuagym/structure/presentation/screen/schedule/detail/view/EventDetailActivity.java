/*
 * Hosts an EventDetailPresenter and acts as its view. onCreate builds every collaborator by hand,
 * sets the presenter's fields and view, hooks the join and error taps, and starts the first load.
 * The presenter then calls the EventDetailView methods, which mostly fill a TextView and make it
 * visible through show, or remove it through hide. A confirmation answered with RESULT_OK runs the
 * join again with covidConfirmed set, and onDestroy clears the presenter's subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.android.activity.structure.domain.calorie.ActivityCalorieCalculator;
import app.android.client.structure.domain.api.schedule.requester.ScheduleRequester;
import app.android.client.structure.domain.model.event.EventDetail;
import app.android.client.structure.presentation.screen.schedule.event.interactor.ScheduleEventRetrieveInteractor;
import app.android.common.structure.data.analytics.AnalyticsInteractor;
import app.android.common.structure.data.api.ApiClient;
import app.android.common.structure.data.resource.ResourceRetriever;
import app.android.common.structure.domain.api.club.requester.ClubRequester;
import app.android.common.structure.domain.model.photo.Photo;
import app.android.common.structure.presentation.navigation.NavigationHelper;
import app.club.features.ClubFeatures;
import app.data.user.UserRepository;
import app.di.ComponentProvider;
import app.fitness.member.feature.data.sync.task.clubevent.ClubEventSync;
import app.history.browser.EventAction;
import app.measure.Timestamp;
import app.network.api.ApiServices;
import app.schedule.event.detail.EventDetailPresenter;
import app.sync2.SyncServiceStarter;
import i.a.d.d.b.h.club.ClubRepository;
import platform.app.common.BaseApplication;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.presentation.base.BaseActivity;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import velrato.android.virtuagym.structure.domain.model.schedule.Instructor;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

/** An event of a club's schedule (club id and event guid as extras): its details and the join button. */
public class EventDetailActivity extends BaseActivity implements EventDetailPresenter.EventDetailView {
    /**
     * Both extras are written by createIntent and read back on every call of getClubId and
     * getEventGuid; an absent club id reads as 0 and an absent guid as null.
     */
    public static final String EXTRA_CLUB_ID = "extra_club_id";
    public static final String EXTRA_EVENT_GUID = "extra_event_guid";
    /** The request code the presenter starts the confirmation screen with. */
    private static final int REQUEST_CONFIRMATION = 33;

    /**
     * Created with the activity and filled field by field in onCreate; nothing injects it, so a
     * new collaborator needs an assignment there before loadEventDetails.
     */
    public final EventDetailPresenter presenter = new EventDetailPresenter();

    public static Intent createIntent(Context context, long clubId, String eventGuid) {
        return new Intent(context, EventDetailActivity.class).putExtra(EXTRA_CLUB_ID, clubId).putExtra(EXTRA_EVENT_GUID, eventGuid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // One client serves both ScheduleRequester and ClubRequester.
        ApiClient apiClient = new ApiServices(this, BaseApplication.AppContext.getApiBaseUrl(), new UserRepository(this)).getApiClient();
        UserDetails userDetails = new UserDetails(this);
        ClubFeatures clubFeatures = new ClubFeatures();
        clubFeatures.context = this;
        presenter.scheduleEventRetrieveInteractor = new ScheduleEventRetrieveInteractor(new ScheduleRequester(apiClient));
        presenter.userDetails = userDetails;
        presenter.clubFeatures = clubFeatures;
        presenter.clubEventSync = new ClubEventSync();
        presenter.syncCommander = new SyncServiceStarter(this);
        presenter.clubRepository = new ClubRepository(ComponentProvider.getComponent(this).database());
        presenter.clubRequester = new ClubRequester(apiClient);
        presenter.activityCalorieCalculator = new ActivityCalorieCalculator();
        presenter.navigator = new Navigator(this);
        presenter.analyticsInteractor = new AnalyticsInteractor();
        presenter.resourceRetriever = new ResourceRetriever(this);
        presenter.navigationHelper = new NavigationHelper();
        // view is set before the listeners and the first load, so every callback the presenter
        // makes already reaches this activity.
        presenter.view = this;
        findViewById(R.id.event_join).setOnClickListener(view -> presenter.joinEvent());
        // The error text doubles as the retry button: a tap hides it and loads the details again,
        // after a load error and after a failed action alike.
        findViewById(R.id.event_error).setOnClickListener(view -> onRetry());
        presenter.loadEventDetails();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under REQUEST_CONFIRMATION counts; a cancelled confirmation or another
        // request code leaves covidConfirmed as it was and joins nothing.
        if (requestCode == REQUEST_CONFIRMATION && resultCode == RESULT_OK) {
            presenter.covidConfirmed = true;
            presenter.joinEvent();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter's pending work so no result reaches views of the destroyed
        // activity.
        presenter.subscriptions.clear();
        super.onDestroy();
    }

    /**
     * Every show both sets the text and makes the view VISIBLE; hide uses GONE, so a hidden view
     * also gives up its space in the layout.
     */
    private void show(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    private void hide(int id) {
        findViewById(id).setVisibility(View.GONE);
    }

    @Override
    public long getClubId() {
        return getIntent().getLongExtra(EXTRA_CLUB_ID, 0L);
    }

    @Override
    public String getEventGuid() {
        return getIntent().getStringExtra(EXTRA_EVENT_GUID);
    }

    @Override
    public EventDetail getEventDetail() {
        return presenter.eventDetail;
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public void showInstructors(List<Instructor> instructors) {
        List<String> names = new ArrayList<>();
        // Names are joined with a comma and a space, so instructors named A and B give "A, B"
        // inside the event_instructors text; an empty list gives an empty name part.
        for (Instructor instructor : instructors) {
            names.add(instructor.name);
        }
        show(R.id.event_instructors, getString(R.string.event_instructors, String.join(", ", names)));
    }

    @Override
    public void showCapacity(int capacity, String capacityText) {
        // capacityText wins when present, else the number is formatted; showSpotsLeft writes the
        // same event_spots view, so whichever is called last is shown.
        show(R.id.event_spots, capacityText != null ? capacityText : getString(R.string.event_capacity, capacity));
    }

    @Override
    public void showSpotsLeft(int participantCount, int maxParticipants) {
        show(R.id.event_spots, getString(R.string.event_spots_left, participantCount, maxParticipants));
    }

    /** The booked action's result: the details are loaded again and show the new booking. */
    @Override
    public void openEventResult(EventAction eventAction, EventDetail eventDetail) {
        // Set before reloading, so the opener gets RESULT_OK when this screen closes.
        setResult(RESULT_OK);
        presenter.loadEventDetails();
    }

    @Override
    public void showCalories(int calories) {
        // Appends to the text already in event_duration, so a duration text D becomes "D · C" with
        // C the formatted calories; it must follow showDurationText, and each further call appends
        // again.
        show(R.id.event_duration, ((TextView) findViewById(R.id.event_duration)).getText() + " · " + getString(R.string.event_calories, calories));
    }

    @Override
    public void showHighlightedBookingLabel(String text) {
        // The label is fetched only to reach its typeface; bold is laid over the current typeface
        // and stays on the view, since showBookingLabel sets only the text.
        TextView label = findViewById(R.id.event_booking);
        show(R.id.event_booking, text);
        label.setTypeface(label.getTypeface(), android.graphics.Typeface.BOLD);
    }

    @Override
    public void showBookingLabel(String text) {
        show(R.id.event_booking, text);
    }

    @Override
    public void showNoBookingInfo() {
        show(R.id.event_booking, getString(R.string.event_no_booking));
    }

    @Override
    public void showScheduleSection() {
        findViewById(R.id.event_schedule).setVisibility(View.VISIBLE);
    }

    @Override
    public void showEventSchedule(Timestamp startTime, Timestamp endTime) {
        // The start shows date and time in the device locale's medium and short forms, the end
        // only its short time, joined by a dash; both go through Date, which takes epoch
        // milliseconds.
        DateFormat date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        show(R.id.event_schedule, date.format(new Date(startTime.getMillis())) + " – " + time.format(new Date(endTime.getMillis())));
    }

    @Override
    public void showLocation(String location) {
        show(R.id.event_location, location);
    }

    @Override
    public void showPhoto(Photo photo) {
    }

    @Override
    public void hideBookingDialog() {
    }

    @Override
    public void showDurationSection() {
        findViewById(R.id.event_duration).setVisibility(View.VISIBLE);
    }

    @Override
    public void showDurationText(int duration) {
        // Replaces the whole duration text, including any calories appended earlier, so
        // showCalories has to come after it.
        show(R.id.event_duration, getString(R.string.event_duration, duration));
    }

    @Override
    public void showActivityInfo() {
        show(R.id.event_subtitle, getString(R.string.event_activity_info));
    }

    @Override
    public void showSubtitle(String subtitle) {
        show(R.id.event_subtitle, subtitle);
    }

    @Override
    public void showDescription(String description) {
        show(R.id.event_description, description);
    }

    @Override
    public void hideDescription() {
        hide(R.id.event_description);
    }

    @Override
    public void showLoadError() {
        show(R.id.event_error, getString(R.string.event_load_error));
    }

    @Override
    public void showError() {
        show(R.id.event_error, getString(R.string.event_action_error));
    }

    @Override
    public void onRetry() {
        hide(R.id.event_error);
        presenter.loadEventDetails();
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void showLoader() {
        findViewById(R.id.event_loader).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        hide(R.id.event_loader);
    }

    @Override
    public void showButtonLoader() {
        // The join button is disabled while an action runs so it cannot be tapped twice; this
        // loader is the same event_loader view as the page loader, so hiding either hides both.
        findViewById(R.id.event_join).setEnabled(false);
        findViewById(R.id.event_loader).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideButtonLoader() {
        findViewById(R.id.event_join).setEnabled(true);
        hide(R.id.event_loader);
    }

    @Override
    public void showJoinButton() {
        findViewById(R.id.event_join).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideJoinButton() {
        hide(R.id.event_join);
    }

    @Override
    public void showBookingSection() {
        findViewById(R.id.event_status).setVisibility(View.VISIBLE);
    }

    @Override
    public void showEventStatus(EventDetail eventDetail) {
        // The enum name is lower-cased with Locale.US so locale rules cannot alter letters, and
        // underscores become spaces: a constant SOME_STATE becomes "some state".
        show(R.id.event_status, getString(R.string.event_status, eventDetail.getState().name().toLowerCase(Locale.US).replace('_', ' ')));
    }

    @Override
    public void showEventBooking(EventDetail eventDetail) {
        findViewById(R.id.event_booking).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDurationWarning() {
    }
}
