/*
 * Tests the friends screen against an in-process backend that AppRule.start launches once for the
 * class. Each test seeds accounts and follow records, holding the shared backend state's lock
 * while it does so. It then builds FriendHomeActivity with Robolectric, switches its ViewPager2 to
 * a page and polls with AppRule.waitFor until the page shows what was seeded. Rows are read
 * through names(), which lays the list out so its rows exist. Dialogs are reached through
 * ShadowDialog's latest dialog, and started screens through the activity shadow's started-intent
 * queue.
 */
package cn.ixvoro.ixvaren.ui.chatFriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Friends;
import stub.backend.Mine;
import stub.backend.State;

/** Friends, following and fans from the follow records; a remark set on a friend. */
@RunWith(RobolectricTestRunner.class)
public class FriendHomeTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Account logged in before each test; every follow is seeded from or to this account.
     */
    private State.Account me;

    @BeforeClass
    public static void startBackend() {
        // The backend is started once for the whole class, before any rule or login runs.
        AppRule.start();
    }

    @Before
    public void login() {
        // Fresh login per test, so each test's lists start from its own seeded follows.
        me = app.login();
    }

    /**
     * Creates and names an account while holding the state's monitor, so any other code that locks
     * the same state never sees it unnamed.
     */
    private State.Account account(String nickname) {
        State state = app.server().state();
        synchronized (state) {
            State.Account user = state.newAccount();
            user.profile.addProperty("nickname", nickname);
            return user;
        }
    }

    /**
     * Records a one-way follow from one account to another under the state's lock; a mutual pair
     * needs two calls.
     */
    private void follow(State.Account from, State.Account to) {
        synchronized (app.server().state()) {
            Mine.putFollow(app.server().state(), from.id, to.id);
        }
    }

    /**
     * Reads the names of the rows currently laid out; rows without a tv_name view are skipped.
     */
    private static List<String> names(RecyclerView list) {
        // An exact 1080 x 4000 measure and layout makes the RecyclerView create child views for
        // its items; without it getChildCount() can stay 0. Only rows that fit in 4000 px are
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(String.valueOf(name.getText()));
        }
        return names;
    }

    /**
     * Shows a pager page without animation and returns its fragment's view. The "f" + position tag
     * is the tag FragmentStateAdapter gives a fragment under default item ids. A one-slot array
     * lets the lambda hand the fragment out.
     */
    private static View page(FriendHomeActivity activity, int position) {
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        Fragment[] page = new Fragment[1];
        assertTrue(AppRule.waitFor(() -> (page[0] = activity.getSupportFragmentManager().findFragmentByTag("f" + position)) != null
                && page[0].getView() != null));
        return page[0].getView();
    }

    /**
     * Polls until the view's text equals the expected text; on failure the message shows expected
     * / actual.
     */
    private static void waitForText(View root, int id, String text) {
        TextView view = root.findViewById(id);
        assertTrue(text + " / " + view.getText(), AppRule.waitFor(() -> text.contentEquals(view.getText())));
    }

    @Test
    public void friendsFollowingAndFansListAndARemarkOnAFriend() {
        State.Account friend = account("跑友乙");
        State.Account followed = account("跑友丙");
        State.Account fan = account("跑友丁");
        // Seeding gives friend a mutual follow, followed a one-way follow from me, and fan a
        // one-way follow to me. That makes 1 friend, 2 followed (friend, followed) and 2 fans
        // (friend, fan).
        follow(me, friend);
        follow(friend, me);
        follow(me, followed);
        follow(fan, me);

        FriendHomeActivity activity = Robolectric.buildActivity(FriendHomeActivity.class).setup().get();
        View friends = page(activity, 0);
        waitForText(friends, R.id.tv_friends_num, "我的好友（1）");
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        assertEquals(List.of("跑友乙"), names(list));

        // Row menu, then its set-notice entry, then the name dialog; each step takes the newest
        // dialog shown.
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set_notice).performClick();
        Dialog notes = ShadowDialog.getLatestDialog();
        ((EditText) notes.findViewById(R.id.et_name)).setText("老王");
        notes.findViewById(R.id.tv_ui_confirm).performClick();
        // The same list is re-laid out on each poll until the remark replaces the nickname.
        assertTrue(AppRule.waitFor(() -> names(list).equals(List.of("老王"))));

        View following = page(activity, 1);
        waitForText(following, R.id.tv_friends_num, "我关注的（2）");
        // The remark also shows on the following and fans pages for that account, listed before
        // the others.
        assertEquals(List.of("老王", "跑友丙"), names(following.findViewById(R.id.recyclerView)));

        View fans = page(activity, 2);
        waitForText(fans, R.id.tv_friends_num, "我的粉丝（2）");
        assertEquals(List.of("老王", "跑友丁"), names(fans.findViewById(R.id.recyclerView)));
    }

    @Test
    public void messageToAFriendOpensTheChatUnlessTheFriendBlockedMe() {
        State.Account friend = account("跑友乙");
        State.Account blocker = account("跑友戊");
        // Both accounts become mutual friends, so both appear on the friends page.
        for (State.Account other : List.of(friend, blocker)) {
            follow(me, other);
            follow(other, me);
        }
        synchronized (app.server().state()) {
            // The block is stored with the blocker first, so this is the second friend blocking
            // me.
            Friends.putBlock(app.server().state(), blocker.id, me.id);
        }
        FriendHomeActivity activity = Robolectric.buildActivity(FriendHomeActivity.class).setup().get();
        View friends = page(activity, 0);
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        assertTrue(AppRule.waitFor(() -> names(list).equals(List.of("跑友乙", "跑友戊"))));

        // Row 1 is the blocker: its message button shows a dialog with the blocked text, and no
        // screen is started.
        list.getChildAt(1).findViewById(R.id.tv_send_msg).performClick();
        assertTrue(AppRule.waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            TextView message = shown == null ? null : shown.findViewById(com.dortaza.androidbasic.R.id.tv_message_message);
            return message != null && "抱歉，您已被拉黑，暂无法发消息哦".contentEquals(message.getText());
        }));
        // getNextStartedActivity returns null when nothing was started since the last read.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Row 0 is the friend who did not block: its message button starts ConversationActivity.
        list.getChildAt(0).findViewById(R.id.tv_send_msg).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppRule.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(ConversationActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void chatOpenedFromTheFollowingListDoesNotOpenAgainWhenTheScreenIsRecreated() {
        State.Account followed = account("跑友丙");
        follow(me, followed);
        ActivityController<FriendHomeActivity> screen = Robolectric.buildActivity(FriendHomeActivity.class).setup();
        View following = page(screen.get(), 1);
        RecyclerView list = following.findViewById(R.id.recyclerView);
        assertTrue(AppRule.waitFor(() -> names(list).equals(List.of("跑友丙"))));
        // On the following page, the menu's tv_set_notice entry starts ConversationActivity; the
        // test asserts this.
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set_notice).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppRule.waitFor(() -> (next[0] = shadowOf(screen.get()).getNextStartedActivity()) != null));
        assertEquals(ConversationActivity.class.getName(), next[0].getComponent().getClassName());

        // recreate() rebuilds the activity. The earlier intent was already taken from the queue,
        // so any intent read after this comes from the rebuilt screen.
        screen.recreate();
        page(screen.get(), 1);
        // Lets pending work finish before asserting that nothing was started.
        AppRule.settle();
        assertNull("no chat opens by itself", shadowOf(screen.get()).getNextStartedActivity());
    }
}
