/*
 * Each test logs in on the stub backend as a user named "跑者甲" and opens the main tab. The test
 * then adds friends who follow that user mutually and drives CreateFriendGroupActivity. Choosing
 * every friend and submitting must start a group ConversationActivity whose members are the user
 * followed by the friends in order. After that group is saved, IMFriendListActivity must list it
 * under the joined nicknames and open its chat on a tap. Submitting with nobody chosen must only
 * show a prompt. The chat client is disconnected after each test.
 */
package cn.ixvoro.ixvaren.ui.chatFriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Mine;
import stub.backend.State;

/** A chat group made of chosen friends, and the saved groups list that opens a group's chat. */
@RunWith(RobolectricTestRunner.class)
public class FriendGroupTest {

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = ApplicationProvider.getApplicationContext();
    private State.Account me;

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Before
    public void login() {
        me = app.login();
        // The backend state is shared, so edits to it hold its lock, as the friend helper does.
        synchronized (app.server().state()) {
            me.profile.addProperty("nickname", "跑者甲");
        }
        Screens.mainTab(me);
    }

    @After
    public void logout() {
        ChatManager.Instance().disconnect(false, true);
    }

    /**
     * The new account and the logged-in user follow each other, which is the relationship these
     * screens treat as a friend. The returned account's id is used later to check group
     * membership.
     */
    private State.Account friend(String nickname) {
        State state = app.server().state();
        synchronized (state) {
            State.Account user = state.newAccount();
            user.profile.addProperty("nickname", nickname);
            Mine.putFollow(state, me.id, user.id);
            Mine.putFollow(state, user.id, me.id);
            return user;
        }
    }

    /**
     * The helper waits until any activity start is recorded and consumes it. The test fails if
     * none appears while waitFor is waiting.
     */
    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        assertTrue(AppRule.waitFor(() -> (next[0] = shadowOf(context).getNextStartedActivity()) != null));
        return next[0];
    }

    /** The text of the last toast (the app's toasts show it in their own layout). */
    private static String toast() {
        // This returns null when no toast has been shown or when its view has no message text
        // view.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null ? null : toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /**
     * A RecyclerView creates no child rows until it is measured and laid out. This gives it an
     * exact 1080 x 4000 size, so that getChildAt(0) returns the first bound row.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void groupOfAllFriendsOpensItsChatAndSavedGroupsListIt() {
        State.Account b = friend("跑友乙");
        State.Account c = friend("跑友丙");
        CreateFriendGroupActivity create = Robolectric.buildActivity(CreateFriendGroupActivity.class).setup().get();
        RecyclerView friends = create.findViewById(R.id.recyclerView);
        // The friend list fills in from the backend after setup, so the test waits until it holds
        // the two friends just added.
        assertTrue(AppRule.waitFor(() -> friends.getAdapter().getItemCount() == 2));
        create.findViewById(R.id.linSelect).performClick();
        // Clicking the select control chooses both friends, and the counter shows "2".
        assertEquals("2", ((TextView) create.findViewById(R.id.tvSelectCount)).getText().toString());
        create.findViewById(R.id.tvSubmit).performClick();

        Intent chat = nextStarted();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(AppRule.waitFor(create::isFinishing));
        Conversation conversation = chat.getParcelableExtra("conversation");
        assertEquals(Conversation.ConversationType.Group, conversation.type);
        String groupId = conversation.target;
        List<String> members = new ArrayList<>();
        for (GroupMember member : ChatManager.Instance().getGroupMembers(groupId, false)) {
            members.add(member.memberId);
        }
        // The member order is fixed: the logged-in user comes first, then "b" and then "c", in the
        // order they were added.
        assertEquals(List.of(String.valueOf(me.id), String.valueOf(b.id), String.valueOf(c.id)), members);

        // Marking the group as a favourite is what makes it appear in the saved groups list. No
        // callback is passed.
        ChatManager.Instance().setFavGroup(groupId, true, null);
        IMFriendListActivity saved = Robolectric.buildActivity(IMFriendListActivity.class).setup().get();
        RecyclerView groups = saved.findViewById(R.id.recycler);
        assertTrue(AppRule.waitFor(() -> groups.getAdapter().getItemCount() == 1));
        View row = laidOut(groups).getChildAt(0);
        // The row's name is the members' nicknames joined with "、" in member order, the creator's
        // own nickname included.
        assertEquals("跑者甲、跑友乙、跑友丙", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        row.performClick();
        assertEquals(ConversationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void noFriendChosenAsksToChooseAndCreatesNothing() {
        friend("跑友乙");
        CreateFriendGroupActivity create = Robolectric.buildActivity(CreateFriendGroupActivity.class).setup().get();
        RecyclerView friends = create.findViewById(R.id.recyclerView);
        assertTrue(AppRule.waitFor(() -> friends.getAdapter().getItemCount() == 1));
        create.findViewById(R.id.tvSubmit).performClick();
        // With nobody chosen, submitting only shows the toast asking to choose friends.
        assertTrue(AppRule.waitFor(() -> "请选择好友".equals(toast())));
        // No activity is started, so no group chat opens.
        assertNull(shadowOf(context).getNextStartedActivity());
        assertFalse(create.isFinishing());
    }
}
