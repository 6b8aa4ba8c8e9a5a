/*
 * Checks the blacklist screen against the stub backend: listing blocked users, unblocking one from
 * their personal page, and retrying a page of the list that failed to load. The first test seeds a
 * block directly in the backend state. It then walks the user from the list row to
 * PersonalPageActivity and back. The second test wraps the real blockList handler to record the
 * page number of each request and fail one of them. After every test, AppRule.settle runs so that
 * pending work ends before the next test starts.
 */
package cn.ixvoro.ixvaren.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity;
import stub.backend.BackendServer;
import stub.backend.Friends;
import stub.backend.Reply;
import stub.backend.State;

/** The blacklist in settings: whom the user blocked, and unblocking one from their page. */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    /**
     * Runs after every test, including failed ones, so that pending work from one test cannot leak
     * into the next.
     */
    @After
    public void settle() {
        AppRule.settle();
    }

    @Test
    public void listsTheBlockedAndUnblocksFromTheirPage() {
        State.Account user = app.login();
        State state = app.server().state();
        State.Account other;
        synchronized (state) {
            other = state.newAccount();
            // The nickname ends in the new account's id, which keeps it unique, so a text search
            // finds only this user's row.
            other.profile.addProperty("nickname", "拉黑的人" + other.id);
        }
        Friends.putBlock(state, user.id, other.id);

        ActivityController<BlackListActivity> controller = Robolectric.buildActivity(BlackListActivity.class).setup();
        BlackListActivity list = controller.get();
        String name = "拉黑的人" + other.id;
        assertTrue("the blocked user is listed", AppRule.waitFor(() -> Screens.findText(list, name) != null));

        ((android.view.View) Screens.findText(list, name).getParent()).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertNotNull("the row opens the user's page", page);
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());

        PersonalPageActivity personal = Robolectric.buildActivity(PersonalPageActivity.class, page).setup().get();
        TextView follow = personal.findViewById(R.id.tvFollow);
        // The follow button shows the unblock label only once the page knows about the block, so
        // the test waits for that text before tapping it.
        assertTrue("the page offers to unblock", AppRule.waitFor(() -> "解除拉黑".contentEquals(follow.getText())));
        follow.performClick();
        // Unblocking must remove the matching user_id and target_id pair from the blocks
        // collection, and then the button must switch back to the follow label.
        assertTrue("the backend no longer has the block", AppRule.waitFor(() -> state.collection("blocks").stream()
                .noneMatch(b -> b.get("user_id").getAsLong() == user.id && b.get("target_id").getAsLong() == other.id)));
        assertTrue("the page offers to follow again", AppRule.waitFor(() -> "关注".contentEquals(follow.getText())));

        // Pausing and then resuming the list makes it load again, and after that load the
        // unblocked user's row is gone.
        controller.pause().resume();
        assertTrue("the list no longer shows them", AppRule.waitFor(() -> Screens.findText(list, name) == null));
    }

    /** A page of the list that fails to load ends the loading, and the next load-more asks for it again. */
    @Test
    public void aFailedPageIsAskedForAgain() {
        app.login();
        // Keeps the original handler so the wrapper below can delegate to it, and so the finally
        // block can put it back on the server that later tests share.
        BackendServer.Handler blocks = app.server().handler("api/user/block/blockList");
        List<Integer> pages = Collections.synchronizedList(new ArrayList<>());
        // Records the page of every request, defaulting to 1 when no page is given. The second
        // request overall gets a failure reply. For example: the initial load asks for page 1, the
        // first load-more asks for page 2 and fails, and the next load-more asks for page 2 again.
        app.server().route("api/user/block/blockList", (r, s) -> {   // the first page 2 meets a busy server
            pages.add(r.intParam("page", 1));
            return pages.size() == 2 ? Reply.fail(Reply.CODE_FAILED, "服务繁忙") : blocks.handle(r, s);
        });
        try {
            BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
            RefreshLayout refresh = list.findViewById(R.id.refreshLayout);
            assertTrue(AppRule.waitFor(() -> pages.size() == 1));
            // Without settling first, the load-more could start while page 1 is still in flight.
            AppRule.settle();   // the first page's answer is in before the load-more starts
            refresh.autoLoadMore();
            assertTrue("the failed load-more ends", AppRule.waitFor(() -> {
                // The main looper's clock is moved on each time the condition is polled, so that
                // delayed work on the refresh layout can run and bring its state back to None.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return pages.size() == 2 && refresh.getState() == RefreshState.None;
            }));
            refresh.autoLoadMore();
            assertTrue(AppRule.waitFor(() -> pages.size() == 3));
            // Three requests are expected, for pages 1, 2 and 2. The repeated 2 shows that the
            // failed page was not counted as loaded.
            assertEquals(List.of(1, 2, 2), pages);
        } finally {
            app.server().route("api/user/block/blockList", blocks);
        }
    }
}
