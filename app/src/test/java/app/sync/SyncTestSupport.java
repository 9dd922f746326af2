package app.sync;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.Supplier;

import app.data.user.UserRepository;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.SyncServiceStarter;
import app.sync2.SyncType;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.common.structure.domain.sync.SyncService;

import static org.robolectric.Shadows.shadowOf;

/** The stand-in server, a signed-in user and the sync service run as the system would run it. */
final class SyncTestSupport {
    static final String EMAIL = "ann@example.org";
    static final String PASSWORD = "secret-1";

    final Application app = RuntimeEnvironment.getApplication();
    final StandInServer server;

    SyncTestSupport() throws IOException {
        server = StandInServer.start();
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
        // The service keeps its component in a static field, built once per process.
        SyncService.appComponent = null;
    }

    void signUp() {
        new UserRepository(app).signUp(EMAIL, PASSWORD).toBlocking().value();
    }

    /** Runs the service on the intent the app started it with. */
    SyncService runStartedSync() {
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) {
            throw new AssertionError("no sync was started");
        }
        SyncService service = Robolectric.buildService(SyncService.class, intent).create().get();
        service.onHandleIntent(intent);
        return service;
    }

    /** Starts a sync the way the app's screens do, runs it and waits until it has finished. */
    void sync(SyncService.SyncType type) {
        long before = syncTimestamp(ClubType.SYNC);
        new SyncServiceStarter(app).startSync(type);
        runStartedSync();
        waitFor(() -> syncTimestamp(ClubType.SYNC) > before);
    }

    long syncTimestamp(SyncType type) {
        return ClubTypeUpdater.timestampFor(type).getMillis();
    }

    /** Runs the main looper until the condition holds: the sync works on other threads. */
    static void waitFor(Supplier<Boolean> condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.get()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not done after 10 s");
    }
}
