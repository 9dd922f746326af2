/*
 * Rx mapping function that checks that the incoming challenge list is non-null and returns what
 * ChallengeRetriever.toGridItems builds from it with the held retriever.
 */
package app.challenge.grid;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class ChallengeGridMapper<T, R> implements Func1 {
    public final ChallengeRetriever retriever;

    @Override
    public Object call(Object obj) {
        List list = (List) obj;
        ChallengeRetriever challengeRetriever = this.retriever;
        Intrinsics.checkNotNullExpressionValue(list, "challenge");
        return ChallengeRetriever.toGridItems(challengeRetriever, list);
    }

    public ChallengeGridMapper(ChallengeRetriever challengeRetriever) {
        this.retriever = challengeRetriever;
    }
}
