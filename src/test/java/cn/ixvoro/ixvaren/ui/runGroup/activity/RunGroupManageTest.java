/*
 * Runs the run-group screens of the app against the stub backend, driving real activities under
 * Robolectric and checking both the views and the backend records they change. Each test logs a
 * user in, seeds a run group straight into the backend state with that user as leader, and starts
 * a screen with an Intent that carries the group's id. Writes and reads of the backend state are
 * done while holding the state's monitor. Several checks read the group object the seeding call
 * returned, because the server's later changes show up on that same object. Dialogs are found as
 * the latest one Robolectric has seen.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import stub.backend.Leagues;
import stub.backend.State;

/** A run group's leader manages it: join review, member-info settings, dissolving; its messages; its chat groups. */
@RunWith(RobolectricTestRunner.class)
public class RunGroupManageTest {

    /**
     * Runs once for the class, before any test. The per-test AppRule below then works against the
     * backend this starts.
     */
    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Seeds a group led by the given account, with a member-info config of two items, and returns
     * the object that Leagues.putRunGroup hands back. The tests keep that object and read fields
     * from it that the server sets later, so it is treated as the stored record itself.
     */
    private JsonObject putGroup(State.Account leader, String name) {
        State state = app.server().state();
        synchronized (state) {
            JsonObject g = new JsonObject();
            g.addProperty("name", name);
            // The config is stored as a JSON string, not a JSON array. Its first item is required
            // and disabled, its second optional. The custom-settings test deletes the second item
            // by its label and expects the first to survive the save.
            g.addProperty("info_config", "[{\"id\":\"1\",\"label\":\"姓名\",\"required\":true,\"disabled\":true},"
                    + "{\"id\":\"2\",\"label\":\"衣服尺码\",\"required\":false,\"disabled\":false}]");
            return Leagues.putRunGroup(state, leader.id, g);
        }
    }

    /**
     * The target is set by package name and class name, and the id is passed as a string under
     * "runGroupId", the extra every screen in these tests is opened with.
     */
    private static Intent forGroup(Class<?> screen, JsonObject group) {
        return new Intent().setClassName("cn.ixvoro.ixvaren", screen.getName()).putExtra("runGroupId", group.get("id").getAsString());
    }

    /**
     * Waits until the latest dialog is showing and holds the given text, then taps its confirm
     * button. The assertion fails with the expected message as its text if no such dialog turns up
     * in time.
     */
    private static void confirm(String message) {
        assertTrue(message, AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null));
        // The button id comes from the androidbasic library's R class, because the confirm
        // dialog's layout belongs to that library rather than to the app.
        ShadowDialog.getLatestDialog().findViewById(com.dortaza.androidbasic.R.id.tv_ui_confirm).performClick();
    }

    @Test
    public void leaderTurnsOnJoinReviewAndDissolvesTheGroup() throws Exception {
        State.Account leader = Screens.login(app);
        JsonObject group = putGroup(leader, "晨曦跑团");

        RunGroupManageActivity manage = Robolectric.buildActivity(RunGroupManageActivity.class,
                forGroup(RunGroupManageActivity.class, group)).setup().get();
        // Waiting for the dissolve row proves the screen has loaded the group and knows the user
        // is its leader, so the settings row can then be expected to be visible.
        assertTrue("the leader's rows show", AppRule.waitFor(() -> Screens.findText(manage, "解散跑团") != null));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.tvRunGroupSetting).getVisibility());
        // Toggling the checkbox should send a request that sets join_info_review to "1" on the
        // group record, which the next wait polls under the state lock.
        manage.findViewById(R.id.checkbox).performClick();
        State state = app.server().state();
        assertTrue("review is on", AppRule.waitFor(() -> {
            synchronized (state) {
                return group.has("join_info_review") && "1".equals(group.get("join_info_review").getAsString());
            }
        }));

        manage.findViewById(R.id.tvQuitRunGroup).performClick();
        // Dissolving takes a confirm step. The screen must finish, a toast must appear, and the
        // record must be removed from the run_groups collection.
        confirm("确定要解散该跑团吗？");
        assertTrue(AppRule.waitFor(manage::isFinishing));
        assertTrue(Screens.toastShows("已成功解散跑团"));
        synchronized (state) {
            assertFalse("the group is gone", state.collection("run_groups").contains(group));
        }
    }

    @Test
    public void leaderRemovesAMemberInfoItemInTheCustomSettings() throws Exception {
        State.Account leader = Screens.login(app);
        JsonObject group = putGroup(leader, "夜跑团");

        RunGroupManageActivity manage = Robolectric.buildActivity(RunGroupManageActivity.class,
                forGroup(RunGroupManageActivity.class, group)).setup().get();
        assertTrue(AppRule.waitFor(() -> Screens.findText(manage, "解散跑团") != null));
        manage.findViewById(R.id.tvRunGroupSetting).performClick();
        Intent next = Screens.started(manage, RunGroupCustomSettingActivity.class);
        assertNotNull("the settings open", next);

        RunGroupCustomSettingActivity settings = Robolectric.buildActivity(RunGroupCustomSettingActivity.class, next).setup().get();
        RecyclerView items = settings.findViewById(R.id.recyclerView);
        assertTrue("the group's items show", AppRule.waitFor(() -> Screens.findText(items, "衣服尺码") != null));
        assertNotNull(Screens.findText(items, "姓名"));
        // Only rows that are currently bound are children of the RecyclerView. The loop taps the
        // delete control of each child whose text contains the item label, which here is the
        // second config item.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (Screens.findText(items.getChildAt(i), "衣服尺码") != null) {
                items.getChildAt(i).findViewById(R.id.linDelete).performClick();
            }
        }
        confirm("确认删除字段【衣服尺码】？");
        assertTrue(AppRule.waitFor(() -> Screens.findText(items, "衣服尺码") == null));
        // Saving should finish the screen with a success toast and rewrite info_config on the
        // stored group so it keeps the first label and drops the second.
        settings.findViewById(R.id.tvSaveSetting).performClick();
        assertTrue("saved", AppRule.waitFor(settings::isFinishing));
        assertTrue(Screens.toastShows("修改成功"));
        State state = app.server().state();
        synchronized (state) {
            String config = group.get("info_config").getAsString();
            assertTrue(config, config.contains("姓名") && !config.contains("衣服尺码"));
        }
    }

    @Test
    public void membersSeeTheGroupMessagesAndMarkThemRead() throws Exception {
        State.Account leader = Screens.login(app);
        JsonObject group = putGroup(leader, "周末跑团");
        State state = app.server().state();
        JsonObject notice = new JsonObject();
        synchronized (state) {
            notice.addProperty("title", "跑团公告");
            notice.addProperty("content", "周六早上七点集合");
            // The returned message replaces the local one, so that its read_by array can be
            // checked after marking. The numbers 1 and 2 are the message types passed to the stub.
            notice = Leagues.putRunGroupMessage(state, group.get("id").getAsString(), 1, notice);
            JsonObject activity = new JsonObject();
            activity.addProperty("title", "跑团活动");
            activity.addProperty("content", "十公里拉练");
            Leagues.putRunGroupMessage(state, group.get("id").getAsString(), 2, activity);
        }

        RunGroupMessageListActivity messages = Robolectric.buildActivity(RunGroupMessageListActivity.class,
                forGroup(RunGroupMessageListActivity.class, group)).setup().visible().get();
        assertTrue("all messages list", AppRule.waitFor(() -> Screens.findText(messages, "周六早上七点集合") != null
                && Screens.findText(messages, "十公里拉练") != null));
        ((TitleBar) messages.findViewById(R.id.titleBar)).getRightView().performClick();
        // The lambda below needs an effectively final variable, and notice has been reassigned, so
        // it is copied into read first.
        JsonObject read = notice;
        assertTrue("all read", AppRule.waitFor(() -> {
            synchronized (state) {
                // Marking all read should add the leader's id to read_by. The check looks for the
                // id inside the array's JSON text.
                return read.getAsJsonArray("read_by").toString().contains(String.valueOf(leader.id));
            }
        }));
    }

    @Test
    public void aVolumeKeyLeavesTheGroupDetailsOpen() throws Exception {
        State.Account leader = Screens.login(app);
        JsonObject group = putGroup(leader, "湖畔跑团");
        // The web page is opened through the intent extra "URL", pointing at the stub server's
        // group-details route, with runGroupId set alongside it.
        Intent intent = new Intent().setClassName("cn.ixvoro.ixvaren", RunGroupActivityWebActivity.class.getName())
                .putExtra("URL", app.server().url() + "web/ixvaren/#/pagesC/pages/group-details/group-details?id=" + group.get("id").getAsString())
                .putExtra("runGroupId", group.get("id").getAsString());
        RunGroupActivityWebActivity page = Robolectric.buildActivity(RunGroupActivityWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the menu request waits 200 ms
        assertTrue("the page loads", AppRule.waitFor(() -> page.getWebView().getUrl() != null));
        // A volume-up key press goes through the activity's dispatchKeyEvent and must not close
        // the page.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
    }

    @Test
    public void groupWithTwoChatsLetsTheMemberPickOneFromTheList() throws Exception {
        State.Account leader = Screens.login(app);
        State state = app.server().state();
        JsonObject group;
        synchronized (state) {
            JsonObject g = new JsonObject();
            g.addProperty("name", "江边跑团");
            com.google.gson.JsonArray chats = new com.google.gson.JsonArray();
            // Each chat has a group_id and a name. With two chats, the chat button has to offer a
            // list rather than open a single conversation directly.
            for (String[] c : new String[][]{{"rg-chat-1", "江边跑团一群"}, {"rg-chat-2", "江边跑团二群"}}) {
                JsonObject chat = new JsonObject();
                chat.addProperty("group_id", c[0]);
                chat.addProperty("name", c[1]);
                chats.add(chat);
            }
            g.add("chat_groups", chats);
            group = Leagues.putRunGroup(state, leader.id, g);
        }

        Intent intent = new Intent().setClassName("cn.ixvoro.ixvaren", RunGroupActivityWebActivity.class.getName())
                .putExtra("URL", app.server().url() + "web/run_group/detail?id=" + group.get("id").getAsString())
                .putExtra("runGroupId", group.get("id").getAsString());
        RunGroupActivityWebActivity page = Robolectric.buildActivity(RunGroupActivityWebActivity.class, intent).setup().get();
        assertTrue("the member's buttons show", AppRule.waitFor(() -> Screens.findText(page, "跑团群聊") != null));
        // Waiting for the chat button's label first makes sure the member buttons have been bound
        // before the tap.
        page.findViewById(R.id.linRunGroupChat).performClick();
        assertTrue("both chats are offered", AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "江边跑团二群") != null));
        Dialog list = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.findText(list.getWindow().getDecorView(), "江边跑团一群"));
        RecyclerView chats = list.findViewById(R.id.recycler);
        // The row whose text is the second chat's name is tapped. That should start
        // ConversationActivity with a Conversation parcelable whose target is that chat's
        // group_id, "rg-chat-2".
        for (int i = 0; i < chats.getChildCount(); i++) {
            if (Screens.findText(chats.getChildAt(i), "江边跑团二群") != null) chats.getChildAt(i).performClick();
        }
        Intent chat = Screens.started(page, cn.brimetec.chat.kit.conversation.ConversationActivity.class);
        assertNotNull("the chosen chat opens", chat);
        assertEquals("rg-chat-2", ((cn.wildfirechat.model.Conversation) chat.getParcelableExtra("conversation")).target);
    }
}
