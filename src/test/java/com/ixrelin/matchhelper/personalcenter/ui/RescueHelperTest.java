/*
 * Drives the rescue helper's screens under Robolectric against a stub backend whose shared state
 * each test fills directly and then checks. Tests log in first, put matches, runners, volunteers
 * and help requests into the state while holding its lock, and then build the screens and wait for
 * the expected text, started intents, dialogs or toasts. The list, record and withdrawal screens
 * read the chosen match from MMKV, so tests that open them store it first through pickMatch. The
 * last test runs its own loopback HTTP server for a match picture and controls when that server
 * answers.
 */
package com.ixrelin.matchhelper.personalcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.ixrelin.map.MapViewWrapper;
import com.ixrelin.matchhelper.rescuemap.ui.RescuingMapActivity;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.Screens;
import stub.backend.Matches;
import stub.backend.Rescue;
import stub.backend.State;

/** The rescue helper: their match list, the help requests of a match and their map; staff withdrawing a runner by bib. */
@RunWith(RobolectricTestRunner.class)
public class RescueHelperTest {

    /**
     * Match id shared by putRunner, pickMatch and the first test's HelpListActivity extra, so the
     * runner, the help request and the screens all refer to one match.
     */
    private static final long GAME = 7;

    @BeforeClass
    public static void startBackend() {
        // Runs once per class, before the per-test AppRule instance below is applied.
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = ApplicationProvider.getApplicationContext();

    /**
     * Adds a runner with fixed pack, checkpoint, sex and phone to match GAME and returns the
     * stored record, which putHelpRequest takes to tie a request to that runner.
     */
    private JsonObject putRunner(String name, String no) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("no", no);
        p.addProperty("package_name", "全程马拉松");
        p.addProperty("cp_name", "CP3");
        p.addProperty("sex", "男");
        p.addProperty("mobile", "13700000003");
        // The backend state is shared with the threads that serve the app's requests, so writes
        // happen while holding its monitor, as every state access in these tests does.
        synchronized (app.server().state()) {
            return Rescue.putPlayer(app.server().state(), GAME, p);
        }
    }

    /** The helper picked this match in the match list (what GameListFragment stores). */
    private void pickMatch() {
        // The withdrawal and record screens are built here without extras, so these tests rely on
        // this stored value to give them the match.
        MMKV.defaultMMKV().encode("rescueGameId", String.valueOf(GAME));
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(AMap map) throws Exception {
        // The runner's marker is read from the map's private list by reflection; if the field is
        // renamed or removed, this throws and the test fails.
        Field field = AMap.class.getDeclaredField("markers");
        field.setAccessible(true);
        return (List<Marker>) field.get(map);
    }

    @Test
    public void helpRequestIsListedAndItsMapShowsTheRunner() throws Exception {
        Screens.login(app);
        // Location permissions are granted up front so the map screen's location checks succeed.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        pickMatch();
        JsonObject runner = putRunner("张三", "A1024");
        synchronized (app.server().state()) {
            // Two reasons are stored here; the map below shows them joined with a full-width
            // comma, and its marker sits at exactly these coordinates.
            Rescue.putHelpRequest(app.server().state(), runner, 30.2741, 120.1551, "抽筋", "无法行走");
        }

        // volunteerId goes in as an int extra, gameId as a string.
        Intent open = new Intent(context, HelpListActivity.class).putExtra("gameId", String.valueOf(GAME)).putExtra("volunteerId", 3);
        HelpListActivity list = Robolectric.buildActivity(HelpListActivity.class, open).setup().get();
        assertTrue("the request is listed", AppRule.waitFor(() -> Screens.findText(list, "张三") != null));
        assertNotNull(Screens.findText(list, "抽筋"));

        list.findViewById(com.ixrelin.matchhelper.R.id.btCheckMap).performClick();
        // Returns the intent the list started for the map screen, or null if none was started;
        // that intent is then used to build the map screen itself.
        Intent mapIntent = Screens.started(list, RescuingMapActivity.class);
        assertNotNull("its map opens", mapIntent);
        RescuingMapActivity map = Robolectric.buildActivity(RescuingMapActivity.class, mapIntent).setup().get();
        assertTrue(AppRule.waitFor(() -> Screens.findText(map, "姓名：张三") != null));
        assertNotNull(Screens.findText(map, "被救援人员：1人"));
        assertNotNull(Screens.findText(map, "求救原因：抽筋，无法行走"));
        // putRunner sets no age or blood type, so both fields show the placeholder text.
        assertNotNull(Screens.findText(map, "年龄：未知"));
        assertNotNull(Screens.findText(map, "血型：未知"));
        AMap aMap = ((MapViewWrapper) map.findViewById(com.ixrelin.matchhelper.R.id.mapView)).getAMapView().getMap();
        // The first marker in the list is taken to be the runner's.
        Marker marker = markers(aMap).get(0);
        assertEquals("the runner's position", new LatLng(30.2741, 120.1551), marker.getPosition());
    }

    @Test
    public void aNewCallsRemarkShowsWhenTheListIsRefreshed() throws Exception {
        Screens.login(app);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        long game;
        JsonObject first;
        synchronized (app.server().state()) {
            // The match id is offset from a counter in the backend state so it differs from GAME,
            // and this list holds only the requests this test adds.
            game = 8000 + app.server().state().nextId("rescue_helper_test_game");
            JsonObject p = new JsonObject();
            p.addProperty("name", "钱七");
            // This runner has only a name and an empty remark; the request is kept so it can be
            // removed later.
            first = Rescue.putHelpRequest(app.server().state(), Rescue.putPlayer(app.server().state(), game, p), 30.27, 120.15, "抽筋", "");
        }
        Intent open = new Intent(context, HelpListActivity.class).putExtra("gameId", String.valueOf(game));
        HelpListActivity list = Robolectric.buildActivity(HelpListActivity.class, open).setup().get();
        assertTrue(AppRule.waitFor(() -> Screens.findText(list, "钱七") != null));

        // 钱七 has been helped; 孙八 calls, with a remark
        synchronized (app.server().state()) {
            // Removing the first request from the collection makes it disappear on the next fetch,
            // as if it had been handled.
            app.server().state().collection("rescue_helps").remove(first);
            JsonObject p = new JsonObject();
            p.addProperty("name", "孙八");
            Rescue.putHelpRequest(app.server().state(), Rescue.putPlayer(app.server().state(), game, p), 30.28, 120.16, "摔伤", "右腿骨折");
        }
        ((com.scwang.smart.refresh.layout.api.RefreshLayout) list.findViewById(com.ixrelin.matchhelper.R.id.refreshLayout)).autoRefresh();
        // The new runner appears only after the pull-to-refresh fetch, which proves the list
        // reloads from the backend.
        assertTrue(AppRule.waitFor(() -> Screens.findText(list, "孙八") != null));
        assertNotNull("the remark is shown", Screens.findText(list, "右腿骨折"));
    }

    @Test
    public void withdrawalNeedsABibNumberAndIsStoredAndListed() throws Exception {
        Screens.login(app);
        pickMatch();
        putRunner("李四", "B2048");

        QuitMatchRegisterActivity register = Robolectric.buildActivity(QuitMatchRegisterActivity.class).setup().get();
        register.findViewById(com.ixrelin.matchhelper.R.id.tvQuitMatch).performClick();
        // With the bib field empty, confirming shows the app's prompt and opens no dialog.
        assertTrue("no bib: the app's message", AppRule.waitFor(() -> Screens.toastShows("请输入选手参赛号")));

        EditText no = register.findViewById(com.ixrelin.matchhelper.R.id.etNo);
        no.requestFocus();
        no.setText("B2048");
        // The Done action on the bib field starts the runner lookup; setting the text alone does
        // not.
        no.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertTrue("the runner is looked up", AppRule.waitFor(() -> Screens.findText(register, "李四") != null));
        // Advances the main looper's clock by two seconds, so any work posted with a delay up to
        // then runs before the next click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        register.findViewById(com.ixrelin.matchhelper.R.id.tvQuitMatch).performClick();
        assertTrue("it asks to confirm", AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否确认将李四B2048做退赛处理?") != null));
        // The confirm button's id belongs to the dialog's library module, not to the app.
        ShadowDialog.getLatestDialog().findViewById(com.dortaza.androidbasic.R.id.tv_ui_confirm).performClick();
        assertTrue(AppRule.waitFor(() -> Screens.toastShows("退赛成功")));
        synchronized (app.server().state()) {
            // Exactly one withdrawal record is in the backend after the confirmation.
            assertEquals(1, app.server().state().collection("rescue_withdrawals").size());
        }

        QuitMatchRecordActivity record = Robolectric.buildActivity(QuitMatchRecordActivity.class).setup().get();
        // The record screen fetches the withdrawals of the stored match, so the new entry shows
        // its bib and name.
        assertTrue("the withdrawal is listed", AppRule.waitFor(() -> Screens.findText(record, "B2048") != null));
        assertNotNull(Screens.findText(record, "李四"));
    }

    @Test
    public void aBibThatFindsNoRunnerWithdrawsNoOne() throws Exception {
        Screens.login(app);
        pickMatch();
        putRunner("王五", "C3072");

        QuitMatchRegisterActivity register = Robolectric.buildActivity(QuitMatchRegisterActivity.class).setup().get();
        EditText no = register.findViewById(com.ixrelin.matchhelper.R.id.etNo);
        no.setText("C3072");
        no.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // A valid bib is looked up first, so the screen holds a found runner when the bib is
        // changed.
        assertTrue(AppRule.waitFor(() -> Screens.findText(register, "王五") != null));
        // a mistyped bib that no runner has
        no.setText("C3079");
        // The mistyped bib is submitted the same way; settle and the idle below give its lookup
        // time to finish before confirming.
        no.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        AppRule.settle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        register.findViewById(com.ixrelin.matchhelper.R.id.tvQuitMatch).performClick();
        assertTrue(AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(com.dortaza.androidbasic.R.id.tv_ui_confirm).performClick();
        // The confirmation is still offered, but the backend answer leads to the runner-not-found
        // toast.
        assertTrue(AppRule.waitFor(() -> Screens.toastShows("选手不存在")));
        synchronized (app.server().state()) {
            // None of the stored withdrawals names the runner found by the earlier, valid bib.
            assertTrue("王五 stays in the race", app.server().state().collection("rescue_withdrawals").stream()
                    .noneMatch(w -> "王五".equals(w.get("name").getAsString())));
        }
    }

    @Test
    public void matchListOfTheHelperOpensTheMatchsHelperPage() throws Exception {
        State.Account helper = Screens.login(app);
        State state = app.server().state();
        long volunteerId;
        long game;
        synchronized (state) {
            JsonObject match = new JsonObject();
            match.addProperty("name", "西湖越野赛");
            match.addProperty("game_start", "2030-05-01 07:00:00");
            // putMatch returns the stored match with its assigned id.
            game = Matches.putMatch(state, match).get("id").getAsLong();
            JsonObject other = new JsonObject();
            other.addProperty("name", "别人的赛事");
            // This match gets no volunteer record for the helper, so it must not appear in the
            // helper's list.
            Matches.putMatch(state, other);
            // Linking the helper's account to the first match is what puts that match in the list,
            // and the returned record's id is what the page URL carries.
            volunteerId = Rescue.putVolunteer(state, helper.id, game).get("id").getAsLong();
        }

        GameListActivity games = Robolectric.buildActivity(GameListActivity.class).setup().get();
        RecyclerView list = games.findViewById(com.ixrelin.matchhelper.R.id.ry_game_list);
        assertTrue(AppRule.waitFor(() -> Screens.findText(list, "西湖越野赛") != null));
        assertEquals(null, Screens.findText(list, "别人的赛事"));
        // Clicks the button of the first row, which is the helper's only match.
        list.getLayoutManager().findViewByPosition(0).findViewById(com.ixrelin.matchhelper.R.id.bt_game_list).performClick();
        // the route's path names TitleWebViewActivity; the app's route map sends it to TitleWebView2Activity
        Intent page = Screens.started(games, cn.ixvoro.ixvaren.ui.settings.TitleWebView2Activity.class);
        assertNotNull("the match's helper page opens", page);
        // The URL's tail is built from both ids; for game 12 and volunteer 4 it would end in
        // web/rescue/?game_id=12&volunteer_id=4.
        assertTrue(page.getStringExtra("URL").endsWith("web/rescue/?game_id=" + game + "&volunteer_id=" + volunteerId));
        // The same click stores the match id as a string and the volunteer id as an int in MMKV,
        // which the other screens read later.
        assertEquals(String.valueOf(game), MMKV.defaultMMKV().decodeString("rescueGameId"));
        assertEquals(volunteerId, MMKV.defaultMMKV().decodeInt("volunteerId"));
    }

    /**
     * The helper's list changes while a match's picture is still coming: the row now shows a match
     * without a picture, in the plain colour, and the late picture doesn't land in it. The picture
     * comes from a host on this machine that answers only when the test lets it.
     */
    @Test
    public void aLatePictureOfTheMatchARowShowedBeforeStaysOutOfIt() throws Exception {
        State.Account helper = Screens.login(app);
        // Writes a 64x36 single-colour PNG and reads its bytes to serve as the match picture.
        byte[] png = Files.readAllBytes(Screens.picture("rescue-late.png", 64, 36, 0x2D78FF).toPath());
        // The picture handler waits on this latch, so the picture stays pending until the test
        // counts it down.
        CountDownLatch answer = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        AtomicInteger answered = new AtomicInteger();
        // Binds to the loopback address on port 0, so the system picks a free port; the URL below
        // reads that port back.
        HttpServer pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool keeps one held request from blocking others while the handler waits.
        pictures.setExecutor(Executors.newCachedThreadPool());
        pictures.createContext("/", exchange -> {
            asked.incrementAndGet();
            try {
                // After at most 20 seconds the handler answers anyway, so a forgotten countdown
                // cannot block the server forever.
                answer.await(20, TimeUnit.SECONDS);
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                exchange.getResponseBody().write(png);
            } catch (InterruptedException | java.io.IOException e) {
                // the app gave up on it
            } finally {
                // Closing and counting in finally means every request is counted as answered,
                // including ones whose write failed.
                exchange.close();
                answered.incrementAndGet();
            }
        });
        pictures.start();
        try {
            State state = app.server().state();
            JsonObject pictured;
            synchronized (state) {
                JsonObject match = new JsonObject();
                match.addProperty("name", "有图赛事" + helper.id);
                match.addProperty("image", "http://127.0.0.1:" + pictures.getAddress().getPort() + "/late.png");
                match.addProperty("game_start", "2030-06-01 07:00:00");
                // The volunteer record is kept so the match can later be taken off the helper's
                // list.
                pictured = Rescue.putVolunteer(state, helper.id, Matches.putMatch(state, match).get("id").getAsLong());
            }
            GameListActivity games = Robolectric.buildActivity(GameListActivity.class).setup().get();
            RecyclerView list = games.findViewById(com.ixrelin.matchhelper.R.id.ry_game_list);
            // Match names end in the helper's id, so rows are not confused with matches other
            // tests put in the state.
            assertTrue(AppRule.waitFor(() -> Screens.findText(list, "有图赛事" + helper.id) != null));
            assertTrue("its picture is asked for", AppRule.waitFor(() -> asked.get() >= 1));
            // The row's image view is kept so the test can check that the same view object is
            // reused after the refresh.
            ImageView picture = list.getLayoutManager().findViewByPosition(0).findViewById(com.ixrelin.matchhelper.R.id.iv_background);

            // now the helper helps at another match only, one without a picture
            synchronized (state) {
                // Removing the volunteer record drops the pictured match from the helper's list on
                // the next fetch.
                state.collection("rescue_volunteers").remove(pictured);
                JsonObject match = new JsonObject();
                match.addProperty("name", "无图赛事" + helper.id);
                match.addProperty("game_start", "2030-07-01 07:00:00");
                Rescue.putVolunteer(state, helper.id, Matches.putMatch(state, match).get("id").getAsLong());
            }
            games.findViewById(com.ixrelin.matchhelper.R.id.btRefresh).performClick();
            assertTrue(AppRule.waitFor(() -> Screens.findText(list, "无图赛事" + helper.id) != null));
            // The refresh binds the new match into the same row view that asked for the pending
            // picture.
            assertEquals("the same row shows it", picture,
                    list.getLayoutManager().findViewByPosition(0).findViewById(com.ixrelin.matchhelper.R.id.iv_background));
            // A match without a picture shows a plain colour drawable.
            assertTrue("the plain colour: " + picture.getDrawable(), picture.getDrawable() instanceof ColorDrawable);

            answer.countDown(); // the first match's picture arrives now
            // Waits until every picture request counted so far has finished, so the late picture
            // has been delivered before the check.
            AppRule.waitFor(() -> answered.get() >= asked.get());
            AppRule.settle();
            assertTrue("still the plain colour, not the other match's picture: " + picture.getDrawable(),
                    picture.getDrawable() instanceof ColorDrawable);
        } finally {
            // Releases any handler still waiting before the server is stopped with no delay, even
            // when an assertion failed.
            answer.countDown();
            pictures.stop(0);
        }
    }
}
