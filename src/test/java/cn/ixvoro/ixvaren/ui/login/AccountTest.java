/*
 * Exercises account screens for a logged-in user under Robolectric: rebinding the phone by an SMS
 * code, cancelling the account, a login the backend no longer accepts, and a privacy switch. Each
 * test logs in through AppRule, drives an activity by clicks and waits with AppRule.waitFor for
 * the asynchronous result. It then checks both the backend State and the values EasyStorer keeps
 * locally. AppRule.settle runs after every test.
 */
package cn.ixvoro.ixvaren.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.MainActivity;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.profile.ChangePhoneActivity;
import cn.ixvoro.ixvaren.ui.profile.CurPhoneActivity;
import cn.ixvoro.ixvaren.ui.profile.PrivacySettingActivity;
import cn.ixvoro.ixvaren.ui.settings.CancellationActivity;
import cn.ixvoro.ixvaren.ui.settings.SettingsActivity;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Accounts;
import stub.backend.State;

/** A logged-in user's account: change the bound phone, privacy switches, cancel the account, an expired login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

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

    /**
     * Clicks confirm on the newest dialog. Callers use it right after the click that opens a
     * confirmation, so the latest dialog is the one meant.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(com.dortaza.androidbasic.R.id.tv_ui_confirm).performClick();
    }

    @Test
    public void changeTheBoundPhoneByItsCode() {
        State.Account user = app.login();
        ChangePhoneActivity page = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.phone_input_view)).setText("13700000011");
        // Requests a code for the typed number. The backend records it, and lastCode reads it back
        // so the test can type it into the form.
        page.findViewById(R.id.PhoneVerifyCode).performClick();
        assertTrue("code issued", AppRule.waitFor(() -> app.server().lastCode("13700000011") != null));
        ((EditText) page.findViewById(R.id.verify_code_input_view)).setText(app.server().lastCode("13700000011"));
        page.findViewById(R.id.btn_login).performClick();
        // Submitting asks for confirmation before the phone changes.
        confirmDialog();
        assertTrue("page closes on success", AppRule.waitFor(page::isFinishing));
        // The account object returned by login shows the new number, so the backend changed it in
        // place.
        assertEquals("13700000011", user.mobile);
        assertEquals("13700000011", EasyStorer.get("loginAccount", ""));
        // loginAccount is already updated. mobile only changes after the profile is fetched again,
        // so that one is polled.
        assertTrue("the profile is read again", AppRule.waitFor(() -> "13700000011".equals(EasyStorer.get("mobile", ""))));
        // A fresh page shows that the current number is read back after the change.
        CurPhoneActivity current = Robolectric.buildActivity(CurPhoneActivity.class).setup().get();
        assertTrue("the current phone shows it", AppRule.waitFor(() ->
                "13700000011".contentEquals(((TextView) current.findViewById(R.id.tvCurPhone)).getText())));
    }

    @Test
    public void cancelTheAccount() {
        State.Account user = app.login();
        CancellationActivity page = Robolectric.buildActivity(CancellationActivity.class).setup().get();
        page.findViewById(R.id.btn_determine).performClick();
        confirmDialog();
        assertTrue("page closes", AppRule.waitFor(page::isFinishing));
        // Cancelling removes the account from the backend's accounts map by its id.
        assertFalse("the backend no longer has the account", app.server().state().accounts.containsKey(user.id));
        assertTrue("the stored login is cleared", AppRule.waitFor(() -> EasyStorer.get("apiToken", "").isEmpty()));
    }

    @Test
    public void anExpiredLoginGoesBackToLogin() {
        app.login();
        // With every backend token cleared, the stored apiToken is no longer accepted, so the tab
        // screen's next request is refused.
        app.server().state().tokens.clear();
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Advances the main looper by two seconds of virtual time, so delayed work the tab screen
        // scheduled gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("the stored login is cleared", AppRule.waitFor(() -> EasyStorer.get("apiToken", "").isEmpty()));
        Application context = ApplicationProvider.getApplicationContext();
        // Going back to login means starting MainActivity, and the started intents are read from
        // the application's shadow.
        assertTrue("the login screen is opened again", AppRule.waitFor(() -> {
            Intent next = shadowOf(context).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && MainActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        assertTrue(tabs.isFinishing());
    }

    /** The switch of the privacy page's row with this label, once the page has listed it. */
    private static CheckBox privacyRow(PrivacySettingActivity page, String label) {
        // Only rows currently attached as children are scanned. found is a one-slot array so that
        // the lambda can hand the checkbox out.
        RecyclerView list = page.findViewById(R.id.recyclerView);
        CheckBox[] found = new CheckBox[1];
        assertTrue("row " + label + " shown", AppRule.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tvName);
                if (name != null && label.contentEquals(name.getText())) {
                    found[0] = list.getChildAt(i).findViewById(R.id.checkbox);
                    // A matching label without a checkbox ends this pass with false, and waitFor
                    // tries again.
                    return found[0] != null;
                }
            }
            return false;
        }));
        return found[0];
    }

    @Test
    public void aPrivacySwitchIsSavedAndShownAgain() {
        State.Account user = app.login();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The privacy row must exist before the guard delay below matters.
        assertTrue(AppRule.waitFor(() -> settings.findViewById(R.id.linearPrivacy) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));   // past the double-tap guard
        settings.findViewById(R.id.linearPrivacy).performClick();
        PrivacySettingActivity page = Robolectric.buildActivity(PrivacySettingActivity.class,
                Screens.started(settings, PrivacySettingActivity.class)).setup().get();
        CheckBox stranger = privacyRow(page, "允许陌生人私信");
        assertTrue(stranger.isChecked());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertEquals("个人主页", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // The first child is the section header, which carries no checkbox.
        assertNull("a section header shows no check box to touch", list.getChildAt(0).findViewById(R.id.checkbox));
        stranger.performClick();
        assertTrue("saved at the backend", AppRule.waitFor(() ->
                Accounts.privacySwitch(app.server().state(), user, "stranger_message") == 0));
        // A new page reads the switches back: the changed one is now off and another one kept its
        // on state.
        PrivacySettingActivity again = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        assertFalse(privacyRow(again, "允许陌生人私信").isChecked());
        assertTrue(privacyRow(again, "展示赛事生涯").isChecked());
    }
}
