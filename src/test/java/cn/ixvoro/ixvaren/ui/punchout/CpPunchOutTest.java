/*
 * Opens PunchOutActivity for an offline sign-up with one check point, feeds it a GPS location
 * through Robolectric's LocationManager shadow, and inspects the stub server's cp_punches
 * collection. runnerAtTheStart stores privacy consent, starts the SDKs, logs in, grants location
 * and clears earlier punches. Two tests reroute the punch endpoint to an HTML error page, so the
 * app keeps the punch in PunchOutRecordDao; then the record tab retries. In one test the server
 * stores the punch fresh on retry, and in the other it already has it. In both, the route is
 * switched back to normal replies in finally.
 */
package cn.ixvoro.ixvaren.ui.punchout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps.MapsInitializer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.CustomApp;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.rpc.dto.CPPunchOutEntity;
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity;
import cn.ixvoro.ixvaren.objectbox.match.PunchOutRecordDao;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Reply;
import stub.backend.Runs;

/**
 * CP punch-in of an offline match: at the CP's position it is recorded, far from it it is refused;
 * a punch made without signal is kept on the phone and uploaded again from the record tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CpPunchOutTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = ApplicationProvider.getApplicationContext();
    private LocationManager locationManager;

    @Before
    public void runnerAtTheStart() {
        // Polls for the stored consent flag to read false; the result is not checked, and the flag
        // is then set true.
        AppRule.waitFor(() -> !EasyStorer.get("AgreeToPrivacy", true));
        EasyStorer.put("AgreeToPrivacy", true);
        // SDK setup runs only after the consent flag is stored.
        CustomApp.sInstance.initSDK(null);
        app.login();
        punches().clear();   // one backend serves every test
        // the map consent the match screens record before this one opens
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
        // Both location permissions are granted and GPS is enabled, so the screen can request
        // locations without a prompt.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The offline match's sign-up as the match screen hands it over: CP 7 "CP1 补给站", 50 m around it. */
    private static Intent punchScreen(Context context) {
        OfflineEntity signup = new OfflineEntity();
        signup.setId(88);
        signup.setGame_id(12);
        signup.setCp_type(2);
        ArrayList<CPPunchOutEntity> cps = new ArrayList<>();
        CPPunchOutEntity cp = new CPPunchOutEntity();
        // CP id 7 and sign-up id 88 are the values the tests later expect in cp_id and sign_id of
        // the uploaded punch.
        cp.setCpid(7);
        cp.setCpName("CP1 补给站");
        cp.setLatitude(31.2300);
        cp.setLongitude(121.4700);
        // Punch range of 50 m around the CP.
        cp.setPos_distance(50);
        cps.add(cp);
        signup.setCp_pos(cps);
        Intent intent = new Intent(context, PunchOutActivity.class);
        intent.putExtra("offlineEntity", signup);
        return intent;
    }

    private PunchOutActivity openAt(double latitude) {
        PunchOutActivity screen = Robolectric.buildActivity(PunchOutActivity.class, punchScreen(context)).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        // Longitude equals the CP's, so distance comes from latitude alone. At about 111 km per
        // degree, 0.00002° is about 2.2 m and 0.0030° about 333 m.
        fix.setLongitude(121.4700);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the screen asks for a fresh fix
        // Stamped after the 3 s idle, so the location is not aged by the advanced clock when it is
        // delivered.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        // Runs the location callback before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private List<JsonObject> punches() {
        // The stub's stored punches, one collection shared by all tests in the class.
        return app.server().state().collection("cp_punches");
    }

    @Test
    public void atTheCpThePunchIsRecorded() {
        PunchOutActivity screen = openAt(31.23002);   // about 2 m from the CP
        assertTrue(AppRule.waitFor(() -> screen.findViewById(R.id.linearCanPunchOut).isShown()));
        assertEquals("当前已进入CP1 补给站打卡范围", ((TextView) screen.findViewById(R.id.txtInCPRange)).getText().toString());
        screen.findViewById(R.id.linearBtnPunchOut).performClick();
        assertTrue(AppRule.waitFor(() -> !punches().isEmpty()));
        assertEquals(7, punches().get(0).get("cp_id").getAsInt());
        assertEquals(88, punches().get(0).get("sign_id").getAsInt());
    }

    @Test
    public void aPunchWithoutSignalIsKeptAndUploadedFromTheRecordTab() {
        boolean[] noSignal = {true};   // the phone reaches no server: only a gateway's error page comes back
        // route replaces the endpoint's handler on the shared server. While the flag is set, an
        // HTML body comes back in place of Runs.punch's reply.
        app.server().route("api/sport/cp-log/pos", (r, s) -> noSignal[0]
                ? Reply.bytes("text/html", "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8))
                : Runs.punch(r, s));
        try {
            PunchOutActivity screen = openAt(31.23002);
            assertTrue(AppRule.waitFor(() -> screen.findViewById(R.id.linearCanPunchOut).isShown()));
            screen.findViewById(R.id.linearBtnPunchOut).performClick();
            PunchOutRecordDao records = new PunchOutRecordDao();
            // Exactly one record for sign-up 88 is waiting locally, and the server's collection
            // stays empty.
            assertTrue("kept on the phone, not uploaded", AppRule.waitFor(() -> records.getNotUploaded(88).size() == 1));
            assertTrue(punches().isEmpty());

            noSignal[0] = false;
            screen.findViewById(R.id.txtPunchOutRecord).performClick();   // the record tab uploads what is left
            assertTrue(AppRule.waitFor(() -> !punches().isEmpty()));
            assertEquals(7, punches().get(0).get("cp_id").getAsInt());
            assertTrue(AppRule.waitFor(() -> records.getNotUploaded(88).isEmpty()));
        } finally {
            noSignal[0] = false;
        }
    }

    @Test
    public void aPunchTheServerAlreadyHasIsMarkedUploadedFromTheRecordTab() {
        boolean[] answerLost = {true};   // the punch reaches the server, but its answer does not come back
        app.server().route("api/sport/cp-log/pos", (r, s) -> {
            // Runs.punch runs on every call, so the server stores the punch even when its reply is
            // then replaced.
            Reply reply = Runs.punch(r, s);
            return answerLost[0] ? Reply.bytes("text/html", "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8)) : reply;
        });
        try {
            PunchOutActivity screen = openAt(31.23002);
            assertTrue(AppRule.waitFor(() -> screen.findViewById(R.id.linearCanPunchOut).isShown()));
            screen.findViewById(R.id.linearBtnPunchOut).performClick();
            PunchOutRecordDao records = new PunchOutRecordDao();
            assertTrue(AppRule.waitFor(() -> records.getNotUploaded(88).size() == 1));

            answerLost[0] = false;
            screen.findViewById(R.id.txtPunchOutRecord).performClick();   // the server answers it is already punched
            // Passes when the retried record is marked uploaded even though the server already
            // held that punch.
            assertTrue(AppRule.waitFor(() -> records.getNotUploaded(88).isEmpty()));
        } finally {
            answerLost[0] = false;
        }
    }

    @Test
    public void farFromTheCpThePunchIsRefused() {
        PunchOutActivity screen = openAt(31.2330);   // about 330 m north of it
        // Out of range, the refusal view shows, the punch button stays hidden and nothing is sent.
        assertTrue(AppRule.waitFor(() -> screen.findViewById(R.id.txtNotInRange).isShown()));
        assertFalse(screen.findViewById(R.id.linearCanPunchOut).isShown());
        assertTrue(punches().isEmpty());
    }
}
