/*
 * Checks the chat tab's conversation list against notices seeded into the backend State. Notices
 * from one source are expected to form one row showing the source name, the newest title and the
 * unread count, and opening a row should mark its notices read. The RecyclerView is not laid out
 * by a real window, so each poll measures it and lays it out at 1080 by 4000 pixels to bind its
 * rows before Screens.findText searches them.
 */
package cn.ixvoro.ixvaren.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Messages;
import stub.backend.State;

/** The chat tab after login: one conversation per source that wrote to the user, with its last message. */
@RunWith(RobolectricTestRunner.class)
public class ChatTabTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Test
    public void chatTabListsTheConversationsWithTheLastMessageAndUnreadCount() {
        State.Account me = app.login();
        State state = app.server().state();
        synchronized (state) {
            // Two notices from the same league source: the row should show the second title as the
            // last one and count both as unread.
            for (String title : new String[]{"第一站成绩公布", "第二站报名开始"}) {
                JsonObject notice = new JsonObject();
                notice.addProperty("source_type_str", "league");
                notice.addProperty("source_id", 5);
                notice.addProperty("source_name", "城市跑联赛");
                notice.addProperty("title", title);
                notice.addProperty("user_id", me.id);
                Messages.putNotice(state, notice);
            }
        }

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.linTabChat).performClick();
        RecyclerView list = main.findViewById(R.id.recyclerViewSocial);
        // notices for everyone that other tests put may be listed too
        assertTrue(AppRule.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return Screens.findText(list, "城市跑联赛") != null;
        }));
        // findContainingItemView climbs from the matched text to its row, wherever the list placed
        // it.
        View row = list.findContainingItemView(Screens.findText(list, "城市跑联赛"));
        assertEquals("城市跑联赛", ((TextView) row.findViewById(R.id.txtMatchName)).getText().toString());
        assertEquals("第二站报名开始", ((TextView) row.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.txtUnreadMsgCount)).getText().toString());
    }

    @Test
    public void readingAConversationTakesOnlyItsUnreadOffTheStoredTotal() {
        State.Account me = app.login();
        State state = app.server().state();
        synchronized (state) {
            for (int i = 0; i < 5; i++) {
                JsonObject notice = new JsonObject();
                notice.addProperty("source_type_str", "league");
                // The first two notices go to source 7 and the other three to source 8, so the two
                // rows carry 2 and 3 unread.
                notice.addProperty("source_id", i < 2 ? 7 : 8);
                notice.addProperty("source_name", i < 2 ? "湖畔联赛" : "山地联赛");
                notice.addProperty("title", "第" + i + "条");
                notice.addProperty("user_id", me.id);
                Messages.putNotice(state, notice);
            }
        }

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.linTabChat).performClick();
        RecyclerView list = main.findViewById(R.id.recyclerViewSocial);
        assertTrue(AppRule.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return Screens.findText(list, "湖畔联赛") != null && Screens.findText(list, "山地联赛") != null;
        }));
        // The total is read once both rows show. Opening one row should lower it by that row's
        // unread only.
        int before = EasyStorer.get("social_intercourse_total_count", 0);
        // Clicking the row body opens the conversation, which should mark its notices read at the
        // backend.
        list.findContainingItemView(Screens.findText(list, "湖畔联赛")).findViewById(R.id.linearBody).performClick();
        // read, the row comes back from the server without unread notices
        assertTrue(AppRule.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            View row = list.findContainingItemView(Screens.findText(list, "湖畔联赛"));
            return row.findViewById(R.id.txtUnreadMsgCount).getVisibility() == View.GONE;
        }));
        // Of the 5 seeded notices, 2 belong to the opened row, so the total drops by exactly 2
        // while the other row's 3 stay counted.
        assertEquals(before - 2, (int) EasyStorer.get("social_intercourse_total_count", 0));
    }
}
