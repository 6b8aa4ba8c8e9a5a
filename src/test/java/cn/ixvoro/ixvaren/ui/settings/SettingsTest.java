/*
 * Runs the settings screens of a logged-in user against the stub backend: changing the login
 * password with an SMS code, resending the code after the countdown ends, the permission guide,
 * and sending feedback with and without photos. The helpers open each page and wait for its rows
 * to be bound. Buttons are pressed through tap, which first moves the main looper clock past the
 * app's double-tap guard. The checks read the backend's issued codes, the account's stored
 * password and the FEEDBACK collection under the state lock. Photos are generated files chosen
 * through the picker dialog.
 */
package cn.ixvoro.ixvaren.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.State;
import stub.backend.Uploads;

/** The settings page of a logged-in user: change the password by a code, the permission guide, feedback with a photo. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    @After
    public void settle() {
        AppRule.settle();
    }

    /** The settings page with its rows shown. */
    private static SettingsActivity settings() {
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(AppRule.waitFor(() -> page.findViewById(R.id.updatePassword) != null));
        return page;
    }

    /** A tap more than the app's double-tap guard (a second) after the last one. */
    private static void tap(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
    }

    /** The password page, opened from the settings as a user who logged in by phone. */
    private UpdatePasswordActivity passwordPage(State.Account user) {
        // as a login by phone leaves them
        EasyStorer.put("loginMode", 1);
        EasyStorer.put("loginAccount", user.mobile);
        EasyStorer.put("mobile", user.mobile);
        SettingsActivity settings = settings();
        settings.findViewById(R.id.updatePassword).performClick();
        Intent next = Screens.started(settings, UpdatePasswordActivity.class);
        assertNotNull("the password page opens", next);
        return Robolectric.buildActivity(UpdatePasswordActivity.class, next).setup().get();
    }

    @Test
    public void changeThePasswordByTheSmsCode() {
        State.Account user = app.login();
        UpdatePasswordActivity page = passwordPage(user);
        assertEquals(user.mobile, ((TextView) page.findViewById(R.id.loginAccount)).getText().toString());

        // The code that is sent appears in the backend, where lastCode returns it, and the
        // code-entry layout becomes visible.
        tap(page.findViewById(R.id.sendCodeBt));
        assertTrue("code issued", AppRule.waitFor(() -> app.server().lastCode(user.mobile) != null));
        assertTrue(AppRule.waitFor(() -> page.findViewById(R.id.twoLayout).isShown()));
        ((EditText) page.findViewById(R.id.etCode)).setText(app.server().lastCode(user.mobile));
        tap(page.findViewById(R.id.commitBt));
        assertTrue("the new password is asked for", AppRule.waitFor(() -> page.findViewById(R.id.threeLayout).isShown()));

        ((EditText) page.findViewById(R.id.firstPassEt)).setText("newpass12");
        ((EditText) page.findViewById(R.id.secondPassEt)).setText("newpass13");
        tap(page.findViewById(R.id.wanChengBt));
        assertTrue(AppRule.waitFor(() -> Screens.toastShows("输入密码不一致")));

        ((EditText) page.findViewById(R.id.secondPassEt)).setText("newpass12");
        tap(page.findViewById(R.id.wanChengBt));
        assertTrue("page closes on success", AppRule.waitFor(page::isFinishing));
        assertEquals("newpass12", user.password);
    }

    @Test
    public void tappingTheEndedCountdownSendsANewCode() {
        State.Account user = app.login();
        UpdatePasswordActivity page = passwordPage(user);
        tap(page.findViewById(R.id.sendCodeBt));
        assertTrue(AppRule.waitFor(() -> page.findViewById(R.id.twoLayout).isShown()));
        // Removes the issued code, so that a non-null lastCode afterwards can only come from a new
        // request.
        synchronized (app.server().state()) {
            app.server().state().codes.remove(user.mobile);
        }
        // Moves the clock 61 seconds forward so the send-code countdown has run out and the
        // countdown view accepts a tap again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        tap(page.findViewById(R.id.countDownView));
        assertTrue("a new code is sent", AppRule.waitFor(() -> app.server().lastCode(user.mobile) != null));
    }

    @Test
    public void thePermissionGuideShowsStatesAndOpensTheOverlaySetting() {
        app.login();
        SettingsActivity settings = settings();
        settings.findViewById(R.id.jurisdictionLayout).performClick();
        Intent next = Screens.started(settings, JurisdictionActivity.class);
        assertNotNull("the permission page opens", next);
        JurisdictionActivity page = Robolectric.buildActivity(JurisdictionActivity.class, next).setup().get();
        // The notification row is expected to read as already enabled under Robolectric. The
        // overlay button must start the system's manage-overlay-permission action.
        assertEquals("已开启", ((TextView) page.findViewById(R.id.btnOpenNotification)).getText().toString());
        page.findViewById(R.id.Bt_xuanFu).performClick();
        Intent overlay = shadowOf(page).getNextStartedActivity();
        assertNotNull("the system's overlay setting is opened", overlay);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
    }

    @Test
    public void feedbackWithAPhotoReachesTheStandInWithItsText() throws Exception {
        State.Account user = app.login();
        // A 32 by 32 image in a single colour is written to a file, so its bytes can later be
        // compared with what the server serves.
        File photo = Screens.picture("feedback.png", 32, 32, 0xCC3333);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Feedback is reached through the Mine tab and then its settings entry, and the started
        // Intent is used to build the settings page.
        main.findViewById(R.id.linTabMine).performClick();
        assertTrue(AppRule.waitFor(() -> main.findViewById(R.id.sheZhiLayout) != null));
        tap(main.findViewById(R.id.sheZhiLayout));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, Screens.started(main, SettingsActivity.class)).setup().get();
        assertTrue(AppRule.waitFor(() -> settings.findViewById(R.id.menuFeedback) != null));
        tap(settings.findViewById(R.id.menuFeedback));
        assertTrue(AppRule.waitFor(() -> settings.findViewById(R.id.image_addPhoto) != null));
        ((EditText) settings.findViewById(R.id.ed_text)).setText("隧道里轨迹断了");
        settings.findViewById(R.id.image_addPhoto).performClick();
        Screens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.pic), photo);
        // The text view labelled save may not carry the listener itself, so the loop climbs its
        // parents to the first view that has one.
        View save = Screens.findText(settings, "保存");
        while (!save.hasOnClickListeners()) save = (View) save.getParent();
        save.performClick();

        // A one-element array lets the lambda hand back the matching record. If the user has
        // several records, the last one in the collection wins.
        JsonObject[] sent = new JsonObject[1];
        assertTrue("the feedback reaches the stand-in", AppRule.waitFor(() -> {
            synchronized (app.server().state()) {
                for (JsonObject f : app.server().state().collection(Uploads.FEEDBACK)) {
                    if (f.get("user_id").getAsLong() == user.id) sent[0] = f;
                }
            }
            return sent[0] != null;
        }));
        assertEquals("隧道里轨迹断了", sent[0].get("content").getAsString());
        assertEquals(1, sent[0].getAsJsonArray("images").size());
        String url = sent[0].getAsJsonArray("images").get(0).getAsString();
        // The uploaded image's URL is fetched and must return exactly the bytes of the picked
        // file.
        assertArrayEquals("served at its url", Files.readAllBytes(photo.toPath()), new java.net.URL(url).openStream().readAllBytes());
        assertTrue(AppRule.waitFor(() -> Screens.toastShows("反馈成功")));
    }

    @Test
    public void aSecondPickedPhotoJoinsTheFirst() throws Exception {
        app.login();
        File first = Screens.picture("first.png", 32, 32, 0x33CC33);
        File second = Screens.picture("second.png", 32, 32, 0x3333CC);
        SettingsActivity settings = settings();
        assertTrue(AppRule.waitFor(() -> settings.findViewById(R.id.menuFeedback) != null));
        tap(settings.findViewById(R.id.menuFeedback));
        assertTrue(AppRule.waitFor(() -> settings.findViewById(R.id.image_addPhoto) != null));
        // The counter label reads as the picked count over three. Going from 1/3 to 2/3 shows that
        // the second pick was added to the first and did not replace it.
        TextView count = settings.findViewById(R.id.tv_photo);
        settings.findViewById(R.id.image_addPhoto).performClick();
        Screens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.pic), first);
        assertTrue(AppRule.waitFor(() -> "(1/3)".contentEquals(count.getText())));
        settings.findViewById(R.id.image_addPhoto).performClick();
        Screens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.pic), second);
        assertTrue("both photos kept", AppRule.waitFor(() -> "(2/3)".contentEquals(count.getText())));
    }

    @Test
    public void feedbackTextWithoutAPhotoIsSentOnSave() {
        State.Account user = app.login();
        SettingsActivity settings = settings();
        assertTrue(AppRule.waitFor(() -> settings.findViewById(R.id.menuFeedback) != null));
        tap(settings.findViewById(R.id.menuFeedback));
        assertTrue(AppRule.waitFor(() -> settings.findViewById(R.id.ed_text) != null));
        ((EditText) settings.findViewById(R.id.ed_text)).setText("配速显示不对");
        View save = Screens.findText(settings, "保存");
        while (!save.hasOnClickListeners()) save = (View) save.getParent();
        save.performClick();

        // A record counts only if it has both this user's id and the exact text typed, so feedback
        // from other tests cannot satisfy the check.
        assertTrue("the text reaches the stand-in", AppRule.waitFor(() -> {
            synchronized (app.server().state()) {
                for (JsonObject f : app.server().state().collection(Uploads.FEEDBACK)) {
                    if (f.get("user_id").getAsLong() == user.id && "配速显示不对".equals(f.get("content").getAsString())) return true;
                }
            }
            return false;
        }));
    }
}
