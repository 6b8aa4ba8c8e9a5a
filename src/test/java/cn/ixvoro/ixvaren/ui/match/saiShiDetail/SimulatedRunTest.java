/*
 * Drives a match's detail screen through to its simulated run screen against the stub backend,
 * then checks that screen's record list and its tool tabs. openSimulatedRun seeds a match and a
 * sign-up holding one simulation button under the backend state's lock. It clicks that button on
 * the detail screen, registers the services the run screen binds, and builds the run screen from
 * the intent the click started. The services built there go into a per-test list that stopServices
 * destroys after each test. The second test writes known values under the EasyStorer keys it
 * checks, then puts two of them back at the end.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.service.offline.OfflineMatchService;
import cn.ixvoro.ixvaren.service.WebSocketService;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Matches;
import stub.backend.RunExtras;
import stub.backend.State;

/**
 * A simulated road run, opened from the match's 模拟跑 button: its earlier runs are listed, and the step
 * rhythm and voice broadcast chosen in its tool tabs are stored where the runs read them.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulatedRunTest {

    /**
     * Runs AppRule.start once for the whole class, before any test's rule instance below is used.
     */
    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = ApplicationProvider.getApplicationContext();
    /**
     * JUnit builds a new instance for each test, so this list holds only the services that test's
     * openSimulatedRun created; stopServices empties none of it and relies on that fresh instance.
     */
    private final java.util.List<android.app.Service> services = new java.util.ArrayList<>();

    @After
    public void stopServices() {
        // Calls onDestroy on the service objects directly, because openSimulatedRun kept the
        // services rather than their controllers.
        for (android.app.Service service : services) {
            service.onDestroy();
        }
    }

    /** The match's detail screen, its sign-up offering a simulated run; returns the simulated run screen it opens. */
    private ActivityController<RoadSimulateRunActivity> openSimulatedRun(State.Account me, String match, int[] signupId) {
        // Grants both location permissions before any screen is built, so the detail and run
        // screens already hold them when they are created.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        State state = app.server().state();
        long gameId;
        // Holds the backend state's monitor while the match and the sign-up are added, so anything
        // else locking on that state sees both together or neither.
        synchronized (state) {
            JsonObject m = new JsonObject();
            m.addProperty("name", match);
            m.addProperty("game_start", "2099-05-01 07:30:00");
            gameId = Matches.putMatch(state, m).get("id").getAsLong();
            // Sign-up for this account and match; the btn array added below gets a single button
            // of type simulation labelled 模拟跑, the text the detail screen is later searched for.
            JsonObject signup = Matches.putSignup(state, me.id, gameId);
            signup.addProperty("package_name", "全程");
            JsonObject button = new JsonObject();
            button.addProperty("type", "simulation");
            button.addProperty("txt", "模拟跑");
            JsonArray buttons = new JsonArray();
            buttons.add(button);
            signup.add("btn", buttons);
            // The id goes back through the one-element array because the method returns the run
            // screen's controller; the first test uses it to file a run result for this sign-up.
            signupId[0] = signup.get("id").getAsInt();
        }
        // The backend's id is a long, narrowed here and put as an int extra.
        Intent intent = new Intent(context, SaiShiDetailActivity.class).putExtra("gameId", (int) gameId);
        SaiShiDetailActivity detail = Robolectric.buildActivity(SaiShiDetailActivity.class, intent).setup().get();
        // The button only exists once the detail screen has its data, so the test waits for the
        // text and asserts on the wait's result before clicking.
        assertTrue(AppRule.waitFor(() -> Screens.findText(detail, "模拟跑") != null));
        Screens.findText(detail, "模拟跑").performClick();
        // Screens.started yields the intent the click started for the run screen class; building
        // from it gives the run screen the same extras the detail screen set.
        Intent run = Screens.started(detail, RoadSimulateRunActivity.class);
        assertNotNull(run);
        // the platform creates the bound services: the match's location service and the socket service
        for (Class<? extends android.app.Service> type : java.util.List.of(WebSocketService.class, OfflineMatchService.class)) {
            android.app.Service service = Robolectric.buildService(type).create().get();
            services.add(service);
            // Registering each binder under its component lets a bindService call for that class
            // connect to the instance built here.
            shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, type),
                    service.onBind(new Intent(context, type)));
        }
        // The services are registered before setup, so any bind the screen makes while it is
        // created, started and resumed finds them.
        return Robolectric.buildActivity(RoadSimulateRunActivity.class, run).setup();
    }

    @Test
    public void earlierSimulatedRunsAreListed() throws Exception {
        // The signed-in account's id keys the match name, the sign-up and the earlier run's batch
        // id.
        State.Account me = Screens.login(app);
        int[] signupId = new int[1];
        // the sign-up ran the course once before
        JsonObject earlier = new JsonObject();
        // Including the account id in the batch keeps this run apart from other tests' runs on the
        // class-wide backend.
        earlier.addProperty("batch_id", "sim-" + me.id);
        // Distance 3200 m and time 1200 s are what the record page formats: 3200 / 1000 gives
        // 3.20KM and 1200 s is 20 minutes, 00:20:00, the two texts asserted below.
        earlier.addProperty("distance", "3200");
        earlier.addProperty("time", "1200");
        earlier.addProperty("step", "3000");
        earlier.addProperty("type", "simulator_run");
        ActivityController<RoadSimulateRunActivity> controller = openSimulatedRun(me, "滨江模拟赛" + me.id, signupId);
        synchronized (app.server().state()) {
            // Filed after the run screen has opened, so the query it made on create could not see
            // it; only a query made on resume can.
            RunExtras.putRunResult(app.server().state(), me.id, signupId[0], earlier);
        }
        RoadSimulateRunActivity screen = controller.pause().resume().get();   // back on the screen: it asks again
        View records = screen.findViewById(R.id.tvRecord);
        // The record view is waited for rather than checked at once, since the screen shows it
        // after its answer comes back.
        assertTrue(AppRule.waitFor(records::isShown));
        records.performClick();
        Intent list = Screens.started(screen, RoadSimulateRunRecordActivity.class);
        assertNotNull(list);
        RoadSimulateRunRecordActivity page = Robolectric.buildActivity(RoadSimulateRunRecordActivity.class, list).setup().get();
        assertTrue(AppRule.waitFor(() -> Screens.findText(page, "3.20KM") != null));
        assertNotNull(Screens.findText(page, "00:20:00"));
        // The screen is destroyed and the app settled inside the test, so stopServices tears down
        // the bound services only after that.
        controller.destroy();
        AppRule.settle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void stepRhythmAndBroadcastChoicesAreStored() throws Exception {
        State.Account me = Screens.login(app);
        ActivityController<RoadSimulateRunActivity> controller = openSimulatedRun(me, "运河模拟赛" + me.id, new int[1]);
        RoadSimulateRunActivity screen = controller.get();
        // the panel dragged down: a tap on the refresh row's 刷新 refreshes, one on 海拔图 opens its chart
        BottomSheetBehavior.from(screen.findViewById(R.id.drawerBody)).setState(BottomSheetBehavior.STATE_COLLAPSED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the map's controls are placed after 1.5 s
        // with a simulation running, its box shows the speed, 1, its controls stand clear of 海拔图 and its ＋ and − set the speed
        Screens.tap(screen, R.id.btnEmulateNavigate);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", ((TextView) screen.findViewById(R.id.txtEmulateSpeed)).getText().toString());
        // One tap of plus moves the speed from 1 to 10 and one tap of minus takes it from 10 back
        // to 1, so a step is not a single unit.
        Screens.tap(screen, R.id.btnEmulatePlus);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.emulateClear(screen);
        assertEquals("10", ((TextView) screen.findViewById(R.id.txtEmulateSpeed)).getText().toString());
        Screens.tap(screen, R.id.btnEmulateMinus);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", ((TextView) screen.findViewById(R.id.txtEmulateSpeed)).getText().toString());
        // Refresh is tapped before the chart is opened, so its toast is checked while the chart is
        // open.
        Screens.tap(screen, R.id.btnRefresh);
        Screens.tap(screen, R.id.txtClimbChart);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("refreshed", AppRule.waitFor(() -> Screens.toastShows("刷新成功")));   // once its answer is in
        // getGlobalVisibleRect fills each rect in window coordinates; the chart passes when it is
        // shown and its bottom edge is at or above the panel's top edge.
        Rect panel = new Rect(), at = new Rect();   // and the chart stands whole above the panel
        screen.findViewById(R.id.drawerBody).getGlobalVisibleRect(panel);
        screen.findViewById(R.id.frameClimbChart).getGlobalVisibleRect(at);
        assertTrue("the elevation chart", screen.findViewById(R.id.frameClimbChart).isShown() && at.bottom <= panel.top);
        // After both taps the simulation button's text must read 开启模拟导航 again.
        for (int id : new int[]{R.id.btnCloseClimbChart, R.id.btnEmulateNavigate}) {   // its 关闭, then the simulation stopped
            Screens.tap(screen, id);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("开启模拟导航", ((TextView) screen.findViewById(R.id.btnEmulateNavigate)).getText().toString());
        // Both keys are set to the defaults they are later read with, so the asserts below prove
        // the tabs wrote them instead of an earlier test.
        EasyStorer.put("isOpenStep", false);
        EasyStorer.put("meter", 1);

        screen.findViewById(R.id.iv_second).performClick();   // the step rhythm tab
        AppRule.waitFor(() -> screen.findViewById(R.id.check_box) != null && screen.findViewById(R.id.check_box).isShown());
        ((CompoundButton) screen.findViewById(R.id.check_box)).setChecked(true);
        TextView meter = screen.findViewById(R.id.tv_frequency);
        // From the meter of 1 put above, one click shows 两步一拍 and stores 2 under meter.
        meter.performClick();
        assertEquals("两步一拍", meter.getText().toString());
        assertTrue(EasyStorer.get("isOpenStep", false));
        assertEquals(2, (int) EasyStorer.get("meter", 1));

        screen.findViewById(R.id.iv_fourth).performClick();   // the voice broadcast tab
        AppRule.waitFor(() -> screen.findViewById(R.id.cbMileage) != null && screen.findViewById(R.id.cbMileage).isShown());
        ((CompoundButton) screen.findViewById(R.id.cbMileage)).setChecked(false);
        assertTrue(!EasyStorer.get("isBroadcastMileage", true));

        controller.destroy();
        // isOpenStep and isBroadcastMileage go back to false and true after the screen is gone;
        // meter is left at 2.
        EasyStorer.put("isOpenStep", false);
        EasyStorer.put("isBroadcastMileage", true);
        AppRule.settle();
    }
}
