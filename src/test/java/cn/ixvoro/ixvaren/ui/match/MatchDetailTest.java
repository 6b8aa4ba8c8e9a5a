/*
 * Robolectric tests drive a match's detail, match-day and route screens, its team and sign-up web
 * pages, claiming, news pushes, the map guide and schedule places. Each test writes matches,
 * sign-ups and related rows into the server's shared State under its lock, opens one activity with
 * Robolectric, and polls with AppRule.waitFor until the screen shows the result. Robolectric's
 * WebView shadow runs no script, so web screens are checked by the URL or data they load. The
 * served page is then fetched over plain HTTP with http(). Before each test, login sets privacy
 * consent around the store reset and then logs the user in.
 */
package cn.ixvoro.ixvaren.ui.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import android.app.Dialog;

import org.junit.Before;
import org.junit.BeforeClass;

import priv.songxusheng.easystorer.EasyStorer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity;
import cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity;
import cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity;
import cn.ixvoro.ixvaren.ui.league.MyLeagueListActivity;
import cn.ixvoro.ixvaren.Screens;
import com.tencent.mmkv.MMKV;
import cn.ixvoro.ixvaren.ui.main.match.ClaimMatchActivity;
import cn.ixvoro.ixvaren.ui.main.match.MyMatchV2Activity;
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.MatchMapGuideActivity;
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.MatchNewsPushActivity;
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity;
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity;
import cn.ixvoro.ixvaren.ui.settings.HtmlWebViewActivity;
import cn.ixvoro.ixvaren.ui.matchrun.RouteActivity;
import stub.backend.MatchDetails;
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingDetailActivity;
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity;
import stub.backend.Matches;
import stub.backend.State;

/** A match's detail screen, sign-up and "my sign-up". */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest {

    /**
     * Gives each test its login, server access and server state.
     */
    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        // Runs once for the class, before the per-test login below.
        AppRule.start();
    }

    /**
     * A logged-in user who agreed to the terms (the http client starts only then). The start without
     * consent logs out, clearing the store, once its request returns: wait for that first.
     */
    @Before
    public void login() {
        EasyStorer.put("AgreeToPrivacy", true);
        // The result is not asserted: if the reset never comes, the wait simply times out, and the
        // put that follows still leaves consent set.
        AppRule.waitFor(() -> !EasyStorer.get("AgreeToPrivacy", false));
        EasyStorer.put("AgreeToPrivacy", true);
        user = app.login();
    }

    /**
     * Set by login before each test; tests use its id and mobile when they seed sign-ups and
     * teams.
     */
    private State.Account user;

    /**
     * Matches the whole text exactly, depth first, and returns the first TextView or null. Where a
     * screen joins two fields into one TextView, the search string joins them too, for example a
     * title "领物" and content "4月10日 体育中心" are searched as "领物4月10日 体育中心".
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /**
     * Parses the JSON, stores it in the server state under its lock, and returns the stored
     * object, whose assigned "id" the tests read.
     */
    private JsonObject putMatch(String json) {
        State state = app.server().state();
        synchronized (state) {
            return Matches.putMatch(state, JsonParser.parseString(json).getAsJsonObject());
        }
    }

    @Test
    public void aMatchShowsOnItsDetailScreenWithItsTabs() {
        JsonObject match = putMatch("{\"name\":\"江城马拉松\",\"game_start\":\"2099-04-12 07:30:00\","
                + "\"schedule\":[{\"type\":20,\"title\":\"领物\",\"content\":\"4月10日 体育中心\"}]}");
        State state = app.server().state();
        synchronized (state) {
            // The sign-up's "no" is the value the detail screen is expected to show.
            Matches.putSignup(state, user.id, match.get("id").getAsLong()).addProperty("no", "A1024");
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SaiShiDetailActivity.class)
                .putExtra("gameId", match.get("id").getAsInt());
        SaiShiDetailActivity detail = Robolectric.buildActivity(SaiShiDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.saiShiName);
        assertTrue(AppRule.waitFor(() -> "江城马拉松".contentEquals(name.getText())));
        TabLayout tabs = detail.findViewById(R.id.tabs);
        // The count of four is checked right after setup, without waiting for the server's answer.
        assertEquals(4, tabs.getTabCount());
        // The schedule row is one TextView holding the title followed by the content.
        assertTrue(AppRule.waitFor(() -> findText(detail.getWindow().getDecorView(), "领物4月10日 体育中心") != null));
        assertTrue("the runner's bib shows before any result", AppRule.waitFor(() -> Screens.findText(detail, "A1024") != null));
    }

    @Test
    public void theMatchDayScreenShowsTheMatch() {
        JsonObject match = putMatch("{\"name\":\"湖畔越野赛\",\"game_start\":\"2099-05-20 08:00:00\"}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OffilineGameActivity.class)
                .putExtra("Id", match.get("id").getAsInt());
        OffilineGameActivity screen = Robolectric.buildActivity(OffilineGameActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.saishi_name);
        // The null check is kept inside the poll, so a layout without saishi_name makes the wait
        // time out instead of throwing.
        assertTrue(AppRule.waitFor(() -> name != null && "湖畔越野赛".contentEquals(name.getText())));
        // Only the date part of game_start is shown; the time part is dropped.
        assertEquals("2099-05-20", ((TextView) screen.findViewById(R.id.saishi_time)).getText().toString());
    }

    @Test
    public void aTeamUnderTheUsersMobileIsClaimedFromTheDetailScreen() {
        JsonObject match = putMatch("{\"name\":\"城市接力赛\",\"game_start\":\"2099-06-01 08:00:00\"}");
        State state = app.server().state();
        JsonObject team;
        synchronized (state) {
            // The team is stored under the user's mobile, so opening the detail screen is expected
            // to offer it for claiming in a dialog.
            team = MatchDetails.putClaimableTeam(state, match.get("id").getAsLong(), user.mobile, "飞驰队");
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SaiShiDetailActivity.class)
                .putExtra("gameId", match.get("id").getAsInt());
        Robolectric.buildActivity(SaiShiDetailActivity.class, intent).setup();
        assertTrue(AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "飞驰队") != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        // The dialog closing is taken as the end of the claim request.
        assertTrue(AppRule.waitFor(() -> !dialog.isShowing()));
        synchronized (state) {
            // Read under the lock because the server wrote user_id into the same team object.
            assertEquals(user.id, team.get("user_id").getAsLong());
        }
    }

    @Test
    public void theLeaguesTeamPromptOpensTheTeamPageOfTheSignUp() throws Exception {
        JsonObject match = putMatch("{\"name\":\"联赛第一站\",\"game_start\":\"2099-07-01 08:00:00\",\"league_zone_id\":31}");
        State state = app.server().state();
        JsonObject signup;
        synchronized (state) {
            signup = Matches.putSignup(state, user.id, match.get("id").getAsLong());
        }
        // The stored zone id equals the match's league_zone_id, so the league screen works in this
        // match's zone.
        MMKV.defaultMMKV().encode("league_zone_id", 31);
        MyLeagueListActivity league = Robolectric.buildActivity(MyLeagueListActivity.class).setup().get();
        assertTrue(AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "组队提醒") != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.queRenBt).performClick();
        Intent team = Screens.started(league, TeamSignWebViewActivity.class);
        assertNotNull(team);
        TeamSignWebViewActivity screen = Robolectric.buildActivity(TeamSignWebViewActivity.class, team).setup().get();
        assertEquals("联赛第一站", ((TextView) screen.findViewById(R.id.txtTitle)).getText().toString());
        String loaded = shadowOf((WebView) ((ViewGroup) screen.findViewById(R.id.webView)).getChildAt(0)).getLastLoadedUrl();
        // The URL carries the match id as game_id and the sign-up's id as sign_id.
        assertTrue(loaded, loaded.startsWith(app.server().url() + "web/ixvaren/#/pagesA/pages/user-me/my-team/my-team?game_id="
                + match.get("id") + "&sign_id=" + signup.get("id")));
        // The token in the URL must equal the one the app stored as apiToken.
        assertTrue(loaded, loaded.contains("&token=" + EasyStorer.get("apiToken", "")));
        // The part before '#' is the page the server serves; fetching it checks that the URL
        // reaches a real page.
        assertTrue(http(loaded.split("#")[0], null).contains("web/ixvaren"));
    }

    @Test
    public void theMatchDaysPickUpNoticeOpensInTheHtmlScreen() {
        JsonObject match = putMatch("{\"name\":\"山地半马\",\"game_start\":\"2099-05-21 08:00:00\","
                + "\"lingwu\":\"<p>凭身份证到体育中心领物</p><img src=\\\"a.png\\\">\"}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OffilineGameActivity.class)
                .putExtra("Id", match.get("id").getAsInt());
        OffilineGameActivity day = Robolectric.buildActivity(OffilineGameActivity.class, intent).setup().get();
        TextView name = day.findViewById(R.id.saishi_name);
        assertTrue(AppRule.waitFor(() -> name != null && "山地半马".contentEquals(name.getText())));
        day.findViewById(R.id.receiveNoticeLayout).performClick();
        Intent notice = Screens.started(day, HtmlWebViewActivity.class);
        assertNotNull(notice);
        HtmlWebViewActivity screen = Robolectric.buildActivity(HtmlWebViewActivity.class, notice).setup().get();
        assertNotNull(findText(screen.getWindow().getDecorView(), "领物须知"));
        WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.webView)).getChildAt(0);
        String data = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The notice HTML comes first, unchanged, and a script follows it.
        assertTrue(data, data.startsWith("<p>凭身份证到体育中心领物</p><img src=\"a.png\"><script"));
        // The appended script sets widths to 100%, so images fit the screen.
        assertTrue(data, data.contains("style.width = '100%'"));
    }

    /** The page's file input opens the chooser; a cancel there still answers the page, so its input can pick again. */
    @Test
    public void aCancelledFilePickAnswersTheTeamPage() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TeamSignWebViewActivity.class)
                .putExtra("teamUrl", app.server().url() + "web/ixvaren/#/pagesA/pages/team/join?game_id=1");
        TeamSignWebViewActivity screen = Robolectric.buildActivity(TeamSignWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.webView)).getChildAt(0);
        java.util.List<Uri[]> answers = new java.util.ArrayList<>();
        // Stands in for a single-file input with no accept filter and no capture. createIntent
        // gives the GET_CONTENT intent the screen is expected to start.
        android.webkit.WebChromeClient.FileChooserParams input = new android.webkit.WebChromeClient.FileChooserParams() {   // <input type="file">
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{""}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
        };
        // answers::add is the callback the page would receive, so each answer the screen gives is
        // recorded.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, input);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the chooser opens", chooser);
        // A cancel with no data must still call the callback exactly once, with an empty array, or
        // the page's input could not pick again.
        shadowOf(screen).receiveResult(chooser, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("the page is answered once", 1, answers.size());
        assertEquals(0, answers.get(0).length);
    }

    /** Robolectric's WebView runs no script: the page's call is made on the object the screen registered. */
    @Test
    public void aServedPageCallsTheGameBridgeToOpenTheSignUp() throws Exception {
        JsonObject match = putMatch("{\"name\":\"夜跑挑战赛\",\"game_start\":\"2099-08-01 19:00:00\"}");
        String page = app.server().url() + "web/ixvaren/#/pagesA/pages/team/join?game_id=" + match.get("id");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TeamSignWebViewActivity.class)
                .putExtra("teamUrl", page);
        TeamSignWebViewActivity screen = Robolectric.buildActivity(TeamSignWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.webView)).getChildAt(0);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // With no sign-up for this user, the screen adds sign_id=0 to the page URL.
        assertTrue(loaded, loaded.startsWith(page + "&sign_id=0"));
        assertTrue(http(loaded.split("#")[0], null).contains("web/ixvaren"));

        // The bridge is the object the screen registered under that name, and it is called by
        // reflection as the page's script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("gameNativeUtil");
        bridge.getClass().getMethod("gotoSignupPage", String.class)
                .invoke(bridge, "{\"gameId\":" + match.get("id") + ",\"tab\":1}");
        // Lets the work posted by the bridge run on the main looper before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent signUp = Screens.started(screen, UrlActivity.class);
        assertNotNull(signUp);
        // The bridge's gameId and tab come back as the sign-up screen's "赛事Id" and "tab" extras.
        assertEquals(match.get("id").getAsInt(), signUp.getIntExtra("赛事Id", 0));
        assertEquals(1, signUp.getIntExtra("tab", 0));
    }

    @Test
    public void theMatchDaysRouteOpensWithItsMapAndTrackFiles() {
        JsonObject match = putMatch("{\"name\":\"环湖骑行\",\"game_start\":\"2099-05-22 08:00:00\",\"route\":\""
                + app.server().url() + "web/route/1.html\",\"track_files\":[{\"id\":1,\"name\":\"全程轨迹.gpx\","
                + "\"url\":\"https://example.org/t.gpx\"}]}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OffilineGameActivity.class)
                .putExtra("Id", match.get("id").getAsInt());
        OffilineGameActivity day = Robolectric.buildActivity(OffilineGameActivity.class, intent).setup().get();
        TextView name = day.findViewById(R.id.saishi_name);
        assertTrue(AppRule.waitFor(() -> name != null && "环湖骑行".contentEquals(name.getText())));
        // Lets queued main-thread work run for a second before routeLayout is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        day.findViewById(R.id.routeLayout).performClick();
        Intent route = Screens.started(day, RouteActivity.class);
        assertNotNull(route);
        assertEquals(app.server().url() + "web/route/1.html", route.getStringExtra("route_url"));
        // The track files arrive as a serialized list of PointRouteBean, one for each entry in
        // track_files.
        java.util.List<?> files = (java.util.List<?>) route.getSerializableExtra("RouteActivity");
        assertEquals(1, files.size());
        assertEquals("全程轨迹.gpx", ((cn.ixvoro.ixvaren.ui.matchrun.bean.PointRouteBean) files.get(0)).getName());
        RouteActivity screen = Robolectric.buildActivity(RouteActivity.class, route).setup().get();
        // With both a route page and track files present, the route screen shows its tabs.
        assertEquals("map and files both: the tabs show", View.VISIBLE, screen.findViewById(R.id.tabs).getVisibility());
    }

    /** What a browser does: GET the page, or POST the form fields; returns the body. */
    static String http(String url, String form) throws Exception {
        // Only a non-null form turns the request into a POST. Writing the body through setDoOutput
        // is what switches HttpURLConnection from GET to POST.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // Sent UTF-8 encoded, with the values already URL-encoded by the caller.
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws for an error status, so a failed request fails the test instead of
        // returning an error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Form-encodes non-ASCII values, such as the name field, before they go into the POST body.
     */
    private static String enc(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }

    @Test
    public void signingUpOnTheMatchPageShowsInMySignUps() throws Exception {
        int gameId = putMatch("{\"name\":\"湖畔半程马拉松\",\"game_start\":\"2099-05-01 07:00:00\"}").get("id").getAsInt();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), UrlActivity.class).putExtra("赛事Id", gameId);
        UrlActivity page = Robolectric.buildActivity(UrlActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webViewSign)).getChildAt(0);
        assertTrue(AppRule.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        String url = shadowOf(web).getLastLoadedUrl();
        // The sign-up screen is expected to load the web app's gameDetail route on the test
        // server.
        assertTrue(url, url.startsWith(app.server().url() + "web/ixvaren/#/pages/event/gameDetail"));
        // The served page must contain the signup form element.
        assertTrue(http(url, null).contains("id=\"signup\""));

        // the page's form, filled in and sent with the page's token
        Uri hash = Uri.parse(url.replace("#", ""));
        // The token is read from the URL the screen loaded, so the form is sent as this logged-in
        // user.
        String reply = http(app.server().url() + "web/ixvaren/signup", "game_id=" + gameId
                + "&token=" + hash.getQueryParameter("token") + "&name=" + enc("李明") + "&mobile=13900001111");
        // A "code" of 0 in the reply is taken as success.
        assertTrue(reply, reply.contains("\"code\":0"));

        Intent mine = new Intent(ApplicationProvider.getApplicationContext(), BaomingInformationActivity.class)
                .putExtra("gameId", gameId).putExtra("Title", "湖畔半程马拉松");
        BaomingInformationActivity info = Robolectric.buildActivity(BaomingInformationActivity.class, mine).setup().get();
        assertTrue(AppRule.waitFor(() -> findText(info.getWindow().getDecorView(), "李明") != null));
        assertNotNull(findText(info.getWindow().getDecorView(), "报名成功"));
        // The new sign-up's id is taken from the server's signups, as the first one for this game.
        int signupId = app.server().state().collection("signups").stream()
                .filter(s -> s.get("game_id").getAsInt() == gameId).findFirst().get().get("id").getAsInt();

        Intent detailIntent = new Intent(ApplicationProvider.getApplicationContext(), BaomingDetailActivity.class)
                .putExtra("GameId", gameId).putExtra("SignupId", signupId).putExtra("GameName", "湖畔半程马拉松");
        BaomingDetailActivity detail = Robolectric.buildActivity(BaomingDetailActivity.class, detailIntent).setup().get();
        // The detail screen is opened by sign-up id and must show the mobile number sent in the
        // form.
        assertTrue(AppRule.waitFor(() -> findText(detail.getWindow().getDecorView(), "13900001111") != null));
    }

    @Test
    public void theSignUpPagesShareSentInTheAppNamesTheMatch() throws Exception {
        // The match image is a local file URI, which the share is expected to pass along
        // unchanged.
        String image = Screens.picture("match.png", 490, 410, 0x2D78FF).toURI().toString();   // the share image 分享报名 draws first
        JsonObject match = putMatch("{\"name\":\"湖畔半程马拉松\",\"image\":\"" + image + "\",\"game_start\":\"2099-05-01 07:00:00\"}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), UrlActivity.class)
                .putExtra("赛事Id", match.get("id").getAsInt()).putExtra("赛事Name", "湖畔半程马拉松");
        UrlActivity page = Robolectric.buildActivity(UrlActivity.class, intent).setup().get();
        com.hjq.bar.TitleBar bar = page.findViewById(R.id.title);
        // The right title is set once the page is ready, so it is awaited before being clicked.
        assertTrue(AppRule.waitFor(() -> "分享报名".contentEquals(bar.getRightTitle())));
        bar.getRightView().performClick();
        assertTrue("the share menu", AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "站内") != null));
        ((View) findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "站内").getParent()).performClick();
        // the card sent 站内 names the match and links to its page
        com.dortaza.androidbasic.entity.ShareDataEntity shared = (com.dortaza.androidbasic.entity.ShareDataEntity)
                Screens.started("cn.brimetec.chat.kit.conversation.forward.ForwardMultiActivity").getSerializableExtra("shareDataEntity");
        assertEquals("湖畔半程马拉松", shared.getTitle());
        // The shared link ends with the gameDetail route and this match's id.
        assertTrue(shared.getUrl(), shared.getUrl().endsWith("gameDetail?id=" + match.get("id")));
        assertEquals(image, shared.getImageUrl());
    }

    @Test
    public void aMatchFoundUnderMyIdentityIsClaimedIntoMyMatches() {
        // The match runs from the start to the end of today, so it counts as under way whenever
        // the test runs.
        String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject match = putMatch("{\"name\":\"山地越野赛\",\"game_start\":\"" + now.substring(0, 10) + " 00:00:00\","
                + "\"game_end\":\"" + now.substring(0, 10) + " 23:59:59\"}");
        State state = app.server().state();
        synchronized (state) {
            // signed up at the venue, without an account
            JsonObject signup = Matches.putSignup(state, 0, match.get("id").getAsLong());
            signup.addProperty("name", "王芳");
            signup.addProperty("id_num", "110101199003074514");
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ClaimMatchActivity.class)
                .putExtra("name", "王芳").putExtra("idNum", "110101199003074514").putExtra("idType", "1")
                .putExtra("email", "").putExtra("isLing", "0");
        ClaimMatchActivity claim = Robolectric.buildActivity(ClaimMatchActivity.class, intent).setup().get();
        assertTrue(AppRule.waitFor(() -> findText(claim.getWindow().getDecorView(), "山地越野赛") != null));
        claim.findViewById(R.id.tvClaimMatch).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.dortaza.androidbasic.R.id.tv_ui_confirm).performClick();
        // The screen finishing is the sign the claim went through.
        assertTrue("claimed, the screen closes", AppRule.waitFor(claim::isFinishing));

        MyMatchV2Activity mine = Robolectric.buildActivity(MyMatchV2Activity.class).setup().get();
        // A fresh "my matches" screen must now list the claimed match.
        assertTrue(AppRule.waitFor(() -> findText(mine.getWindow().getDecorView(), "山地越野赛") != null));
    }

    @Test
    public void aMatchNewsPushOpensItsPage() {
        JsonObject match = putMatch("{\"name\":\"江城马拉松\",\"game_start\":\"2099-04-12 07:30:00\"}");
        State state = app.server().state();
        synchronized (state) {
            MatchDetails.putTweet(state, JsonParser.parseString("{\"game_id\":" + match.get("id") + ",\"title\":\"交通管制公告\","
                    + "\"link_url\":\"" + app.server().url() + "web/news/7.html\"}").getAsJsonObject());
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MatchNewsPushActivity.class)
                .putExtra("gameId", match.get("id").getAsString());
        MatchNewsPushActivity news = Robolectric.buildActivity(MatchNewsPushActivity.class, intent).setup().get();
        assertTrue(AppRule.waitFor(() -> findText(news.getWindow().getDecorView(), "交通管制公告") != null));
        androidx.recyclerview.widget.RecyclerView list = news.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        Intent[] page = new Intent[1];
        // Each getNextStartedActivity call takes the next recorded intent, so the poll reads them
        // in turn until one targets TitleWebViewActivity.
        assertTrue("news page opened", AppRule.waitFor(() -> (page[0] = shadowOf(news).getNextStartedActivity()) != null
                && TitleWebViewActivity.class.getName().equals(page[0].getComponent().getClassName())));
        // The news page opens with the tweet's link_url as its "URL" extra.
        assertEquals(app.server().url() + "web/news/7.html", page[0].getStringExtra("URL"));
    }

    @Test
    public void theMapGuideShowsTheMatchsPlaces() {
        JsonObject match = putMatch("{\"name\":\"江城马拉松\",\"game_start\":\"2099-04-12 07:30:00\",\"map_guide\":["
                + "{\"name\":\"起点\",\"traffic_type_list\":[{\"name\":\"停车场\",\"icon\":\"p.png\",\"traffic_location_list\":"
                + "[{\"id\":1,\"name\":\"体育中心停车场\",\"icon\":\"p.png\",\"lat\":\"30.59\",\"lng\":\"114.30\"}]}]},"
                + "{\"name\":\"终点\",\"traffic_type_list\":[{\"name\":\"地铁站\",\"icon\":\"m.png\",\"traffic_location_list\":[]}]}]}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MatchMapGuideActivity.class)
                .putExtra("gameId", match.get("id").getAsString());
        MatchMapGuideActivity guide = Robolectric.buildActivity(MatchMapGuideActivity.class, intent).setup().get();
        ViewGroup parents = guide.findViewById(R.id.linParentType);
        assertTrue(AppRule.waitFor(() -> parents.getChildCount() == 2));
        assertNotNull(findText(parents, "起点"));
        assertNotNull(findText(parents, "终点"));
    }

    @Test
    public void aPlaceInTheScheduleNavigatesWithAnInstalledMapApp() {
        android.content.pm.PackageInfo gaode = new android.content.pm.PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Registering the package makes the app treat that map app as installed, so it is offered
        // in the dialog.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(gaode);
        JsonObject match = putMatch("{\"name\":\"江城马拉松\",\"game_start\":\"2099-04-12 07:30:00\",\"schedule\":"
                + "[{\"type\":20,\"title\":\"领物\",\"content\":\"体育中心东门\",\"markLocStr\":\"体育中心\",\"markLoc\":\"30.59,114.30\"}]}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SaiShiDetailActivity.class)
                .putExtra("gameId", match.get("id").getAsInt());
        SaiShiDetailActivity detail = Robolectric.buildActivity(SaiShiDetailActivity.class, intent).setup().get();
        assertTrue(AppRule.waitFor(() -> findText(detail.getWindow().getDecorView(), "领物体育中心东门") != null));
        TextView place = findText(detail.getWindow().getDecorView(), "领物体育中心东门");
        android.text.Spanned text = (android.text.Spanned) place.getText();
        // The place name inside the row is a ClickableSpan, so the span is clicked directly, not
        // the TextView.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(place);

        Dialog maps = ShadowDialog.getLatestDialog();
        assertTrue("the installed map app is offered",
                AppRule.waitFor(() -> findText(maps.getWindow().getDecorView(), "高德地图") != null));
        androidx.recyclerview.widget.RecyclerView list = maps.findViewById(R.id.recyclerView);
        // The dialog's first row is the single installed map app.
        list.getChildAt(0).performClick();
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // dlat is the latitude part of markLoc, here 30.59 from "30.59,114.30".
        assertEquals("30.59", route.getData().getQueryParameter("dlat"));
    }

    @Test
    public void aScheduleTheOrganiserClearedIsGoneWhenTheUserComesBack() {
        JsonObject match = putMatch("{\"name\":\"江城马拉松\",\"game_start\":\"2099-04-12 07:30:00\","
                + "\"schedule\":[{\"type\":20,\"title\":\"领物\",\"content\":\"4月10日 体育中心\"}]}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SaiShiDetailActivity.class)
                .putExtra("gameId", match.get("id").getAsInt());
        org.robolectric.android.controller.ActivityController<SaiShiDetailActivity> opened =
                Robolectric.buildActivity(SaiShiDetailActivity.class, intent).setup();
        View screen = opened.get().getWindow().getDecorView();
        assertTrue(AppRule.waitFor(() -> findText(screen, "领物4月10日 体育中心") != null));
        synchronized (app.server().state()) {
            // The schedule is emptied in the stored match under the lock, as the organiser
            // clearing it would do.
            match.add("schedule", new com.google.gson.JsonArray());
        }
        // Pausing and resuming must fetch the schedule again, not keep the rows shown before.
        opened.pause().resume();   // the user leaves the screen and comes back
        assertTrue(AppRule.waitFor(() -> findText(screen, "暂无赛事日程") != null));
        // Once the empty-state text appears, the old row must be gone, not left beside it.
        assertEquals(null, findText(screen, "领物4月10日 体育中心"));
    }

    @Test
    public void aSchedulePlaceWithoutCoordinatesStillShows() {
        JsonObject match = putMatch("{\"name\":\"江城马拉松\",\"game_start\":\"2099-04-12 07:30:00\",\"schedule\":"
                + "[{\"type\":20,\"title\":\"领物\",\"content\":\"体育中心东门\",\"markLocStr\":\"体育中心\",\"markLoc\":\"\"}]}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SaiShiDetailActivity.class)
                .putExtra("gameId", match.get("id").getAsInt());
        SaiShiDetailActivity detail = Robolectric.buildActivity(SaiShiDetailActivity.class, intent).setup().get();
        // The row must still be shown with its place text.
        assertTrue(AppRule.waitFor(() -> findText(detail.getWindow().getDecorView(), "领物体育中心东门") != null));
    }

    /**
     * A group card shows only its own row's review, result and certificate buttons when its holder is
     * bound again to another row of the same layout (find 54). The screen builds a new list on each answer,
     * so the rows are handed to the card's list here, as a list that is given new rows would be.
     */
    @Test
    public void aReboundGroupCardShowsOnlyItsOwnRowsButtons() {
        JsonObject match = putMatch("{\"name\":\"古城越野赛\",\"game_start\":\"2020-05-20 08:00:00\",\"game_end\":\"2020-05-20 18:00:00\"}");
        State state = app.server().state();
        synchronized (state) {
            JsonObject signup = Matches.putSignup(state, user.id, match.get("id").getAsLong());
            signup.addProperty("name", "阿强");
            signup.addProperty("run_status", 3);   // finished: an offline row of status 300
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OffilineGameActivity.class)
                .putExtra("Id", match.get("id").getAsInt());
        OffilineGameActivity day = Robolectric.buildActivity(OffilineGameActivity.class, intent).setup().get();
        assertTrue(AppRule.waitFor(() -> Screens.findText(day, "阿强") != null));
        View card = Screens.findText(day, "阿强");
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) card = (View) card.getParent();
        assertTrue("a finished row offers its review", card.findViewById(R.id.btnMatchReview).isShown());

        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) card.getParent();
        // The team row comes first, so the second binding has to hide buttons the first one
        // showed.
        String[] rows = {"{\"rule_type\":4}", "{\"rule_type\":0}"};   // a team-rule row has results and no review
        for (String row : rows) {
            cn.ixvoro.ixvaren.db.bean.SaiShis bean = new com.google.gson.Gson().fromJson(row, cn.ixvoro.ixvaren.db.bean.SaiShis.class);
            bean.setName("阿强");
            bean.setLine_type(2);
            bean.setStatus(300);
            ((com.chad.library.adapter.base.BaseQuickAdapter<cn.ixvoro.ixvaren.model.match.MatchIdOfGroupMultiEntity, ?>) list.getAdapter())
                    .setList(java.util.Collections.singletonList(new cn.ixvoro.ixvaren.model.match.MatchIdOfGroupMultiEntity(bean)));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // The row must be the same view object as before, or the check would not be about a
            // rebound holder.
            assertTrue("the same holder is bound again", card == list.getChildAt(0));
            boolean team = bean.getRule_type() == 4;
            // A rule_type of 4 gets results and a certificate but no review. Any other rule_type
            // gets the review and neither of the other two.
            assertEquals(row, !team, card.findViewById(R.id.btnMatchReview).isShown());
            assertEquals(row, team, card.findViewById(R.id.btnShowResultOfGroupEnter).isShown());
            assertEquals(row, team, card.findViewById(R.id.btnShowCertificateOfGroupEnter).isShown());
        }
    }
}
