/*
 * Drives the offline-match screens end to end under Robolectric, against the backend state that
 * AppRule serves. Each test seeds a match through signedUpMatch: its group, route, CPs, a sign-up
 * and punches. It then opens screens the way a user would, by clicking a card, a chat link or a
 * button, and builds the next Activity from the Intent that click started. Assertions read what
 * the screens drew (map polylines read by reflection, list adapters, dialogs, toasts) and what
 * reached the backend collections (track points, rescue calls, photo views, run status). The order
 * matters: the backend starts once per class, signedIn runs before any seeding, and seeding and
 * later edits of seeded objects happen under the state's lock. Most tests end by pausing, stopping
 * and destroying their screen, then calling AppRule.settle.
 */
package cn.ixvoro.ixvaren.ui.match.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.CustomApp;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.service.WebSocketService;
import cn.ixvoro.ixvaren.service.offline.OfflineMatchService;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity;
import cn.ixvoro.ixvaren.ui.main.photo.ImagePreviewActivity;
import cn.ixvoro.ixvaren.ui.main.photoV2.AlbumListActivity;
import cn.ixvoro.ixvaren.ui.match.navigate.TraceNavigateFamilyFragment;
import cn.ixvoro.ixvaren.ui.motion.LocationService;
import cn.ixvoro.ixvaren.ui.sos.SosMapActivity;
import cn.ixvoro.ixvaren.ui.match.navigate.TraceNavigateFragment;
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity;
import cn.ixvoro.ixvaren.ui.match.viewmodel.LocationUploadViewModel;
import cn.ixvoro.ixvaren.ui.match.viewmodel.LocationUploadViewModelFactory;
import cn.wildfirechat.message.LinkMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Live;
import stub.backend.Matches;
import stub.backend.Runs;
import stub.backend.State;
import stub.backend.Wallet;

/** Offline matches: the match screen entered from the match day's card or the match page, with its route, CPs, the runner's punches, positions and SOS; the match's photos. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMatchTest {

    /**
     * Runs once, before any test and before the rule and signedIn, so a single started backend is
     * shared by every test in the class.
     */
    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    /**
     * A new AppRule for each test; its server() exposes the backend state the tests seed and read,
     * and login() gives the signed-in account.
     */
    @Rule
    public final AppRule app = new AppRule();

    /**
     * The account signedIn logs in. Most tests use user.id as the runner, while the guard-link
     * tests seed a new account as the runner so that user is the one watching.
     */
    private State.Account user;

    @Before
    public void signedIn() {
        // Waits, ignoring waitFor's result, until the stored agreement flag reads false (a missing
        // flag reads as true here), then stores true so the SDK start that follows sees the
        // agreement given.
        AppRule.waitFor(() -> !EasyStorer.get("AgreeToPrivacy", true));
        EasyStorer.put("AgreeToPrivacy", true);
        // SDK start comes after the flag and before login. The AMap privacy calls below are needed
        // before a map can be created, and the location grants let the match screen's location
        // requests go through.
        CustomApp.sInstance.initSDK(null);
        user = app.login();
        Application context = ApplicationProvider.getApplicationContext();
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
        // Grants both location permissions on the shadow application, so the position tests can
        // feed positions through the shadow LocationManager.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Builds one CP in the form the backend stores. Every CP gets pos_distance 50, and km is a
     * string mileage: for example "12.5" for CP1, which the guard screen later shows as "12.5KM".
     */
    private static JsonObject cp(String name, double lat, double lng, String km) {
        JsonObject cp = new JsonObject();
        cp.addProperty("cp_name", name);
        cp.addProperty("latitude", lat);
        cp.addProperty("longitude", lng);
        cp.addProperty("pos_distance", 50);
        cp.addProperty("cp_mileage", km);
        return cp;
    }

    /** A match with one group (its route and three CPs) and the runner's sign-up to it (signup), the CPs up to punchedTo punched. */
    private JsonObject signedUpMatch(String name, long runnerId, int punchedTo) {
        // Everything seeded below (match, package, CPs, sign-up, punches) is added while holding
        // the state's lock, so it appears as one step to whatever serves it.
        State state = app.server().state();
        synchronized (state) {
            // The end time is what the CP card later shows as the closing time. cp_type is 2 for
            // every match this helper seeds.
            JsonObject match = JsonParser.parseString("{\"name\":\"" + name + "\",\"game_start\":\"2020-05-20 08:00:00\","
                    + "\"game_end\":\"2099-05-20 18:00:00\",\"cp_type\":2}").getAsJsonObject();
            // Keeps the object putMatch returns, which carries the id. Tests edit this returned
            // object later, always under the same lock.
            match = Matches.putMatch(state, match);
            // The route is given as [longitude, latitude] pairs, the reverse of cp's (lat, lng)
            // order. Its third point, latitude 31.2330, is the one the first test reads back from
            // the map.
            JsonObject group = JsonParser.parseString("{\"package_name\":\"25公里组\",\"line_type\":2,"
                    + "\"route\":[[121.4700, 31.2300], [121.4710, 31.2310], [121.4720, 31.2330]]}").getAsJsonObject();
            // The package id ties the CPs and the sign-up to this group.
            long packageId = Live.putPackage(state, match.get("id").getAsLong(), group).get("id").getAsLong();
            // The three CPs sit on the three route points, with mileages 0, 12.5 and 25. Their
            // index in cps is what punchedTo counts.
            List<JsonObject> cps = List.of(Runs.putCp(state, packageId, cp("起点", 31.2300, 121.4700, "0")),
                    Runs.putCp(state, packageId, cp("CP1 补给站", 31.2310, 121.4710, "12.5")),
                    Runs.putCp(state, packageId, cp("终点", 31.2330, 121.4720, "25")));
            // The sign-up for runnerId gets the package, a display name and the bib "A1024". The
            // CP tab later shows the name and bib joined by two spaces.
            JsonObject signup = Matches.putSignup(state, runnerId, match.get("id").getAsLong());
            signup.addProperty("package_id", packageId);
            signup.addProperty("name", "林跑跑");
            signup.addProperty("no", "A1024");
            // A single enter-game button; the photo test replaces this list with a photo button.
            signup.add("btn", JsonParser.parseString("[{\"type\":\"enter-game\",\"txt\":\"进入比赛\"}]"));
            // Inclusive bound: punchedTo 0 punches only the start, and 1 punches the start and
            // CP1. The hour is 8 + i, so the start's punch reads 08:00:05, the time the tests
            // search for.
            for (int i = 0; i <= punchedTo; i++) {   // what the runner's phone punched
                Runs.putPunch(state, runnerId, signup.get("id").getAsInt(), cps.get(i).get("cp_id").getAsInt(), "2026-05-20 0" + (8 + i) + ":00:05");
            }
            // Attaching the sign-up lets callers read its id from the returned match.
            match.add("signup", signup);
            return match;
        }
    }

    /** The lines drawn on the map. */
    @SuppressWarnings("unchecked")
    private static List<Polyline> lines(AMap map) {
        // Reads AMap's private polylines list by reflection. A reflection failure becomes an
        // AssertionError, so the test fails instead of getting null.
        try {
            Field field = AMap.class.getDeclaredField("polylines");
            field.setAccessible(true);
            return (List<Polyline>) field.get(map);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The points of the runner's track line the guard screen drew, or null. */
    private static List<LatLng> trackOf(TraceNavigateFamilyFragment map) {
        try {
            // Reads the fragment's private polyline. Null means no track has been drawn yet, which
            // the waitFor polls treat as not ready.
            Field field = TraceNavigateFamilyFragment.class.getDeclaredField("polyline");
            field.setAccessible(true);
            Polyline line = (Polyline) field.get(map);
            return line == null ? null : line.getPoints();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The longest line drawn on the map (the route), or null. */
    private static List<LatLng> routeOn(AMap map) {
        // Picks the line with the most points, and on a tie keeps the first one. For example, a
        // 3-point route drawn beside a 2-point line gives the route.
        List<LatLng> longest = null;
        for (Polyline line : lines(map)) {
            if (longest == null || line.getPoints().size() > longest.size()) {
                longest = line.getPoints();
            }
        }
        // An empty longest line also gives null, so a caller polling for the route keeps waiting
        // until points arrive.
        return longest == null || longest.isEmpty() ? null : longest;
    }

    /**
     * Enters from the run tab's match day and checks the map route, title, map-word contrast,
     * family-guard share, refresh, elevation chart, simulation toggle and the CP tab with its
     * card.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")   // a short phone: the run-data panel opens over most of the map
    public void enteringTheMatchShowsItsRouteCpsAndTheRunnersPunches() {
        // Uses up one sign-up id, so the runner's sign-up id differs from the match's id. A screen
        // that sent one in place of the other would fail the share-link checks further down.
        app.server().state().nextId("signup");   // an earlier sign-up elsewhere: the runner's sign-up id is not the match's id
        // punchedTo 0, so only the start is punched; the CP tab's statuses 1, 0, 0 follow from
        // this.
        JsonObject match = signedUpMatch("湖畔越野赛", user.id, 0);
        // Changes the seeded match after the fact, so the lock is taken again.
        synchronized (app.server().state()) {
            match.addProperty("game_type", Matches.ONLINE_ACTIVITY);   // an activity with an offline group: the run tab opens its day
        }
        // the run tab's match day: the sign-up's card and its enter button
        OffilineGameActivity day = Screens.matchDay(Screens.mainTab(user), "湖畔越野赛");
        // Climbs from the name's text view to the card that is a direct child of the RecyclerView,
        // then clicks the enter button inside that card.
        assertTrue(AppRule.waitFor(() -> Screens.findText(day, "林跑跑") != null));
        android.view.View card = Screens.findText(day, "林跑跑");
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) card = (android.view.View) card.getParent();
        card.findViewById(R.id.btnMatchIdOfGroupEnter).performClick();
        // Screens.started returns the Intent the click asked for; the test builds the Activity
        // from it itself.
        Intent opened = Screens.started(day, OfflineCompetitionActivity.class);
        assertNotNull(opened);

        // setup() takes the Activity through create, start and resume, so its fragments and map
        // exist before the polls below.
        ActivityController<OfflineCompetitionActivity> opening = Robolectric.buildActivity(OfflineCompetitionActivity.class, opened).setup();
        OfflineCompetitionActivity screen = opening.get();
        // the group's route from the stand-in on the navigation map
        assertTrue(AppRule.waitFor(() -> navigation(screen) != null && routeOn(navigation(screen).aMap) != null));
        List<LatLng> route = routeOn(navigation(screen).aMap);
        // Three points, as seeded. The third has latitude 31.2330, the last [121.4720, 31.2330]
        // pair of the group's route.
        assertEquals(3, route.size());
        assertEquals(31.2330, route.get(2).latitude, 1e-6);
        com.hjq.bar.TitleBar title = screen.findViewById(R.id.titleBarClockIn);
        // The title joins the match name and the group's package_name with one space.
        assertTrue(AppRule.waitFor(() -> "湖畔越野赛 25公里组".contentEquals(title.getTitle())));
        // the panel dragged down (where a drag leaves it): a tap on 亲友守护 reaches it and sends the family-guard card
        BottomSheetBehavior.from(screen.findViewById(R.id.drawerBody)).setState(BottomSheetBehavior.STATE_COLLAPSED);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // the refresh time stands on the satellite map, white as 海拔图, with no white box behind it
        assertTrue("no box behind the refresh time", screen.findViewById(R.id.linearRefresh).getBackground() == null);
        assertEquals(android.graphics.Color.WHITE, ((android.widget.TextView) screen.findViewById(R.id.txtRefreshTime)).getCurrentTextColor());
        // 海拔图 and the time read on the satellite map; 图层 switches the map to the normal layer, where their dark colour reads; 刷新's picture shows on both
        int satellite = Screens.mapFill(screen);
        assertTrue("on satellite: " + Screens.mapWordsContrast(screen), Screens.mapWordsContrast(screen) >= 4.5);
        // The refresh icon's contrast is measured before the switch; the lower of the two layers'
        // values must reach 3.
        double refreshOnSatellite = Screens.refreshContrast(screen);
        Screens.tap(screen, R.id.txtChangeType);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("on normal: " + Screens.mapWordsContrast(screen), Screens.mapFill(screen) != satellite && Screens.mapWordsContrast(screen) >= 4.5);
        assertTrue("刷新 on satellite, normal: " + refreshOnSatellite + ", " + Screens.refreshContrast(screen),
                Math.min(refreshOnSatellite, Screens.refreshContrast(screen)) >= 3);
        // Opens the share dialog; the poll waits until it shows and contains its share heading.
        Screens.tap(screen, R.id.btnFamilyDefence);
        assertTrue("the share card", AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享到") != null));
        // shared 站内: the card names the match, its web link the match's page, its in-app link the runner's sign-up
        ((android.view.View) Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "站内").getParent()).performClick();
        // Clicks the parent of the in-app label. The forward screen's Intent carries the shared
        // card as a serialized ShareDataEntity.
        com.dortaza.androidbasic.entity.ShareDataEntity shared = (com.dortaza.androidbasic.entity.ShareDataEntity)
                Screens.started("cn.brimetec.chat.kit.conversation.forward.ForwardMultiActivity").getSerializableExtra("shareDataEntity");
        int signupId = match.getAsJsonObject("signup").get("id").getAsInt();
        assertEquals("湖畔越野赛", shared.getTitle());
        // match.get("id") prints as the bare number, so with match id 5 the URL must end in
        // gameDetail?id=5.
        assertTrue(shared.getUrl(), shared.getUrl().endsWith("gameDetail?id=" + match.get("id")));
        // The in-app link is type 13 with the sign-up id as a string, not the match id; the id
        // used up earlier keeps the two apart.
        assertEquals("{\"type\":\"13\",\"id\":\"" + signupId + "\"}", shared.getUrlDic());
        // above the dragged-down panel too: a tap on the refresh row's 刷新 refreshes, one on 海拔图 opens its chart
        Screens.tap(screen, R.id.btnRefresh);
        Screens.tap(screen, R.id.txtClimbChart);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue("refreshed", AppRule.waitFor(() -> Screens.toastShows("刷新成功")));   // once its answer is in
        assertTrue("the elevation chart", screen.findViewById(R.id.frameClimbChart).isShown());
        // nothing on the map stands over the open chart; its 关闭 closes it, and 开启模拟导航 is there again and turns the simulation on
        android.view.ViewGroup map = (android.view.ViewGroup) screen.findViewById(R.id.includeFragmentRealTimePoint).getParent();
        android.graphics.Rect chart = new android.graphics.Rect(), at = new android.graphics.Rect();
        screen.findViewById(R.id.frameClimbChart).getGlobalVisibleRect(chart);
        // Starting at 1 skips the map itself. A child fails only if it is shown, has a visible
        // area, and that area meets the chart's.
        for (int i = 1; i < map.getChildCount(); i++) {   // what the map's fragment draws after the map and its chart
            android.view.View over = map.getChildAt(i);
            assertFalse(screen.getResources().getResourceEntryName(over.getId()) + " over the chart",
                    over.isShown() && over.getGlobalVisibleRect(at) && android.graphics.Rect.intersects(chart, at));
        }
        // Closes the chart, then turns the simulation on, idling after each tap so the next tap
        // sees its effect. The button label then reads as the stop action.
        for (int id : new int[]{R.id.btnCloseClimbChart, R.id.btnEmulateNavigate}) {
            Screens.tap(screen, id);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertFalse("the chart closed", screen.findViewById(R.id.frameClimbChart).isShown());
        assertEquals("关闭模拟导航", ((android.widget.Button) screen.findViewById(R.id.btnEmulateNavigate)).getText().toString());
        // while it runs, 关闭模拟导航 and its −/＋ stand whole and clear of 海拔图, which opens its chart; 关闭, then the simulation stopped
        Screens.emulateClear(screen);
        Screens.tap(screen, R.id.txtClimbChart);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue("the elevation chart while simulating", screen.findViewById(R.id.frameClimbChart).isShown());
        // Same two taps, this time closing the chart and stopping the simulation, so the label
        // returns to the start action.
        for (int id : new int[]{R.id.btnCloseClimbChart, R.id.btnEmulateNavigate}) {
            Screens.tap(screen, id);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals("开启模拟导航", ((android.widget.Button) screen.findViewById(R.id.btnEmulateNavigate)).getText().toString());

        // the CP tab: the runner, the group's CPs and the punch at the start
        TabLayout tabs = screen.findViewById(R.id.tabs);
        // Tab index 1 is the CP tab.
        tabs.getTabAt(1).select();
        // The start's punch at 08:00:05, seeded by punchedTo 0. "第1名" follows because this runner
        // is the only one in the group.
        assertTrue(AppRule.waitFor(() -> Screens.findText(screen, "2026-05-20 08:00:05") != null));   // the start, punched
        assertNotNull(Screens.findText(screen, "林跑跑  A1024"));
        assertNotNull(Screens.findText(screen, "第1名"));
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recyclerClockIn);
        // Reads the adapter's data directly, so the checks don't depend on which rows are laid
        // out.
        List<cn.ixvoro.ixvaren.db.bean.CpResultFinal> cps =
                ((com.chad.library.adapter.base.BaseQuickAdapter<cn.ixvoro.ixvaren.db.bean.CpResultFinal, ?>) list.getAdapter()).getData();
        assertEquals(List.of("起点", "CP1 补给站", "终点"), cps.stream().map(c -> c.getCp_name()).collect(java.util.stream.Collectors.toList()));
        // Status 1 for the punched start and 0 for the two unpunched CPs.
        assertEquals(List.of(1, 0, 0), cps.stream().map(c -> c.getStatus()).collect(java.util.stream.Collectors.toList()));
        // CP1's card opens a dialog whose closing time is the match's game_end.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();   // a CP's card: it closes as the match ends
        assertNotNull(Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关门时间:2099-05-20 18:00:00"));
        // Tearing the Activity down stops its refresh timer before settle, so nothing from it runs
        // into the next test.
        opening.pause().stop().destroy();   // its refresh timer stops
        AppRule.settle();
    }

    /**
     * The runner's family-guard link, received in a chat, opens the guard screen with the runner's
     * figures, CP rows, uploaded track, refresh and simulation controls.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aGuardLinkInTheChatOpensTheRunnersTrackAndFigures() {
        // The runner is a new account; user, signed in, is the one watching.
        State state = app.server().state();
        JsonObject match;
        String scene;
        synchronized (state) {
            // punchedTo 1 punches the start and CP1. CP1's mileage of 12.5 is the figure the
            // screen shows.
            match = signedUpMatch("山地越野赛", state.newAccount().id, 1);
            int signupId = match.getAsJsonObject("signup").get("id").getAsInt();
            // Three track points moving north along longitude 121.4710, with values as strings.
            // The guard screen's line must end at the last one, 31.2310.
            for (double lat : new double[]{31.2300, 31.2305, 31.2310}) {
                Runs.putTrackPoint(state, signupId, JsonParser.parseString("{\"latitude\":\"" + lat
                        + "\",\"longitude\":\"121.4710\",\"speed\":\"3.2\",\"height\":\"35\"}").getAsJsonObject());
            }
            // The scene token returned here is what the chat link carries to open this sign-up's
            // guard screen.
            scene = Runs.putGuardScene(state, signupId);
        }
        // The finally block disconnects the chat even when an assertion fails, as openGuardLink
        // leaves that to its caller.
        try {
            ActivityController<FamilyDefenceActivity> opening = openGuardLink(match, scene);
            FamilyDefenceActivity screen = opening.get();
            assertEquals("林跑跑实时轨迹", ((android.widget.TextView) screen.findViewById(R.id.tvTitleMain)).getText().toString());
            // the runner's figures: to CP1 of 25 km
            assertTrue(AppRule.waitFor(() -> Screens.findText(screen, "12.5KM") != null));
            assertEquals("林跑跑", ((android.widget.TextView) screen.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("12.5KM", ((android.widget.TextView) screen.findViewById(R.id.txtLeafDistance)).getText().toString());
            assertTrue("the CPs punched, at the punch time", AppRule.waitFor(() -> Screens.findText(screen, "2026-05-20 08:00:05") != null));
            androidx.recyclerview.widget.RecyclerView cpRows = screen.findViewById(R.id.rvCp);
            // Waits for the adapter to hold 3 items and for 3 rows to be laid out, one for each
            // CP.
            assertTrue("each of the 3 CPs shows as a row", AppRule.waitFor(() -> cpRows.getAdapter().getItemCount() == 3 && cpRows.getChildCount() == 3));
            // the runner's track line: the positions the phone uploaded
            TraceNavigateFamilyFragment map = (TraceNavigateFamilyFragment) screen.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof TraceNavigateFamilyFragment).findFirst().get();
            // Waits until the fragment's track has all 3 uploaded points.
            assertTrue(AppRule.waitFor(() -> trackOf(map) != null && trackOf(map).size() == 3));
            assertEquals(31.2310, trackOf(map).get(2).latitude, 1e-6);
            // the panel dragged down: a tap on the refresh row's 刷新 refreshes, one on 海拔图 opens its chart
            BottomSheetBehavior.from(screen.findViewById(R.id.drawerBody)).setState(BottomSheetBehavior.STATE_COLLAPSED);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // The same contrast check as the match screen, on both map layers.
            int satellite = Screens.mapFill(screen);   // 海拔图 and the time read on the satellite map, and on the normal one 图层 brings
            assertTrue("on satellite: " + Screens.mapWordsContrast(screen), Screens.mapWordsContrast(screen) >= 4.5);
            Screens.tap(screen, R.id.txtChangeType);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("on normal: " + Screens.mapWordsContrast(screen), Screens.mapFill(screen) != satellite && Screens.mapWordsContrast(screen) >= 4.5);
            // Turns the simulation on; its speed box starts at 1.
            Screens.tap(screen, R.id.btnEmulateNavigate);   // with a simulation running, its controls clear of 海拔图 and its box shows the speed, 1
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Screens.emulateClear(screen);
            assertEquals("1", ((android.widget.TextView) screen.findViewById(R.id.txtEmulateSpeed)).getText().toString());
            // Toasts are cleared so the count below covers only what follows the refresh tap.
            ShadowToast.reset();
            Screens.tap(screen, R.id.btnRefresh);
            Screens.tap(screen, R.id.txtClimbChart);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertTrue("refreshed", ShadowToast.showedCustomToast("刷新成功", android.R.id.message));
            // waitFor returns false once its wait ends with no second toast, so this passes only
            // if 刷新成功 stays the single toast.
            assertFalse("a toast besides 刷新成功", AppRule.waitFor(() -> ShadowToast.shownToastCount() > 1));   // the refetches' plain successes show none
            // The chart's visible bottom must be at or above the collapsed panel's top, so the
            // chart is not cut by the panel.
            android.graphics.Rect panel = new android.graphics.Rect(), at = new android.graphics.Rect();   // and the chart stands whole above the panel
            screen.findViewById(R.id.drawerBody).getGlobalVisibleRect(panel);
            screen.findViewById(R.id.frameClimbChart).getGlobalVisibleRect(at);
            assertTrue("the elevation chart", screen.findViewById(R.id.frameClimbChart).isShown() && at.bottom <= panel.top);
            // The simulation row is hidden while the chart is open.
            assertFalse("开启模拟导航 over the chart", screen.findViewById(R.id.linearEmulate).isShown());
            for (int id : new int[]{R.id.btnCloseClimbChart, R.id.btnEmulateNavigate}) {   // its 关闭, then the simulation stopped
                Screens.tap(screen, id);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            }
            assertEquals("开启模拟导航", ((android.widget.Button) screen.findViewById(R.id.btnEmulateNavigate)).getText().toString());
            opening.pause().stop().destroy();   // its refresh timer stops
            AppRule.settle();
        } finally {
            ChatManager.Instance().disconnect(false, true);
        }
    }

    /**
     * After its state is saved and the Activity recreated, the guard screen fetches and shows the
     * runner's remaining distance again.
     */
    @Test
    public void theGuardScreenRestoredShowsTheRunnersFiguresAgain() {
        State state = app.server().state();
        JsonObject match;
        String scene;
        synchronized (state) {
            // Same seed as the chat-link test: CP1 punched, so "12.5KM" is expected, but no track
            // points are added.
            match = signedUpMatch("山地越野赛", state.newAccount().id, 1);
            scene = Runs.putGuardScene(state, match.getAsJsonObject("signup").get("id").getAsInt());
        }
        try {
            ActivityController<FamilyDefenceActivity> first = openGuardLink(match, scene);
            android.os.Bundle saved = new android.os.Bundle();
            // Saves the instance state before destroying the Activity. The new one is built from
            // the same Intent, and setup(saved) hands the bundle to its creation.
            first.pause().stop().saveInstanceState(saved).destroy();   // the process ends; the screen is restored from its state
            ActivityController<FamilyDefenceActivity> opening = Robolectric.buildActivity(FamilyDefenceActivity.class, first.getIntent()).setup(saved);
            android.widget.TextView left = opening.get().findViewById(R.id.txtLeafDistance);
            // Polls until the restored screen shows 12.5KM again.
            assertTrue("the runner's figures again", AppRule.waitFor(() -> "12.5KM".contentEquals(left.getText())));
            opening.pause().stop().destroy();
            AppRule.settle();
        } finally {
            ChatManager.Instance().disconnect(false, true);
        }
    }

    /** The guard screen, opened from the runner's guard link received in a chat (the caller disconnects the chat). */
    private ActivityController<FamilyDefenceActivity> openGuardLink(JsonObject match, String scene) {
        Application context = ApplicationProvider.getApplicationContext();
        // Opens the main tab for user before the chat is built and the message inserted.
        Screens.mainTab(user);
        // A single chat with "runner1"; the link message below sits in it.
        Conversation chat = new Conversation(Conversation.ConversationType.Single, "runner1", 0);
        // The link's JSON names the open_protected action, the match id and the scene token.
        String link = "{\"type\":\"open_protected\",\"game_id\":\"" + match.get("id").getAsInt() + "\",\"scene\":\"" + scene + "\"}";
        // Inserted as a message already marked read, so the conversation has exactly one row to
        // show.
        ChatManager.Instance().insertMessage(chat, "runner1", new LinkMessageContent("亲友守护", link), MessageStatus.Readed, false, 0);
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.buildConversationIntent(context, Conversation.ConversationType.Single, "runner1", 0)).setup().get();
        androidx.recyclerview.widget.RecyclerView messages = conversation.findViewById(cn.brimetec.chat.kit.R.id.recyclerView);
        // Waits for that one message, then measures and lays the list out at 1080×2000, so row 0
        // exists as a child view that can be clicked.
        assertTrue(AppRule.waitFor(() -> messages.getAdapter().getItemCount() == 1));
        messages.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1080, 2000);
        messages.getChildAt(0).findViewById(cn.brimetec.chat.kit.R.id.linkMessageContentItemView).performClick();
        // The link click requests the guard screen; the test builds it from that Intent and
        // returns the controller so the caller can tear it down.
        Intent opened = Screens.started(conversation, FamilyDefenceActivity.class);
        assertNotNull(opened);
        return Robolectric.buildActivity(FamilyDefenceActivity.class, opened).setup();
    }

    /** The match's detail page, opened from its row on the main tab screen's match-run tab. */
    private SaiShiDetailActivity detailFromMainTab(String name) {
        // Finds the match's row on the match-info pager and climbs to the list item that is a
        // direct child of the RecyclerView before clicking it.
        MainTabActivity main = Screens.mainTab(user);
        android.view.View home = main.findViewById(R.id.pagerMatchInfo);
        assertTrue(AppRule.waitFor(() -> Screens.findText(home, name) != null));
        android.view.View row = Screens.findText(home, name);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        row.performClick();
        // Builds the detail page from the Intent the row click started, found by class name.
        return Robolectric.buildActivity(SaiShiDetailActivity.class, Screens.started(SaiShiDetailActivity.class.getName())).setup().get();
    }

    /** The match screen entered from the main tab; the platform binds the services the app asks for. */
    private ActivityController<OfflineCompetitionActivity> enterFromMainTab(String name) {
        Application context = ApplicationProvider.getApplicationContext();
        // Each of the three services is created through Robolectric, and its onBind binder is
        // registered for an Intent naming that class. A bindService for those Intents then
        // connects to these instances.
        for (Class<? extends android.app.Service> type : List.of(WebSocketService.class, OfflineMatchService.class, LocationService.class)) {
            android.app.Service service = Robolectric.buildService(type).create().get();
            Intent intent = new Intent(context, type);
            shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(context, type), service.onBind(intent));
        }
        // Clicks the detail page's 进入比赛, then builds the match screen from the Intent that click
        // requested.
        SaiShiDetailActivity detail = detailFromMainTab(name);
        assertTrue(AppRule.waitFor(() -> Screens.findText(detail, "进入比赛") != null));
        Screens.findText(detail, "进入比赛").performClick();
        Intent opened = Screens.started(detail, OfflineCompetitionActivity.class);
        return Robolectric.buildActivity(OfflineCompetitionActivity.class, opened).setup();
    }

    @Test
    public void thePhonesPositionsBecomeTheRunnersTrack() {
        // punchedTo 0; the test checks only that a phone position is stored against this sign-up.
        JsonObject match = signedUpMatch("环湖定位赛", user.id, 0);
        int signupId = match.getAsJsonObject("signup").get("id").getAsInt();
        ActivityController<OfflineCompetitionActivity> opening = enterFromMainTab("环湖定位赛");
        Location fix = Screens.fix(31.2310, 121.4710);
        LocationManager lm = (LocationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // The collection list is read again on every poll, so points added later are seen.
        List<JsonObject> track = app.server().state().collection("runner_track");
        // Feeds the same position on every poll until a runner_track point carries this sign-up's
        // id, since the screen may not be listening yet on the first try.
        assertTrue("the position reaches the stand-in", AppRule.waitFor(() -> {
            shadowOf(lm).simulateLocation(fix);
            return track.stream().anyMatch(p -> p.get("sign_id").getAsInt() == signupId);
        }));
        // The stored latitude must match the position fed, 31.2310.
        JsonObject point = track.stream().filter(p -> p.get("sign_id").getAsInt() == signupId).findFirst().get();
        assertEquals(31.2310, point.get("latitude").getAsDouble(), 1e-6);
        opening.pause().stop().destroy();
        AppRule.settle();
    }

    @Test
    public void positionsTakenWithoutSignalAllReachTheTrackWhenItReturns() {
        // Checks that positions taken while offline are kept and all arrive, in order, once the
        // network returns.
        JsonObject match = signedUpMatch("峡谷无信号赛", user.id, 0);
        int signupId = match.getAsJsonObject("signup").get("id").getAsInt();
        ActivityController<OfflineCompetitionActivity> opening = enterFromMainTab("峡谷无信号赛");
        LocationManager lm = (LocationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        List<JsonObject> track = app.server().state().collection("runner_track");
        // The latitudes stored for this sign-up, in collection order, read again on each call.
        java.util.function.Supplier<List<Double>> taken = () -> track.stream().filter(p -> p.get("sign_id").getAsInt() == signupId)
                .map(p -> p.get("latitude").getAsDouble()).collect(java.util.stream.Collectors.toList());
        // The first position is repeated until the track holds one point and the uploader's
        // getLocation has a value, meaning the answer reached the phone.
        assertTrue(AppRule.waitFor(() -> {   // the track took it, and its answer reached the phone
            shadowOf(lm).simulateLocation(Screens.fix(31.2300, 121.4710));
            return taken.get().size() == 1 && uploads().getGetLocation().getValue() != null;
        }));
        // in the canyon: no network; the phone keeps taking a position every 30 s
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network is how the shadow ConnectivityManager reports being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Three positions taken offline. Each comes after thirtySecondsPass, so it falls outside
        // the 29 s upload pace and is not dropped.
        for (double lat : new double[]{31.2301, 31.2302, 31.2303}) {
            thirtySecondsPass();
            shadowOf(lm).simulateLocation(Screens.fix(lat, 121.4710));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Network back, then a fourth position 30 s later.
        shadowOf(cm).setActiveNetworkInfo(network);
        thirtySecondsPass();
        shadowOf(lm).simulateLocation(Screens.fix(31.2304, 121.4710));
        // The wait's result is ignored; the next assertion checks count, values and order
        // together.
        AppRule.waitFor(() -> taken.get().size() == 5);
        // 31.2300 before going offline, 31.2301 to 31.2303 while offline, and 31.2304 after, in
        // that order.
        assertEquals("every position reaches the track", List.of(31.2300, 31.2301, 31.2302, 31.2303, 31.2304), taken.get());
        opening.pause().stop().destroy();
        AppRule.settle();
    }

    /** 30 s pass, on the looper's clock and on the wall clock the app keeps its upload pace by (one position per 29 s). */
    private static void thirtySecondsPass() {
        // Runs the main looper's tasks due in the next 30 s, then moves the uploader's
        // last-receive time back 30000 ms. If it was T, it becomes T − 30000, so the next position
        // looks 30 s later by the app's wall-clock check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        LocationUploadViewModel upload = uploads();
        try {
            Field last = LocationUploadViewModel.class.getDeclaredField("lastReceiveLocationTime");
            last.setAccessible(true);
            last.setLong(upload, last.getLong(upload) - 30000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's position uploader. */
    private static LocationUploadViewModel uploads() {
        // Asks the application's ViewModelStore, so repeated calls give back the one instance held
        // there.
        return new ViewModelProvider(CustomApp.sInstance, new LocationUploadViewModelFactory(ProcessLifecycleOwner.get())).get(LocationUploadViewModel.class);
    }

    @Test
    public void theRescueToolCallsForHelp() {
        // The rescue tool's location rescue reaches the backend for this sign-up and opens the SOS
        // map.
        JsonObject match = signedUpMatch("雪山救援赛", user.id, 0);
        int signupId = match.getAsJsonObject("signup").get("id").getAsInt();
        ActivityController<OfflineCompetitionActivity> opening = enterFromMainTab("雪山救援赛");
        OfflineCompetitionActivity screen = opening.get();
        // Opens the fifth tab.
        screen.findViewById(R.id.iv_fifth).performClick();
        android.view.View pager = screen.findViewById(R.id.viewpage_content);
        android.view.View location = null;
        // The pager is measured, laid out and given a pass of pending work up to 20 times, until
        // the button is found and shown. If it never shows, location stays null or unshown and the
        // assertion below fails.
        for (int i = 0; i < 20 && (location == null || !location.isShown()); i++) {
            pager.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 1600);
            AppRule.waitFor(() -> true);
            location = Screens.findText(screen, "定位救援");
        }
        assertNotNull(location);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        location.performClick();
        List<JsonObject> helps = app.server().state().collection("rescue_helps");
        // A rescue_helps entry must carry this sign-up's id.
        assertTrue("the call reaches the stand-in", AppRule.waitFor(() -> helps.stream().anyMatch(h -> h.get("sign_id").getAsInt() == signupId)));
        // The Intent for the SOS map screen must have been started.
        assertNotNull("the SOS map follows", Screens.started(SosMapActivity.class.getName()));
        opening.pause().stop().destroy();
        AppRule.settle();
    }

    @Test
    public void aMatchPhotoOpenedInThePreviewIsCountedAsViewed() {
        // Opening a match photo in the preview raises its browse_num from none to 1.
        JsonObject match = signedUpMatch("湖畔摄影赛", user.id, 0);
        JsonObject photo;
        synchronized (app.server().state()) {
            // Replaces the sign-up's buttons with a photo button, so the detail page offers the
            // album.
            match.getAsJsonObject("signup").add("btn", JsonParser.parseString("[{\"type\":\"photo\",\"txt\":\"赛事照片\"}]"));
            JsonObject shot = new JsonObject();
            shot.addProperty("logo_name", "https://img.example/finish-1.jpg");
            // One photo in an album under this match. The returned photo object is later checked
            // for browse_num.
            photo = Wallet.putPhoto(app.server().state(), Wallet.putAlbum(app.server().state(), match.get("id").getAsLong(), "终点"), shot);
        }
        SaiShiDetailActivity detail = detailFromMainTab("湖畔摄影赛");
        assertTrue(AppRule.waitFor(() -> Screens.findText(detail, "赛事照片") != null));
        Screens.findText(detail, "赛事照片").performClick();
        AlbumListActivity album = Robolectric.buildActivity(AlbumListActivity.class, Screens.started(AlbumListActivity.class.getName())).setup().get();
        // The related-to-me section shows first, with no photos, before the album tabs are used.
        assertTrue("与我相关 first, none yet", AppRule.waitFor(() -> album.findViewById(R.id.tvRelevFace).isShown()));
        android.view.View tabs = album.findViewById(R.id.groupTypeRecyclerView);   // then the album
        assertTrue(AppRule.waitFor(() -> Screens.findText(tabs, "终点") != null));
        // Climbs from the album's label to the tab that is a direct child of the tab list.
        android.view.View tab = Screens.findText(tabs, "终点");
        while (tab.getParent() != tabs) tab = (android.view.View) tab.getParent();
        tab.performClick();
        androidx.recyclerview.widget.RecyclerView photos = album.findViewById(R.id.wb_photo_list);
        assertTrue(AppRule.waitFor(() -> {
            // Each poll advances the looper 100 ms, so the list's pull-down refresh can finish and
            // its one row can appear.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));   // the list's pull-down runs
            return photos.getChildCount() == 1;
        }));
        photos.getChildAt(0).performClick();
        // The preview is built from the Intent the photo click started; the view count is polled
        // afterwards.
        Robolectric.buildActivity(ImagePreviewActivity.class, Screens.started(album, ImagePreviewActivity.class)).setup();
        assertTrue("the view is counted", AppRule.waitFor(() -> photo.has("browse_num") && photo.get("browse_num").getAsInt() == 1));
    }

    @Test
    public void aTrackMatchEndedByHandWithNoTrackIsMarkedNotFinished() {
        // With only the start punched and no track points, ending by hand marks the runner not
        // finished.
        JsonObject match = signedUpMatch("河谷轨迹赛", user.id, 0);   // a track match, its start punched
        JsonObject signup = match.getAsJsonObject("signup");
        ActivityController<OfflineCompetitionActivity> opening = enterFromMainTab("河谷轨迹赛");
        OfflineCompetitionActivity screen = opening.get();
        // The end control must show before it is long-pressed. The 2 s idle lets its hold ring
        // finish before the confirm dialog is used.
        android.view.View end = screen.findViewById(R.id.iv_over2);
        assertTrue(AppRule.waitFor(end::isShown));
        end.performLongClick();   // 长按结束, held while its ring fills
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认结束").performClick();
        // Polls in 200 ms steps until the latest dialog's not-completed section shows.
        assertTrue("未完赛 shows", AppRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));   // the punch is saved, then the CPs fetched again
            android.view.View notFinished = ShadowDialog.getLatestDialog().findViewById(R.id.linearNotCompleted);
            return notFinished != null && notFinished.isShown();
        }));
        // The backend must record run_status 4 on the sign-up.
        assertTrue("the stand-in marks the runner not finished", AppRule.waitFor(() -> signup.has("run_status") && signup.get("run_status").getAsInt() == 4));
        // The error toast for a missing runner must not have shown.
        assertTrue("no error shows", !Screens.toastShows("选手不存在"));
        opening.pause().stop().destroy();
        AppRule.settle();
    }

    /**
     * Returns the first TraceNavigateFragment attached, or null while none is; the first test
     * polls on this until it is non-null.
     */
    private static TraceNavigateFragment navigation(OfflineCompetitionActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TraceNavigateFragment) return (TraceNavigateFragment) f;
        }
        return null;
    }
}
