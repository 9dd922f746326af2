/*
 * Drives the challenge overview: it loads the user's joined challenges together with an open
 * search, merges them, keeps one item per challenge id and renders them as a sectioned list
 * through View2. loadJoinedChallenges picks its request by whether the profile has coaching
 * features. showChallenges splits the items into a joined section and an other section.
 * searchChallenges appends further non-joined results to the same list, and observeChallengeClicks
 * opens a challenge on each click event. The injected fields must be set before these run, or the
 * Kotlin intrinsics throw; each subscription made goes into one CompositeSubscription.
 */
package app.challenge.overview;

import app.data.model.challenge.Challenge;
import app.network.ContextHolder;
import app.rx.ViewUtils;
import app.common.list.ListItem;
import app.ui.presenter.BasePresenter2;
import app.util.collections.Lists;
import app.feature.tracking.model.RxLoader;
import app.challenge.grid.ChallengeGridItem;
import app.challenge.grid.ChallengeGridMapper;
import app.challenge.grid.ChallengeRetriever;
import app.challenge.grid.GridListStorer;
import app.ui.list.header.SectionHeaderItem;
import app.data.api.challenge.ChallengeRequester;
import app.data.api.challenge.request.JoinedChallengesRequest;
import app.data.api.challenge.request.JoinedUserChallengesRequest;
import app.sync2.SyncBus;
import app.sync2.SyncServiceStarter;
import app.barcode.result.model.TimestampedResponse;
import app.feature.tracking.event.AnalyticsTracker;
import app.navigation.ActivityNavigator;
import app.resources.ResourceProvider;
import user.profile.UserProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import y1.r.k;

import z2.j;

public final class ChallengeOverviewPresenter extends BasePresenter2 {
    public ContextHolder networkDetector;
    public ChallengeRetriever retrieveInteractor;
    public SyncServiceStarter helper;
    public SyncBus bus;
    public ResourceProvider resourceRetriever;
    public AnalyticsTracker loader;
    public RxLoader challengeOverviewBus;
    public ActivityNavigator navigator;
    public View2 view;
    public Subscription subscriptionHandle;
    public String query = "";
    /**
     * Current challenges in display order, one per id after a load; replaced by
     * loadJoinedChallenges and appended to by searchChallenges.
     */
    public List<ChallengeGridItem> challenges = new ArrayList();
    /**
     * Rows last sent to the view: optional section headers plus challenge items, rebuilt on each
     * showChallenges call.
     */
    public List<ListItem> items = new ArrayList();
    /**
     * Collects the subscriptions made by loadJoinedChallenges, searchChallenges and
     * observeChallengeClicks.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Offline, this only shows the empty state and sends nothing. Online, it clears errors, shows
     * the loader and merges two requests: the joined challenges and a search with an empty query
     * and limit 1.
     */
    public final void loadJoinedChallenges() {
        ContextHolder networkDetector = this.networkDetector;
        if (networkDetector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkDetector");
            throw null;
        }
        if (!networkDetector.isConnected()) {
            View2 view = this.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view.showEmptyState();
            return;
        }
        View2 view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view.clearErrors();
        view.showLoader();
        List observables = new ArrayList();
        ChallengeRetriever retrieveInteractor = this.retrieveInteractor;
        if (retrieveInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrieveInteractor");
            throw null;
        }
        UserProfile userDetails = retrieveInteractor.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        j joinedObservable;
        // Coaching-feature profiles ask for joined challenges by user and client id; others ask by
        // user id only. Both paths store the raw list in the retriever through GridListStorer
        // before mapping it to grid items.
        if (userDetails.getHasCoachingFeatures()) {
            ChallengeRequester challengeRequester = retrieveInteractor.challengeRequester;
            if (challengeRequester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("challengeRequester");
                throw null;
            }
            int userId = userDetails.getActiveUserId();
            long clubId = userDetails.getClientId();
            JoinedChallengesRequest joinedRequest = new JoinedChallengesRequest(userId, clubId);
            j<TimestampedResponse> joinedResponse = challengeRequester.api.execute(joinedRequest);
            Intrinsics.checkNotNullExpressionValue(joinedResponse, "executeApiRequest(Joined…questGet(userId, clubId))");
            j joinedChallenges = challengeRequester.getChallenges(joinedResponse).d(new GridListStorer(retrieveInteractor)).b(new ChallengeGridMapper(retrieveInteractor));
            Intrinsics.checkNotNullExpressionValue(joinedChallenges, "challengeRequester.getJo…legeGridItem(challenge) }");
            joinedObservable = ViewUtils.wrapRequest(joinedChallenges);
        } else {
            ChallengeRequester challengeRequester = retrieveInteractor.challengeRequester;
            if (challengeRequester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("challengeRequester");
                throw null;
            }
            int userId = userDetails.getActiveUserId();
            JoinedUserChallengesRequest request = new JoinedUserChallengesRequest(userId);
            j<TimestampedResponse> joinedResponse = challengeRequester.api.execute(request);
            Intrinsics.checkNotNullExpressionValue(joinedResponse, "executeApiRequest(Joined…InUserRequestGet(userId))");
            j joinedChallenges = challengeRequester.getChallenges(joinedResponse).d(new GridListStorer(retrieveInteractor)).b(new ChallengeGridMapper(retrieveInteractor));
            Intrinsics.checkNotNullExpressionValue(joinedChallenges, "challengeRequester.getJo…legeGridItem(challenge) }");
            joinedObservable = ViewUtils.wrapRequest(joinedChallenges);
        }
        observables.add(joinedObservable);
        retrieveInteractor = this.retrieveInteractor;
        if (retrieveInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrieveInteractor");
            throw null;
        }
        // search computes its maxResults from retriever.challenges at the moment it is called
        // here, not when its request runs.
        observables.add(retrieveInteractor.search("", 1));
        // On success, the merged items are copied and filtered so that only the first item seen
        // for each challenge id remains. The result replaces challenges and is rendered.
        Subscription subscription = ViewUtils.mergeRequests(observables).k(new Action1() {
            @Override
            public void call(Object o) {
                List list = (List) o;
                ChallengeOverviewPresenter presenter = ChallengeOverviewPresenter.this;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                List allItems = Lists.copyList(list);
                HashSet seenIds = new HashSet<>();
                ArrayList uniqueItems = new ArrayList<>();
                for (Object element : (ArrayList) allItems) {
                    Object candidate;
                    Object item = candidate = element;
                    // HashSet.add returns false for an id already seen, so repeats are dropped;
                    // for example, ids 4, 7, 4 become 4, 7.
                    if (seenIds.add(((ChallengeGridItem) candidate).challenge.id)) {
                        uniqueItems.add(item);
                    }
                }
                presenter.challenges = k.Y(uniqueItems);
                ChallengeOverviewPresenter presenter2 = ChallengeOverviewPresenter.this;
                presenter2.showChallenges(presenter2.challenges);
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                // Any failure of the merged request shows the empty state; the error itself is not
                // inspected.
                Throwable error = (Throwable) o;
                View2 view = ChallengeOverviewPresenter.this.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.showEmptyState();
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Rebuilds items with joined challenges first, under a header that carries their count, then
     * the rest. The other header, with id 1, appears only when both groups are non-empty; with
     * nothing joined, the items appear with no header. For example, 2 joined and 3 not joined give
     * header 0, 2 items, header 1, 3 items.
     */
    public final void showChallenges(List<ChallengeGridItem> list) {
        this.items = new ArrayList<>();
        ArrayList joined = new ArrayList<>();
        ArrayList notJoined = new ArrayList<>();
        for (Object o : list) {
            if (((ChallengeGridItem) o).challenge.joined) {
                joined.add(o);
                continue;
            }
            notJoined.add(o);
        }
        if (!joined.isEmpty()) {
            List<ListItem> items = this.items;
            ResourceProvider resourceRetriever = this.resourceRetriever;
            if (resourceRetriever == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                throw null;
            }
            String joinedTitle = resourceRetriever.formatStringWithAmount(velrato.android.virtuagym.pro.sweatequityfit.R.string.joined_amount_x, joined.size());
            items.add(new SectionHeaderItem(0, joinedTitle));
            this.items.addAll(joined);
            if (!notJoined.isEmpty()) {
                if (resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    throw null;
                }
                String otherTitle = resourceRetriever.getString2(velrato.android.virtuagym.pro.sweatequityfit.R.string.other);
                items.add(new SectionHeaderItem(1, otherTitle));
            }
        }
        this.items.addAll(notJoined);
        View2 view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // The rebuilt rows are always handed to the view; an empty input list then switches it to
        // the empty state, otherwise to content.
        view.hideEmptyState();
        view.hideLoader();
        view.showItems(this.items);
        if (list.isEmpty()) {
            view.showEmptyState();
        } else {
            view.showContent();
        }
    }

    /**
     * Runs a search and adds its new results to the current challenges, then re-renders. The
     * retriever sets the request's maxResults from its stored list.
     */
    public final void searchChallenges(final String query, int limit) {
        ChallengeRetriever retrieveInteractor = this.retrieveInteractor;
        if (retrieveInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrieveInteractor");
            throw null;
        }
        Subscription subscription = retrieveInteractor.search(query, limit).k(new Action1() {
            @Override
            public void call(Object o) {
                List list = (List) o;
                ChallengeOverviewPresenter presenter = ChallengeOverviewPresenter.this;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                View2 view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.hideLoader();
                if (!list.isEmpty()) {
                    ArrayList newItems = new ArrayList<>();
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object next;
                        Object element = next = iterator.next();
                        ChallengeGridItem item = (ChallengeGridItem) next;
                        // Keeps only results that are not joined and not already present. contains
                        // uses ChallengeGridItem.equals, which compares the wrapped Challenge, so
                        // a result whose challenge equals a stored one is skipped.
                        if ((!item.challenge.joined && !presenter.challenges.contains(item) ? 1 : 0) != 0) {
                            newItems.add(element);
                        }
                    }
                    presenter.challenges.addAll(newItems);
                }
                // Renders even when nothing was added, so the view is refreshed from the current
                // challenges.
                presenter.showChallenges(presenter.challenges);
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                // Errors show the empty state and leave the current challenges untouched.
                Throwable error = (Throwable) o;
                View2 view = ChallengeOverviewPresenter.this.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.showEmptyState();
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Subscribes to the click event on challengeOverviewBus and opens each emitted Challenge.
     * navigator is read on every click, so it only has to be set by the time the first event
     * arrives.
     */
    public final void observeChallengeClicks() {
        RxLoader challengeOverviewBus = this.challengeOverviewBus;
        if (challengeOverviewBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengeOverviewBus");
            throw null;
        }
        Action1 clickAction = new Action1() {
            @Override
            public void call(Object o) {
                Challenge challenge = (Challenge) o;
                ActivityNavigator navigator = ChallengeOverviewPresenter.this.navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(challenge, "challenge");
                navigator.openChallenge(challenge);
            }
        };
        Subscription subscription = challengeOverviewBus.subscribe(RxLoader.challengeClickedEvent, clickAction);
        Intrinsics.checkNotNullExpressionValue(subscription, "subscribe(sTorveTor…lickedObservable, action)");
        subscriptions.add(subscription);
    }

    /**
     * Screen operations the presenter calls; showItems receives the mixed SectionHeaderItem and
     * ChallengeGridItem rows built by showChallenges.
     */
    public interface View2 {
        void showEmptyState();

        void hideEmptyState();

        void showContent();

        void showLoader();

        void hideLoader();

        void clearErrors();

        void showItems(List<? extends ListItem> items);
    }
}
