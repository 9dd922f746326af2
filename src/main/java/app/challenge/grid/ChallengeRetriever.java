/*
 * Holds a requester, the user profile and the last stored challenge list, and builds challenge
 * searches mapped to ChallengeGridItem lists. search reads the profile's client and active-user
 * ids and sizes the request from the stored list. It then sends the request through the
 * requester's api, maps the reply through toGridItems and passes it to ViewUtils.wrapRequest.
 * challengeRequester and userDetails must be set before search is called.
 */
package app.challenge.grid;

import app.data.model.challenge.Challenge;
import app.rx.ViewUtils;
import app.util.collections.Lists;
import user.profile.UserProfile;
import app.barcode.result.model.TimestampedResponse;
import app.data.api.challenge.ChallengeRequester;
import app.data.api.challenge.request.SearchChallengesRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

import y1.r.k;

import z2.j;
import z2.u.e.l;

public final class ChallengeRetriever {
    public ChallengeRequester challengeRequester;
    public UserProfile userDetails;
    /**
     * Replaced by GridListStorer after a joined-challenges fetch; search reads its size to pick
     * maxResults.
     */
    public List<Challenge> challenges = new ArrayList();

    public static final j toGridItems(ChallengeRetriever retriever, List list) {
        if (retriever == null) {
            throw null;
        }
        // Each challenge becomes one ChallengeGridItem, in input order; a null element makes the
        // item constructor throw.
        ArrayList gridItems = new ArrayList<>(Lists.mapCapacity(list, 10));
        for (Challenge challenge : (List<Challenge>) list) {
            gridItems.add(new ChallengeGridItem(challenge));
        }
        List gridItemList = k.Y(gridItems);
        return new l<>(gridItemList);
    }

    public final j<List<ChallengeGridItem>> search(String query, int limit) {
        if (query == null) {
            Intrinsics.checkNotNullParameter(null, "query");
            throw null;
        }
        ChallengeRequester challengeRequester = this.challengeRequester;
        if (challengeRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengeRequester");
            throw null;
        }
        UserProfile userDetails = this.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        long clubId = userDetails.getClientId();
        int userId = userDetails.getActiveUserId();
        // Asks for the room left up to 25 stored challenges, but when fewer than 10 remain it asks
        // for 25 plus the absolute gap. For example, 0 stored gives 25, 15 gives 10, 16 gives 9 +
        // 25 = 34, and 30 gives 5 + 25 = 30.
        int maxResults = 25 - challenges.size() < 10 ? Math.abs(25 - challenges.size()) + 25 : 25 - challenges.size();
        if (challengeRequester == null) {
            throw null;
        }
        SearchChallengesRequest request = new SearchChallengesRequest(query, limit, clubId, userId, maxResults);
        j<TimestampedResponse> response = challengeRequester.api.execute(request);
        Intrinsics.checkNotNullExpressionValue(response, "executeApiRequest(Search…bId, userId, maxResults))");
        j j2 = challengeRequester.getChallenges(response).b(new Func1() {
            @Override
            public Object call(Object o) {
                List list = (List) o;
                ChallengeRetriever retriever = ChallengeRetriever.this;
                Intrinsics.checkNotNullExpressionValue(list, "challenge");
                return ChallengeRetriever.toGridItems(retriever, list);
            }
        });
        Intrinsics.checkNotNullExpressionValue(j2, "challengeRequester.getBy…legeGridItem(challenge) }");
        return ViewUtils.wrapRequest(j2);
    }
}
