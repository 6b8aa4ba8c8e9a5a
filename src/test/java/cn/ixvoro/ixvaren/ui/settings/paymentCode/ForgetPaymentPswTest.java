/*
 * Walks the forgotten-payment-password flow through three activities against the stub backend: the
 * phone number, the SMS code, and the new six-digit password. Each screen is built from the Intent
 * the previous one started, which the started helper finds. The code step is first given a code
 * that cannot match, and the error dialog must appear before the real code is entered. The
 * password is keyed twice through the on-screen digit buttons, and the saved value is read back
 * from the backend's wallet record.
 */
package cn.ixvoro.ixvaren.ui.settings.paymentCode;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
import cn.ixvoro.ixvaren.ui.profile.WalletTest;
import stub.backend.State;
import stub.backend.Wallet;

/** A forgotten payment password: a code to the user's phone (a wrong code is refused), then a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPaymentPswTest {

    /**
     * The digit buttons in index order, so that a character's offset from '0' picks its button.
     */
    private static final int[] KEYS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    /**
     * Drains the activity's started Intents, skipping any that are not for the wanted screen,
     * until a matching one appears. It fails the test, with the screen's name in the message, if
     * none arrives in time.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        assertTrue(screen.getSimpleName() + " opens", AppRule.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    /**
     * After the digits are tapped, the clock moves on 600 ms so that delayed work on the password
     * screen can run before the next entry.
     */
    private static void press(Activity screen, String digits) {
        for (char c : digits.toCharArray()) {
            screen.findViewById(KEYS[c - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void aNewPaymentPasswordIsSetWithTheCodeSentToThePhone() {
        State.Account user = app.login();
        ForgetPaymentPswActivity phone = Robolectric.buildActivity(ForgetPaymentPswActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.etPhone)).setText(user.mobile);
        phone.findViewById(R.id.tvNext).performClick();
        Intent toCode = started(phone, PaymentSmsCodeActivity.class);
        assertNotNull("code sent", app.server().lastCode(user.mobile));

        PaymentSmsCodeActivity code = Robolectric.buildActivity(PaymentSmsCodeActivity.class, toCode).setup().get();
        ((EditText) code.findViewById(R.id.etCode)).setText("000000".equals(app.server().lastCode(user.mobile)) ? "111111" : "000000");
        code.findViewById(R.id.tvNext).performClick();
        assertTrue("a wrong code is refused", AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && WalletTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "验证码错误") != null));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        ((EditText) code.findViewById(R.id.etCode)).setText(app.server().lastCode(user.mobile));
        code.findViewById(R.id.tvNext).performClick();
        Intent toPassword = started(code, SetPaymentPswActivity.class);

        SetPaymentPswActivity password = Robolectric.buildActivity(SetPaymentPswActivity.class, toPassword).setup().get();
        // The first press enters the new password and the second confirms it. The backend must
        // then report the same digits as the user's payment password.
        press(password, "246810");
        press(password, "246810");
        password.findViewById(R.id.tvCommit).performClick();
        assertTrue("saved", AppRule.waitFor(() -> {
            synchronized (app.server().state()) {
                return "246810".equals(Wallet.paymentPassword(user));
            }
        }));
    }

    /** A digit tapped while the first password is being taken is not added to it, so the same six digits confirm it. */
    @Test
    public void aSeventhDigitIsNotKeptInTheFirstPassword() {
        State.Account user = app.login();
        // Starts the password screen directly with the number and smsCode extras that the code
        // screen would pass, skipping the earlier steps.
        Intent toPassword = new Intent().putExtra("number", user.mobile).putExtra("smsCode", "");
        SetPaymentPswActivity password = Robolectric.buildActivity(SetPaymentPswActivity.class, toPassword).setup().get();
        // Seven digits are tapped, but only six are taken. The later six-digit entry must match
        // them for the commit button to become enabled.
        press(password, "2468101");
        press(password, "246810");
        assertTrue("confirmed", password.findViewById(R.id.tvCommit).isEnabled());
    }
}
