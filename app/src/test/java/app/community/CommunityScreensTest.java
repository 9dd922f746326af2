/*
 * Drives the community screens under Robolectric against a StandInServer. signIn points the app at
 * the server, clears SyncService.appComponent and signs a user up. Each test seeds server lists,
 * and in one case the local fitgroup table, then opens a screen and polls until its list shows the
 * expected rows. Navigation is followed by taking the Intent a screen started and building the
 * target from it with start. rows and rowText lay lists out tall so rows get view holders, and
 * waitFor drains the main looper between polls because loads may complete later.
 */
package app.community;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.R;
import app.challenge.overview.ChallengesActivity;
import app.community.groups.view.GroupsFragment;
import app.data.message.request.MessageRequester;
import app.data.user.UserRepository;
import app.di.ComponentProvider;
import app.group.GroupActivity;
import app.home.HomeActivity;
import app.navigation.ChsNavigator;
import app.sync2.ClubType;
import app.sync2.SyncBus;
import app.ui.pager.HomePager;
import app.android.common.structure.domain.model.message.GroupMessage;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import fitgroup.view.FitGroupActivity;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The groups overview, a group's messages and members, and the challenges overview, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {
    private StandInServer server;
    /**
     * This is the signed-up user's id. The per-user challenge path and the member filtering depend
     * on it.
     */
    private int userId;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
        // The static component is reset so one held from an earlier test isn't carried into this
        // one.
        SyncService.appComponent = null;
        new UserRepository(RuntimeEnvironment.getApplication()).signUp("ann@example.org", "secret-1").toBlocking().value();
        // signUp has completed by now, so the stored id is the new user's.
        userId = BaseApplication.prefs.getUserId();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theGroupCardsOpenTheOverviewOfJoinedThenOtherGroupsAndAGroupOpensOnATap() throws Exception {
        // Local rows for the three cards: Runners and Cyclists are joined, and Invited is joined
        // but still has a pending invitation.
        group(1, "Runners", 5, 1, 0);
        group(2, "Cyclists", 9, 1, 0);
        group(3, "Invited", 20, 1, 1);
        // On the server, Runners is joined and Swimmers (id 50) is not.
        server.add("group", new JSONObject().put("group_id", 1).put("name", "Runners").put("joined", true));
        server.add("group", new JSONObject().put("group_id", 50).put("name", "Swimmers"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView cards = openCommunity(home);
        waitFor(() -> rowText(cards, 0) != null);
        // Tapping the first community card opens the groups overview.
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();

        FitGroupActivity overview = start(home, FitGroupActivity.class);
        RecyclerView list = overview.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // The overview lists the Joined header, then Cyclists and Runners, then Other and the
        // non-joined Swimmers. Invited isn't listed, and the server's Runners entry doesn't
        // produce a second Runners row.
        assertEquals(List.of("Joined", "Cyclists", "Runners", "Other", "Swimmers"), rows(list));

        // Position 4 is Swimmers, so the tap must start GroupActivity with group id 50.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        waitFor(() -> shadowOf(overview).peekNextStartedActivity() != null);
        assertEquals(50, shadowOf(overview).getNextStartedActivity().getIntExtra(GroupActivity.EXTRA_GROUP_ID, 0));
    }

    @Test
    public void aGroupShowsItsMessagesAPageMoreAtTheEndAndItsMembersWithoutTheUser() throws Exception {
        // There are 21 messages, one more than the 20 the first load shows, so reaching the last
        // needs a second page.
        for (int i = 1; i <= 21; i++) {
            server.add("group/50/message", new JSONObject().put("username", "Bob").put("message", "hi " + i));
        }
        server.add("group/50/member", new JSONObject().put("user_id", userId).put("name", "Ann"));
        server.add("group/50/member", new JSONObject().put("user_id", 99).put("name", "Bob"));
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class,
                new Intent().putExtra(GroupActivity.EXTRA_GROUP_ID, 50)).setup().get();
        RecyclerView messages = group.findViewById(R.id.list);
        waitFor(() -> messages.getAdapter().getItemCount() == 20);
        assertEquals("Bob: hi 1", rowText(messages, 0));
        // The list needs a real size before it can scroll. Scrolling far past the end brings the
        // last row into view, which must trigger the next page.
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1080, 600);
        messages.scrollBy(0, 100000);
        waitFor(() -> messages.getAdapter().getItemCount() == 21);
        // The 21st message is appended at position 20, after the first page.
        assertEquals("Bob: hi 21", rowText(messages, 20));

        group.findViewById(R.id.members).performClick();
        GroupMembersActivity members = start(group, GroupMembersActivity.class);
        RecyclerView list = members.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The server's member list has both the signed-in user and Bob, but only Bob is shown.
        assertEquals(List.of("Bob"), rows(list));
    }

    @Test
    public void aMessagePageStartsAtPageOneAndHoldsOneAtLeastAndAMessageIsReadByItsId() throws Exception {
        // Two group messages plus one message stored under its own path. add returns the stored
        // item, including the id the server assigned.
        server.add("group/50/message", new JSONObject().put("username", "Bob").put("message", "first"));
        server.add("group/50/message", new JSONObject().put("username", "Bob").put("message", "second"));
        long id = server.add("message", new JSONObject().put("username", "Bob").put("message", "one")).getLong("id");
        MessageRequester requester = new MessageRequester(RuntimeEnvironment.getApplication(),
                ComponentProvider.get(Robolectric.buildActivity(HomeActivity.class).get()).user());

        // runBlocking runs the suspend call on the test thread, with the Java lambda passing the
        // continuation through. Both numeric arguments are 0, yet the test expects one message,
        // "first", back: the first page holding at least one item.
        List<? extends GroupMessage> page = BuildersKt.<List<? extends GroupMessage>>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> requester.getFromGroups(50, 0, 0, continuation));
        assertEquals(1, page.size());
        assertEquals("first", page.get(0).message);
        GroupMessage message = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> requester.getByRemoteId((int) id, continuation));
        assertEquals("one", message.message);
        // An id 100 past the stored one matches nothing, and the result is null rather than an
        // error.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> requester.getByRemoteId((int) id + 100, continuation)));
    }

    @Test
    public void theChallengesTileShowsJoinedThenOtherChallengesOnceAndASearchAddsOnlyNewOnes() throws Exception {
        // Plank appears both in the user's list and in the club's list. The overview must still
        // show it only once.
        server.add("user/" + userId + "/challenge", new JSONObject().put("challenge_id", 7).put("name", "Plank").put("joined", true));
        server.add("club/1/challenge", new JSONObject().put("challenge_id", 7).put("name", "Plank").put("joined", true));
        server.add("club/1/challenge", new JSONObject().put("challenge_id", 8).put("name", "Squat"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        new ChsNavigator(home).open("challenges");
        ChallengesActivity challenges = start(home, ChallengesActivity.class);
        RecyclerView list = challenges.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Only the Joined header carries a count.
        assertEquals(List.of("Joined (1)", "Plank", "Other", "Squat"), rows(list));

        server.add("club/1/challenge", new JSONObject().put("challenge_id", 9).put("name", "Squat jumps"));
        // The search for squ would also match Squat, which is already listed. Only Squat jumps is
        // appended, making 5 rows with the new one last.
        challenges.presenter.searchChallenges("squ", 1);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("Squat jumps", rowText(list, 4));
    }

    @Test
    public void theChallengesReloadOnceBothTheActivityAndTheBodyMetricSyncsHaveFinished() throws Exception {
        ChallengesActivity challenges = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
        RecyclerView list = challenges.findViewById(R.id.list);
        // The server has no challenges yet, so the screen settles on its empty state.
        waitFor(() -> challenges.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
        server.add("club/1/challenge", new JSONObject().put("challenge_id", 8).put("name", "Squat"));

        // With only ClubType.ACTIVITY passed in, the 300 ms wait and the two looper drains give a
        // reload time to happen. The list must still be empty afterwards.
        SyncBus.syncTypeSubject.g.b(ClubType.ACTIVITY);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // Passing ClubType.SYVEVIO as well completes the pair, and the reload then brings in
        // Squat.
        SyncBus.syncTypeSubject.g.b(ClubType.SYVEVIO);
        waitFor(() -> "Squat".equals(rowText(list, 0)));
    }

    @Test
    public void offlineTheChallengesShowTheEmptyState() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline. The empty state must show right
        // after setup, with no waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ChallengesActivity challenges = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
        assertEquals(View.VISIBLE, challenges.findViewById(R.id.empty_state).getVisibility());
        assertEquals(0, ((RecyclerView) challenges.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    /**
     * Inserts a row straight into the local fitgroup table, bypassing the server. joined and
     * pending are stored as 0 or 1.
     */
    private void group(int id, String name, int members, int joined, int pending) {
        ContentValues values = new ContentValues();
        values.put("group_id", id);
        values.put("name", name);
        values.put("nr_members", members);
        values.put("joined", joined);
        values.put("pending_invitation", pending);
        SQLiteDatabase db = ComponentProvider.getComponent(RuntimeEnvironment.getApplication()).database();
        db.insert("fitgroup", null, values);
    }

    /** Builds the activity that the given one started last. */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // This fails fast if the last started activity isn't of the expected type, before building
        // it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Finds the first GroupsFragment among HomePager's pages and selects it without animation. It
     * also calls onPageSelected for that index, then returns the fragment's list. It fails if no
     * page is a GroupsFragment.
     */
    private static RecyclerView openCommunity(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.pager);
        HomePager homePager = (HomePager) pager.getAdapter();
        for (int i = 0; i < homePager.getPages().size(); i++) {
            if (homePager.getPages().get(i) instanceof GroupsFragment) {
                pager.setCurrentItem(i, false);
                homePager.onPageSelected(i);
                return homePager.getPages().get(i).requireView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no community page");
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(rowText(list, i));
        }
        return rows;
    }

    private static String rowText(RecyclerView list, int position) {
        // The list is laid out 1080 by 20000 so that rows in long lists get view holders. A
        // position with no holder yet returns null, which callers treat as not loaded. The cast
        // requires each row's itemView to be a TextView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView).getText().toString();
    }

    /**
     * Polls for up to 10 s, 400 rounds of draining the main looper and then sleeping 25 ms, and
     * fails if the condition never holds.
     */
    private static void waitFor(Supplier<Boolean> condition) {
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
