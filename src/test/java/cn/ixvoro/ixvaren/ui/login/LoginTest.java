/*
 * Walks from the start page through login to the main tabs, plus the login variants around that
 * path, under Robolectric with the backend reached through AppRule. AppRule.loggedOut runs before
 * each test and AppRule.settle after it. Activities are not launched by one another here:
 * nextStarted reads the next started intent from the application shadow, and the test builds that
 * activity from it, so each step of a flow is its own buildActivity. Codes and captchas are read
 * back from the backend with lastCode and lastCaptcha. The privacy dialog is accepted in openLogin
 * before the login flows go on.
 */
package cn.ixvoro.ixvaren.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.CustomApp;
import cn.ixvoro.ixvaren.MainActivity;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.main.StartPageActivity;
import cn.ixvoro.ixvaren.ui.main.home.HomeRunFragment;
import cn.ixvoro.ixvaren.ui.main.match.MatchV2Fragment;
import cn.ixvoro.ixvaren.ui.main.run.RunFragment;
import cn.ixvoro.ixvaren.ui.main.social.SocialIntercourseFragment;
import cn.ixvoro.ixvaren.ui.profile.NewMyFragment;
import cn.ixvoro.ixvaren.ui.settings.SettingsActivity;
import cn.ixvoro.ixvaren.widget.TitleBar;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.State;

/** The start and the account: privacy terms, login by code or password, the stored login, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    @Before
    public void freshInstall() {
        AppRule.loggedOut();
    }

    @After
    public void settle() {
        AppRule.settle();
    }

    /** The next started activity of this class (skipping others); fails when none is started. */
    private static Intent nextStarted(Class<?> activity) {
        // Drains started intents until one matches, so intents for other activities started in
        // between are dropped and no later call can find them. When nothing has been started yet,
        // the wait retries.
        Application context = ApplicationProvider.getApplicationContext();
        Intent[] found = new Intent[1];
        assertTrue(activity.getSimpleName() + " is started", AppRule.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(context).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    /** The text of the last toast, also when it shows its text in its own view. */
    static String toastText() {
        // A toast with its own view has its text read from the android.R.id.message child.
        // Otherwise the shadow's recorded text is used, which String.valueOf turns into "null"
        // when no toast was shown.
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) return message.getText().toString();
        }
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Launches the start page as the launcher does and follows it to MainActivity. */
    private static MainActivity start() {
        // The start page is only set up. It starts MainActivity, whose intent is picked up next.
        Robolectric.buildActivity(StartPageActivity.class).setup();
        Intent main = nextStarted(MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private MainActivity openLogin() {
        MainActivity activity = start();
        assertTrue("login screen shown", AppRule.waitFor(() -> activity.findViewById(R.id.btn_login) != null));
        // Once the login screen shows, the privacy terms dialog is expected to be the latest
        // dialog, and yesText accepts it.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy terms shown before login", privacy);
        privacy.findViewById(R.id.yesText).performClick();
        ((CheckBox) activity.findViewById(R.id.checkBoxAgreement)).setChecked(true);
        return activity;
    }

    private void loginWithCode(MainActivity activity, String phone, String code) {
        ((EditText) activity.findViewById(R.id.phone_input_view)).setText(phone);
        activity.findViewById(R.id.PhoneVerifyCode).performClick();
        assertTrue("code issued", AppRule.waitFor(() -> app.server().lastCode(phone) != null));
        ((EditText) activity.findViewById(R.id.verify_code_input_view)).setText(code == null ? app.server().lastCode(phone) : code);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /** A new user logs in by code and sets the initial password; returns the main tab screen. */
    private MainTabActivity newUser(String phone) {
        MainActivity activity = openLogin();
        loginWithCode(activity, phone, null);
        // A phone the backend does not know becomes a new account, which must set a password
        // before it reaches the tabs.
        assertTrue("a new account sets its password first",
                AppRule.waitFor(() -> activity.findViewById(R.id.initOnePassword) != null));
        ((EditText) activity.findViewById(R.id.initOnePassword)).setText("secret123");
        ((EditText) activity.findViewById(R.id.initTwoPassword)).setText("secret123");
        activity.findViewById(R.id.bt_confirm).performClick();
        Intent next = nextStarted(MainTabActivity.class);
        return Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
    }

    /** Each of the five tab buttons shows its own page. */
    private static void assertFiveTabs(MainTabActivity tabs) {
        // buttons and pages are parallel arrays: the i-th tab button must show the i-th fragment
        // class.
        int[] buttons = {R.id.linTabMatch, R.id.linTabChat, R.id.linTabMatchRun, R.id.linDirectRun, R.id.linTabMine};
        Class<?>[] pages = {MatchV2Fragment.class, SocialIntercourseFragment.class, HomeRunFragment.class,
                RunFragment.class, NewMyFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            tabs.findViewById(buttons[i]).performClick();
            // One second of virtual time lets the fragment switch posted by the click run before
            // the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Starts from the nav host's fragment, and any visible fragment replaces it. If
            // several are visible, the last one in the manager's list wins.
            Fragment shown = tabs.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
            for (Fragment page : tabs.getSupportFragmentManager().getFragments()) {
                if (page.isVisible()) shown = page;
            }
            assertEquals(pages[i], shown.getClass());
        }
    }

    @Test
    public void newUserLogsInByCodeSetsPasswordAndReachesMainTabs() {
        MainTabActivity tabs = newUser("13800000001");
        assertFiveTabs(tabs);
        // The backend stored the password typed on the setup screen for the new account.
        assertEquals("secret123", app.server().state().findByName("13800000001").password);
        // The apiToken kept locally must be one of the tokens the backend issued.
        assertTrue("the token the stand-in issued is stored",
                app.server().state().tokens.containsKey(EasyStorer.get("apiToken", "")));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        MainActivity activity = openLogin();
        loginWithCode(activity, "13800000002", "0000");
        assertTrue(AppRule.waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    @Test
    public void secondStartWithTheStoredTokenOpensMainTabs() {
        newUser("13800000003");
        // On the second start the stored token lets MainActivity open the tab screen itself, with
        // no login step in between.
        Robolectric.buildActivity(StartPageActivity.class).setup();
        Intent main = nextStarted(MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent next = nextStarted(MainTabActivity.class);
        assertFiveTabs(Robolectric.buildActivity(MainTabActivity.class, next).setup().get());
    }

    @Test
    public void passwordLoginAsksForTheImageCaptchaAfterAWrongPassword() {
        State.Account account = app.server().state().newAccount();
        account.mobile = "13800000004";
        account.password = "pass1234";
        MainActivity activity = openLogin();
        activity.findViewById(R.id.llPassWord).performClick();
        ((EditText) activity.findViewById(R.id.phone_input_view)).setText("13800000004");
        EditText password = activity.findViewById(R.id.password_input_view);
        password.setText("wrong999");
        activity.findViewById(R.id.btn_login).performClick();
        // One wrong password makes the image captcha row visible, and the second attempt must fill
        // it in.
        assertTrue("captcha row shown", AppRule.waitFor(() -> activity.findViewById(R.id.llUrlCode).isShown()));
        password.setText("pass1234");
        ((EditText) activity.findViewById(R.id.image_input_view)).setText(app.server().lastCaptcha());
        activity.findViewById(R.id.btn_login).performClick();
        // Reaching the tabs is the success check, and nextStarted fails the test if they never
        // start.
        nextStarted(MainTabActivity.class);
    }

    @Test
    public void logOutFromSettingsReturnsToLogin() {
        MainTabActivity tabs = newUser("13800000005");
        tabs.findViewById(R.id.linTabMine).performClick();
        // Settings is opened from a row on the mine tab, and the intent it started is built into
        // the page.
        tabs.findViewById(R.id.sheZhiLayout).performClick();
        Intent settings = nextStarted(SettingsActivity.class);
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        assertTrue(AppRule.waitFor(() -> page.findViewById(R.id.btnLogout) != null));
        page.findViewById(R.id.btnLogout).performClick();
        // Logging out asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(com.dortaza.androidbasic.R.id.tv_ui_confirm).performClick();
        Intent main = nextStarted(MainActivity.class);
        MainActivity login = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue("login screen again", AppRule.waitFor(() -> login.findViewById(R.id.btn_login) != null));
    }

    @Test
    public void refusingThePrivacyTermsKeepsTheSdksOff() {
        MainActivity activity = start();
        assertTrue(AppRule.waitFor(() -> activity.findViewById(R.id.btn_login) != null));
        // noText refuses the terms, so the SDKs must stay uninitialised and the consent flag stay
        // false.
        ShadowDialog.getLatestDialog().findViewById(R.id.noText).performClick();
        assertFalse(CustomApp.sInstance.isInitSDK());
        assertFalse(EasyStorer.get("AgreeToPrivacy", false));
        ((EditText) activity.findViewById(R.id.phone_input_view)).setText("13800000006");
        activity.findViewById(R.id.btn_login).performClick();
        // Without consent the login button only shows a toast asking to tick the agreement, and it
        // starts no SDK.
        assertTrue(AppRule.waitFor(() -> "请先勾选同意用户协议和隐私政策".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(CustomApp.sInstance.isInitSDK());
    }

    @Test
    public void weChatLoginWithoutTheWeChatAppSaysSo() {
        MainActivity activity = openLogin();
        activity.findViewById(R.id.iconWebChat).performClick();
        // The client for this login is not installed in the test environment. toastText also
        // covers a toast that uses its own view.
        assertTrue(AppRule.waitFor(() -> "你还未安装微信客户端".equals(toastText())));
    }

    @Test
    public void oneClickLoginUnavailableLeavesThePhoneLogin() {
        MainActivity activity = openLogin();
        // Accepting the terms inside openLogin starts the SDKs.
        assertTrue("SDKs started after agreeing", CustomApp.sInstance.isInitSDK());
        // A condition that is never true makes waitFor spend its whole timeout, giving a one-click
        // attempt time to start an activity.
        AppRule.waitFor(() -> false);
        // No activity was started, so the phone login stays in place.
        assertNull("no carrier auth page", shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
        assertTrue(activity.findViewById(R.id.phone_input_view).isShown());
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void forgottenPasswordIsResetByTheSmsCode() {
        State.Account account = app.server().state().newAccount();
        account.mobile = "13800000007";
        account.password = "old12345";
        MainActivity activity = openLogin();
        activity.findViewById(R.id.tv_forgot_password).performClick();
        // Each step of the reset starts the next activity, and the test builds each one from its
        // started intent.
        SetPwdInputNumActivity number = Robolectric.buildActivity(SetPwdInputNumActivity.class,
                nextStarted(SetPwdInputNumActivity.class)).setup().get();
        ((EditText) number.findViewById(R.id.editNum)).setText("13800000007");
        number.findViewById(R.id.txtSend).performClick();
        SetPwdInputCodeActivity code = Robolectric.buildActivity(SetPwdInputCodeActivity.class,
                nextStarted(SetPwdInputCodeActivity.class)).setup().get();
        ((EditText) code.findViewById(R.id.et_code)).setText(app.server().lastCode("13800000007"));
        code.findViewById(R.id.tv_commit).performClick();
        SetPwdActivity password = Robolectric.buildActivity(SetPwdActivity.class,
                nextStarted(SetPwdActivity.class)).setup().get();
        ((EditText) password.findViewById(R.id.et_pwd)).setText("new12345");
        ((EditText) password.findViewById(R.id.et_pwd_again)).setText("new12345");
        password.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppRule.waitFor(password::isFinishing));
        // The account object shows the new password, so the backend changed it in place.
        assertEquals("new12345", account.password);
    }

    @Test
    public void emailLoginByTheMailedCode() {
        State.Account account = app.server().state().newAccount();
        account.email = "runner@mail.example";
        account.password = "pass1234";
        MainActivity activity = openLogin();
        activity.findViewById(R.id.iconWebEmail).performClick();
        assertTrue("e-mail login shown", AppRule.waitFor(() -> activity.findViewById(R.id.email_input_view) != null));
        ((CheckBox) activity.findViewById(R.id.checkBoxAgreement)).setChecked(true);
        ((EditText) activity.findViewById(R.id.email_input_view)).setText("runner@mail.example");
        activity.findViewById(R.id.EmailVerifyCode).performClick();
        assertTrue("code mailed", AppRule.waitFor(() -> app.server().lastCode("runner@mail.example") != null));
        ((EditText) activity.findViewById(R.id.email_verify_code_input_view)).setText(app.server().lastCode("runner@mail.example"));
        activity.findViewById(R.id.btn_login).performClick();
        nextStarted(MainTabActivity.class);
    }

    @Test
    public void agreementLinkOpensTheTermsPage() {
        MainActivity activity = openLogin();
        TextView licence = activity.findViewById(R.id.login_licence_info);
        ((Spanned) licence.getText()).getSpans(0, licence.length(), ClickableSpan.class)[0].onClick(licence);
        assertTrue("terms page shown", AppRule.waitFor(() -> activity.findViewById(R.id.web_view) != null));
        assertEquals("《用户协议》", ((TitleBar) activity.findViewById(R.id.titleBarWebView)).getTitleString());
        // The terms page loads the agreement address into the library's WebView.
        assertEquals("https://app.example/web/h5/xieyi.html", ((WebView) activity.findViewById(R.id.web_view)).getUrl());
    }
}
