/*
 * Checks that the app's launcher entry is StartPageActivity, and that this page, once set up,
 * starts MainActivity and finishes itself. The test polls for the hand-over because the started
 * activity is not yet recorded when setup returns.
 */
package cn.ixvoro.ixvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.ixvoro.ixvaren.ui.main.StartPageActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartPageTest {

    @Test
    public void launcherShowsStartPageThenOpensMainActivity() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Limiting the launcher intent to this app's package means only this app's activities can
        // match it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        assertNotNull(info);
        assertEquals(StartPageActivity.class.getName(), info.activityInfo.name);

        // The activity is given the same launcher intent that was resolved above, and setup() runs
        // it through creation and resume as the platform would.
        ActivityController<StartPageActivity> controller = Robolectric.buildActivity(StartPageActivity.class, launch).setup();
        StartPageActivity page = controller.get();
        Intent next = null;
        // This polls at most 50 times, 100 ms apart, so it waits about 5 seconds in all. It stops
        // at the first recorded start, whatever its target is, and that target is checked next.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("MainActivity is started after the start page's pause", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Besides starting the main screen, the start page must also finish, so that Back does not
        // return to it.
        assertTrue(page.isFinishing());
    }
}
