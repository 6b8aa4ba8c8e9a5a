/*
 * Checks where the entries on the mine tab lead, with each test starting from a fresh login
 * against the stub backend, which starts once per class. A test seeds backend state under its
 * lock, opens the main screen on the mine tab and clicks an entry. It then builds the started
 * screen from its intent and checks what it shows. For customer service, only the started chat
 * intent is read.
 */
package cn.ixvoro.ixvaren.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.main.match.MyMatchV2Activity;
import cn.ixvoro.ixvaren.ui.match.realName.RealNameActivity;
import cn.ixvoro.ixvaren.ui.settings.SettingsActivity;
import cn.wildfirechat.model.Conversation;
import stub.backend.Mine;
import stub.backend.State;

/** What the mine tab opens: customer service, the own homepage, the account settings' WeChat row, real-name verification. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    /** The main tab screen on the mine tab, a tap guard's second later. */
    private static MainTabActivity mineTab(State.Account user) {
        // Clicks the tab, then idles the main looper for a second. This lets the tab's work run
        // and moves the clock past the guard on quick repeated taps, so the caller's first click
        // on an entry counts.
        MainTabActivity main = Screens.mainTab(user);
        main.findViewById(R.id.linTabMine).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    @Test
    public void customerServiceOpensAChatWithTheServiceAccount() {
        State.Account user = app.login();
        State.Account service;
        synchronized (app.server().state()) {
            // A fresh account is registered as customer service under a display name, so its id
            // can be compared with the chat target.
            service = app.server().state().newAccount();
            Mine.putCustomerService(app.server().state(), service, "派派客服");
        }
        MainTabActivity main = mineTab(user);
        main.findViewById(R.id.keFuLayout).performClick();
        Intent chat = Screens.started(ConversationActivity.class.getName());
        assertNotNull("the service chat opens", chat);
        Conversation conversation = chat.getParcelableExtra("conversation");
        // The chat target is the service account's id written as a string.
        assertEquals(String.valueOf(service.id), conversation.target);
    }

    @Test
    public void myMatchesEndedTabWithoutMatchesHidesTheClaimPrompt() {
        State.Account user = app.login();
        MainTabActivity main = mineTab(user);
        main.findViewById(R.id.saiShiLayout).performClick();
        MyMatchV2Activity mine = Robolectric.buildActivity(MyMatchV2Activity.class,
                Screens.started(MyMatchV2Activity.class.getName())).setup().get();
        View claim = mine.findViewById(R.id.layoutClaimMatch);
        // The prompt is first checked on the default tab, which proves it can show before the test
        // checks that it hides.
        assertTrue("no matches under 进行中: the claim prompt shows", AppRule.waitFor(claim::isShown));
        ((TabLayout) mine.findViewById(R.id.tabs)).getTabAt(2).select();
        assertTrue("none under 已结束 either: no claim prompt there", AppRule.waitFor(() -> claim.getVisibility() == View.GONE));
    }

    @Test
    public void theAvatarOpensMyOwnHomepage() {
        State.Account user = app.login();
        synchronized (app.server().state()) {
            user.profile.addProperty("nickname", "晨跑者");
        }
        MainTabActivity main = mineTab(user);
        // The result is not asserted: the wait only makes sure the profile has answered before the
        // avatar is tapped.
        AppRule.waitFor(() -> Screens.findText(main, "晨跑者") != null);
        main.findViewById(R.id.txLayout).performClick();
        Intent open = Screens.started(PersonalPageActivity.class.getName());
        // The homepage must be opened with the user's own id; 0 is the fallback when the extra is
        // absent, which fails the check.
        assertEquals(user.id, open.getLongExtra("user_id", 0));
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.nameView);
        assertTrue(AppRule.waitFor(() -> "晨跑者".contentEquals(name.getText())));
    }

    @Test
    public void accountSettingsShowTheBoundWeChat() {
        State.Account user = app.login();
        synchronized (app.server().state()) {
            // The bound WeChat record sits on the profile as a nested object; of its fields only
            // the nickname is checked on the account page.
            user.profile.add("wechat", com.google.gson.JsonParser.parseString(
                    "{\"openid\":\"o-77\",\"nickname\":\"山风\",\"headimgurl\":\"\",\"unionid\":\"u-77\"}"));
        }
        MainTabActivity main = mineTab(user);
        main.findViewById(R.id.sheZhiLayout).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                Screens.started(SettingsActivity.class.getName())).setup().get();
        // Waits for the account row to exist before clicking it.
        assertTrue(AppRule.waitFor(() -> settings.findViewById(R.id.zhanHaoSheZhiLayout) != null));
        settings.findViewById(R.id.zhanHaoSheZhiLayout).performClick();
        SettingPageActivity account = Robolectric.buildActivity(SettingPageActivity.class,
                Screens.started(SettingPageActivity.class.getName())).setup().get();
        TextView wx = account.findViewById(R.id.wxName);
        assertTrue(AppRule.waitFor(() -> "山风".contentEquals(wx.getText())));
    }

    @Test
    public void anotherDocumentIsSubmittedForReview() {
        State.Account user = app.login();
        synchronized (app.server().state()) {
            JsonObject button = new JsonObject();
            button.addProperty("title", "实名认证");
            button.addProperty("type", "real_name_auth");
            // The real-name entry is a menu button seeded on the backend with a title and the
            // real_name_auth type.
            Mine.putMenuButton(app.server().state(), button);
        }
        MainTabActivity main = mineTab(user);
        assertTrue(AppRule.waitFor(() -> Screens.findText(main, "实名认证") != null));
        View button = Screens.findText(main, "实名认证");
        while (!button.hasOnClickListeners()) button = (View) button.getParent();
        button.performClick();
        RealNameActivity form = Robolectric.buildActivity(RealNameActivity.class,
                Screens.started(RealNameActivity.class.getName())).setup().get();
        TextView type = form.findViewById(R.id.tvIdType);
        // Waits until the id type field shows a value before opening its menu.
        assertTrue(AppRule.waitFor(() -> type.getText().length() > 0));
        type.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = menu.findViewById(R.id.rv_menu_list);
        // A RecyclerView creates its row views only during layout, so the dialog's list is
        // measured and laid out by hand at 1000 by 2000 before its rows are searched.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        View other = Screens.findText(items, "其他");
        while (other.getParent() != items) other = (View) other.getParent();
        other.performClick();
        assertEquals("其他", type.getText().toString());

        ((EditText) form.findViewById(R.id.nameEditText)).setText("陈小跑");
        ((EditText) form.findViewById(R.id.idEditText)).setText("K1234567");
        // Idles a second past the tap guard before submitting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.btnQueren).performClick();
        assertTrue(AppRule.waitFor(() -> Screens.toastShows("提交成功")));
        assertTrue(form.isFinishing());
        List<JsonObject> records = app.server().state().collection("real_names");
        // The newest record is the last one in the collection; status 1 is the value expected
        // right after submission.
        JsonObject record = records.get(records.size() - 1);
        assertEquals(user.id, record.get("user_id").getAsLong());
        assertEquals("K1234567", record.get("id_num").getAsString());
        assertEquals(1, record.get("status").getAsInt());
    }
}
