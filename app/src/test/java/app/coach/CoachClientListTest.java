package app.coach;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

import app.coach.client.model.CoachClient;
import app.coach.clients.list.CoachClientListFragment;
import app.coach.clients.unsubscribe.CoachClientUnsubscribeInteractor;
import app.coach.clients.unsubscribe.LocalUnsubscribeFunction;
import app.coach.home.CoachHomeActivity;
import app.common.util.ViewUtils;
import app.data.user.UserRepository;
import app.sync2.SyncServiceStarter;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.presentation.widget.viewpager.DisableableViewPager;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coach home's client list: the club's clients, search, the client limit and unsubscribing. */
@RunWith(RobolectricTestRunner.class)
public class CoachClientListTest {
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInAgainstTheStandInServer() throws Exception {
        server = StandInServer.start();
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address())
                .putLong("primary_club.club_id", 5).commit();
        new UserRepository(app).signUp("coach@example.org", "secret-1").toBlocking().value();
        // Two clients belong to club 5 and one to club 7, so club 5's list should hold 2.
        addClient(1, 5, "Ann", "Smith");
        addClient(2, 5, "Bob", "Jones");
        addClient(3, 7, "Ann", "Other");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCoachHomeOpensOnTheClubsClientListAndSearchNarrowsIt() {
        CoachHomeActivity home = Robolectric.buildActivity(CoachHomeActivity.class).setup().get();
        DisableableViewPager pager = home.findViewById(R.id.pager);
        // Fetches the fragment for the pager's current page, so its presenter can be driven
        // directly.
        CoachClientListFragment list = (CoachClientListFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView rows = home.findViewById(R.id.coach_client_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 ? true : null);
        waitFor(() -> "Clients (2)".equals(String.valueOf(home.getSupportActionBar().getTitle())) ? true : null);

        // "bob" matches only Bob Jones.
        list.presenter.onSearchQueryChanged("bob");
        waitFor(() -> rows.getAdapter().getItemCount() == 1 ? true : null);

        // Each word of the search matches within the club only, so the other club's Ann stays out.
        list.presenter.onSearchQueryChanged("ann bob");
        waitFor(() -> rows.getAdapter().getItemCount() == 2 ? true : null);
        assertEquals(2, rows.getAdapter().getItemCount());

        // "zed" matches no one, so the empty view shows.
        list.presenter.onSearchQueryChanged("zed");
        waitFor(() -> home.findViewById(R.id.no_content).getVisibility() == View.VISIBLE ? true : null);
    }

    @Test
    public void aFinishedClientSyncShowsTheSyncedClientsOnTheOpenList() throws Exception {
        // Cy exists only on the server, so the list still holds 2 until a sync brings Cy in.
        server.add("coach_client", new JSONObject().put("user_id", 4).put("club_id", 5).put("firstname", "Cy"));
        CoachHomeActivity home = Robolectric.buildActivity(CoachHomeActivity.class).setup().get();
        RecyclerView rows = home.findViewById(R.id.coach_client_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 ? true : null);

        // Starting a sync only sends a service intent. The test picks that intent up and runs the
        // service's handler itself on this thread.
        new SyncServiceStarter(app).startSync(SyncService.SyncType.COACH_CLIENTS_SYNC);
        Intent sync = waitFor(() -> {
            Intent started = shadowOf(app).getNextStartedService();
            return started != null && SyncService.SyncType.COACH_CLIENTS_SYNC.name().equals(started.getAction()) ? started : null;
        });
        SyncService.appComponent = null;
        Robolectric.buildService(SyncService.class, sync).create().get().onHandleIntent(sync);

        // After the sync the list holds Ann, Bob and Cy.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 ? true : null);
        waitFor(() -> "Clients (3)".equals(String.valueOf(home.getSupportActionBar().getTitle())) ? true : null);
    }

    @Test
    public void atTheClientLimitAFreemiumCoachIsOfferedTheUpgrade() {
        // A limit of 2 equals the two stored clients. Together with freemium coaching, this makes
        // the home show the notice and the upgrade button.
        BaseApplication.AppContext.preferences.edit().putInt("primary_club.coach_app_membership_max_clients", 2)
                .putBoolean("primary_club.is_freemium_coaching", true).commit();
        CoachHomeActivity home = Robolectric.buildActivity(CoachHomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.max_clients_notice) != null ? true : null);
        assertNotNull(home.findViewById(R.id.upgrade_membership_button));

        // With freemium turned off, tapping add at the limit shows an alert dialog instead.
        BaseApplication.AppContext.preferences.edit().putBoolean("primary_club.is_freemium_coaching", false).commit();
        home.findViewById(R.id.fab_item_add).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void unsubscribeRemovesTheClientRemotelyThenLocallyAndAServerErrorKeepsIt() throws Exception {
        // The server assigns ids to new items of this path in the "user_id" field, so the returned
        // object carries Cy's id.
        server.idField("club/5/coach_client", "user_id");
        JSONObject remote = server.add("club/5/coach_client", new JSONObject().put("firstname", "Cy"));
        CoachClient client = new CoachClient(remote.getLong("user_id"), 0, 5, "Cy", "");
        // Mirrors the remote client with a local row under the same id.
        addClient(client.getUserId(), 5, "Cy", "");
        CoachClientUnsubscribeInteractor interactor = new CoachClientUnsubscribeInteractor();

        // Only the next request to the client's path answers 500. The blocking call throws, and
        // the local row must remain because the local step is chained after the remote one.
        server.failNext("club/5/coach_client/" + client.getUserId(), 500);
        try {
            interactor.unsubscribeOnRemote(client).b(new LocalUnsubscribeFunction(interactor)).toBlocking().value();
            throw new AssertionError("the failed unsubscribe went through");
        } catch (RuntimeException expected) {
            assertEquals(1, countRows(client.getUserId()));
        }

        // The second attempt reaches the server, so the client is gone both remotely and locally.
        interactor.unsubscribeOnRemote(client).b(new LocalUnsubscribeFunction(interactor)).toBlocking().value();
        assertEquals(0, server.items("club/5/coach_client").size());
        assertEquals(0, countRows(client.getUserId()));
    }

    /**
     * Writes a client row directly into the local table, so the list shows it without a server
     * round trip.
     */
    private static void addClient(long userId, long clubId, String first, String last) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("club_id", clubId);
        values.put("firstname", first);
        values.put("lastname", last);
        ViewUtils.getComponent().database().insert("coach_client", null, values);
    }

    private static int countRows(long userId) {
        SQLiteDatabase database = ViewUtils.getComponent().database();
        try (android.database.Cursor cursor = database.rawQuery("SELECT * FROM coach_client WHERE user_id = ?",
                new String[]{String.valueOf(userId)})) {
            return cursor.getCount();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until value gives something: the queries run on other threads. */
    private static <T> T waitFor(Supplier<T> value) {
        // Allows 200 rounds of 25 ms, about 5 s of sleep, before timing out.
        for (int i = 0; i < 200; i++) {
            idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
