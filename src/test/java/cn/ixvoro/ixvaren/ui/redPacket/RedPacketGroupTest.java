/*
 * Builds a three-person group in the chat SDK, made of the logged-in account and two friends,
 * gives the account a stub wallet, and drives red-packet screens against that group. The sending
 * tests open RedPacketSendGroupActivity and check the member count, the count limit, sending with
 * the keypad, and choosing who an exclusive packet goes to. The receiving tests store a packet
 * from another account in the stub backend, open the group chat, tap the packet's message to get
 * its cover dialog, and then either grab a share or find none left. Each test ends by
 * disconnecting the chat SDK in logout.
 */
package cn.ixvoro.ixvaren.ui.redPacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketGetRecordActivity;
import cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendGroupActivity;
import cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendToUserActivity;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.RedPacketMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback2;
import stub.backend.RedPackets;
import stub.backend.State;

/** A red packet into a friend group, and picking the member an exclusive packet goes to. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketGroupTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Set in loginAndMakeGroup before each test, together with main and groupId.
     */
    private State.Account me;
    private MainTabActivity main;
    private String groupId;

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Before
    public void loginAndMakeGroup() {
        me = app.login();
        synchronized (app.server().state()) {
            // Balance 100.00 and payment password 123456. The keypad below types this password,
            // and every later balance check counts from 100.00.
            RedPackets.putWallet(me, "100.00", "123456");
        }
        // Built up front so openChatFromTheMainTabs uses this same activity.
        main = Screens.mainTab(me);
        ChatManager im = ChatManager.Instance();
        // Two named friends; the group's other members and the picker's candidates come from them.
        for (String[] friend : new String[][]{{"gfriend1", "跑友甲"}, {"gfriend2", "跑友丙"}}) {
            UserInfo info = new UserInfo();
            info.uid = friend[0];
            info.displayName = friend[1];
            im.putUserInfo(info);
            im.putFriend(friend[0]);
        }
        AtomicReference<String> id = new AtomicReference<>();
        // The callback stores the new id. onFail leaves it null, so the wait below times out and
        // the test fails.
        im.createGroup(null, "周末跑团", null, null, null, Arrays.asList("gfriend1", "gfriend2"), null, null, null,
                new GeneralCallback2() {
                    @Override
                    public void onSuccess(String result) {
                        id.set(result);
                    }

                    @Override
                    public void onFail(int errorCode) {
                    }
                });
        assertTrue(AppRule.waitFor(() -> id.get() != null));
        groupId = id.get();
    }

    @After
    public void logout() {
        ChatManager.Instance().disconnect(false, true);
    }

    private RedPacketSendGroupActivity openSend() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RedPacketSendGroupActivity.class)
                .putExtra("conversation_type", "1").putExtra("conversation_target", groupId);
        RedPacketSendGroupActivity activity = Robolectric.buildActivity(RedPacketSendGroupActivity.class, intent).setup().get();
        TextView members = activity.findViewById(R.id.tvGroupNum);
        // Three members: the two friends plus the logged-in account.
        assertTrue(AppRule.waitFor(() -> "本群共3人".contentEquals(members.getText())));
        return activity;
    }

    @Test
    public void luckyPacketIntoTheGroupShowsInItsChat() {
        RedPacketSendGroupActivity activity = openSend();
        ((EditText) activity.findViewById(R.id.etRedPacketNum)).setText("2");
        ((EditText) activity.findViewById(R.id.etRedPacketTotalMoney)).setText("10");
        ((EditText) activity.findViewById(R.id.etRedPacketGreeting)).setText("跑完抢红包");
        // Sends two packets sharing a total of 10 with a greeting; the keypad dialog for the
        // payment password opens next.
        activity.findViewById(R.id.tvSendRedPacket).performClick();
        assertTrue(AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Key ids indexed by digit, so digit - '0' maps each password character to its button.
        int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        for (char digit : "123456".toCharArray()) {
            dialog.findViewById(keys[digit - '0']).performClick();
        }
        // The activity finishes once the password is accepted and the packet is sent.
        assertTrue(AppRule.waitFor(activity::isFinishing));

        Conversation group = new Conversation(Conversation.ConversationType.Group, groupId, 0);
        List<Message> stored = ChatManager.Instance().getMessages(group, 0, true, 10, null);
        // Takes the last of the returned group messages as the packet just sent.
        Message packet = stored.get(stored.size() - 1);
        assertEquals("跑完抢红包", ((RedPacketMessageContent) packet.content).contentBody.title);
        // 100.00 less the 10 sent.
        assertEquals("90.00", me.profile.get("pai_amount").getAsString());
    }

    @Test
    public void morePacketsThanMembersIsRefused() {
        RedPacketSendGroupActivity activity = openSend();
        ((EditText) activity.findViewById(R.id.etRedPacketNum)).setText("4");
        // Four is more than the group's three members, and the tip shows as soon as the count is
        // set, with no send.
        assertEquals("红包个数不得超过群聊总人数", ((TextView) activity.findViewById(R.id.tvErrorTip)).getText().toString());
    }

    @Test
    public void aDecimalTotalThenACountIsTaken() {
        RedPacketSendGroupActivity activity = openSend();
        ((EditText) activity.findViewById(R.id.etRedPacketTotalMoney)).setText("2.5");
        ((EditText) activity.findViewById(R.id.etRedPacketNum)).setText("2");
        // Total first and then count: 2.5 shared by 2 raises no error tip.
        assertEquals(View.GONE, activity.findViewById(R.id.tvErrorTip).getVisibility());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvAmount)).getText().toString());
    }

    @Test
    public void exclusivePacketPicksAGroupMemberButNotMe() {
        RedPacketSendGroupActivity activity = openSend();
        activity.findViewById(R.id.linRedPacketToUser).performClick();
        // The picker is started for a result, and its intent is built into a real activity below.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        RedPacketSendToUserActivity picker = Robolectric.buildActivity(RedPacketSendToUserActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Two candidates: the group's members without the logged-in account.
        assertTrue(AppRule.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // Measures and lays out the list at 1080 by 4000 px so its rows exist as children before
        // getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View second = list.getChildAt(1);
        assertEquals("跑友丙", ((TextView) second.findViewById(R.id.nameTextView)).getText().toString());
        // Choosing a member finishes the picker with a result.
        second.performClick();
        assertTrue(picker.isFinishing());

        // Delivers the picker's result intent back to the sending activity as an OK answer to the
        // original request.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("跑友丙", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
    }

    /** The group's chat as the mine page opens it for a typed group id (进入聊天). */
    private ConversationActivity openChatFromTheMainTabs() {
        main.findViewById(R.id.linTabMine).performClick();
        // The mine tab's etGameId field takes the group id, and tvBtn5 opens that chat.
        assertTrue(AppRule.waitFor(() -> main.findViewById(R.id.etGameId) != null));
        ((EditText) main.findViewById(R.id.etGameId)).setText(groupId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        main.findViewById(R.id.tvBtn5).performClick();
        Intent chat = Screens.started(main, ConversationActivity.class);
        return Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
    }

    /** The cover of the packet, opened by a tap on its message in the chat. */
    private Dialog openCover(ConversationActivity chat) {
        RecyclerView messages = chat.findViewById(cn.brimetec.chat.kit.R.id.recyclerView);
        // Measures and lays out on each poll, because the packet message can arrive after the
        // first pass.
        assertTrue(AppRule.waitFor(() -> {
            messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            messages.layout(0, 0, 1080, 4000);
            return Screens.findText(messages, "冲线红包") != null;
        }));
        // The row that contains the greeting; the tap goes to its contentLayout.
        View row = messages.findContainingItemView(Screens.findText(messages, "冲线红包"));
        row.findViewById(cn.brimetec.chat.kit.R.id.contentLayout).performClick();
        assertTrue(AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private String packetFromAnotherMember(int shares) {
        synchronized (app.server().state()) {
            // A new account sends the packet, so the grabbing account is never its sender.
            State.Account sender = app.server().state().newAccount();
            UserInfo info = new UserInfo();
            // Registers the sender's uid with the chat SDK under the name the cover reads as
            // 跑友甲发出的红包.
            info.uid = String.valueOf(sender.id);
            info.displayName = "跑友甲";
            ChatManager.Instance().putUserInfo(info);
            // A total of 10 in the given number of shares, with greeting 冲线红包, into this group.
            // Returns the packet id the record screen must receive.
            return RedPackets.putPacket(app.server().state(), sender, "10", shares, "冲线红包", 1, groupId);
        }
    }

    @Test
    public void grabbingAShareCreditsItAndListsMeInTheRecord() {
        synchronized (app.server().state()) {
            // This nickname is what the record list and the second cover show for the grabbing
            // account.
            me.profile.addProperty("nickname", "跑者乙");
        }
        String id = packetFromAnotherMember(2);
        ConversationActivity chat = openChatFromTheMainTabs();
        Dialog cover = openCover(chat);
        assertEquals("冲线红包", ((TextView) cover.findViewById(cn.brimetec.chat.kit.R.id.tvRedPacketGretting)).getText().toString());
        assertEquals("跑友甲发出的红包", ((TextView) cover.findViewById(cn.brimetec.chat.kit.R.id.tvUserName)).getText().toString());
        cover.findViewById(cn.brimetec.chat.kit.R.id.ivRedPacketOpen).performClick();
        assertTrue(AppRule.waitFor(() -> Screens.toastShows("领取成功")));
        // Two shares of 10 give 5.00 each: 100.00 plus 5.00.
        assertEquals("105.00", me.profile.get("pai_amount").getAsString());

        // The grab also launched the record screen with the packet's id.
        Intent record = Screens.started(chat, RedPacketGetRecordActivity.class);
        assertEquals(id, record.getStringExtra("redPacketId"));
        RedPacketGetRecordActivity screen = Robolectric.buildActivity(RedPacketGetRecordActivity.class, record).setup().get();
        assertTrue(AppRule.waitFor(() -> Screens.findText(screen, "跑者乙") != null));
        assertEquals("5.00", ((TextView) screen.findViewById(R.id.tvAmount)).getText().toString());
        // Total 10.00, one of two shares taken.
        assertEquals("红包金额10.00派币，已领取1/2个", ((TextView) screen.findViewById(R.id.tvGetRecord)).getText().toString());

        // tapped again, the cover says who took it and offers no 開
        Dialog again = openCover(chat);
        // A second tap on the same message reopens the cover, which now names who took the share.
        assertEquals("跑者乙已领取", ((TextView) again.findViewById(cn.brimetec.chat.kit.R.id.tvRedPacketGretting)).getText().toString());
        assertNull(Screens.findText(again.getWindow().getDecorView(), "開"));
    }

    @Test
    public void aPacketAllTakenCannotBeOpened() {
        String id = packetFromAnotherMember(1);
        synchronized (app.server().state()) {
            // Another new account takes the only share first; 200200 is the value RedPackets.grab
            // must return for that grab.
            assertEquals(200200, RedPackets.grab(app.server().state(), app.server().state().newAccount(), id));
        }
        // Opens the chat from a conversation intent directly, not through the mine tab.
        Intent intent = ConversationActivity.buildConversationIntent(ApplicationProvider.getApplicationContext(),
                Conversation.ConversationType.Group, groupId, 0);
        Dialog cover = openCover(Robolectric.buildActivity(ConversationActivity.class, intent).setup().get());
        cover.findViewById(cn.brimetec.chat.kit.R.id.ivRedPacketOpen).performClick();
        TextView greeting = cover.findViewById(cn.brimetec.chat.kit.R.id.tvRedPacketGretting);
        assertTrue(AppRule.waitFor(() -> "手慢了，红包派完了".contentEquals(greeting.getText())));
        // The open button is hidden but keeps its space, and the balance stays at 100.00.
        assertEquals(View.INVISIBLE, cover.findViewById(cn.brimetec.chat.kit.R.id.ivRedPacketOpen).getVisibility());
        assertNull(Screens.findText(cover.getWindow().getDecorView(), "開"));
        assertEquals("100.00", me.profile.get("pai_amount").getAsString());
    }
}
