/*
 * Robolectric tests of the match record screen, plus one clock-in check. The map tests all follow
 * one path: log in, store a finished online run in the local database, then open
 * MatchRecordActivity with a MatchBean that names that run and inspect what it draws. The stored
 * IsLocDomestic flag picks which map the screen uses, so each map test sets it before opening the
 * record. Map internals the screen does not expose, AMap's polylines and the Mapbox style's
 * layers, are read through reflection. Kilometre markers are found by searching the view tree
 * recursively.
 */
package cn.ixvoro.ixvaren.ui.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.google.gson.Gson;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.Layer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.db.ConRunDBHelper;
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity;
import cn.ixvoro.ixvaren.db.bean.PathRecord;
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordDao;
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean;
import cn.ixvoro.ixvaren.rpc.dto.LocationOV;
import cn.ixvoro.ixvaren.rpc.dto.MatchBean;
import com.ixrelin.map.MapViewWrapper;
import com.ixrelin.map.constant.SPConstants;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.State;

/** A match run's record screen, as the run screen opens it when the run ends. */
@RunWith(RobolectricTestRunner.class)
public class MatchRecordTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void theRecordMarksEachKilometreOnce() throws Exception {
        State.Account runner = Screens.login(app);
        EasyStorer.put(SPConstants.IsLocDomestic, false);   // a runner abroad: the record is on the Mapbox map
        MatchRecordActivity record = openRecord(runner);
        ViewGroup map = record.findViewById(R.id.mapView);
        // Waiting for the first marker and then letting pending work settle before counting means
        // a second drawing of the trace shows up as a duplicate rather than being missed. The four
        // stored fixes span 0.0135 degrees of latitude, about 1.5 km, so one kilometre is passed
        // and exactly one marker is expected.
        assertTrue(AppRule.waitFor(() -> kmMarkers(map) > 0));
        AppRule.settle();
        assertEquals(1, kmMarkers(map));
    }

    @Test
    public void aRecordShownAgainWithoutPointsKeepsNoLineOfTheEarlierTrace() throws Exception {
        State.Account runner = Screens.login(app);
        EasyStorer.put(SPConstants.IsLocDomestic, true);   // at home: the record is on the AMap map
        MatchRecordActivity record = openRecord(runner);
        AMap map = ((MapViewWrapper) record.findViewById(R.id.mapView)).getAMapView().getMap();
        // The trace lines are awaited first, so the empty display below replaces a record that
        // really has lines. The assertion then checks that every earlier polyline is gone, not
        // only that no new one is added.
        assertTrue(AppRule.waitFor(() -> !linePoints(map).isEmpty()));
        record.display(new PathRecord());
        assertEquals(Collections.emptyList(), linePoints(map));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theReplayedRunnerIsDrawnOnTheMapboxRecord() throws Exception {
        State.Account runner = Screens.login(app);
        EasyStorer.put(SPConstants.IsLocDomestic, false);   // a runner abroad: the record is on the Mapbox map
        MatchRecordActivity record = openRecord(runner);
        MapboxMap map = ((MapViewWrapper) record.findViewById(R.id.mapView)).getMapboxView().getMapboxMap();
        // The start layer is taken as the sign that the screen has drawn on the style; the role
        // layer is checked only after it appears.
        assertTrue(AppRule.waitFor(() -> map.getStyle() != null && map.getStyle().styleLayerExists("startLayer")));
        Field field = Style.class.getDeclaredField("layers");
        field.setAccessible(true);
        boolean drawn = false;
        // Style keeps its layers in a private list, so it is read by reflection. The runner counts
        // as drawn when any layer takes its data from the role source, and that source must also
        // exist on the style.
        for (Layer layer : (List<Layer>) field.get(map.getStyle())) drawn |= layer.getSourceId().equals("source-id-role");
        assertTrue(drawn && map.getStyle().styleSourceExists("source-id-role"));
    }

    /** Leaves a 1.5 km run of four fixes in the store, as the run screen does, and opens its record. */
    private static MatchRecordActivity openRecord(State.Account runner) throws Exception {
        // The batch id includes the runner's account id, so runs stored for different accounts get
        // different batches.
        String batch = "record-run-" + runner.id;
        OnlineRunRecordEntity run = new OnlineRunRecordEntity();
        run.setGameId(9500);
        run.setSignupId(9501);
        run.setBatchId(batch);
        // The start is ten minutes, 600,000 ms, before the end, matching the 600 s duration; both
        // times also go to the screen as extras.
        run.setStartTime(System.currentTimeMillis() - 600_000);
        run.setEndTime(System.currentTimeMillis());
        run.setDuration(600);
        run.setDistance(1500);
        run.setFinal(true);
        // The token is copied from the store that the login filled.
        run.setApiToken(EasyStorer.get("apiToken", ""));
        // Each step of 0.0045 degrees of latitude is about 500 m, so the four fixes make three
        // legs of about 1.5 km in all, matching the 1500 m distance set above.
        for (int i = 0; i < 4; i++) run.getPathLine().add(new LocationOV(31.23 + i * 0.0045, 121.47, null));
        new OnlineRunRecordDao().insertData(run);
        // The bean's game_id, id and batch_id equal the stored run's game id, sign-up id and batch
        // id, so it names the run just inserted.
        MatchBean match = new Gson().fromJson("{\"game_id\":9500,\"id\":9501,\"batch_id\":\"" + batch + "\"}", MatchBean.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MatchRecordActivity.class)
                .putExtra("matchBean", match).putExtra("startTime", run.getStartTime()).putExtra("endTime", run.getEndTime());
        return Robolectric.buildActivity(MatchRecordActivity.class, intent).setup().get();
    }

    @Test
    public void aClockInMatchWhoseDistanceTheRunCoversIsOfferedForTheRecord() throws Exception {
        Screens.login(app);
        ConMatchBean clockIn = new ConMatchBean();
        clockIn.setRace_type(3);
        clockIn.set_clock_require_select(1);    // the day's clock-in asks for a distance
        clockIn.set_clock_require_distance(1);  // of 1 km
        ConRunDBHelper helper = new ConRunDBHelper();
        helper.setAllList(Collections.singletonList(clockIn));
        // The run's 1500 m exceeds the 1 km the clock-in asks for, so the single clock-in is
        // expected in the list that can be submitted.
        assertEquals(1, helper.getCanConSubmitList(1500.0, 0, 600).size());
        // Empties the list that was given to the helper, at the end of the test.
        helper.clearData();
    }

    /** The points of every line drawn on the AMap map. */
    @SuppressWarnings("unchecked")
    private static List<LatLng> linePoints(AMap map) {
        List<LatLng> points = new ArrayList<>();
        try {
            // The lines are held in a private AMap field; a failed reflective lookup is rethrown
            // as an AssertionError, so the test fails with the cause attached.
            Field field = AMap.class.getDeclaredField("polylines");
            field.setAccessible(true);
            for (Polyline line : (List<Polyline>) field.get(map)) points.addAll(line.getPoints());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return points;
    }

    private static int kmMarkers(View view) {
        // A marker counts as one and its children are not searched. Any other group adds up its
        // children's counts, so a layout with no markers gives zero.
        if (view instanceof TextView && view.getId() == R.id.txtKilometerNumber) return 1;
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) count += kmMarkers(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }
}
