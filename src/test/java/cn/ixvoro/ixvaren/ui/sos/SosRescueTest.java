/*
 * Drives the SOS flow against the test backend. It first sets the privacy flags, starts the SDKs,
 * logs in, gives map consent and grants location permission. It then seeds two rescue causes and
 * opens RescueReasonActivity for sign-up 88, picks the second cause and types a remark. Submitting
 * must add a rescue_helps record with that sign_id, cause and remark, which is read from the
 * server state under its lock. The flow must then start SosMapActivity.
 */
package cn.ixvoro.ixvaren.ui.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps.MapsInitializer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.CustomApp;
import cn.ixvoro.ixvaren.R;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Runs;
import stub.backend.State;

/** SOS during an offline match: the runner picks what happened and the call for help reaches the organiser. */
@RunWith(RobolectricTestRunner.class)
public class SosRescueTest {

    @BeforeClass
    public static void startBackend() {
        // The backend is started once for the whole class; the AppRule field below then wraps each
        // test.
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = ApplicationProvider.getApplicationContext();

    @Test
    public void aCallForHelpReachesTheOrganiser() {
        AppRule.waitFor(() -> !EasyStorer.get("AgreeToPrivacy", true));
        EasyStorer.put("AgreeToPrivacy", true);
        CustomApp.sInstance.initSDK(null);
        app.login();
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The picker lists the causes in the order they are put, so adapter position 1, clicked
        // below, is the second cause, and the stored record's cause is checked against it.
        Runs.putRescueCause(app.server().state(), "抽筋");
        Runs.putRescueCause(app.server().state(), "摔倒");

        // the match screen's SOS opens the reason picker for the runner's sign-up
        Intent intent = new Intent(context, RescueReasonActivity.class).putExtra("signupId", 88);
        RescueReasonActivity screen = Robolectric.buildActivity(RescueReasonActivity.class, intent).setup().get();
        RecyclerView reasons = screen.findViewById(R.id.recyclerView);
        assertTrue(AppRule.waitFor(() -> reasons.getAdapter().getItemCount() == 2));
        // Measuring and laying out the list by hand gives it bound rows, so
        // findViewHolderForAdapterPosition below returns a holder rather than null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 1000);
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) screen.findViewById(R.id.editInputNumName)).setText("左脚扭伤，在CP2附近");
        screen.findViewById(R.id.btnStartRun).performClick();

        State state = app.server().state();
        List<JsonObject> helps = state.collection("rescue_helps");
        // the stand-in adds the call on its own thread: the list is read under its lock
        assertTrue(AppRule.waitFor(() -> {
            synchronized (state) {
                return helps.stream().anyMatch(h -> h.get("sign_id").getAsInt() == 88);
            }
        }));
        JsonObject help;
        synchronized (state) {
            // The wait above has already seen a matching record, so get() cannot meet an empty
            // stream here.
            help = helps.stream().filter(h -> h.get("sign_id").getAsInt() == 88).findFirst().get();
        }
        assertEquals("摔倒", help.get("cause").getAsString());
        assertEquals("左脚扭伤，在CP2附近", help.get("remark").getAsString());
        // then the SOS map follows the call
        Intent[] next = new Intent[1];
        // Each getNextStartedActivity call takes one queued intent, so the wait keeps taking
        // intents until one targets SosMapActivity. The one-slot array lets the lambda keep the
        // intent it last took.
        assertTrue("SOS map opened", AppRule.waitFor(() -> (next[0] = shadowOf(context).getNextStartedActivity()) != null
                && next[0].getComponent() != null && SosMapActivity.class.getName().equals(next[0].getComponent().getClassName())));
    }
}
