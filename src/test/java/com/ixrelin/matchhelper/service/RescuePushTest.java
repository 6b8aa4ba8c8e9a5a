/*
 * Runs the whole rescue-push path under Robolectric, against the backend that AppRule starts.
 * After Screens.login, one map screen is opened for a match that already has one help request. A
 * second runner then asks for help, and a push carrying that match id goes through
 * PushMessageService, first as arrived and then as opened. The test takes the RescuingMapActivity
 * intent that this starts and builds a second map from it. It then waits for the count label to
 * read 2 and for a marker at the second runner's exact coordinates. The server shares its State
 * object, so every test write to it is made while holding that object's lock.
 */
package com.ixrelin.matchhelper.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.ixrelin.map.MapViewWrapper;
import com.ixrelin.matchhelper.rescuemap.ui.RescuingMapActivity;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.Screens;
import cn.jpush.android.api.NotificationMessage;
import stub.backend.Rescue;
import stub.backend.State;

/** A rescue push opened by a rescuer on the map: MapReceiver brings up the map, which shows the new runner where they are. */
@RunWith(RobolectricTestRunner.class)
public class RescuePushTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = ApplicationProvider.getApplicationContext();

    /** A runner of the match who calls for help at that position. */
    private void putHelpRequest(long game, String name, String no, double latitude, double longitude) {
        // The player and their help request are added under one hold of the state's lock, so the
        // two writes happen as one step for anything else that locks the state.
        State state = app.server().state();
        synchronized (state) {
            JsonObject p = new JsonObject();
            p.addProperty("name", name);
            p.addProperty("no", no);
            p.addProperty("package_name", "越野50公里");
            p.addProperty("cp_name", "CP2");
            Rescue.putHelpRequest(state, Rescue.putPlayer(state, game, p), latitude, longitude, "摔伤", "");
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean hasMarkerAt(RescuingMapActivity map, LatLng position) throws Exception {
        AMap aMap = ((MapViewWrapper) map.findViewById(com.ixrelin.matchhelper.R.id.mapView)).getAMapView().getMap();
        // The map here is the stub AMap, which keeps its markers in a private list named markers.
        // The list is read by reflection, so renaming that field breaks this check.
        Field field = AMap.class.getDeclaredField("markers");
        field.setAccessible(true);
        for (Marker marker : (List<Marker>) field.get(aMap)) {
            // The match goes through LatLng.equals, so the position asked for must be the very one
            // given to putHelpRequest.
            if (position.equals(marker.getPosition())) return true;
        }
        return false;
    }

    @Test
    public void anOpenedPushBringsUpTheMapWithTheNewRunner() throws Exception {
        Screens.login(app);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        long game;
        synchronized (app.server().state()) {
            game = 9000 + app.server().state().nextId("rescue_push_test_game");
        }
        // The match id is written to the default MMKV store as a string before any map is built.
        MMKV.defaultMMKV().encode("rescueGameId", String.valueOf(game));
        putHelpRequest(game, "王五", "C301", 30.2101, 120.1101);

        // the rescuer is on the map of the match
        ActivityController<RescuingMapActivity> onMap = Robolectric.buildActivity(RescuingMapActivity.class).setup();
        // Waiting until the first map lists one person means the help request added below comes
        // after that map has its first data.
        assertTrue(AppRule.waitFor(() -> Screens.findText(onMap.get(), "被救援人员：1人") != null));

        // another runner calls for help; the push arrives and the rescuer opens it
        putHelpRequest(game, "赵六", "C302", 30.2202, 120.1202);
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "求救";
        // The extras are JSON text whose game_id is the same id stored under rescueGameId above.
        message.notificationExtras = "{\"game_id\":\"" + game + "\"}";
        PushMessageService push = new PushMessageService();
        // Arrived and then opened, the order in which the push library reports a notification that
        // the user taps.
        push.onNotifyMessageArrived(context, message);
        push.onNotifyMessageOpened(context, message);

        // The lambda can only capture effectively final locals, so a one-slot array lets it hand
        // back the intent it finds.
        Intent[] opened = new Intent[1];
        assertTrue("the map is brought up", AppRule.waitFor(() -> {
            Intent next;
            // Each poll drains every started activity and keeps the last one aimed at
            // RescuingMapActivity. Intents for any other screen are skipped.
            while ((next = shadowOf(context).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && RescuingMapActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        }));
        // Robolectric only records a started intent and never launches it, so the test builds the
        // map from that intent itself.
        ActivityController<RescuingMapActivity> map = Robolectric.buildActivity(RescuingMapActivity.class, opened[0]).setup();
        assertTrue("it lists the new runner", AppRule.waitFor(() -> Screens.findText(map.get(), "被救援人员：2人") != null));
        assertTrue("at their position", hasMarkerAt(map.get(), new LatLng(30.2202, 120.1202)));
        map.pause().stop().destroy();
        onMap.pause().stop().destroy();
    }
}
