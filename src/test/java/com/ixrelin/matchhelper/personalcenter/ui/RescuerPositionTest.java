/*
 * Checks that opening the help list starts the rescuer location service, that each simulated GPS
 * fix reaches the backend tagged with the user and volunteer id, and that checking in stores the
 * shown position. The service binder is wired into Robolectric by hand, and the shared location
 * view model is reset first. Fixes are simulated on every poll until a matching position record
 * appears in the state.
 */
package com.ixrelin.matchhelper.personalcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.ixrelin.matchhelper.rescue.viewmodel.LocationViewModel;
import com.ixrelin.matchhelper.rescue.viewmodel.LocationViewModelFactory;
import com.ixrelin.matchhelper.rescue.viewmodel.RescueViewModelStore;
import com.ixrelin.matchhelper.service.RescueLocationService;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.Screens;
import stub.backend.Rescue;
import stub.backend.State;

/** The rescuer's own position: the help list starts the location service and reports each fix to the backend. */
@RunWith(RobolectricTestRunner.class)
public class RescuerPositionTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the stub backend once for this class, before the per-test rule runs.
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = ApplicationProvider.getApplicationContext();

    @Test
    public void theHelpListReportsTheRescuersPosition() throws Exception {
        State.Account user = Screens.login(app);
        // Background location is granted along with the foreground permissions because the fixes
        // are delivered through the service.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The help list reads the match from this MMKV key; "7" matches the gameId extra and the
        // volunteer record below.
        MMKV.defaultMMKV().encode("rescueGameId", "7");
        // Robolectric binds a service only to a binder it was given: the real service's own binder.
        IBinder binder = Robolectric.buildService(RescueLocationService.class).create().get().onBind(new Intent());
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, RescueLocationService.class), binder);
        // The location view model outlives screens (one store for the rescue screens); an earlier
        // test's screens may have started it in this JVM.
        new ViewModelProvider(RescueViewModelStore.INSTANCE.getVMStore(), new LocationViewModelFactory())
                .get(LocationViewModel.class).setMHasStart(false);

        JsonObject volunteer;
        synchronized (app.server().state()) {
            // The test later reads this same object for the check-in fields, so the backend's
            // check-in must update it in place.
            volunteer = Rescue.putVolunteer(app.server().state(), user.id, 7);
        }
        Intent open = new Intent(context, HelpListActivity.class).putExtra("gameId", "7").putExtra("volunteerId", 5);
        HelpListActivity list = Robolectric.buildActivity(HelpListActivity.class, open).setup().get();
        // Gives the screen's startup and the service binding time on the main looper before any
        // fixes are sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2801);
        fix.setLongitude(120.1602);
        // An accurate, current GPS fix, so it is not rejected as stale.
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        JsonObject[] reported = new JsonObject[1];
        assertTrue("the position reaches the backend", AppRule.waitFor(() -> {
            // the service asks for fixes once its client has started on a background thread
            shadowOf(locations).simulateLocation(fix);
            synchronized (app.server().state()) {
                // Keeps the last position record stored for this user.
                for (JsonObject p : app.server().state().collection("rescue_positions")) {
                    if (p.get("user_id").getAsLong() == user.id) {
                        reported[0] = p;
                    }
                }
            }
            return reported[0] != null;
        }));
        assertEquals(30.2801, reported[0].get("latitude").getAsDouble(), 1e-6);
        assertEquals(120.1602, reported[0].get("longitude").getAsDouble(), 1e-6);
        // The volunteer id comes from the intent extra (5), not from the volunteer record's own
        // id.
        assertEquals(5, reported[0].get("volunteer_id").getAsLong());

        // 上岗打卡 at the position shown
        String here = "北纬30.28010°，东经120.16020°";
        assertTrue(AppRule.waitFor(() -> here.contentEquals(((TextView) list.findViewById(com.ixrelin.matchhelper.R.id.txtAddress)).getText())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        list.findViewById(com.ixrelin.matchhelper.R.id.linearStartWork).performClick();
        assertTrue("on duty", AppRule.waitFor(() -> {
            synchronized (app.server().state()) {
                return volunteer.has("check_in_timestamp");
            }
        }));
        // The stored check-in location is the address text shown on screen.
        assertEquals(here, volunteer.get("check_in_location").getAsString());
    }
}
