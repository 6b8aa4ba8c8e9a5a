package cn.ixvoro.ixvaren.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.CustomApp;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.ui.main.home.MessageCenterActivity;
import cn.ixvoro.ixvaren.ui.main.home.TiXingActivity;
import cn.ixvoro.ixvaren.ui.middle.MiddleFromShareActivity;
import cn.jpush.android.api.NotificationMessage;
import com.demo.jiguang.JGPushMessageService;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Matches;
import stub.backend.Messages;

/** The main tabs' content: matches, the message centre, a push notification and a shared link. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = ApplicationProvider.getApplicationContext();

    private Intent nextStarted(String className) {
        Intent[] found = new Intent[1];
        AppRule.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(context).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private MainTabActivity openMatchTab() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.linTabMatch).performClick();
        return main;
    }

    @Test
    public void matchTabWithoutMatchesShowsItsEmptyState() throws Exception {
        app.login();
        app.server().state().collection("matches").clear();
        MainTabActivity main = openMatchTab();
        RecyclerView list = main.findViewById(R.id.saiShiRecyclerView);
        assertTrue(AppRule.waitFor(() -> findText(list, "暂无赛事") != null));
    }

    @Test
    public void teamBoxWithoutMessagesShowsItsEmptyState() throws Exception {
        app.login();
        TiXingActivity box = Robolectric.buildActivity(TiXingActivity.class).setup().get();
        assertTrue(AppRule.waitFor(() -> findText(root(box), "还没有消息") != null));
    }

    @Test
    public void openingAPushNotificationOpensItsTargetScreen() throws Exception {
        app.login();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"game_id\":12,\"title\":\"城市线上跑\",\"extra\":{\"link_type\":\"open_order\"}}";
        new JGPushMessageService().onNotifyMessageOpened(context, message);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent order = nextStarted("cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity");
        assertNotNull("the notice's order screen opens", order);
    }

    @Test
    public void aSharedLinkOpensItsScreen() throws Exception {
        app.login();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        Robolectric.buildActivity(MiddleFromShareActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news/1.html"))).setup();
        assertNotNull("a web link opens in the app's web page",
                nextStarted("cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity"));

        Robolectric.buildActivity(MiddleFromShareActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/pages/event/gameDetail?id=12"))).setup();
        assertNotNull("a match link opens the match page",
                nextStarted("cn.ixvoro.ixvaren.ui.main.board.UrlActivity"));
    }
}
