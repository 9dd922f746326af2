/*
 * Drives the schedule event detail screen: it loads one event, identified by the GUID and club id
 * that the view supplies, and renders it section by section. It also runs booking actions against
 * the schedule API. loadEventDetails fetches and maps the event through the interactor's schedule
 * requester, stores it in eventDetail and, for non-guests, in eventState, then calls view methods
 * in a fixed order. When the event has no location, a second request loads the club name, from the
 * local club table for member clubs and from the club API otherwise. joinEvent, performEventAction
 * and performReloadingAction show a button loader, run an API call and then finish the screen,
 * open a result screen or reload the details. Every injected field and the view must be set before
 * use, and eventDetail must already be loaded before joinEvent or buildAnalyticsProperties run, or
 * they throw.
 */
package app.schedule.event.detail;

import android.app.Activity;
import android.content.Intent;

import app.android.activity.structure.domain.calorie.ActivityCalorieCalculator;
import app.activitydefinition.ActivityDefinition;
import app.android.client.structure.domain.api.schedule.body.ScheduleEventJoinRequestBody;
import app.android.client.structure.domain.api.schedule.parser.EventDetailApiResponseParser;
import app.android.client.structure.domain.api.schedule.request.ScheduleEventDetailRequest;
import app.android.client.structure.domain.api.schedule.request.ScheduleEventJoinRequest;
import app.android.client.structure.domain.api.schedule.requester.FirstResponseFunc;
import app.android.client.structure.domain.api.schedule.requester.ScheduleRequester;
import app.android.client.structure.domain.model.event.EventDetail;
import app.android.client.structure.domain.model.event.EventState;
import app.fitness.member.feature.data.sync.task.clubevent.ClubEventSync;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import app.android.client.structure.presentation.screen.schedule.event.interactor.EventDetailMapperFunc;
import app.android.client.structure.presentation.screen.schedule.event.interactor.FirstEventDetailFunc;
import app.android.client.structure.presentation.screen.schedule.event.interactor.ScheduleEventRetrieveInteractor;
import app.android.common.structure.data.analytics.AnalyticsAction;
import app.android.common.structure.data.analytics.AnalyticsInteractor;
import app.android.common.structure.data.analytics.AnalyticsParameter;
import app.android.common.structure.data.analytics.AnalyticsProperties;
import app.android.common.structure.data.analytics.AnalyticsScreen;
import app.android.common.structure.data.api.mapper.EntityMapperFunc;
import app.android.common.structure.data.api.requester.ApiRequester;
import app.android.common.structure.data.api.response.ApiResponse;
import app.database.query.QueryBuilder;
import app.android.common.structure.data.db.query.SelectQuery;
import app.android.common.structure.data.function.GetOne;
import app.android.common.structure.data.parser.ApiResponseParserFunc;
import app.android.common.structure.data.resource.ResourceRetriever;
import app.measure.Timestamp;
import velrato.android.common.structure.domain.UserDetails;
import app.android.common.structure.domain.api.club.parser.ClubApiResponseParser;
import app.android.common.structure.domain.api.club.request.ClubApiRequest;
import app.android.common.structure.domain.api.club.requester.ClubRequester;
import app.android.common.structure.domain.db.club.ClubNameMapper;
import i.a.d.d.b.h.club.ClubRepository;
import app.android.common.structure.domain.db.club.ClubTable;
import app.club.features.ClubFeatures;
import app.data.api.club.mapper.ClubMapper;
import app.android.common.structure.domain.model.photo.Photo;
import app.android.common.structure.domain.rx.RxExtensions;
import app.sync2.SyncServiceStarter;
import app.format.Duration;
import app.modules.common.structure.presentation.transition.TransitionType;
import app.android.common.structure.presentation.navigation.NavigationHelper;
import app.android.common.structure.presentation.presenter.Presenter;
import app.history.browser.EventAction;

import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.virtuagym.structure.domain.model.schedule.Instructor;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.CovidConfirmationActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Single;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import y1.r.k;

/**
 * Presenter for the schedule event detail screen.
 */
public final class EventDetailPresenter extends Presenter {
    /**
     * Supplies the schedule requester that the join and detail requests are built on, and is
     * passed to the mapping step of the detail chain.
     */
    public ScheduleEventRetrieveInteractor scheduleEventRetrieveInteractor;
    /**
     * Read for the user's weight in the calorie estimate, for the guest check that gates the
     * booking controls, and for club membership, which decides both the join button and where the
     * club name comes from.
     */
    public UserDetails userDetails;
    /**
     * Only isBookingOnly() is consulted. It hides the duration, photo and calorie parts of the
     * detail, and after a successful event action it finishes the screen instead of opening the
     * result screen.
     */
    public ClubFeatures clubFeatures;
    /**
     * Its sync() Single is chained after every performEventAction request, so that action only
     * reports success once this sync has also succeeded.
     */
    public ClubEventSync clubEventSync;
    /**
     * Asked to start an activity sync after each successful performEventAction.
     */
    public SyncServiceStarter syncCommander;
    /**
     * Passed to ClubNameMapper when the club name is read from the local club table.
     */
    public ClubRepository clubRepository;
    /**
     * Used only when the user is not a member of the event's club: its api client, parser and
     * mapper fetch the club so its name can stand in for a missing location.
     */
    public ClubRequester clubRequester;
    /**
     * Turns the user's weight, the event length in seconds and the activity's MET value into the
     * calories shown.
     */
    public ActivityCalorieCalculator activityCalorieCalculator;
    public Navigator navigator;
    public AnalyticsInteractor analyticsInteractor;
    public ResourceRetriever resourceRetriever;
    public NavigationHelper navigationHelper;
    /**
     * The screen being driven. Every call site reads it again and throws if it was never set, so
     * it must be attached before any public method runs.
     */
    public EventDetailView view;
    /**
     * Set from eventDetail.getState() on each successful load, but only for non-guest users.
     * performReloadingAction reads it to decide whether to log a waiting-list join, and throws if
     * no such load has completed.
     */
    public EventState eventState;
    /**
     * The last successfully loaded event. It is null until the first load succeeds; joinEvent,
     * buildAnalyticsProperties and the success path of performEventAction throw on null.
     */
    public EventDetail eventDetail;
    /**
     * Read by joinEvent: while it is false and the event requires confirmation, joining opens the
     * confirmation screen instead of calling the API.
     */
    public boolean covidConfirmed;
    /**
     * Every request subscription started here, including the follow-up club-name lookups, is added
     * to this one container so all of them can be tracked together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Static accessor for the view that the inner JoinAction class uses. It throws
     * UninitializedPropertyAccessException instead of returning null when no view has been
     * attached.
     */
    public static final EventDetailView accessView(EventDetailPresenter presenter) {
        EventDetailView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        return view;
    }

    /**
     * Entry point of the join button. The confirmation gate comes first, so no join request is
     * sent until covidConfirmed is true for events that require it. Otherwise the join request
     * goes through performEventAction tagged EVENT_BOOKED, which also syncs club events and logs
     * the join.
     */
    public final void joinEvent() {
        // The detail must have loaded before the button can work; a null detail throws here before
        // anything else happens.
        EventDetail detail = this.eventDetail;
        if (detail == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        if (detail.isCovidRequired && !covidConfirmed) {
            Navigator navigator = this.navigator;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
            if (navigator == null) {
                throw null;
            }
            CovidConfirmationActivity.Companion companion = CovidConfirmationActivity.Companion;
            Activity activity = navigator.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            if (companion == null) {
                throw null;
            }
            // Starts the confirmation activity for a result, sliding in from the right. The result
            // comes back to the hosting screen under request code 33.
            navigator.startActivityForResult(new Intent(activity, CovidConfirmationActivity.class), 33, TransitionType.PUSH_IN_FROM_RIGHT);
        } else {
            // Builds the API call that performEventAction invokes with the view's event GUID. It
            // returns a Single of the raw join response, already put on the app's schedulers by
            // RxExtensions.applySchedulers.
            final class JoinAction extends Lambda<Single<ApiResponse>> implements Function1<String, Single<ApiResponse>> {
                @Override
                public Single<ApiResponse> invoke(String eventGuid) {
                    // A null GUID from the view fails here with a NullPointerException before any
                    // request is built.
                    if (eventGuid == null) {
                        Intrinsics.throwNpe("it");
                        throw null;
                    }
                    ScheduleEventRetrieveInteractor interactor = EventDetailPresenter.this.getScheduleEventRetrieveInteractor();
                    // The club id is read from the view at invoke time, not captured when the
                    // lambda is created.
                    long clubId = EventDetailPresenter.accessView(EventDetailPresenter.this).getClubId();
                    ApiRequester scheduleRequester = interactor.scheduleRequester;
                    if (scheduleRequester == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scheduleRequester");
                        throw null;
                    }
                    // The join request carries the GUID, the club id and a body built with its
                    // default arguments, so no extra fields are sent.
                    ScheduleEventJoinRequest request = new ScheduleEventJoinRequest(eventGuid, clubId, new ScheduleEventJoinRequestBody(null, 1, null));
                    Single<ApiResponse> response = scheduleRequester.apiClient.executeApiRequest(request);
                    Intrinsics.checkExpressionValueIsNotNull(response, "executeApiRequest(Schedu\u2026eEventJoinRequestBody()))");
                    return RxExtensions.applySchedulers(response);
                }

                /**
                 * The argument 1 is the arity of this one-argument function.
                 */
                public JoinAction() {
                    super(1);
                }
            }
            performEventAction(EventAction.EVENT_BOOKED, new JoinAction());
        }
    }

    /**
     * Runs a booking action that changes the event. The action's response is chained into
     * clubEventSync.sync(), so success needs both the API call and the sync to succeed. On success
     * the button loader is hidden, an activity sync starts and, for EVENT_BOOKED only, a join is
     * logged. Then booking-only clubs close the screen and other clubs open the result screen. On
     * any error the details are reloaded and a generic error is shown.
     */
    public final void performEventAction(final EventAction eventAction, Function1<? super String, ? extends Single<ApiResponse>> action) {
        EventDetailView view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // The button loader is shown before the action is invoked, so it is visible for the whole
        // request and sync.
        view.showButtonLoader();
        view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // flatMap drops the API response and replaces it with the sync result, so the success
        // handler below never sees the server's reply.
        Single single = ((Single) action.invoke(view.getEventGuid())).flatMap(new Func1() {
            @Override
            public Object call(Object o) {
                ClubEventSync clubEventSync = EventDetailPresenter.this.clubEventSync;
                if (clubEventSync == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubEventSync");
                    throw null;
                }
                return clubEventSync.sync();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "action.invoke(view.getSc\u2026 { clubEventSync.sync() }");
        Subscription subscription = RxExtensions.applySchedulers(single).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                EventDetailPresenter presenter = EventDetailPresenter.this;
                EventDetailView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.hideButtonLoader();
                // Started only after the action and the club event sync have both succeeded.
                SyncServiceStarter syncCommander = presenter.syncCommander;
                if (syncCommander == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
                    throw null;
                }
                syncCommander.startSync(SyncService.SyncType.ACTIVITY_SYNC);
                // Only a booking logs ACTION_JOIN_CLASS; other actions passed in skip the
                // analytics event. buildAnalyticsProperties needs eventDetail to be non-null.
                if (eventAction == EventAction.EVENT_BOOKED) {
                    AnalyticsInteractor analyticsInteractor = presenter.analyticsInteractor;
                    if (analyticsInteractor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
                        throw null;
                    }
                    analyticsInteractor.logAction(AnalyticsAction.ACTION_JOIN_CLASS, presenter.buildAnalyticsProperties());
                }
                ClubFeatures clubFeatures = presenter.clubFeatures;
                if (clubFeatures == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                    throw null;
                }
                // Booking-only clubs leave the screen straight away. Other clubs get the result
                // screen, which receives the action and the detail as loaded before the action,
                // since it is not reloaded on this path.
                if (clubFeatures.isBookingOnly()) {
                    view = presenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    view.finish();
                } else {
                    view = presenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    EventDetail detail = presenter.eventDetail;
                    if (detail == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    view.openEventResult(eventAction, detail);
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                // On failure the details are reloaded first, so the screen reflects the server's
                // current state, and then the error is shown on top of it.
                EventDetailPresenter presenter = EventDetailPresenter.this;
                presenter.loadEventDetails();
                EventDetailView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.showError();
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Runs an action whose outcome is shown by reloading the details in place, with no club event
     * sync and no navigation. On success it hides the button loader, logs a waiting-list join if
     * the state from the last load was FULL, and reloads. On error it reloads and shows a generic
     * error.
     */
    public final void performReloadingAction(Function1<? super String, ? extends Single<ApiResponse>> action) {
        EventDetailView view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view.showButtonLoader();
        view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // The action gets the current event GUID from the view, and its Single is subscribed on
        // the app's schedulers directly, without a sync step.
        Subscription subscription = RxExtensions.applySchedulers((Single) action.invoke(view.getEventGuid())).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                EventDetailPresenter presenter = EventDetailPresenter.this;
                EventDetailView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.hideButtonLoader();
                // eventState still holds the state from before this action, so FULL here means the
                // user acted on a full event. It throws if no non-guest load has set it yet.
                EventState state = presenter.eventState;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventState");
                    throw null;
                }
                if (state == EventState.FULL) {
                    AnalyticsInteractor analyticsInteractor = presenter.analyticsInteractor;
                    if (analyticsInteractor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
                        throw null;
                    }
                    analyticsInteractor.logAction(AnalyticsAction.ACTION_JOIN_WAITINGLIST_CLASS, presenter.buildAnalyticsProperties());
                }
                // Reloading after the analytics call fetches the updated state, and that reload
                // replaces eventDetail and eventState.
                presenter.loadEventDetails();
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                EventDetailPresenter presenter = EventDetailPresenter.this;
                presenter.loadEventDetails();
                EventDetailView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.showError();
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Builds the analytics payload from the current eventDetail: the content name, the content id
     * and, when there are instructors, one instructor id as a string. For example, an event named
     * "Yoga" with id 17 and an instructor with id 42 yields name "Yoga", id 17 and instructor
     * "42". It throws if eventDetail is null.
     */
    public final AnalyticsProperties buildAnalyticsProperties() {
        AnalyticsProperties properties = new AnalyticsProperties(null, 1, null);
        AnalyticsParameter nameParameter = AnalyticsParameter.CONTENT_NAME;
        EventDetail detail = this.eventDetail;
        if (detail == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String name = detail.name;
        // A null name is logged as the literal "undefined" rather than omitted, so CONTENT_NAME is
        // always present.
        if (name == null) {
            name = "undefined";
        }
        properties.put(nameParameter, name);
        AnalyticsParameter idParameter = AnalyticsParameter.CONTENT_ID;
        detail = this.eventDetail;
        if (detail == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        properties.put(idParameter, detail.id);
        detail = this.eventDetail;
        if (detail == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // With an empty instructor list, INSTRUCTOR_ID is simply left out of the properties.
        if (!detail.instructors.isEmpty()) {
            detail = this.eventDetail;
            if (detail == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int id = ((Instructor) k.p(detail.instructors)).id;
            properties.put(AnalyticsParameter.INSTRUCTOR_ID, String.valueOf(id));
        }
        return properties;
    }

    /**
     * Returns the injected interactor, throwing UninitializedPropertyAccessException if it was
     * never set. The inner JoinAction uses it to reach the schedule requester.
     */
    public final ScheduleEventRetrieveInteractor getScheduleEventRetrieveInteractor() {
        ScheduleEventRetrieveInteractor interactor = this.scheduleEventRetrieveInteractor;
        if (interactor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleEventRetrieveInteractor");
            throw null;
        }
        return interactor;
    }

    /**
     * Fetches the event detail and renders it; it is also the reload step after every booking
     * action. It shows the full-screen loader, requests the detail by club id and GUID, parses it,
     * keeps the first response, maps it with the interactor and keeps the first detail. On success
     * it stores the detail and fills every section; on failure it shows a load error and clears
     * the loader.
     */
    public final void loadEventDetails() {
        EventDetailView view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view.showLoader();
        ScheduleEventRetrieveInteractor interactor = this.scheduleEventRetrieveInteractor;
        if (interactor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleEventRetrieveInteractor");
            throw null;
        }
        view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        String eventGuid = view.getEventGuid();
        view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        long clubId = view.getClubId();
        // The GUID is checked only after both view reads, so a null GUID still fails before any
        // request is sent.
        if (eventGuid == null) {
            Intrinsics.throwNpe("eventGuid");
            throw null;
        }
        ScheduleRequester scheduleRequester = interactor.scheduleRequester;
        if (scheduleRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleRequester");
            throw null;
        }
        // The request carries the club id and the event GUID; its two middle arguments are passed
        // as null.
        ScheduleEventDetailRequest request = new ScheduleEventDetailRequest(clubId, null, null, eventGuid);
        Single response = scheduleRequester.apiClient.executeApiRequest(request);
        EventDetailApiResponseParser parser = scheduleRequester.eventDetailApiResponseParser;
        if (parser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventDetailApiResponseParser");
            throw null;
        }
        // The parsed response is reduced to its first element before mapping. FirstEventDetailFunc
        // then reduces the mapped result to one EventDetail again.
        Single detailResponse = response.map(new ApiResponseParserFunc<>(parser)).map(FirstResponseFunc.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(detailResponse, "executeApiRequest(Schedu\u2026      .map { it.first() }");
        Single eventDetailSingle = RxExtensions.applySchedulers(detailResponse).flatMap(new EventDetailMapperFunc<>(interactor)).map(FirstEventDetailFunc.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(eventDetailSingle, "scheduleRequester.getEve\u2026      .map { it.first() }");
        Subscription subscription = RxExtensions.applySchedulers(eventDetailSingle).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                // Success handler. The detail is stored first, so buildAnalyticsProperties at the
                // end and any later joinEvent see this load's data. The loader is then hidden and
                // the sections are rendered in a fixed order.
                EventDetail eventDetail = (EventDetail) o;
                EventDetailPresenter presenter = EventDetailPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(eventDetail, "it");
                presenter.eventDetail = eventDetail;
                EventDetailView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.hideLoader();
                view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.onLoadFinished();
                presenter.showHeader(eventDetail);
                ClubFeatures clubFeatures = presenter.clubFeatures;
                if (clubFeatures == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                    throw null;
                }
                // Booking-only clubs skip the duration, photo and calorie parts entirely.
                if (!clubFeatures.isBookingOnly()) {
                    view = presenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    view.showDurationSection();
                    // The length is end minus start in milliseconds. For example, 10:00 to 11:30
                    // gives 5,400,000 ms. That duration is shown in minutes and passed on in
                    // seconds to the calorie calculator.
                    long durationMillis = eventDetail.endTime.getMillis() - eventDetail.startTime.getMillis();
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    Duration duration = new Duration(durationMillis, unit);
                    view = presenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    view.showDurationText(duration.getTotalMinutes());
                    Photo photo = eventDetail.photo;
                    if (photo != null) {
                        view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        view.showPhoto(photo);
                    }
                    // Calories are shown only for events with an activity definition. They use the
                    // user's weight, the event length in seconds and that activity's MET value.
                    if (eventDetail.activityDefinition != null) {
                        ActivityCalorieCalculator calculator = presenter.activityCalorieCalculator;
                        if (calculator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activityCalorieCalculator");
                            throw null;
                        }
                        UserDetails userDetails = presenter.userDetails;
                        if (userDetails == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                            throw null;
                        }
                        float weight = userDetails.getWeight().value;
                        int seconds = duration.getTotalSeconds();
                        ActivityDefinition activityDefinition = eventDetail.activityDefinition;
                        if (activityDefinition == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        int calories = calculator.calculate(weight, seconds, activityDefinition.getMet());
                        view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        view.showCalories(calories);
                    }
                }
                view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.showScheduleSection();
                view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.showEventSchedule(eventDetail.startTime, eventDetail.endTime);
                // A booking that is unconfirmed and not on the waiting list gets a plain label. A
                // confirmed booking, or any booking on the waiting list, gets the highlighted
                // label. With no booking at all, a no-booking message is shown instead.
                EventDetail.Booking booking = eventDetail.booking;
                if (booking != null) {
                    if (!booking.confirmed && !eventDetail.isOnWaitingList) {
                        view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        view.showBookingLabel(booking.text);
                    } else {
                        view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        view.showHighlightedBookingLabel(booking.text);
                    }
                } else {
                    view = presenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    view.showNoBookingInfo();
                }
                String location = eventDetail.location;
                // Starts false and becomes true only in the default branch of the state switch
                // below, so anything that skips that branch leaves the join button hidden.
                boolean isMember = false;
                // A null or empty location string counts as no location.
                if (!(location == null || location.length() == 0)) {
                    view = presenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    String locationText = eventDetail.location;
                    if (locationText == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    view.showLocation(locationText);
                } else {
                    // Without a location the club's name is shown, read locally for member clubs and fetched otherwise.
                    UserDetails userDetails = presenter.userDetails;
                    if (userDetails == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                        throw null;
                    }
                    view = presenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    if (userDetails.isClubMember(view.getClubId())) {
                        ClubRepository clubRepository = presenter.clubRepository;
                        if (clubRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("clubRepository");
                            throw null;
                        }
                        view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        Long clubId = view.getClubId();
                        // Builds a select of the name column from the club table, filtered by the
                        // remote id equal to the view's club id. The result goes through
                        // ClubNameMapper and is handed to OnClubNameLoaded.
                        QueryBuilder queryBuilder = new QueryBuilder();
                        String[] columns = new String[1];
                        if (ClubTable.Companion == null) {
                            throw null;
                        }
                        columns[0] = ClubTable.NAME;
                        queryBuilder.select(columns);
                        String[] tables = new String[1];
                        if (ClubTable.Companion == null) {
                            throw null;
                        }
                        tables[0] = ClubTable.TABLE;
                        queryBuilder.addList("FROM", tables);
                        if (ClubTable.Companion == null) {
                            throw null;
                        }
                        queryBuilder.addComparison("WHERE", ClubTable.REMOTE_ID);
                        queryBuilder.whereEquals(clubId);
                        QueryBuilder.SqlQuery query = queryBuilder.build();
                        ClubNameMapper nameMapper = new ClubNameMapper(clubRepository);
                        Single nameSingle = new SelectQuery(query).execute().map(nameMapper);
                        Intrinsics.checkExpressionValueIsNotNull(nameSingle, "clubRepository.findNameById(view.getClubId())");
                        // This lookup runs independently of the rest of the rendering, which
                        // carries on without waiting for the club name to arrive.
                        Subscription clubSubscription = RxExtensions.subscribeOnSuccess(RxExtensions.applySchedulers(nameSingle), new OnClubNameLoaded(presenter));
                        presenter.subscriptions.add(clubSubscription);
                    } else {
                        ClubRequester clubRequester = presenter.clubRequester;
                        if (clubRequester == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("clubRequester");
                            throw null;
                        }
                        view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        long clubId = view.getClubId();
                        // For clubs the user does not belong to, the club is fetched from the API,
                        // parsed, mapped to an entity, reduced with GetOne and passed to
                        // OnClubLoaded.
                        ClubApiRequest request = new ClubApiRequest(Long.valueOf(clubId));
                        Single clubResponse = clubRequester.apiClient.executeApiRequest(request);
                        ClubApiResponseParser parser = clubRequester.apiResponseParserSingle;
                        if (parser == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("apiResponseParserSingle");
                            throw null;
                        }
                        Single parsedResponse = clubResponse.map(new ApiResponseParserFunc<>(parser));
                        ClubMapper clubMapper = clubRequester.clubMapper;
                        if (clubMapper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("clubMapper");
                            throw null;
                        }
                        Single clubSingle = parsedResponse.map(new EntityMapperFunc<>(clubMapper)).map(new GetOne<>());
                        Intrinsics.checkExpressionValueIsNotNull(clubSingle, "executeApiRequest(ClubAp\u2026           .map(GetOne())");
                        Subscription clubSubscription = RxExtensions.subscribeOnSuccess(RxExtensions.applySchedulers(clubSingle), new OnClubLoaded(presenter));
                        presenter.subscriptions.add(clubSubscription);
                    }
                }
                // The spots-left count is shown only when isFull is explicitly false and
                // maxParticipants is set and positive. For example, 12 participants with a maximum
                // of 20 shows showSpotsLeft(12, 20). A null isFull or a maximum of 0 skips it.
                Boolean isFull = eventDetail.isFull;
                Integer maxParticipants;
                if (isFull != null && !isFull && (maxParticipants = eventDetail.maxParticipants) != null && maxParticipants.intValue() > 0) {
                    view = presenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    int participantCount = eventDetail.participantCount;
                    Integer maxParticipantCount = eventDetail.maxParticipants;
                    if (maxParticipantCount == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    view.showSpotsLeft(participantCount, maxParticipantCount);
                }
                // Capacity is a Number truncated by intValue(), so 12.7 becomes 12. Values of 0 or
                // below are not shown.
                Number capacity = eventDetail.capacity;
                if (capacity != null) {
                    int capacityValue = capacity.intValue();
                    if (capacityValue > 0) {
                        view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        view.showCapacity(capacityValue, eventDetail.capacityText);
                    }
                }
                // The instructor section appears only when the list is non-empty; the list itself
                // is never checked for null here.
                if (!eventDetail.instructors.isEmpty()) {
                    view = presenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    view.showInstructors(eventDetail.instructors);
                }
                String subtitle = eventDetail.subtitle;
                if (!(subtitle == null || subtitle.length() == 0)) {
                    view = presenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    String subtitleText = eventDetail.subtitle;
                    if (subtitleText == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    view.showSubtitle(subtitleText);
                }
                view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                // The booking section is shown for every user. The status, join button and booking
                // details inside it are filled only for non-guests.
                view.showBookingSection();
                UserDetails userDetails = presenter.userDetails;
                if (userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    throw null;
                }
                // Guests skip the whole block, so eventState is not updated for them and may still
                // hold an earlier value or none.
                if (!userDetails.isGuest()) {
                    EventState state = eventDetail.getState();
                    presenter.eventState = state;
                    if (state == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventState");
                        throw null;
                    }
                    // NOT_BOOKABLE shows nothing further. BOOKABLE skips the status line but still
                    // shows the booking controls. Every other state shows its status line first.
                    if (state != EventState.NOT_BOOKABLE) {
                        if (state != EventState.BOOKABLE) {
                            view = presenter.view;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                            view.showEventStatus(eventDetail);
                        }
                        EventState currentState = presenter.eventState;
                        if (currentState == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("eventState");
                            throw null;
                        }
                        // For these states the join button stays hidden.
                        switch (currentState.ordinal()) {
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                                break;
                            default:
                                {
                                    userDetails = presenter.userDetails;
                                    if (userDetails == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                                        throw null;
                                    }
                                    view = presenter.view;
                                    if (view == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                        throw null;
                                    }
                                    // In the default branch the join button depends only on the
                                    // user being a member of the view's club. Non-members always
                                    // get hideJoinButton.
                                    isMember = userDetails.isClubMember(view.getClubId());
                                    break;
                                }
                        }
                        if (isMember) {
                            view = presenter.view;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                            view.showJoinButton();
                        } else {
                            view = presenter.view;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                            view.hideJoinButton();
                        }
                        view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        view.showEventBooking(eventDetail);
                    }
                }
                // The screen view is logged last, with the same properties used for the booking
                // analytics, built from the detail stored at the start of this handler.
                if (presenter.eventDetail != null) {
                    AnalyticsProperties properties = presenter.buildAnalyticsProperties();
                    AnalyticsInteractor analyticsInteractor = presenter.analyticsInteractor;
                    if (analyticsInteractor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
                        throw null;
                    }
                    analyticsInteractor.logScreenView(AnalyticsScreen.SCHEDULE_EVENT_DETAIL, properties);
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                // Load failure: the error is shown, the loader is hidden and onLoadFinished is
                // called, so the screen leaves its loading state even when nothing was stored.
                EventDetailPresenter presenter = EventDetailPresenter.this;
                EventDetailView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.showLoadError();
                view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.hideLoader();
                view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.onLoadFinished();
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Fills the top of the screen: the title from the event name, an activity-info entry only when
     * the activity definition has a non-empty instruction list, and the description. The
     * description is hidden when it is null or empty and shown otherwise.
     */
    public final void showHeader(EventDetail eventDetail) {
        EventDetailView view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view.setTitle(eventDetail.name);
        ActivityDefinition activityDefinition = eventDetail.activityDefinition;
        List<?> instructions;
        if (activityDefinition != null) {
            instructions = activityDefinition.getInstructions();
        } else {
            instructions = null;
        }
        if (!(instructions == null || instructions.isEmpty())) {
            view = this.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view.showActivityInfo();
        }
        String description = eventDetail.description;
        if (description == null || description.length() == 0) {
            view = this.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view.hideDescription();
        } else {
            view = this.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view.showDescription(description);
        }
    }

    /**
     * The screen-side contract. getEventGuid and getClubId are the inputs read for every request;
     * the other methods are rendering and navigation callbacks that the presenter calls from its
     * subscribers.
     */
    public interface EventDetailView {
        void showInstructors(List<Instructor> instructors);

        long getClubId();

        void showCapacity(int capacity, String capacityText);

        void openEventResult(EventAction eventAction, EventDetail eventDetail);

        void showCalories(int calories);

        void showHighlightedBookingLabel(String text);

        void showScheduleSection();

        void showLocation(String location);

        void showBookingLabel(String text);

        void showPhoto(Photo photo);

        void hideBookingDialog();

        void showNoBookingInfo();

        void showDurationSection();

        void showDurationText(int duration);

        void showActivityInfo();

        EventDetail getEventDetail();

        void showLoadError();

        void hideJoinButton();

        void showDescription(String description);

        void onLoadFinished();

        void hideDescription();

        void showLoader();

        void hideButtonLoader();

        void showButtonLoader();

        void finish();

        void showJoinButton();

        void showBookingSection();

        void hideLoader();

        void onRetry();

        void showEventSchedule(Timestamp startTime, Timestamp endTime);

        String getEventGuid();

        void showEventBooking(EventDetail eventDetail);

        void setTitle(String title);

        void showSpotsLeft(int participantCount, int maxParticipants);

        void showError();

        void showSubtitle(String subtitle);

        void showEventStatus(EventDetail eventDetail);

        void hideDurationWarning();
    }
}
