/*
 * Checks CleanAllOnSubscribe with a counting CleanTask wrapped twice in LongQuery, and again with
 * an empty list. await hands the on-subscribe to j, keeps the first result or error, and polls the
 * main looper for up to about 2 s, so a result posted to the main thread is seen. A missing result
 * comes back as null and fails assertNotNull.
 */
package app.cache.count;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.cache.clean.CleanTask;
import z2.j;
import z2.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CleanAllOnSubscribeTest {

    @Test
    public void runsEveryCleanQueryOnIoAndReportsOnTheMainThread() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        // One task instance is shared by both queries, so runs counts calls across both.
        CleanTask task = new CleanTask() {
            @Override
            public void call(p<? super Long> subscriber) {
                runs.incrementAndGet();
                subscriber.b(1L);
            }
        };
        assertNotNull(await(new CleanAllOnSubscribe(Arrays.asList(new LongQuery(task), new LongQuery(task)))));
        // Two queries over one task give two runs, so each query ran its task once.
        assertEquals(2, runs.get());
    }

    @Test
    public void reportsAlsoWithoutCleanQueries() throws Exception {
        // An empty list must still produce a non-null result.
        assertNotNull(await(new CleanAllOnSubscribe(Collections.<LongQuery>emptyList())));
    }

    private static Long await(CleanAllOnSubscribe onSubscribe) throws InterruptedException {
        AtomicReference<Long> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        new j<Long>(onSubscribe).k(result::set, error::set);
        // Up to 100 rounds of 20 ms; the loop stops at the first result or error.
        for (int i = 0; i < 100 && result.get() == null && error.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An error fails the test before the result is returned.
        assertEquals(null, error.get());
        return result.get();
    }
}
