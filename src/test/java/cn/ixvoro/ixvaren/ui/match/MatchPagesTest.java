/*
 * Robolectric tests that drive the app's match-day, file, web and invitation screens against the
 * stub backend that AppRule starts once for the class. Each test writes its records into the
 * server's shared State while holding its lock, then builds the first screen from an Intent. It
 * waits with AppRule.waitFor for the asynchronous loads and uses Screens.started to get the Intent
 * of each next screen, which it builds in turn. Robolectric runs no page script, so the web tests
 * check ShadowWebView's recorded loads and history and call the registered bridge object directly.
 */
package cn.ixvoro.ixvaren.ui.match;

import static cn.ixvoro.ixvaren.ui.match.MatchDetailTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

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
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.activity.ActivityWeb2Activity;
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.league.LeagueInviteActivity;
import cn.ixvoro.ixvaren.ui.league.WebImageActivity;
import cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity;
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity;
import cn.ixvoro.ixvaren.utils.WebJsInterfaceUtil;
import cn.ixvoro.ixvaren.ui.matchrun.RealTimePointActivity;
import cn.ixvoro.ixvaren.ui.matchrun.RouteActivity;
import com.ixvaren.realtimelive.ui.lineChart.MyLineChart;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Leagues;
import stub.backend.MatchDetails;
import stub.backend.Matches;
import stub.backend.Mine;
import stub.backend.State;

/** The match day's route files and their preview, the match's files, web pages with their JS bridge, QR codes. */
@RunWith(RobolectricTestRunner.class)
public class MatchPagesTest {

    /**
     * Gives each test the running app and its stub server; server(), url(), state() and login()
     * come from here.
     */
    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        // One backend serves every test in the class, so records one test adds stay visible to the
        // others; the Mine-button tests remove their buttons in finally blocks for this reason.
        AppRule.start();
    }

    /** As MatchDetailTest: wait for the start's logout, then agree and log in. */
    @Before
    public void login() {
        // Setting the flag lets the app's start proceed; the wait then lasts until the start has
        // cleared it again, and only after that is it set for good, since a clear arriving after
        // the second put would undo it.
        EasyStorer.put("AgreeToPrivacy", true);
        AppRule.waitFor(() -> !EasyStorer.get("AgreeToPrivacy", false));
        EasyStorer.put("AgreeToPrivacy", true);
        app.login();
        // With shared storage added and reported mounted, the download test can write and then
        // read its file under the external downloads path.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard"); // a device's shared storage
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Parses the JSON and stores it while holding the State's lock, which guards the server's
     * data. The returned object is the stored match, whose "id" matchDay reads even though the
     * test JSON has none.
     */
    private JsonObject putMatch(String json) {
        State state = app.server().state();
        synchronized (state) {
            return Matches.putMatch(state, JsonParser.parseString(json).getAsJsonObject());
        }
    }

    /** The match-day screen of the match, once it shows the match's name. */
    private OffilineGameActivity matchDay(JsonObject match) {
        // The match-day screen takes the match id as an int extra named "Id".
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OffilineGameActivity.class)
                .putExtra("Id", match.get("id").getAsInt());
        OffilineGameActivity day = Robolectric.buildActivity(OffilineGameActivity.class, intent).setup().get();
        TextView name = day.findViewById(R.id.saishi_name);
        // The null check covers a layout without that view; the wait ends only once the title
        // holds exactly the stored name, showing the detail request has come back.
        assertTrue(AppRule.waitFor(() -> name != null && match.get("name").getAsString().contentEquals(name.getText())));
        // Runs one more simulated second of main-looper work so the clicks that follow land on a
        // settled screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return day;
    }

    /** The row of a list that holds the text. */
    private static View row(View root, String text) {
        // Walks up from the view that shows the text until its parent is a RecyclerView, giving
        // the whole item, whose buttons are then found by id. If the text is not shown, findText
        // returns null and the walk throws.
        View row = findText(root, text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void aRouteFilesPreviewShowsItsPointsOnTheMap() {
        // One KML track file with three points whose third values are 20, 25 and 31; the chart
        // check below expects three entries and a left-axis maximum of 31.
        JsonObject match = putMatch("{\"name\":\"环湖越野\",\"game_start\":\"2099-05-23 08:00:00\",\"route\":\""
                + app.server().url() + "web/route/2.html\",\"track_files\":[{\"id\":1,\"name\":\"全程\",\"type\":\"kml\","
                + "\"updated_at\":\"2099-05-01 10:00\",\"url\":\"https://example.org/t.kml\","
                + "\"points\":[[114.30,30.59,20],[114.31,30.59,25],[114.32,30.60,31]]}]}");
        OffilineGameActivity day = matchDay(match);
        day.findViewById(R.id.routeLayout).performClick();
        // Screens.started yields the Intent the day screen launched, which is then used to build
        // the route screen.
        Intent route = Screens.started(day, RouteActivity.class);
        RouteActivity routes = Robolectric.buildActivity(RouteActivity.class, route).setup().get();
        ((ViewPager2) routes.findViewById(R.id.viewPager)).setCurrentItem(1, false); // swiped to the files
        View root = routes.getWindow().getDecorView();
        // The list shows a file as its name, a dot and the upper-cased type: "全程" with "kml" reads
        // "全程.KML".
        assertTrue(AppRule.waitFor(() -> findText(root, "全程.KML") != null));
        row(root, "全程.KML").findViewById(R.id.yvLanBt).performClick();

        Intent preview = Screens.started(routes, RealTimePointActivity.class);
        assertNotNull(preview);
        RealTimePointActivity map = Robolectric.buildActivity(RealTimePointActivity.class, preview).setup().get();
        // The preview's title is the file's name without its type.
        assertEquals("全程", ((com.hjq.bar.TitleBar) map.findViewById(R.id.title)).getTitle().toString());
        assertTrue("the route's heights are charted", AppRule.waitFor(() -> {
            MyLineChart chart = find(map.getWindow().getDecorView(), MyLineChart.class);
            return chart != null && chart.getData() != null && chart.getData().getEntryCount() == 3
                    && chart.getData().getYMax(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT) == 31f;
        }));
        // the layer button's word and picture read on what is behind them, on the normal layer and, tapped, on satellite
        TextView layer = map.findViewById(R.id.txtChangeType);
        // Two passes: on the normal layer the button offers "卫星地图"; after the tap at the end of
        // the first pass the satellite layer is shown and it must offer "标准地图".
        for (String word : new String[]{"卫星地图", "标准地图"}) {
            // With no background the text sits on the map's fill; otherwise the button's colour is
            // composited over that fill, so a translucent background is judged by what actually
            // shows through.
            int fill = Screens.mapFill(map), behind = layer.getBackground() == null ? fill
                    : androidx.core.graphics.ColorUtils.compositeColors(((android.graphics.drawable.ColorDrawable) layer.getBackground()).getColor(), fill);
            // Thresholds are the WCAG minimums: 4.5 for text and 3 for graphics, with the picture
            // read as the top compound drawable's solid colour.
            double contrast = androidx.core.graphics.ColorUtils.calculateContrast(layer.getCurrentTextColor(), behind);
            double picture = androidx.core.graphics.ColorUtils.calculateContrast(((android.graphics.drawable.GradientDrawable)
                    layer.getCompoundDrawables()[1]).getColor().getDefaultColor(), behind);   // and its picture shows
            assertTrue(word + ": " + contrast + ", its picture " + picture, word.contentEquals(layer.getText()) && contrast >= 4.5 && picture >= 3);
            Screens.tap(map, R.id.txtChangeType);
            // Idles so the tap's layer switch has run before the next pass reads the label.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aMatchFileIsListedAndDownloaded() throws Exception {
        // The stub serves the "content" string as the file's bytes; created_at is what the list
        // shows after "上传时间：".
        JsonObject match = putMatch("{\"name\":\"滨湖马拉松\",\"game_start\":\"2099-05-24 07:00:00\",\"files\":"
                + "[{\"name\":\"参赛手册\",\"type\":\"pdf\",\"created_at\":\"2099-04-01 09:00\",\"content\":\"起跑时间 7:00\"}]}");
        OffilineGameActivity day = matchDay(match);
        day.findViewById(R.id.fileDownloadLayout).performClick();
        Intent list = Screens.started(day, cn.ixvoro.ixvaren.ui.match.FileDownloadActivity.class);
        assertNotNull(list);
        cn.ixvoro.ixvaren.ui.match.FileDownloadActivity files =
                Robolectric.buildActivity(cn.ixvoro.ixvaren.ui.match.FileDownloadActivity.class, list).setup().get();
        View root = files.getWindow().getDecorView();
        assertTrue(AppRule.waitFor(() -> findText(root, "参赛手册.PDF") != null));
        assertNotNull(findText(root, "上传时间：2099-04-01 09:00"));
        // Pressing download both saves the file and then offers a dialog with open and share.
        row(root, "参赛手册.PDF").findViewById(R.id.xiaZaiBt).performClick();
        assertTrue("open or share is offered", AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享") != null));
        // Saved under the downloads path in a folder named after the app, as the name plus the
        // lower-cased type: "参赛手册.pdf". The bytes must equal the stubbed content.
        java.io.File file = new java.io.File(com.blankj.utilcode.util.PathUtils.getExternalDownloadsPath(),
                com.blankj.utilcode.util.AppUtils.getAppName() + "/参赛手册.pdf");
        assertEquals("起跑时间 7:00", new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    /** The platform WebView inside the app's web view. */
    private static WebView web(android.app.Activity screen) {
        // The app's web view at R.id.webView is a container whose first child is the platform
        // WebView that Robolectric shadows.
        return (WebView) ((ViewGroup) screen.findViewById(R.id.webView)).getChildAt(0);
    }

    /** One press of back on a web page three pages deep goes back one page. */
    @Test
    public void backOnAWebPageGoesBackOnePage() {
        // This screen takes its address in the extra "url", while others use "URL".
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), com.dortaza.androidbasic.ui.WebViewActivity.class)
                .putExtra("url", app.server().url() + "web/news/1.html").putExtra("isHideTitle", true);
        android.app.Activity screen = Robolectric.buildActivity(com.dortaza.androidbasic.ui.WebViewActivity.class, intent).setup().get();
        // Three history entries make going back possible, so a single back must step one page
        // rather than close the screen.
        for (String page : new String[]{"1", "2", "3"}) shadowOf(web(screen)).pushEntryToHistory(app.server().url() + "web/news/" + page + ".html");
        // Both the down and the up event are sent, since the screen may act on either.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Exactly one goBack call: not zero, which would mean the screen closed, and not two,
        // which would mean both events acted.
        assertEquals(1, shadowOf(web(screen)).getGoBackInvocations());
    }

    /** Back during a full-screen video leaves full screen and keeps the page open. */
    @Test
    public void backFromAFullScreenVideoKeepsThePage() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TitleWebViewActivity.class)
                .putExtra("URL", app.server().url() + "web/news/1.html").putExtra("TITLE", "新闻");
        TitleWebViewActivity screen = Robolectric.buildActivity(TitleWebViewActivity.class, intent).setup().get();
        // Here R.id.webView is the X5 WebView itself, so its chrome client is reached directly,
        // without web().
        com.tencent.smtt.sdk.WebView x5 = screen.findViewById(R.id.webView);
        // A null callback is passed; the screen only has to enter full screen with the given view.
        x5.getWebChromeClient().onShowCustomView(new View(screen), null);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Lets any delayed handling of the back press run before checking that the screen was not
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse("the page stays open", screen.isFinishing());
    }

    /** Robolectric's WebView runs no script: the page's call is made on the object the screen registered. */
    @Test
    public void aMineButtonsPageLoadsAndItsBridgeOpensAnotherPage() throws Exception {
        String page = app.server().url() + "web/activity/summer.html";
        String next = app.server().url() + "web/activity/summer-rank.html";
        State state = app.server().state();
        JsonObject button;
        synchronized (state) {
            // A Mine button of type "activity_webview" pointing at a page on the stub server. The
            // page menu for that path has no theme, so it opens the screen with the plain title
            // bar.
            button = Mine.putMenuButton(state, json("{\"title\":\"夏日挑战\",\"type\":\"activity_webview\",\"url\":\"" + page + "\"}"));
            MatchDetails.putPageMenu(state, json("{\"path\":\"web/activity/summer.html\"}"));
        }
        // The finally block removes the button, under the lock, so the other tests' Mine tab does
        // not show it.
        try {
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            // Switching to the Mine tab loads the menu buttons from the server.
            main.findViewById(R.id.linTabMine).performClick();
            assertTrue(AppRule.waitFor(() -> Screens.findText(main, "夏日挑战") != null));
            row(main.getWindow().getDecorView(), "夏日挑战").performClick();
            Intent opened = Screens.started(main, ActivityWeb2Activity.class);
            assertNotNull("a page with a plain title bar opens in the second web screen", opened);
            ActivityWeb2Activity screen = Robolectric.buildActivity(ActivityWeb2Activity.class, opened).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the menu is asked for after a pause
            assertTrue(AppRule.waitFor(() -> shadowOf(web(screen)).getLastLoadedUrl() != null));
            String loaded = shadowOf(web(screen)).getLastLoadedUrl();
            // A page on the app's own server gets the apiToken stored after login, then
            // platform=app, in that order.
            assertTrue(loaded, loaded.startsWith(page + "?token=" + EasyStorer.get("apiToken", "") + "&platform=app"));
            // Fetching the loaded address, query included, returns the stub page, so the added
            // parameters do not break the request.
            assertTrue(MatchDetailTest.http(loaded, null).contains("web/activity/summer.html"));

            ((WebJsInterfaceUtil) shadowOf(web(screen)).getJavascriptInterface("webUtil")).toWebView(next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the bridge hands on to the main thread
            // The next page has no page menu and opens in ActivityWebActivity.
            Intent other = Screens.started(screen, ActivityWebActivity.class);
            assertNotNull(other);
            ActivityWebActivity nextScreen = Robolectric.buildActivity(ActivityWebActivity.class, other).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue("a page without a menu loads at once",
                    AppRule.waitFor(() -> shadowOf(web(nextScreen)).getLastLoadedUrl() != null));
            // It too gets the token appended after a "?".
            assertTrue(shadowOf(web(nextScreen)).getLastLoadedUrl().startsWith(next + "?token="));
        } finally {
            synchronized (state) {
                state.collection("menu_buttons").remove(button);
            }
        }
    }

    /** A Mine button's page on a partner's site opens with the app's parameters but without the user's token. */
    @Test
    public void aMineButtonsPageOnAnotherSiteGetsNoToken() throws Exception {
        // A host other than the stub server; the exact address check below shows no token is added
        // for it.
        String page = "https://partner.example/web/activity/autumn.html";
        State state = app.server().state();
        JsonObject button;
        synchronized (state) {
            button = Mine.putMenuButton(state, json("{\"title\":\"秋日挑战\",\"type\":\"activity_webview\",\"url\":\"" + page + "\"}"));
            // This menu asks for an immersive title bar, which sends the button to
            // ActivityWebActivity instead of the plain-title screen.
            MatchDetails.putPageMenu(state, json("{\"path\":\"web/activity/autumn.html\",\"theme\":{\"isImmersiveTitleBar\":true}}"));
        }
        try {
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            main.findViewById(R.id.linTabMine).performClick();
            assertTrue(AppRule.waitFor(() -> Screens.findText(main, "秋日挑战") != null));
            row(main.getWindow().getDecorView(), "秋日挑战").performClick();
            Intent opened = Screens.started(main, ActivityWebActivity.class);
            assertNotNull(opened);
            ActivityWebActivity screen = Robolectric.buildActivity(ActivityWebActivity.class, opened).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the menu is asked for after a pause
            assertTrue(AppRule.waitFor(() -> shadowOf(web(screen)).getLastLoadedUrl() != null));
            String loaded = shadowOf(web(screen)).getLastLoadedUrl();
            // Exact equality: platform, then app_version from the installed app, and nothing else.
            assertEquals(page + "?platform=app&app_version=" + com.blankj.utilcode.util.AppUtils.getAppVersionName(), loaded);
        } finally {
            synchronized (state) {
                state.collection("menu_buttons").remove(button);
            }
        }
    }

    @Test
    public void theInvitationsRulesLinkOpensItsPageWhoseImagesOfferThePosterSheet() throws Exception {
        String rules = app.server().url() + "web/league/rules.html";
        State state = app.server().state();
        String key;
        synchronized (state) {
            // A new account leads the team; its href_text and href_url become the rules link on
            // the invitation screen.
            State.Account leader = state.newAccount();
            JsonObject team = Leagues.putTeam(state, leader.id,
                    json("{\"name\":\"晨风战队\",\"href_text\":\"联赛规则\",\"href_url\":\"" + rules + "\"}"));
            // putInvite returns the secret key that the invitation screen reads from its
            // "secret_key" extra.
            key = Leagues.putInvite(state, team.get("id").getAsLong());
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LeagueInviteActivity.class).putExtra("secret_key", key);
        LeagueInviteActivity invite = Robolectric.buildActivity(LeagueInviteActivity.class, intent).setup().get();
        assertTrue(AppRule.waitFor(() -> Screens.findText(invite, "联赛规则") != null));
        invite.findViewById(R.id.tvRuleHref).performClick();
        Intent opened = Screens.started(invite, WebImageActivity.class);
        assertNotNull(opened);
        WebImageActivity screen = Robolectric.buildActivity(WebImageActivity.class, opened).setup().get();
        // The web screen's title is the link text.
        assertEquals("联赛规则", ((com.hjq.bar.TitleBar) screen.findViewById(R.id.title)).getTitle().toString());
        // The rules address loads unchanged, with no token or platform parameters.
        assertEquals(rules, shadowOf(web(screen)).getLastLoadedUrl());
        assertTrue(MatchDetailTest.http(rules, null).contains("web/league/rules.html"));

        // a long press on an image of the page
        shadowOf(web(screen)).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.IMAGE_TYPE, app.server().url() + "web/league/poster.png"));
        // The long-click listener must report the press as handled and show the poster sheet,
        // which holds the save-to-album entry.
        assertTrue(shadowOf(web(screen)).getOnLongClickListener().onLongClick(web(screen)));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.txtSaveToAlbum));
    }

    /** A picture holding two QR codes side by side, as a data url. */
    private static String twoCodes(String left, String right) throws Exception {
        // Each code is 240 pixels square, so the picture is 480 by 240: the left code covers x 0
        // to 239 and the right one x 240 to 479.
        int size = 240;
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(2 * size, size, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.WHITE);
        String[] texts = {left, right};
        java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.EncodeHintType.class);
        // Level H gives the highest error correction, so each code still reads after scaling in
        // the chooser.
        hints.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);
        for (int c = 0; c < 2; c++) {
            com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(texts[c], com.google.zxing.BarcodeFormat.QR_CODE, size, size, hints);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    // Only dark modules are painted, over the white erase, shifted right by c
                    // times size for the second code.
                    if (code.get(x, y)) picture.setPixel(c * size + x, y, android.graphics.Color.BLACK);
                }
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 on one line so it can sit inside the JSON string passed to
        // shareImage.
        return "data:image/png;base64," + android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /** The page shares a picture with two codes; the user picks the right-hand one, which opens. */
    @Test
    public void aSharedPictureWithTwoCodesOffersBothAndOpensTheChosenOne() throws Exception {
        String left = app.server().url() + "web/news/qr-left.html";
        String right = app.server().url() + "web/news/qr-right.html";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ActivityWebActivity.class)
                .putExtra("URL", app.server().url() + "web/news/gallery.html");
        ActivityWebActivity screen = Robolectric.buildActivity(ActivityWebActivity.class, intent).setup().get();
        ((WebJsInterfaceUtil) shadowOf(web(screen)).getJavascriptInterface("webUtil"))
                .shareImage("{\"base64\":\"" + twoCodes(left, right) + "\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the bridge hands on to the main thread
        // The share dialog is recognised by its QR-code hint.
        assertTrue(AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtRecognizeQrCodeHint) != null));
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        View hint = share.findViewById(R.id.txtRecognizeQrCodeHint);
        // The hint becomes visible only after recognition has found codes in the picture.
        assertTrue("the codes are found", AppRule.waitFor(() -> hint.getVisibility() == View.VISIBLE));
        // Tapping the hint opens a second dialog that marks each code found.
        hint.performClick();

        android.app.Dialog select = ShadowDialog.getLatestDialog();
        ViewGroup markers = select.findViewById(R.id.frameSelector);
        assertEquals("a marker on each code", 2, markers.getChildCount());
        // Marker positions are only meaningful once the chooser has a width.
        assertTrue("the chooser is laid out", AppRule.waitFor(() -> markers.getWidth() > 0));
        android.graphics.RectF code = new android.graphics.RectF(240, 0, 480, 240); // the right-hand code in the picture's own pixels
        ((android.widget.ImageView) select.findViewById(R.id.imgRecognized)).getImageMatrix().mapRect(code);
        // The marker with the largest start margin is the right-hand one; on equal margins the
        // earlier child is kept.
        View rightMost = markers.getChildAt(0);
        for (int i = 1; i < markers.getChildCount(); i++) {
            View marker = markers.getChildAt(i);
            if (((ViewGroup.MarginLayoutParams) marker.getLayoutParams()).getMarginStart()
                    > ((ViewGroup.MarginLayoutParams) rightMost.getLayoutParams()).getMarginStart()) rightMost = marker;
        }
        // The whole marker, all four edges, must lie inside the right-hand code's mapped area.
        assertTrue("the marker lies on its code", code.contains(rightMost.getLeft(), rightMost.getTop(), rightMost.getRight(), rightMost.getBottom()));
        rightMost.performClick();
        Intent page = Screens.started(screen, TitleWebViewActivity.class);
        assertNotNull(page);
        // The chosen code's text becomes the "URL" extra of the titled web screen.
        assertEquals(right, page.getStringExtra("URL"));
    }

    /**
     * Parses the text as a JSON object; anything else throws.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Depth-first search from the given view, checking it before its children. It returns the
     * first view of the type in child order, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
