/*
 * Rebuilds the state that a run in progress leaves behind and launches the daemon. It then
 * captures the AliveService start, runs that service, and advances the main looper clock to see
 * the run screen and then its run service started. A second test checks that stopping both
 * keep-alive job services stops no service. The backend is started once for the class, and AppRule
 * settles it after each test.
 */
package cn.ixvoro.ixvaren.keepalive;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.CustomApp;
import cn.ixvoro.ixvaren.keepalive.service.AliveService;
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam;
import cn.ixvoro.ixvaren.service.matchrun.MatchRunService;
import cn.ixvoro.ixvaren.ui.matchrun.MatchRunUIActivity;
import com.lormetix.lutils.ktx.sql.SpKt;
import com.drarivio.services.DaemonJobService;
import com.drarivio.services.ListenerJobService;
import com.drarivio.util.SharePreferenceUtils;

/** Keep-alive: a run that was started and whose screen is gone is reopened by the heartbeat service. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void backend() {
        // This runs once before any test of the class, so both tests share one backend.
        AppRule.start();
    }

    @After
    public void settle() {
        // This runs after every test.
        AppRule.settle();
    }

    /** The next started service or activity of the app with this class, or null. */
    private static Intent next(boolean service, Class<?> target) {
        // The helper drains the recorded starts of the chosen kind inside waitFor, skipping
        // intents that have no component or that target another class, so unrelated starts are
        // consumed rather than matched. The match leaves the lambda through a one-element array.
        // If waitFor gives up, found[0] stays null and the helper returns null.
        Application context = ApplicationProvider.getApplicationContext();
        Intent[] found = new Intent[1];
        AppRule.waitFor(() -> {
            Intent next;
            while ((next = service ? shadowOf(context).getNextStartedService()
                    : shadowOf(context).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void theHeartbeatReopensAnInterruptedRunScreen() {
        app.login();
        Application context = ApplicationProvider.getApplicationContext();
        // as a run in progress leaves things: its parameters saved, keep-alive on, the daemon launched
        MatchRunUIParam param = new MatchRunUIParam();
        // Signup 7 with batch "b7" is saved under "matchRunUIParam", the state the heartbeat has
        // to find in order to reopen the run.
        param.setSignupId(7);
        param.setBatchId("b7");
        SpKt.putAny(MMKV.defaultMMKV(), "matchRunUIParam", param);
        SharePreferenceUtils.putBool(context, "KeyIsEnableKeepAlive", true);
        SharePreferenceUtils.putInt(context, "GuardWhich", 2);
        CustomApp.sInstance.launchDaemon();
        Intent alive = next(true, AliveService.class);
        assertNotNull("the keep-alive service is started", alive);

        // The service is created and then given one start command (flags 0, start id 1) with the
        // intent the daemon produced, as the platform would deliver it.
        ServiceController<AliveService> service = Robolectric.buildService(AliveService.class, alive).create().startCommand(0, 1);
        // Only tasks on the main looper that fall due within these 1200 ms run, and the run screen
        // must be reopened within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertNotNull("the run screen is reopened", next(false, MatchRunUIActivity.class));
        // A further 2100 ms of looper time must pass before the run service is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNotNull("then its run service", next(true, MatchRunService.class));
        SharePreferenceUtils.putBool(context, "KeyIsEnableKeepAlive", false);
        service.destroy();
    }

    /** The system stopping the keep-alive jobs (e.g. at their time limit) leaves the keep-alive service running. */
    @Test
    public void stoppedJobsLeaveTheKeepAliveServiceRunning() {
        Application context = ApplicationProvider.getApplicationContext();
        while (shadowOf(context).getNextStoppedService() != null) ;
        // Both job services are only created, never started, and each gets null job parameters.
        Robolectric.buildService(ListenerJobService.class).create().get().onStopJob(null);
        Robolectric.buildService(DaemonJobService.class).create().get().onStopJob(null);
        assertNull("no service is stopped", shadowOf(context).getNextStoppedService());
    }
}
