/*
 * Rx function that records the incoming non-null list as the retriever's challenges and returns
 * that same list unchanged, so the next search can size its request from it.
 */
package app.challenge.grid;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class GridListStorer2<T, R> implements Func1<T, R> {
    public final ChallengeRetriever retriever;

    @Override
    public Object call(Object obj) {
        List list = (List) obj;
        ChallengeRetriever challengeRetriever = this.retriever;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        challengeRetriever.challenges = list;
        return list;
    }

    public GridListStorer2(ChallengeRetriever challengeRetriever) {
        this.retriever = challengeRetriever;
    }
}
