/*
 * Tests QR check-in from end to end. A CP's QR code is encoded into a bitmap and fed to the scan
 * screen's camera as one preview frame. The test then waits for the backend's cp_scans collection
 * to gain a record carrying the CP id from the code and the sign-up id from the screen's intent.
 * Last, it checks that the screen closes once the check-in succeeds.
 */
package cn.ixvoro.ixvaren.ui.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CaptureHelper;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.CustomApp;
import priv.songxusheng.easystorer.EasyStorer;

/** QR check-in at a CP of an offline match: the camera sees the CP's code and the check-in reaches the organiser. */
@RunWith(RobolectricTestRunner.class)
public class QrCheckInTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = ApplicationProvider.getApplicationContext();

    /** The code posted at the CP, as the camera's preview frame shows it. */
    private static Bitmap cpCode(String text) throws Exception {
        // Encodes the text as a 400 by 400 matrix and copies it pixel by pixel, black where a
        // module is set and white elsewhere, so the frame is a plain image a decoder can read.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }

    @Test
    public void scanningTheCpCodeChecksIn() throws Exception {
        // Waits for the app's start to clear the privacy flag. The default of true keeps a flag
        // that was never set from ending the wait early, so agreeing happens after that reset.
        AppRule.waitFor(() -> !EasyStorer.get("AgreeToPrivacy", true));
        EasyStorer.put("AgreeToPrivacy", true);
        // The SDKs are started by hand once the privacy flag is set, before login and before the
        // scan screen opens.
        CustomApp.sInstance.initSDK(null);
        app.login();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);

        // the match screen's "scan to check in" for the runner's sign-up 88 of match 12
        Intent intent = new Intent(context, QRcodeActivity.class).putExtra("gameId", 12).putExtra("signupId", 88);
        QRcodeActivity screen = Robolectric.buildActivity(QRcodeActivity.class, intent).setup().get();
        // The capture helper is a private field of the screen, so reflection reaches it to push
        // the frame into its camera manager.
        Field helper = QRcodeActivity.class.getDeclaredField("captureHelper");
        helper.setAccessible(true);
        ((CaptureHelper) helper.get(screen)).getCameraManager()
                .onPreviewFrame(cpCode("{\"cp_id\":5,\"game_id\":12,\"action\":\"clock_in\"}"));

        List<JsonObject> scans = app.server().state().collection("cp_scans");
        assertTrue(AppRule.waitFor(() -> !scans.isEmpty()));
        assertEquals(5, scans.get(0).get("cp_id").getAsInt());
        // The 88 comes from the intent's signupId extra, not from the code, while cp_id 5 comes
        // from the scanned code.
        assertEquals(88, scans.get(0).get("sign_id").getAsInt());
        assertEquals(1, scans.get(0).get("is_surfing").getAsInt());
        assertTrue("checked in: the scan screen closes", AppRule.waitFor(screen::isFinishing));
    }
}
