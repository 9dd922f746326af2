/*
 * Checks the rules SyncService applies before and during a sync: no network, a sync begun less
 * than a minute ago, a background sync asked for too soon, and how API errors and other step
 * failures end a step. Most tests call onHandleIntent directly through run, so the service's
 * checks run on the test thread. result feeds one ApiException through ApiErrorHandler to see
 * whether a status fails the step or counts as done. setUp signs up a user for every test.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.errors.ApiException;
import app.data.http.BaseResponse;
import app.sync2.ApiErrorHandler;
import app.sync2.ClubType;
import app.sync2.SyncBus;
import platform.app.common.BaseApplication;
import velrato.android.common.structure.domain.sync.SyncService;
import z2.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncRulesTest {
    private SyncTestSupport support;

    @Before
    public void startServer() throws IOException {
        support = new SyncTestSupport();
        support.signUp();
    }

    @After
    public void stopServer() {
        support.server.stop();
    }

    @Test
    public void withoutANetworkNoSyncStarts() {
        ConnectivityManager connectivity = (ConnectivityManager) support.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Leaves no active network for the service to find.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        List<Object> signals = new ArrayList<>();
        SyncBus.noConnectivity.k(signals::add, Throwable::printStackTrace);

        run(SyncService.SyncType.NOTIFICATION_SYNC);

        // One noConnectivity signal and no start time written, so the sync never began.
        assertEquals(1, signals.size());
        assertEquals(0L, BaseApplication.AppContext.preferences.getLong("timestamp_last_sync_started", 0L));
    }

    @Test
    public void aSyncBegunLessThanAMinuteAgoCountsAsRunning() {
        long now = System.currentTimeMillis();
        // The last sync ended 5 minutes ago, and another began 30 seconds ago.
        BaseApplication.AppContext.preferences.edit().putLong(ClubType.SYNC.getKey(), now - TimeUnit.MINUTES.toMillis(5))
                .putLong("timestamp_last_sync_started", now - TimeUnit.SECONDS.toMillis(30)).commit();
        SyncService service = run(SyncService.SyncType.ACHIEVEMENT_SYNC);

        // 30 seconds is under a minute, so the earlier sync counts as running and a new one is
        // refused.
        assertFalse(service.isSyncAllowed(SyncService.SyncType.NOTIFICATION_SYNC));
        // At 90 seconds, past the minute, the same check allows the sync.
        BaseApplication.AppContext.preferences.edit()
                .putLong("timestamp_last_sync_started", now - TimeUnit.SECONDS.toMillis(90)).commit();
        assertTrue(service.isSyncAllowed(SyncService.SyncType.NOTIFICATION_SYNC));
    }

    @Test
    public void aRefusedBackgroundSyncFallsBackToTheActivitySync() {
        // The last sync ended a minute ago: too soon for a background sync, not for an activity sync.
        BaseApplication.AppContext.preferences.edit()
                .putLong(ClubType.SYNC.getKey(), System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1)).commit();
        List<SyncService.SyncType> started = new ArrayList<>();
        SyncBus.serviceStateSubject.k(started::add, Throwable::printStackTrace);

        run(SyncService.SyncType.FROM_BACKGROUND_SYNC);

        // Only ACTIVITY_SYNC was announced, so the background sync itself never started.
        assertEquals(List.of(SyncService.SyncType.ACTIVITY_SYNC), started);
    }

    @Test
    public void aServerErrorFailsTheStepAndIsKeptWhileAClientErrorCountsAsDone() {
        // A 503 fails the step with the ApiException, and its message Service down is kept in
        // latest_api_error.
        Object serverError = result(503);
        assertTrue(serverError instanceof ApiException);
        assertTrue(BaseApplication.AppContext.preferences.getString("latest_api_error", "").contains("Service down"));

        // Cleared so the 404 check can show whether anything new is written.
        BaseApplication.AppContext.preferences.edit().remove("latest_api_error").commit();
        // A 404 gives 0L as an ordinary value and stores no error.
        assertEquals(0L, result(404));
        assertEquals("", BaseApplication.AppContext.preferences.getString("latest_api_error", ""));
    }

    @Test
    public void aStepFailingWithAnotherErrorStillEndsTheSettingsSyncWithTheError() throws Exception {
        // An achievement without its ach_id fails the achievement step with a JSONException.
        support.server.add("achievement", new JSONObject().put("name", "No id"));
        List<ApiException> errors = new ArrayList<>();
        SyncBus.errorSubject.k(errors::add, Throwable::printStackTrace);

        support.sync(SyncService.SyncType.SETTINGS_SYNC);

        // The lambda casts each element to ApiException, so the JSONException's failure must reach
        // the bus as an ApiException whose message names ach_id.
        assertTrue(errors.stream().anyMatch(e -> e.getMessage().contains("ach_id")));
    }

    @Test
    public void aPlanInstanceWhoseServerIdCannotBeReadIsDeleted() {
        // With the fake server's id field for plan/instance set to id, the sync cannot read the
        // plan instance's server id.
        support.server.idField("plan/instance", "id");
        long localId = SyncTestSupport.insertDirtyPlanInstance();

        support.sync(SyncService.SyncType.TO_BACKGROUND_SYNC);

        try (android.database.Cursor rows = app.di.ComponentProvider.getComponent(support.app).database()
                .rawQuery("SELECT _id FROM plan_instance WHERE _id = ?", new String[]{String.valueOf(localId)})) {
            // The local row is gone rather than left dirty.
            assertEquals(0, rows.getCount());
        }
    }

    /** What a step failing with the status gives through the sync's API error handler. */
    private Object result(int statusCode) {
        // A one-off step whose subscriber is handed to ApiErrorHandler.
        j<Long> step = new j<Long>(new j.f<Long>() {
            @Override
            public void call(Object subscriber) {
                // The error given is an ApiException carrying the status and the message Service
                // down, which aServerErrorFails… later finds in latest_api_error.
                new ApiErrorHandler((z2.p<? super Long>) subscriber)
                        .call(new ApiException(new BaseResponse(statusCode, "Service down", null, null, null)));
            }
        });
        // A failed step surfaces as a RuntimeException; its cause, when present, is returned, so
        // callers get the ApiException itself to check its type.
        try {
            return step.toBlocking().value();
        } catch (RuntimeException e) {
            return e.getCause() != null ? e.getCause() : e;
        }
    }

    /**
     * Builds the service with the type's name as the intent action and calls onHandleIntent
     * directly instead of starting the service. The service is returned so that isSyncAllowed can
     * be asked afterwards.
     */
    private SyncService run(SyncService.SyncType type) {
        Intent intent = new Intent(support.app, SyncService.class).setAction(type.name());
        SyncService service = Robolectric.buildService(SyncService.class, intent).create().get();
        service.onHandleIntent(intent);
        return service;
    }
}
