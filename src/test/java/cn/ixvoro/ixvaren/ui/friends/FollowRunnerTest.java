/*
 * Follows a single user path. It goes from the run tab's match day page, through the sign-up
 * card's enter button and the start page, into the run screen, its map and the match's runner
 * list, and ends with a follow. The test first agrees to privacy, starts the SDKs, logs in and
 * grants the permissions and device settings a run needs. It then seeds an online match that is
 * running now, with sign-ups for me and for a second runner. Along the way it checks the card's
 * state and the map header's layout against the status-bar padding. It ends by checking the follow
 * record stored in match_follows.
 */
package cn.ixvoro.ixvaren.ui.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.CustomApp;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.service.RunLocationService;
import cn.ixvoro.ixvaren.service.matchrun.MatchRunService;
import cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity;
import cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity;
import cn.ixvoro.ixvaren.ui.matchrun.MatchRunUIActivity;
import cn.ixvoro.ixvaren.ui.matchrun.MatchRunUIMapActivity;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Matches;
import stub.backend.State;

/**
 * Following another runner of the match: from the run tab's match, its sign-up card's enter button starts
 * the run; the run's map lists the match's runners and a follow reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowRunnerTest {

    @BeforeClass
    public static void startBackend() {
        // Backend launched once for the class.
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Application context used for permissions, system services and resources.
     */
    private final Application context = ApplicationProvider.getApplicationContext();

    @Test
    @Config(qualifiers = "xhdpi")
    public void followingARunnerOfTheMatch() throws Exception {
        // Polls until the stored AgreeToPrivacy flag reads false (true when absent). The wait's
        // result is not asserted, and the flag is then set to true.
        AppRule.waitFor(() -> !EasyStorer.get("AgreeToPrivacy", true));
        EasyStorer.put("AgreeToPrivacy", true);
        // SDKs start only after the agreement flag is stored; null is passed as the argument.
        CustomApp.sInstance.initSDK(null);
        State.Account me = app.login();
        // what a runner allows before a run: location, sensors, overlay, no battery limits
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BODY_SENSORS,
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS);
        // Overlay permission and the battery-optimisation exemption are set through Robolectric
        // shadows, not runtime grants.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(context.getPackageName(), true);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Location is on and the GPS provider is enabled, so a later simulated fix is delivered.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        State state = app.server().state();
        // Match times use this pattern in local time. Starting one hour ago and ending five hours
        // ahead puts now inside the match window.
        DateTimeFormatter at = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        JsonObject match = new JsonObject();
        match.addProperty("name", "环湖线上赛");
        match.addProperty("game_type", Matches.ONLINE);
        match.addProperty("game_start", LocalDateTime.now().minusHours(1).format(at));
        match.addProperty("game_end", LocalDateTime.now().plusHours(5).format(at));
        // putMatch returns the stored match; its id links the sign-ups.
        long gameId = Matches.putMatch(state, match).get("id").getAsLong();
        JsonObject mine = Matches.putSignup(state, me.id, gameId);
        // The card is later found by this sign-up name, 阿强.
        mine.addProperty("name", "阿强");
        mine.addProperty("package_name", "10公里");
        // Kept to compare with the follow record's signup_id at the end.
        long mySignup = mine.get("id").getAsLong();
        State.Account friend;
        synchronized (state) {
            friend = state.newAccount();
            friend.profile.addProperty("nickname", "跑友乙");
        }
        // The second runner's sign-up carries a number; this runner is the one later followed.
        Matches.putSignup(state, friend.id, gameId).addProperty("no", "A0012");

        // the run tab's matches: the match's day page, with the sign-up's card; the match is on, not run yet
        OffilineGameActivity day = Screens.matchDay(Screens.mainTab(me), "环湖线上赛");
        // The card is looked up again after the wait because the lambda cannot hand out its
        // result.
        assertTrue(AppRule.waitFor(() -> Screens.findText(day, "阿强") != null));
        View card = Screens.findText(day, "阿强");
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        // Before the run the card shows the not-yet-run status, a zero time and a clickable enter
        // button.
        assertEquals("待参赛", ((TextView) card.findViewById(R.id.tv_saishi)).getText().toString());
        assertEquals("00:00:00", ((TextView) card.findViewById(R.id.tv_time_used)).getText().toString());
        assertTrue(card.findViewById(R.id.btnMatchIdOfGroupEnter).isClickable());
        card.findViewById(R.id.btnMatchIdOfGroupEnter).performClick();
        shadowOf(lm).simulateLocation(Screens.fix(31.2300, 121.4700));   // the run starts where the runner is
        // Screens.started gives the started intent for that class name, or null.
        Intent start = Screens.started(StartMapBoxActivity.class.getName());
        assertNotNull("the card's enter opens the start page", start);
        StartMapBoxActivity before = Robolectric.buildActivity(StartMapBoxActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // past the double-click guard
        before.findViewById(R.id.btnStartRun).performClick();

        // the run, its map, and the map's runners
        Intent run = Screens.started(MatchRunUIActivity.class.getName());
        assertNotNull(run);
        // The location service is built here and its binder is registered for binding, so the run
        // screen's bindService connects to this instance.
        RunLocationService gps = Robolectric.buildService(RunLocationService.class).create().get();
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, RunLocationService.class),
                gps.onBind(new Intent(context, RunLocationService.class)));
        // The run activity is only created here; MatchRunService is created next, and only then
        // are start, resume and visible called.
        org.robolectric.android.controller.ActivityController<MatchRunUIActivity> controller =
                Robolectric.buildActivity(MatchRunUIActivity.class, run).create();
        org.robolectric.android.controller.ServiceController<MatchRunService> runService =
                Robolectric.buildService(MatchRunService.class).create();   // the run's state holder
        MatchRunUIActivity screen = controller.start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // 3, 2, 1, GO
        screen.findViewById(R.id.btnRunMap).performClick();
        // The map is opened from the run screen's map button.
        Intent map = Screens.started(screen, MatchRunUIMapActivity.class);
        assertNotNull(map);
        MatchRunUIMapActivity mapScreen = Robolectric.buildActivity(MatchRunUIMapActivity.class, map).setup().get();
        // GPS信号 and its signal mark show whole below the status bar's padding (48 px at xhdpi)
        View gpsBox = mapScreen.findViewById(R.id.linearGPS);
        TextView gpsWord = Screens.findText(mapScreen, "GPS信号");
        View mark = mapScreen.findViewById(R.id.gpsIntensityView);
        // The header box's top padding equals the platform's status_bar_height dimension.
        assertEquals(context.getResources().getDimensionPixelSize(context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android")), gpsBox.getPaddingTop());
        // The GPS word's view is at least as tall as its text layout plus its compound padding, so
        // the text is not clipped.
        assertTrue(gpsWord.getHeight() >= gpsWord.getLayout().getHeight() + gpsWord.getCompoundPaddingTop() + gpsWord.getCompoundPaddingBottom());
        // Both the word and the signal mark lie between the box's top padding and its height.
        assertTrue(gpsWord.getTop() >= gpsBox.getPaddingTop() && mark.getTop() >= gpsBox.getPaddingTop());
        assertTrue(gpsWord.getBottom() <= gpsBox.getHeight() && mark.getBottom() <= gpsBox.getHeight());
        // 数据来源 stands whole below the status bar, level with the box's row; GPS信号 keeps the box's 10dp side space
        View source = mapScreen.findViewById(R.id.txtDataSource);
        int[] where = new int[2];
        // Position in the window, so the check holds even when the view sits inside other
        // containers.
        source.getLocationInWindow(where);
        assertTrue("数据来源 below the status bar", where[1] >= gpsBox.getPaddingTop());
        // The data-source view's top matches the box's content top (top plus padding), and its
        // bottom matches the box's bottom.
        assertEquals(gpsBox.getTop() + gpsBox.getPaddingTop(), source.getTop());
        assertEquals(gpsBox.getBottom(), source.getBottom());
        // 10dp in pixels is 10 times the density; at xhdpi the density is 2, giving 20 px.
        assertTrue("GPS信号 has space on its left", gpsWord.getLeft() >= 10 * context.getResources().getDisplayMetrics().density);
        assertTrue("a match's run offers its runners", mapScreen.findViewById(R.id.btnAllPlayer).isShown());
        assertNotNull("the button carries its word", Screens.findText(mapScreen, "选手"));
        mapScreen.findViewById(R.id.btnAllPlayer).performClick();
        Intent players = Screens.started(mapScreen, MatchFriendsActivity.class);
        assertNotNull("the map opens the match's runners", players);

        MatchFriendsActivity friends = Robolectric.buildActivity(MatchFriendsActivity.class, players).setup().get();
        assertTrue(AppRule.waitFor(() -> Screens.findText(friends, "跑友乙") != null));
        ((View) Screens.findText(friends, "跑友乙").getParent()).findViewById(R.id.btn_follow).performClick();

        // waitFor re-reads this same list object, so the check passes only if the backend's
        // additions appear in it.
        List<JsonObject> follows = state.collection("match_follows");
        assertTrue(AppRule.waitFor(() -> !follows.isEmpty()));
        // The follow targets the second runner and carries my sign-up id.
        assertEquals(friend.id, follows.get(0).get("focus_id").getAsLong());
        assertEquals(mySignup, follows.get(0).get("signup_id").getAsLong());
        // The run's state-holder service is destroyed at the end.
        runService.destroy();
    }
}
