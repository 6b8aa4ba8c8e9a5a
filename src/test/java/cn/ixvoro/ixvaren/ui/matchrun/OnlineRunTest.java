/*
 * Runs the app's free run end to end against the stub backend and checks the target screens around
 * it. runTab puts a logged-in runner with run permissions on the main screen's run tab, and
 * startScreen opens the start screen from there. runScreen registers a location service to bind,
 * builds the run screen and creates MatchRunService, keeping it in runService for tests to
 * destroy. The first test feeds a GPS track with real sleeps, stops the run, then follows the
 * record screen, the upload and the history list; the rest check targets, leaving the record
 * early, rotation and a typed distance.
 */
package cn.ixvoro.ixvaren.ui.matchrun;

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
import org.robolectric.shadows.ShadowSettings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import cn.ixvoro.ixvaren.service.RunLocationService;
import cn.ixvoro.ixvaren.service.matchrun.MatchRunService;

import java.time.Duration;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.CustomApp;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.State;

/** An online run: started from the run tab, a fed GPS track, finished and uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")   // a phone's screen: the record's route images are cut from the map
public class OnlineRunTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = ApplicationProvider.getApplicationContext();

    /**
     * Set by runTab; the first test uses its id to find the uploaded run on the backend.
     */
    private State.Account runner;
    private ServiceController<MatchRunService> runService;   // the run screen's state holder

    /** What a runner allows before a run: location (always, precise), sensors, overlay, no battery limits. */
    private LocationManager grantRunPermissions() {
        // Granted through the shadow application, so permission checks in the screens report them
        // as held.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.BODY_SENSORS, Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        // Overlay permission is set through ShadowSettings, since it is not granted with the
        // permission list above.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(context.getPackageName(), true);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Location is switched on and the GPS provider enabled, so the fixes fed later through
        // simulateLocation come through that provider.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return lm;
    }

    /**
     * The phone's photo album: the record screen saves its share image there. Robolectric's own media
     * provider refuses the generic image type the image library inserts with, so this one keeps each
     * inserted image as a file and answers its path.
     */
    public static class Album extends android.content.ContentProvider {
        /**
         * A file's index in this list is the id appended to its item URI; query reads that id back
         * through file.
         */
        private final java.util.List<java.io.File> files = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Files are named by count: the first insert makes album-0.jpg with id 0, the second
            // album-1.jpg with id 1.
            java.io.File file = new java.io.File(getContext().getCacheDir(), "album-" + files.size() + ".jpg");
            files.add(file);
            android.net.Uri item = android.content.ContentUris.withAppendedId(uri, files.size() - 1);
            // Whenever the item URI is opened for writing, the shadow resolver hands out a stream
            // to this file, so the saved image ends up in the cache directory.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
                try {
                    return new java.io.FileOutputStream(file);
                } catch (java.io.FileNotFoundException e) {
                    // The supplier lambda cannot throw the checked exception, so it is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
            });
            return item;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers a one-row, one-column cursor holding the item file's path under _data,
            // whatever projection, selection or order is asked for.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{file(uri).getAbsolutePath()});
            return cursor;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            // Reports one changed row without storing anything.
            return 1;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            // Removes nothing and reports zero rows.
            return 0;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every item reports JPEG, matching the .jpg names insert gives.
            return "image/jpeg";
        }

        private java.io.File file(android.net.Uri uri) {
            // parseId reads the id insert appended; an id outside the list makes get throw
            // IndexOutOfBoundsException.
            return files.get((int) android.content.ContentUris.parseId(uri));
        }
    }

    /** Whether a shown TextView with the id reads the text. */
    private static boolean findById(View v, int id, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too; isShown
        // fails for a view hidden by itself or by an ancestor.
        if (v.getId() == id && v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        // Searches depth-first and stops at the first match; a view that is not a group ends its
        // branch.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (findById(((android.view.ViewGroup) v).getChildAt(i), id, text)) return true;
            }
        }
        return false;
    }

    /** The runner agrees to the terms, logs in and allows what a run needs; the main tab screen on its run tab. */
    private MainTabActivity runTab() {
        // the start without consent logs out (on another thread); then the runner agrees and logs in
        AppRule.waitFor(() -> !EasyStorer.get("AgreeToPrivacy", true));
        // Consent is stored only after the logout has shown, so that logout cannot undo the login
        // that follows.
        EasyStorer.put("AgreeToPrivacy", true);
        CustomApp.sInstance.initSDK(null);
        runner = app.login();
        grantRunPermissions();
        // Built after the grants, so the main screen holds every permission from its creation.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.linDirectRun).performClick();
        // Idling runs the tab switch the click posted, so the run tab's views are ready when the
        // caller clicks runBt.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The run screen the start page opened, counted down; the platform creates the services it binds and the run's state holder. */
    private ActivityController<MatchRunUIActivity> runScreen() {
        Intent run = Screens.started("cn.ixvoro.ixvaren.ui.matchrun.MatchRunUIActivity");
        assertNotNull(run);
        // Registered for binding before the run screen is created, so a bind the screen makes on
        // create reaches this instance.
        RunLocationService gps = Robolectric.buildService(RunLocationService.class).create().get();
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, RunLocationService.class),
                gps.onBind(new Intent(context, RunLocationService.class)));
        // The screen is created, then MatchRunService, then the screen is started and resumed, so
        // the service exists before the screen's start; runService keeps its controller.
        ActivityController<MatchRunUIActivity> controller = Robolectric.buildActivity(MatchRunUIActivity.class, run).create();
        runService = Robolectric.buildService(MatchRunService.class).create();
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // 3, 2, 1, GO
        return controller;
    }

    @Test
    public void onlineRunFromRunTab() throws Exception {
        // Registered under the MediaStore authority before any screen runs, so the record screen's
        // save of its share image goes to Album.
        android.content.pm.ProviderInfo album = new android.content.pm.ProviderInfo();
        album.authority = android.provider.MediaStore.AUTHORITY;
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(album.authority,
                Robolectric.buildContentProvider(Album.class).create(album).get());
        MainTabActivity main = runTab();
        long me = runner.id;
        main.findViewById(R.id.runBt).performClick();
        Intent start = Screens.started("cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity");
        assertNotNull(start);
        Robolectric.buildActivity(cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity.class, start).setup()
                .get().findViewById(R.id.btnStartRun).performClick();
        MatchRunUIActivity screen = runScreen().get();
        // Waiting until the clock leaves 00:00:00 makes sure the run is counting before the first
        // fix is fed.
        AppRule.waitFor(() -> !"00:00:00".contentEquals(((TextView) screen.findViewById(R.id.txtTimeUsed)).getText()));
        // a runner going north up a gentle slope: 0, 500 and 1000 m, 100, 102 and 104 m above the sea;
        // the run counts distance at most every 5 s
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i <= 2; i++) {
            // Each step adds 0.0045 degrees of latitude, about 500 m at about 111 km per degree,
            // so the three fixes span about 1000 m.
            android.location.Location fix = Screens.fix(31.2300 + i * 0.0045, 121.4700);
            // Two rises of 2 m add up to the 4 m climb asserted on the upload.
            fix.setAltitude(100 + 2 * i);
            shadowOf(lm).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The 5.1 s real sleep, on top of the looper's 3 s, puts each fix past the 5 s
            // distance interval; the last fix needs no sleep after it.
            if (i < 2) Thread.sleep(5100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        TextView distance = screen.findViewById(R.id.totalText);
        TextView pace = screen.findViewById(R.id.txtSpeed);
        // Two legs of about 500 m show as 1.00 with two decimals.
        assertEquals("1.00", distance.getText().toString());
        // average pace over the run clock (which ticks in real seconds here): 1 km in ~11 s
        assertTrue(pace.getText().toString(), pace.getText().toString().matches("0'(0[5-9]|[12]\\d)\""));

        // pause, then hold the stop button
        screen.findViewById(R.id.btnPause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("paused", AppRule.waitFor(() -> screen.findViewById(R.id.linearPaused).isShown()));
        View stop = screen.findViewById(R.id.btnStopRun);
        // The stop button is held: down at time 0, 2 s of looper time, then up with an event time
        // of 2000 ms.
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent record = Screens.started("cn.ixvoro.ixvaren.ui.matchrun.MatchRunRecordActivity");
        assertNotNull(record);
        MatchRunRecordActivity result = Robolectric.buildActivity(MatchRunRecordActivity.class, record).setup().get();
        shadowOf(lm).simulateLocation(Screens.fix(31.2390, 121.4700));   // the record screen waits for one fix to draw the route
        TextView recordDistance = result.findViewById(R.id.distance);
        // The record screen shows the same 1.00 km and a pace in the same window as the run
        // screen.
        assertTrue(AppRule.waitFor(() -> "1.00".contentEquals(recordDistance.getText())));
        String recordPace = ((TextView) result.findViewById(R.id.speed)).getText().toString();
        assertTrue(recordPace, recordPace.matches("0'(0[5-9]|[12]\\d)\""));
        // the run's FIT file and route images go to the upload store, then the run to the backend
        assertTrue(AppRule.waitFor(() -> !stub.backend.Runs.runsOf(app.server().state(), me).isEmpty()));
        JsonObject uploaded = stub.backend.Runs.runsOf(app.server().state(), me).get(0);
        // Distance must be within 5 m of 1000 and the climb within 0.01 of 4 m.
        assertEquals(1000, uploaded.get("distance").getAsDouble(), 5);
        assertEquals("the climb uploaded", 4, uploaded.get("climb").getAsDouble(), 0.01);
        assertTrue(uploaded.get("fitUrl").getAsString().endsWith(".fit"));
        // the screen asks for the result after 2 s, shows it 1 s later; a free run has none: back to the tab
        assertTrue(AppRule.waitFor(() -> {
            // Each poll advances the looper by 500 ms, so the 2 s and 1 s delays pass in about six
            // polls before the screen finishes itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return result.isFinishing();
        }));

        // the run tab's total opens the history, where this month lists the run
        main.findViewById(R.id.saiShiLayout).performClick();
        Intent history = Screens.started("cn.ixvoro.ixvaren.ui.profile.RunRecordActivity");
        assertNotNull(history);
        View list = Robolectric.buildActivity(cn.ixvoro.ixvaren.ui.profile.RunRecordActivity.class, history).setup()
                .get().getWindow().getDecorView();
        // findById walks the whole decor view, so the row whose tv_km reads 1.00 is found wherever
        // the list places it.
        assertTrue(AppRule.waitFor(() -> findById(list, R.id.tv_km, "1.00")));
    }

    /** The run tab's start screen, past its double-click guard. */
    private cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity startScreen() {
        // runTab logs in a new runner and grants permissions, so each test that begins here starts
        // from a fresh account.
        runTab().findViewById(R.id.runBt).performClick();
        Intent start = Screens.started("cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity");
        cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity before = Robolectric.buildActivity(
                cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // past the double-click guard
        return before;
    }

    @Test
    public void aTargetSetBeforeTheRunGoesWithIt() throws Exception {
        cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity before = startScreen();
        before.findViewById(R.id.txtSetTarget).performClick();
        Intent set = Screens.started(before, cn.ixvoro.ixvaren.ui.main.run.CustomTargetActivity.class);
        assertNotNull(set);
        cn.ixvoro.ixvaren.ui.main.run.CustomTargetActivity targets = Robolectric.buildActivity(
                cn.ixvoro.ixvaren.ui.main.run.CustomTargetActivity.class, set).setup().get();
        assertTrue("the distances listed", AppRule.waitFor(() -> Screens.findText(targets, "半程马拉松") != null));
        // The text 5 sits deep inside a row; the loop climbs parents up to the view directly under
        // the RecyclerView, the row that takes the click.
        View five = Screens.findText(targets, "5");
        while (!(five.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) five = (View) five.getParent();
        five.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        targets.findViewById(R.id.btnQueren).performClick();
        // Confirming the choice finishes the target screen with a result.
        assertTrue(targets.isFinishing());
        // The two screens were built separately, so their result is passed to the start screen by
        // hand with the target screen's code and intent.
        shadowOf(before).receiveResult(set, shadowOf(targets).getResultCode(), shadowOf(targets).getResultIntent());
        assertTrue(AppRule.waitFor(() -> Screens.findText(before, "目标:5公里") != null));

        // Another second of looper time gets past the start screen's click guard before the start
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        before.findViewById(R.id.btnStartRun).performClick();
        ActivityController<MatchRunUIActivity> controller = runScreen();
        assertTrue("the run shows its target", AppRule.waitFor(() -> Screens.findText(controller.get(), "目标:5公里") != null));
        // The run screen is taken down through pause and stop before destroy, and the run service
        // is destroyed after it.
        controller.pause().stop().destroy();
        runService.destroy();
    }

    /** A half-marathon target: the run's bar spans all of its 21.0975 km, not 21 km. */
    @Test
    public void aHalfMarathonTargetSpansTheWholeBar() throws Exception {
        cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity before = startScreen();
        before.findViewById(R.id.txtSetTarget).performClick();
        Intent set = Screens.started(before, cn.ixvoro.ixvaren.ui.main.run.CustomTargetActivity.class);
        cn.ixvoro.ixvaren.ui.main.run.CustomTargetActivity targets = Robolectric.buildActivity(
                cn.ixvoro.ixvaren.ui.main.run.CustomTargetActivity.class, set).setup().get();
        assertTrue("the distances listed", AppRule.waitFor(() -> Screens.findText(targets, "半程马拉松") != null));
        View half = Screens.findText(targets, "半程马拉松");
        while (!(half.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) half = (View) half.getParent();
        half.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        targets.findViewById(R.id.btnQueren).performClick();
        shadowOf(before).receiveResult(set, shadowOf(targets).getResultCode(), shadowOf(targets).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        before.findViewById(R.id.btnStartRun).performClick();
        ActivityController<MatchRunUIActivity> controller = runScreen();
        com.czp.library.ArcProgress bar = controller.get().findViewById(R.id.progressBar);
        // Waiting for a max above 100 tells the target's max apart from the bar's starting one.
        assertTrue("the bar set for the target", AppRule.waitFor(() -> bar.getMax() > 100));
        // 21.0975 km is 21097.5 m; the bar's whole-metre max drops the half metre and gives 21097,
        // not 21000.
        assertEquals(21097, bar.getMax());
        controller.pause().stop().destroy();
        runService.destroy();
    }

    /** The run's record, left as soon as it shows, closes without a crash. */
    @Test
    public void theRecordCanBeLeftAsSoonAsItShows() throws Exception {
        runTab().findViewById(R.id.runBt).performClick();
        Robolectric.buildActivity(cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity.class,
                Screens.started("cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity")).setup().get().findViewById(R.id.btnStartRun).performClick();
        MatchRunUIActivity screen = runScreen().get();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Two fixes 0.0045 degrees apart, about 500 m, with 3 s of looper time and 5.1 s of real
        // sleep between them, give the 0.50 km checked on the record.
        shadowOf(lm).simulateLocation(Screens.fix(31.2300, 121.4700));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(5100);
        shadowOf(lm).simulateLocation(Screens.fix(31.2345, 121.4700));   // 500 m north
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen.findViewById(R.id.btnPause).performClick();
        assertTrue("paused", AppRule.waitFor(() -> screen.findViewById(R.id.linearPaused).isShown()));
        View stop = screen.findViewById(R.id.btnStopRun);
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        ActivityController<MatchRunRecordActivity> record = Robolectric.buildActivity(MatchRunRecordActivity.class,
                Screens.started("cn.ixvoro.ixvaren.ui.matchrun.MatchRunRecordActivity")).setup();
        shadowOf(lm).simulateLocation(Screens.fix(31.2390, 121.4700));   // the record screen waits for one fix to draw the route
        assertTrue("the run shows", AppRule.waitFor(() -> "0.50".contentEquals(((TextView) record.get().findViewById(R.id.distance)).getText())));
        // The record is taken down right after its distance shows; the second of looper time after
        // it runs whatever the screen left posted, which must not crash.
        record.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        runService.destroy();
    }

    /** The target screen, turned with the phone, still switches to the duration targets. */
    @Test
    public void theTargetScreenTurnedStillSwitchesItsTabs() {
        cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity before = startScreen();
        before.findViewById(R.id.txtSetTarget).performClick();
        ActivityController<cn.ixvoro.ixvaren.ui.main.run.CustomTargetActivity> targets = Robolectric.buildActivity(
                cn.ixvoro.ixvaren.ui.main.run.CustomTargetActivity.class,
                Screens.started(before, cn.ixvoro.ixvaren.ui.main.run.CustomTargetActivity.class)).setup();
        assertTrue("the distances listed", AppRule.waitFor(() -> Screens.findText(targets.get(), "半程马拉松") != null));
        // recreate rebuilds the activity as a configuration change does, so the tabs are looked up
        // through targets.get() on the new instance.
        targets.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ((com.google.android.material.tabs.TabLayout) targets.get().findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        // Tab 1 lists the duration targets, recognised by the 小时:分钟 text.
        assertTrue("the durations listed", AppRule.waitFor(() -> Screens.findText(targets.get(), "小时:分钟") != null));
    }

    /** A custom distance below a tenth of a kilometre can be typed: 0.05 stays 0.05. */
    @Test
    public void aCustomDistanceBelowATenthCanBeTyped() {
        cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity before = startScreen();
        before.findViewById(R.id.txtSetTarget).performClick();
        cn.ixvoro.ixvaren.ui.main.run.CustomTargetActivity targets = Robolectric.buildActivity(
                cn.ixvoro.ixvaren.ui.main.run.CustomTargetActivity.class,
                Screens.started(before, cn.ixvoro.ixvaren.ui.main.run.CustomTargetActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // past the double-click guard
        targets.findViewById(R.id.ziDingYiBt).performClick();
        android.widget.EditText km = Robolectric.buildActivity(cn.ixvoro.ixvaren.ui.main.run.CustomActivity.class,
                Screens.started(targets, cn.ixvoro.ixvaren.ui.main.run.CustomActivity.class)).setup().get().findViewById(R.id.editText);
        // Characters are appended one at a time, so any input filter on the field sees 0, 0., 0.0
        // and 0.05 in turn.
        for (String typed : new String[]{"0", ".", "0", "5"}) km.append(typed);
        assertEquals("0.05", km.getText().toString());
    }
}
