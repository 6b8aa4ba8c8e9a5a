/*
 * Drives the one-to-one chat with a single friend under Robolectric, after a fresh account has
 * logged in and the main tab screen has logged it into the IM client. Each test opens
 * ConversationActivity through its own intent factory, acts on its views, and then checks one of
 * three things: the rows the message list shows, the messages the IM client stored, or the intents
 * the screen started. The friend's user info and friendship are put into ChatManager before each
 * test, and the client is disconnected after it. AppRule.waitFor runs the main looper while
 * answers arrive on other threads, and shownTexts forces a layout so the list has child rows to
 * read.
 */
package cn.brimetec.chat.kit.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.conversationlist.ConversationListFragment;
import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.Screens;
import cn.wildfirechat.message.LinkMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/** A chat with a friend after the app's own IM login: sending text, the conversation list, the tool panel. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /**
     * Before each test this rule creates the manifest's providers, starts the shared server if
     * needed and records every activity created; after the test it destroys those activities and
     * flushes the app's stores.
     */
    @Rule
    public final AppRule app = new AppRule();

    private static final String FRIEND = "friend1";
    private final Conversation chat = new Conversation(Conversation.ConversationType.Single, FRIEND, 0);

    /** The app's http client takes its host when the application starts, so the backend runs first. */
    @BeforeClass
    public static void startBackend() {
        // Only the first call in the process creates the server and sets backend.url, so later
        // test classes reuse it.
        AppRule.start();
    }

    @Before
    public void loginToIm() {
        // login must come first: mainTab waits until the IM client's user id equals the new
        // account's id, and only then are the friend's data put into the logged-in client.
        Screens.mainTab(app.login());
        UserInfo friend = new UserInfo();
        friend.uid = FRIEND;
        friend.displayName = "跑友甲";
        // The chat title and the conversation list row are expected to show this display name.
        ChatManager.Instance().putUserInfo(friend);
        ChatManager.Instance().putFriend(FRIEND);
    }

    @After
    public void logout() {
        // Runs after every test, including failed ones, so no IM session carries over into the
        // next test's login.
        ChatManager.Instance().disconnect(false, true);
    }

    private ConversationActivity openChat() {
        Intent intent = ConversationActivity.buildConversationIntent(ApplicationProvider.getApplicationContext(),
                Conversation.ConversationType.Single, FRIEND, 0);
        // setup() runs create, start, resume and makes the window visible, so findViewById and
        // clicks work at once.
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    /**
     * Only fills the input and clicks send; whether anything is sent is left to the activity,
     * which the blank-message test relies on.
     */
    private static void send(FragmentActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editText)).setText(text);
        activity.findViewById(R.id.sendButton).performClick();
    }

    private static List<String> shownTexts(RecyclerView list, int textId) {
        // A RecyclerView has no child rows until it is measured and laid out; a fixed 1080 by 4000
        // frame is tall enough that, for example, both sent messages become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every laid-out row must contain textId; a row without it gives null here and the
            // next line throws.
            TextView text = list.getChildAt(i).findViewById(textId);
            texts.add(String.valueOf(text.getText()));
        }
        return texts;
    }

    @Test
    public void twoTypedMessagesShowInOrderAndTheListShowsTheLast() {
        ConversationActivity activity = openChat();
        // The title comes from the user info put in loginToIm.
        assertEquals("跑友甲", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        send(activity, "你好");
        send(activity, "明天一起跑步");
        RecyclerView messages = activity.findViewById(R.id.recyclerView);
        // Sending finishes off the main thread; waitFor idles the looper up to 200 times, 25 ms
        // apart, about five seconds in all.
        assertTrue(AppRule.waitFor(() -> messages.getAdapter().getItemCount() == 2));
        assertEquals(List.of("你好", "明天一起跑步"), shownTexts(messages, R.id.tvContent));
        // A successful send clears the input box.
        assertEquals("", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        // Checks the IM client's own store, not only the screen: both sends were saved for this
        // conversation.
        List<Message> stored = ChatManager.Instance().getMessages(chat, 0, true, 10, null);
        assertEquals(2, stored.size());

        // A bare FragmentActivity hosts the list fragment; commitNow adds it synchronously, so its
        // RecyclerView can be found on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ConversationListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Two messages to one friend make one conversation row.
        assertTrue(AppRule.waitFor(() -> list.getAdapter().getItemCount() == 1));
        // Called only for its layout, so that child 0 exists; the texts it returns are not used.
        shownTexts(list, R.id.descTextView);
        View row = list.getChildAt(0);
        assertEquals("跑友甲", ((TextView) row.findViewById(R.id.nameTextView)).getText().toString());
        // The row's description shows the last message sent, not the first.
        assertEquals("明天一起跑步", ((TextView) row.findViewById(R.id.descTextView)).getText().toString());
    }

    @Test
    public void emptyOrBlankMessageIsNotSent() {
        ConversationActivity activity = openChat();
        send(activity, "");
        send(activity, "   ");
        // A condition that never holds makes waitFor run all 200 rounds, about five seconds,
        // giving a wrongly sent message time to appear before the counts are checked.
        AppRule.waitFor(() -> false);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(ChatManager.Instance().getMessages(chat, 0, true, 10, null).isEmpty());
    }

    @Test
    public void redPacketToolOpensItsRouteWithTheConversation() {
        ConversationActivity activity = openChat();
        // This button opens the tool panel whose labels are searched next.
        activity.findViewById(R.id.ivAddMore).performClick();
        View tool = findByText(activity.getWindow().getDecorView(), "红包");
        assertNotNull("red packet tool in the panel", tool);
        ((View) tool.getParent()).performClick();
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local, so the one-slot array keeps the intent;
        // getNextStartedActivity removes each intent it returns, so the one found must be kept
        // here.
        assertTrue("route opened", AppRule.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        Intent started = next[0];
        assertEquals("cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendPrivateActivity", started.getComponent().getClassName());
        // The conversation type is passed as the string of its number, "0" for this single chat,
        // beside the friend's id as target.
        assertEquals("0", started.getStringExtra("conversation_type"));
        assertEquals(FRIEND, started.getStringExtra("conversation_target"));
    }

    @Test
    public void aLinkToAWebPageOpensThePage() {
        String page = "https://news.example/spring-camp";
        // Inserted before the screen opens, so the activity loads it as history rather than
        // receiving it as a new message.
        ChatManager.Instance().insertMessage(chat, FRIEND, new LinkMessageContent("春季训练营", page), MessageStatus.Readed, false, 0);
        ConversationActivity activity = openChat();
        RecyclerView messages = activity.findViewById(R.id.recyclerView);
        assertTrue(AppRule.waitFor(() -> messages.getAdapter().getItemCount() == 1));
        // Lays the list out so the link row exists to be clicked.
        shownTexts(messages, R.id.titleTextView);
        messages.getChildAt(0).findViewById(R.id.linkMessageContentItemView).performClick();
        // Polls the intents this activity started until one targets the web view screen, or
        // returns null after about five seconds.
        Intent opened = Screens.started(activity, WfcWebViewActivity.class);
        assertNotNull("the link opens its page", opened);
        assertEquals(page, opened.getStringExtra("url"));
    }

    /**
     * Depth-first in child order, returning the first TextView whose text matches exactly; unlike
     * Screens.findText it does not check that the view is shown.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
