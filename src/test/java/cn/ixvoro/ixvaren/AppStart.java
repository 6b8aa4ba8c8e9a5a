/*
 * Saves pictures of the screens the app opens on a cold start, run as a program through main or as
 * a test. It creates the manifest's providers, starts its own backend server and puts its address
 * in backend.url. It then builds the launcher activity from the package's launch intent and
 * follows each intent the app starts, up to six screens. Each screen's window is saved as a PNG
 * under target/screens, and so is the latest dialog when it is still showing.
 */
package cn.ixvoro.ixvaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.BackendServer;

/**
 * The start command: starts the backend stand-in, launches the manifest's launcher activity with the
 * app's Application class under Robolectric, follows the screens it opens and saves each to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        // Runs this class through JUnit outside a test runner; each failure's stack trace is
        // printed, and the exit status is 0 only when the start succeeded.
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.out.println(result.wasSuccessful() ? "started" : "start failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppRule.createProviders();
        BackendServer server = new BackendServer().start();
        System.setProperty("backend.url", server.url());
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // Stops after six screens, or earlier once a screen starts no other screen within its
        // wait.
        for (int screen = 1; intent != null && screen <= 6; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Cleared, so the wait below finds only intents started by the screen just built.
            intent = null;
            // Up to 30 rounds of idling the main looper and a 100 ms sleep, about three seconds,
            // for the screen to open the next one.
            for (int i = 0; i < 30 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null) Thread.sleep(100);
            }
            // Files are named by position and class, e.g. the second screen saves "2-" followed by
            // its simple class name and ".png".
            save(activity.getWindow().getDecorView(), new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            // The latest dialog may come from an earlier screen; it is saved with this one only
            // while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing())
                save(dialog.getWindow().getDecorView(), new File(dir, screen + "-" + type.getSimpleName() + "-dialog.png"));
            System.out.println("screen " + screen + ": " + type.getName());
        }
        server.stop();
    }

    private static void save(View view, File file) throws Exception {
        // A width of 0 means the view was never laid out.
        if (view.getWidth() == 0) {
            // a dialog's window is not laid out here: give it the screen's width
            int width = view.getResources().getDisplayMetrics().widthPixels;
            // AT_MOST caps the width at the display's width while the height is left free, so the
            // window takes its content's height.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Bitmap.createBitmap rejects a zero width or height, so each side is at least 1 pixel.
        int w = Math.max(view.getWidth(), 1), h = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
