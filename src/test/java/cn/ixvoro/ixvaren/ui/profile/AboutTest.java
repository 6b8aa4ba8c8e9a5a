/*
 * Checks the settings' about page against a version record written into the backend state. The
 * test opens SettingsActivity and taps its about entry, then expects the CustomerFragment to show
 * "最新版本号" followed by the written version, next to the installed "版本号：1.0". Tapping the about
 * page's own menuAbout row must then open a dialog that contains the written remark. The version
 * slot is cleared in finally so that later tests see no pending update.
 */
package cn.ixvoro.ixvaren.ui.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.settings.SettingsActivity;
import stub.backend.Matches;

/** The settings' "about" page: the newest version the backend holds, and the update it offers. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    /**
     * Looks one level below each top-level fragment of the activity and returns the first
     * CustomerFragment found. It throws an AssertionError so that a missing page fails the test
     * with a message rather than a NullPointerException.
     */
    private static CustomerFragment about(SettingsActivity settings) {
        for (Fragment host : settings.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof CustomerFragment) return (CustomerFragment) f;
            }
        }
        throw new AssertionError("the about page is not shown");
    }

    @Test
    public void aboutShowsTheNewestVersionAndOffersIt() {
        app.login();
        JsonObject version = new JsonObject();
        version.addProperty("version", "V2.0.1");
        version.addProperty("uri", "http://127.0.0.1:1/Running.apk");
        version.addProperty("remark", "新增赛事相册");
        Matches.putVersion(app.server().state(), version);
        try {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            assertTrue(AppRule.waitFor(() -> settings.findViewById(R.id.menuAbout) != null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past the double-tap guard
            settings.findViewById(R.id.menuAbout).performClick();
            assertTrue("the newest version", AppRule.waitFor(() -> settings.findViewById(R.id.versionView) != null
                    && "最新版本号 V2.0.1".contentEquals(((TextView) settings.findViewById(R.id.versionView)).getText())));
            assertNotNull(Screens.findText(settings, "版本号：1.0"));

            // The view is looked up through the about fragment so that its own menuAbout row is
            // clicked, not the settings menu's view with the same id.
            about(settings).getView().findViewById(R.id.menuAbout).performClick();
            assertTrue("the update is offered", AppRule.waitFor(() -> {
                // getShownDialogs lists every dialog shown so far, so isShowing keeps only those
                // that are still open.
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing() && Screens.findText(d.getWindow().getDecorView(), "新增赛事相册") != null) return true;
                }
                return false;
            }));
        } finally {
            app.server().state().collection("slot:version").clear();
        }
    }
}
