/*
 * Drives the private red-packet flow end to end against the backend that AppRule starts. Before
 * each test, login gives the account a balance of 100.00 and payment password 123456 in the shared
 * server state, then registers the friend with the chat SDK. openSend builds the send screen and
 * waits for the balance to load. send types the amount, opens the password dialog and taps its
 * digit keys. openChat and openCover lay out the chat so its single message can be read or tapped,
 * and the tests check the stored message, the record screen, the sender's cover, a wrong password
 * and an amount over the balance.
 */
package cn.ixvoro.ixvaren.ui.redPacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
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

import java.util.List;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketGetRecordActivity;
import cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendPrivateActivity;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.RedPacketMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.RedPackets;
import stub.backend.State;

/** A red packet to a friend, paid with the payment password from the 派币 balance. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /**
     * Gives the tests login and the server state, and JUnit makes a new instance for each test.
     */
    @Rule
    public final AppRule app = new AppRule();

    private static final String FRIEND = "friend1";
    private final Conversation chat = new Conversation(Conversation.ConversationType.Single, FRIEND, 0);
    /**
     * Set in login before each test, and its profile holds the balance the tests read at the end.
     */
    private State.Account me;

    @BeforeClass
    public static void startBackend() {
        // Runs once for the class, before any rule or test.
        AppRule.start();
    }

    @Before
    public void login() {
        me = app.login();
        // The server state is shared with the backend, so it is changed only while holding its
        // lock. The tests take the same lock wherever they write to it.
        synchronized (app.server().state()) {
            me.profile.addProperty("nickname", "跑者乙");
            // Sets a balance of 100.00 and payment password 123456, and the wrong-password test
            // sends 654321 against this.
            RedPackets.putWallet(me, "100.00", "123456");
        }
        Screens.mainTab(me);
        UserInfo friend = new UserInfo();
        friend.uid = FRIEND;
        friend.displayName = "跑友甲";
        // The SDK gets the friend's profile and friendship locally, so the cover can name 跑友甲 as
        // the only one who may take the packet.
        ChatManager.Instance().putUserInfo(friend);
        ChatManager.Instance().putFriend(FRIEND);
    }

    @After
    public void logout() {
        // Disconnects the chat SDK after each test, and the next login starts the session again.
        ChatManager.Instance().disconnect(false, true);
    }

    private RedPacketSendPrivateActivity openSend() {
        // The screen takes the chat type and target as intent extras.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RedPacketSendPrivateActivity.class)
                .putExtra("conversation_type", "0").putExtra("conversation_target", FRIEND);
        RedPacketSendPrivateActivity activity = Robolectric.buildActivity(RedPacketSendPrivateActivity.class, intent).setup().get();
        TextView total = activity.findViewById(R.id.tvTotalMoney);
        // The app reads the balance back through the parsed map's text, so "100.00" shows as 100.0
        assertTrue(AppRule.waitFor(() -> "当前共100.0派币可用".contentEquals(total.getText())));
        return activity;
    }

    /** Types the amount and greeting, sends, and enters the password on the dialog's keys. */
    private static void send(RedPacketSendPrivateActivity activity, String amount, String password) {
        ((EditText) activity.findViewById(R.id.etRedPacketMoney)).setText(amount);
        ((EditText) activity.findViewById(R.id.etRedPacketGreeting)).setText("周末一起跑");
        // A valid amount makes the send tap open the password dialog, and the test waits until it
        // shows before looking up its keys.
        activity.findViewById(R.id.tvSendRedPacket).performClick();
        assertTrue(AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The key ids are in digit order, so index n holds the key for digit n.
        int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        for (char digit : password.toCharArray()) {
            // Maps each character to its key: '6' - '0' = 6 picks btn6. A non-digit character
            // would index outside the array.
            dialog.findViewById(keys[digit - '0']).performClick();
        }
    }

    @Test
    public void redPacketToFriendShowsInTheChatAndItsRecord() {
        RedPacketSendPrivateActivity activity = openSend();
        send(activity, "8.88", "123456");
        // The send screen finishes once payment and sending have gone through.
        assertTrue(AppRule.waitFor(activity::isFinishing));

        List<Message> stored = ChatManager.Instance().getMessages(chat, 0, true, 10, null);
        // Exactly one message is stored, the red packet just sent.
        assertEquals(1, stored.size());
        RedPacketMessageContent content = (RedPacketMessageContent) stored.get(0).content;
        RecyclerView messages = openChat();
        // The greeting typed in send shows as the bubble's title.
        TextView shown = messages.getChildAt(0).findViewById(cn.brimetec.chat.kit.R.id.titleTextView);
        assertEquals("周末一起跑", shown.getText().toString());

        Intent recordIntent = new Intent(ApplicationProvider.getApplicationContext(), RedPacketGetRecordActivity.class)
                .putExtra("redPacketId", content.contentBody.id);
        RedPacketGetRecordActivity record = Robolectric.buildActivity(RedPacketGetRecordActivity.class, recordIntent).setup().get();
        TextView sender = record.findViewById(R.id.tvSenderNickName);
        // Waits for the record to load, and the sender's name is the nickname set in login.
        assertTrue(AppRule.waitFor(() -> "跑者乙发出的红包".contentEquals(sender.getText())));
        assertEquals("周末一起跑", ((TextView) record.findViewById(R.id.tvGretting)).getText().toString());
        // the sender took nothing: no amount 已存入钱包, and the note waits for the friend
        assertEquals(View.GONE, record.findViewById(R.id.linAmount).getVisibility());
        assertEquals("红包金额8.88派币，等待对方领取", ((TextView) record.findViewById(R.id.tvGetRecord)).getText().toString());
        // The balance drops by the packet amount (100.00 - 8.88 = 91.12), and the new value is
        // stored back on the account profile.
        assertEquals("91.12", me.profile.get("pai_amount").getAsString());
    }

    /** The chat with the friend, its one message laid out. */
    private RecyclerView openChat() {
        Intent chatIntent = ConversationActivity.buildConversationIntent(ApplicationProvider.getApplicationContext(),
                Conversation.ConversationType.Single, FRIEND, 0);
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chatIntent).setup().get();
        RecyclerView messages = conversation.findViewById(cn.brimetec.chat.kit.R.id.recyclerView);
        // Waits until the adapter holds the one message before forcing a layout.
        assertTrue(AppRule.waitFor(() -> messages.getAdapter().getItemCount() == 1));
        // Without an explicit measure and layout the list has no child views, so getChildAt(0) in
        // the callers would return null. The fixed size only has to fit the message.
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1080, 4000);
        return messages;
    }

    /** The chat with the friend, and the cover a tap on its red packet opens. */
    private Dialog openCover() {
        RecyclerView messages = openChat();
        // Tapping the bubble's content area opens the packet cover as a dialog.
        messages.getChildAt(0).findViewById(cn.brimetec.chat.kit.R.id.contentLayout).performClick();
        assertTrue(AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theSenderOfAPacketToAFriendSeesItIsTheirsWithNoOpen() {
        synchronized (app.server().state()) {
            // Puts the packet from me to FRIEND straight into the server state, so this test does
            // no sending.
            RedPackets.putPacket(app.server().state(), me, "8.88", 1, "周末一起跑", 0, FRIEND);
        }
        Dialog cover = openCover();
        assertEquals("跑者乙发出的红包", ((TextView) cover.findViewById(cn.brimetec.chat.kit.R.id.tvUserName)).getText().toString());
        assertEquals("仅跑友甲可领取", ((TextView) cover.findViewById(cn.brimetec.chat.kit.R.id.tvRedPacketGretting)).getText().toString());
        // The sender may not take the packet, so the cover has no 開 button, only the link to the
        // details.
        assertNull(Screens.findText(cover.getWindow().getDecorView(), "開"));
        assertNotNull(Screens.findText(cover.getWindow().getDecorView(), "查看领取详情"));
    }

    @Test
    public void wrongPasswordShowsTheReasonAndMovesNoMoney() {
        RedPacketSendPrivateActivity activity = openSend();
        // 654321 differs from the payment password 123456 set in login.
        send(activity, "8.88", "654321");
        assertTrue(AppRule.waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            // Until the error dialog shows, this lookup yields null and the wait goes on.
            TextView message = shown == null ? null : shown.findViewById(com.dortaza.androidbasic.R.id.tv_message_message);
            return message != null && "支付密码错误".contentEquals(message.getText());
        }));
        // Nothing was sent, and the balance stays at its starting 100.00.
        assertTrue(ChatManager.Instance().getMessages(chat, 0, true, 10, null).isEmpty());
        assertEquals("100.00", me.profile.get("pai_amount").getAsString());
    }

    @Test
    public void amountOverTheBalanceIsRefusedBeforePaying() {
        RedPacketSendPrivateActivity activity = openSend();
        ((EditText) activity.findViewById(R.id.etRedPacketMoney)).setText("150");
        // The check runs as the amount is typed, and 150 is over the 100.0 balance.
        assertEquals("派币数不得大于可用派币数", ((TextView) activity.findViewById(R.id.tvErrorTip)).getText().toString());
        activity.findViewById(R.id.tvSendRedPacket).performClick();
        // The condition can never hold, so the result is not checked. The call only gives queued
        // work a chance to run before the check that no password dialog appeared.
        AppRule.waitFor(() -> false);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
