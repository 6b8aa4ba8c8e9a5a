/*
 * Seeds the stub backend with one match and one promotion entry that refers to it by game_id, then
 * follows promotion end to end from TuiGuangActivity. The first tap on the row's promote button
 * must open a nickname dialog. Once the nickname is stored, the same button opens a share menu
 * whose in-app entry launches ForwardMultiActivity with a ShareDataEntity. The test checks that
 * entity's title, URL and image. It then builds the picker from the recorded intent, with one chat
 * inserted so there is a friend to list. Each new dialog is detected by comparing
 * ShadowDialog.getLatestDialog() with the one held before the tap.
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

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.brimetec.chat.kit.conversation.forward.ForwardMultiActivity;
import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import stub.backend.Matches;
import stub.backend.State;
import stub.backend.Wallet;

/** Promotion: the backend's promotable matches are listed; promoting asks for a nickname first, then shares the match. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Test
    public void promotableMatchesAreListedAndPromotingNeedsANickname() throws Exception {
        State.Account user = app.login();
        // The file URI is the stored match's image and must come back as the share card's image.
        String image = Screens.picture("promoted.png", 300, 400, 0x2D78FF).toURI().toString();
        JsonObject game = new JsonObject();
        game.addProperty("name", "城市线上跑");
        game.addProperty("image", image);
        synchronized (app.server().state()) {
            // putMatch returns the stored object; its id links the promotion below and is what the
            // share URL must end with.
            game = Matches.putMatch(app.server().state(), game);
        }
        JsonObject match = new JsonObject();
        // Links the promotion to the stored match. This promotion also carries its own image
        // value, but the share check expects the match's image.
        match.addProperty("game_id", game.get("id").getAsLong());
        match.addProperty("name", "城市线上跑");
        match.addProperty("game_start", "2027-01-01");
        match.addProperty("game_end", "2027-01-02");
        match.addProperty("sign_end", "2026-12-31");
        match.addProperty("value", "10");
        match.addProperty("use_give_type", 2);
        match.addProperty("province", "浙江");
        match.addProperty("area", "西湖区");
        match.addProperty("url", "https://example.org/pages/event/gameDetail?id=12");
        match.addProperty("image", "https://img.example/match12.jpg");
        match.addProperty("game_info", "环湖10公里");
        synchronized (app.server().state()) {
            Wallet.putPromotion(app.server().state(), match);
        }

        TuiGuangActivity page = Robolectric.buildActivity(TuiGuangActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue("listed", AppRule.waitFor(() -> WalletTest.findText(root, "城市线上跑") != null));
        // Only requires that a percent sign appear somewhere on the visible page.
        assertNotNull(WalletTest.findText(root, "%"));
        // With exactly one promotion stored, both counters read 1.
        assertTrue("one open of one", "1".contentEquals(((TextView) page.findViewById(R.id.countText)).getText())
                && "1".contentEquals(((TextView) page.findViewById(R.id.amountCountText)).getText()));

        // Held so the wait below can tell a newly opened dialog from any earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        View promote = page.findViewById(R.id.tuiGuang);
        View strip = (View) promote.getParent();   // three rows fit the list's 324dp: the row's 去推广 shows whole
        assertTrue("去推广 whole", AppRule.waitFor(() -> strip.getBottom() <= ((View) strip.getParent()).getHeight()));
        promote.performClick();
        assertTrue("asks for a nickname", AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.editName) != null));

        // named, 去推广 offers the share menu; the card sent 站内 names the promoted match
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editName)).setText("跑者甲");
        name.findViewById(R.id.btnSubmit).performClick();
        // Waits for the nickname to reach the stored profile before the second tap, which must
        // then offer sharing instead of asking again.
        assertTrue(AppRule.waitFor(() -> user.profile.has("nickname")));
        promote.performClick();
        // Waits for a new dialog holding 站内; the parent of that label, the menu item, then
        // receives the tap.
        assertTrue("the share menu", AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != name
                && WalletTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "站内") != null));
        ((View) WalletTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "站内").getParent()).performClick();
        // The intent recorded for the picker's class name; its shareDataEntity extra carries the
        // card.
        Intent picking = Screens.started("cn.brimetec.chat.kit.conversation.forward.ForwardMultiActivity");
        com.dortaza.androidbasic.entity.ShareDataEntity shared = (com.dortaza.androidbasic.entity.ShareDataEntity) picking.getSerializableExtra("shareDataEntity");
        assertEquals("城市线上跑", shared.getTitle());
        // The URL is checked against the id putMatch assigned, not against the promotion's own url
        // field.
        assertTrue(shared.getUrl(), shared.getUrl().endsWith("gameDetail?id=" + game.get("id")));
        assertEquals(image, shared.getImageUrl());

        // the picker: with nobody picked 下一步 does nothing; a friend picked, it opens the send sheet to them
        UserInfo friend = new UserInfo();
        friend.uid = "friend1";
        friend.displayName = "跑友甲";
        // Registers the friend's profile and a received message so that a single chat with friend1
        // exists for the picker to list.
        ChatManager.Instance().putUserInfo(friend);
        ChatManager.Instance().insertMessage(new Conversation(Conversation.ConversationType.Single, "friend1", 0), "friend1",
                new TextMessageContent("你好"), MessageStatus.Readed, false, 0);
        ForwardMultiActivity picker = Robolectric.buildActivity(ForwardMultiActivity.class, picking).setup().get();
        assertTrue(AppRule.waitFor(() -> Screens.findText(picker.getWindow().getDecorView(), "跑友甲") != null));
        // The share menu is still the latest dialog here; if tapping the next button with nobody
        // chosen opened anything, this reference would no longer match.
        Dialog menu = ShadowDialog.getLatestDialog();
        Screens.tap(picker, cn.brimetec.chat.kit.R.id.button);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("下一步 with nobody picked", ShadowDialog.getLatestDialog() == menu);
        // Climbs from the name text to the RecyclerView's direct child, the row that takes the
        // click.
        View row = Screens.findText(picker.getWindow().getDecorView(), "跑友甲");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Screens.tap(picker, cn.brimetec.chat.kit.R.id.button);
        // Passes once a new dialog opens and shows the friend's name.
        assertTrue("the send sheet, to the friend", AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != menu
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "跑友甲") != null));
    }

    @After
    public void logoutOfIm() {
        ChatManager.Instance().disconnect(false, true);   // the friend's chat is not left for later tests
    }
}
