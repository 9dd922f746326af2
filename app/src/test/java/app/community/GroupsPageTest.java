/*
 * Robolectric tests drive the home screen's Community page against a StandInServer. Each test
 * first signs a new user up through that server, then opens the page by finding the GroupsFragment
 * among the HomePager's pages. It then polls the page's RecyclerView until the expected rows
 * appear. The rows checked are posts from the server's club/1/stream feed, the joined-group card
 * at the top, a further page after scrolling, the no-content row for an empty stream, and reloads
 * after a filter change or a pause and resume. rowText lays the list out on a tall fixed canvas so
 * that off-screen positions get view holders, and waitFor gives background work up to ten seconds.
 */
package app.community;

import android.content.Intent;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.R;
import app.community.groups.GroupsBusEvents;
import app.community.groups.view.GroupsFragment;
import app.data.api.stream.service.StreamWebservice;
import app.data.user.UserRepository;
import app.home.HomeActivity;
import app.ui.pager.HomePager;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.common.structure.domain.sync.SyncService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's Community page against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GroupsPageTest {
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        // The app reads the server address from this preference, so it has to be written before
        // UserRepository makes its first call.
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
        // Resets the static field so a value left by an earlier test does not carry over into this
        // one.
        SyncService.appComponent = null;
        new UserRepository(RuntimeEnvironment.getApplication()).signUp("ann@example.org", "secret-1").toBlocking().value();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCommunityTabShowsGroupCardsComposeAndTheFirstStreamPageThenScrollsOn() throws Exception {
        // Twelve posts is more than the page loads at first, so the scroll at the end has
        // something to fetch.
        for (int i = 1; i <= 12; i++) {
            server.add("club/1/stream", new JSONObject().put("message", "post " + i));
        }
        server.add("user/" + BaseApplication.prefs.getUserId() + "/groups", new JSONObject().put("name", "Runners").put("nr_members", 5));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = openCommunity(home);

        // The list holds two header rows ahead of the posts, so twelve items means ten posts:
        // "post 1" sits at position 2 and "post 10" at position 11.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("post 1", rowText(list, 2));
        assertEquals("post 10", rowText(list, 11));

        // The page started the joined-groups sync; when it has run, the header shows the group's card.
        Intent sync = null;
        // Drains Robolectric's queue of started services and keeps the last intent, which is taken
        // to be the joined-groups sync.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            sync = next;
        }
        // Robolectric does not run started services by itself, so the test builds SyncService and
        // handles the intent on this thread.
        Robolectric.buildService(SyncService.class, sync).create().get().onHandleIntent(sync);
        waitFor(() -> "Runners".equals(rowText(list, 0)));

        // Scrolling to the last post loads the next page: the remaining two posts give 2 headers
        // plus 12 posts, so 14 items with "post 12" at position 13.
        list.scrollToPosition(11);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("post 12", rowText(list, 13));
    }

    @Test
    public void anEmptyStreamShowsTheNoContentItemAndAFilterChangeReloads() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = openCommunity(home);

        // With no posts the list still has its two header rows, and the third row, at position 2,
        // is the no-content item.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(home.getString(R.string.social_group_messages_no_content), rowText(list, 2));

        server.add("club/1/stream", new JSONObject().put("message", "news"));
        // Publishing a filter on the shared bus makes the page fetch again, and the post just
        // added replaces the no-content row at position 2.
        GroupsBusEvents.contentTypeChanges.g.b(StreamWebservice.StreamFilter.ALL);
        waitFor(() -> "news".equals(rowText(list, 2)));
    }

    /** Selects the Community tab as the bottom navigation does and tells the pager's pages. */
    @Test
    public void aFirstLoadCutShortByAPauseRunsAgainOnResume() throws Exception {
        server.add("club/1/stream", new JSONObject().put("message", "news"));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView list = openCommunity(home.get());
        // Pausing and resuming straight after opening can cut the first load short; the page must
        // still end up with two headers and the one post.
        home.pause().resume();

        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("news", rowText(list, 2));
    }

    /**
     * The loop keeps the last GroupsFragment it finds, and the assertion fails the test when the
     * pager has none.
     */
    private static RecyclerView openCommunity(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.pager);
        HomePager homePager = (HomePager) pager.getAdapter();
        int position = -1;
        for (int i = 0; i < homePager.getPages().size(); i++) {
            if (homePager.getPages().get(i) instanceof GroupsFragment) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        pager.setCurrentItem(position, false);
        // setCurrentItem only moves the pager, so the test also calls onPageSelected itself,
        // without any animation in between.
        homePager.onPageSelected(position);
        // requireView throws if the fragment has no view yet.
        return homePager.getPages().get(position).requireView().findViewById(R.id.list);
    }

    private static String rowText(RecyclerView list, int position) {
        // An exact 1080 by 20000 canvas lets the RecyclerView bind holders for every row the tests
        // check, not just those a phone screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Gives null while the position has no bound holder, which the waitFor conditions treat as
        // not ready yet. The cast assumes every row's itemView is a TextView.
        return holder == null ? null : ((TextView) holder.itemView).getText().toString();
    }

    private static void waitFor(Supplier<Boolean> condition) {
        // 400 rounds of 25 ms make the ten-second limit. Each round first runs the main looper's
        // queued tasks, so results posted from background threads reach the views before the
        // check.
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
