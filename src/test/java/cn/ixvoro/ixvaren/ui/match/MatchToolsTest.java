/*
 * Robolectric tests, each run against the stub backend after logging in, of real-name
 * verification, web pages opened in the app with their share menu, poster rendering and template
 * choice, and link sharing inside the app. Tests that need server data write it into the shared
 * backend State while holding its lock. They then open the screen with an Intent, wait on view
 * text with AppRule.waitFor, and check either the views or what the backend recorded. findText and
 * http are imported from MatchDetailTest, so both test classes search views and fetch pages the
 * same way.
 */
package cn.ixvoro.ixvaren.ui.match;

import static cn.ixvoro.ixvaren.ui.match.MatchDetailTest.findText;
import static cn.ixvoro.ixvaren.ui.match.MatchDetailTest.http;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.ui.match.realName.RealNameActivity;
import cn.ixvoro.ixvaren.ui.profile.RealNameListActivity;
import cn.ixvoro.ixvaren.ui.profile.ShareZhanNeiSouSuoActivity;
import com.dortaza.androidbasic.entity.ShareDataEntity;
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.EditPosterTemplateActivity;
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.SelectPosterTemplateActivity;
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.MatchDetails;
import stub.backend.Matches;
import stub.backend.State;

/** Real-name verification, web pages with their share menu, and posters. */
@RunWith(RobolectricTestRunner.class)
public class MatchToolsTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * The account logged in before each test: the poster test links its sign-up to it and the
     * refused-verification test files the record under its id.
     */
    private State.Account user;

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    /** As MatchDetailTest: wait for the start's logout, then agree and log in. */
    @Before
    public void login() {
        EasyStorer.put("AgreeToPrivacy", true);
        // Putting true first means this wait ends only when something resets the flag after this
        // point. Its result is not asserted, so if no reset comes the login still goes ahead once
        // the wait gives up.
        AppRule.waitFor(() -> !EasyStorer.get("AgreeToPrivacy", false));
        EasyStorer.put("AgreeToPrivacy", true);
        user = app.login();
    }

    /**
     * Parses a JSON literal into an object; Gson throws if the text is not a JSON object.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    @Test
    public void realNameWithoutANameShowsTheAppsMessage() {
        RealNameActivity form = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.idEditText)).setText("110101199003074514");
        form.findViewById(R.id.btnQueren).performClick();
        TextView error = form.findViewById(R.id.errorText);
        assertEquals("请输入姓名", error.getText().toString());
        // Besides the message, the error block must be visible and the confirm button enabled
        // again, so the form can be corrected and sent again.
        assertEquals(View.VISIBLE, form.findViewById(R.id.linerLayoutView).getVisibility());
        assertTrue("the button is usable again", form.findViewById(R.id.btnQueren).isEnabled());
    }

    @Test
    public void aWebPageOfThisMachineLoadsAndItsShareMenuListsTheTargets() throws Exception {
        State state = app.server().state();
        // The backend state is changed only while holding its own lock, as every test here does
        // when it writes to it.
        synchronized (state) {
            MatchDetails.putPageMenu(state, json("{\"path\":\"web/news/1.html\",\"share\":{\"title\":\"赛事新闻\","
                    + "\"desc\":\"报名开启\",\"url\":\"https://example.org/news/1\"}}"));
        }
        String page = app.server().url() + "web/news/1.html";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TitleWebViewActivity.class)
                .putExtra("URL", page).putExtra("TITLE", "新闻");
        TitleWebViewActivity screen = Robolectric.buildActivity(TitleWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.webView)).getChildAt(0);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The screen loads the given address with a platform query appended, and the stub server
        // must answer that exact URL with the page.
        assertTrue(loaded, loaded.startsWith(page + "?platform=app"));
        assertTrue(http(loaded, null).contains("web/news/1.html"));

        // the page starts loading: the screen asks for its menu and shows the share button
        shadowOf(web).getWebViewClient().onPageStarted(web, loaded, null);
        // The menu's only child is the share button, so one child means the page menu has been
        // fetched and applied.
        LinearLayout menu = screen.findViewById(R.id.linearMenu);
        assertTrue(AppRule.waitFor(() -> menu.getChildCount() == 1));
        menu.getChildAt(0).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share);
        View root = share.getWindow().getDecorView();
        // This wait is not asserted; if the dialog never fills, the loop below reports which share
        // target is missing.
        AppRule.waitFor(() -> findText(root, "站内") != null);
        for (String target : new String[]{"微信好友", "朋友圈", "站内"}) {
            assertNotNull(target, findText(root, target));
        }
    }

    @Test
    public void aPosterRendersFromItsTemplate() {
        State state = app.server().state();
        JsonObject template;
        JsonObject signup;
        synchronized (state) {
            JsonObject match = Matches.putMatch(state, json("{\"name\":\"江城马拉松\",\"game_start\":\"2099-04-12 07:30:00\"}"));
            signup = Matches.putSignup(state, user.id, match.get("id").getAsLong());
            signup.addProperty("name", "李明");
            // The text element's {name} and {game} placeholders are filled from the sign-up's name
            // and the match's name, so the frame should show "李明 参加 江城马拉松". The qrcode element
            // should be drawn as an image.
            template = MatchDetails.putPosterTemplate(state, json("{\"game_id\":" + match.get("id") + ",\"name\":\"完赛海报\","
                    + "\"elements\":[{\"type\":\"text\",\"text\":\"{name} 参加 {game}\",\"left\":20,\"top\":40,\"width\":300,"
                    + "\"fontSize\":36,\"color\":\"#FFFFFF\"},{\"type\":\"qrcode\",\"text\":\"https://example.org/g\","
                    + "\"left\":500,\"top\":900,\"width\":120,\"height\":120}]}"));
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), EditPosterTemplateActivity.class)
                .putExtra("posterTemplateId", template.get("id").getAsInt())
                .putExtra("signupId", signup.get("id").getAsInt()).putExtra("photoPath", "");
        EditPosterTemplateActivity poster = Robolectric.buildActivity(EditPosterTemplateActivity.class, intent).setup().get();
        ViewGroup frame = poster.findViewById(R.id.framePosterTemplate);
        assertTrue(AppRule.waitFor(() -> findText(frame, "李明 参加 江城马拉松") != null));
        boolean qr = false;
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            // Any ImageView child of the frame that has a drawable counts as the drawn QR code.
            qr |= child instanceof ImageView && ((ImageView) child).getDrawable() != null;
        }
        assertTrue("the QR code is drawn", qr);
    }

    @Test
    public void theTemplateListOpensTheTemplateAndAsksForThePhoto() {
        State state = app.server().state();
        JsonObject match;
        synchronized (state) {
            match = Matches.putMatch(state, json("{\"name\":\"滨江10公里\",\"game_start\":\"2099-09-09 07:30:00\"}"));
            // The template starts with a use count of 12; after "create same" the list is read
            // again and should show 13.
            MatchDetails.putPosterTemplate(state, json("{\"game_id\":" + match.get("id") + ",\"name\":\"冲线\",\"use_num\":12,"
                    + "\"elements\":[{\"type\":\"image\",\"left\":0,\"top\":0,\"width\":750,\"height\":1000}]}"));
        }
        // Both permissions are granted up front, so no permission request comes between the click
        // and the photo source dialog.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SelectPosterTemplateActivity.class)
                .putExtra("gameId", match.get("id").getAsInt());
        SelectPosterTemplateActivity list = Robolectric.buildActivity(SelectPosterTemplateActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        // The use count is shown as text, so seeing "12" means the template list has loaded.
        assertTrue(AppRule.waitFor(() -> findText(root, "12") != null));
        list.findViewById(R.id.btnCreateSame).performClick();
        assertTrue(AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择") != null));
        assertTrue("the list is read again with the use counted", AppRule.waitFor(() -> findText(root, "13") != null));
        EditPosterTemplateActivity.Companion.getTemplateDataList().clear(); // the editor, not opened here, clears it
    }

    @Test
    public void aLinkSharedInTheAppReachesTheSearchedUser() {
        State state = app.server().state();
        State.Account friend;
        synchronized (state) {
            // A fresh backend account whose nickname the search below must find.
            friend = state.newAccount();
            friend.profile.addProperty("nickname", "晨跑的阿杰");
        }
        ShareDataEntity link = new ShareDataEntity();
        link.setTitle("江城马拉松报名");
        link.setUrl("https://example.org/g/1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShareZhanNeiSouSuoActivity.class)
                .putExtra("ShareDataEntity", link);
        ShareZhanNeiSouSuoActivity search = Robolectric.buildActivity(ShareZhanNeiSouSuoActivity.class, intent).setup().get();
        EditText box = search.findViewById(R.id.editText);
        box.setText("阿杰");
        // The search runs through the editor's search action, as the keyboard's search key would
        // trigger it.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View root = search.getWindow().getDecorView();
        assertTrue(AppRule.waitFor(() -> findText(root, "晨跑的阿杰") != null));
        // The loop climbs from the name text to the view that is a direct child of the
        // RecyclerView, the list row, and that row is clicked.
        View row = findText(root, "晨跑的阿杰");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        // The send dialog shows the shared link's title with a link prefix in front of it.
        assertNotNull(findText(send.getWindow().getDecorView(), "[链接]江城马拉松报名"));
        ((EditText) send.findViewById(R.id.editText)).setText("一起跑吧");   // the typed message goes with it (find 57)
        send.findViewById(R.id.faSongBt).performClick();
        // The search screen finishing marks the send as done; the backend's shares are checked
        // after that.
        assertTrue(AppRule.waitFor(search::isFinishing));
        synchronized (state) {
            boolean sent = false;
            for (JsonObject share : state.collection(MatchDetails.STATION_SHARES)) {
                // The recipient id is compared as a string, so it matches whether the backend
                // stored it as a number or a string.
                sent |= String.valueOf(friend.id).equals(share.get("to").getAsString())
                        && "https://example.org/g/1".equals(share.get("url").getAsString())
                        && "一起跑吧".equals(share.get("leave_word").getAsString());
            }
            assertTrue(sent);
        }
    }

    @Test
    public void aRefusedVerificationIsListedAndOpensTheFormAgain() {
        State state = app.server().state();
        synchronized (state) {
            // The test treats status 3 as a refused verification and expects id_type 1 to be
            // listed with its passport label.
            MatchDetails.putRealName(state, user.id, json("{\"name\":\"王芳\",\"id_num\":\"E12345678\",\"id_type\":1,\"status\":3}"));
        }
        // The status is preset to 0, so the later check shows that the list itself stored 1 after
        // loading the refused record.
        EasyStorer.put("RealNameStatus", 0);
        RealNameListActivity list = Robolectric.buildActivity(RealNameListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(AppRule.waitFor(() -> findText(root, "E12345678") != null));
        assertNotNull(findText(root, "王芳"));
        assertNotNull(findText(root, "护照"));
        assertEquals(1, (int) EasyStorer.get("RealNameStatus", 0));
        list.findViewById(R.id.txtReAudit).performClick();
        // Re-audit should start the form again with the listed record attached, so the form opens
        // with the refused ID number.
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(RealNameActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("E12345678", ((cn.ixvoro.ixvaren.rpc.dto.RealNameInfoBean) again.getSerializableExtra("RealNameInfo")).getId_num());
    }
}
