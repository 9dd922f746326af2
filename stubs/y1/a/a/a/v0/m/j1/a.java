// Stand-in for the obfuscated name y1.a.a.a.v0.m.j1.a: a kotlin-reflect class that R8 used as a merge target; it holds the statics the tree calls from kotlin.sequences.SequencesKt (Kotlin stdlib 2.2.21: m0 = map, V0 = toList) and kotlinx.coroutines.BuildersKt (kotlinx-coroutines-core: w0 = runBlocking$default).
package y1.a.a.a.v0.m.j1;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class a {
    private a() {
    }

    /** SequencesKt.map. */
    @SuppressWarnings("unchecked")
    public static <T, R> Sequence<R> m0(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        return SequencesKt.map((Sequence<T>) sequence, (Function1<T, R>) transform);
    }

    /** SequencesKt.toList. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> V0(Sequence<? extends T> sequence) {
        return SequencesKt.toList((Sequence<T>) sequence);
    }

    /**
     * BuildersKt.runBlocking$default(context, block, mask, marker): bit 1 of mask = default context.
     * Like the Kotlin original, it declares no checked exception; an InterruptedException is
     * passed on as it is.
     */
    @SuppressWarnings("unchecked")
    public static <T> T w0(CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block, int mask, Object marker) {
        try {
            return BuildersKt.runBlocking((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                    (Function2<CoroutineScope, Continuation<? super T>, Object>) block);
        } catch (InterruptedException e) {
            throw a.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable error) throws E {
        throw (E) error;
    }
}
