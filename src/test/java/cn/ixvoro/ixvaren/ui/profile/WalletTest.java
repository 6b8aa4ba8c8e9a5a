/*
 * Checks the wallet screens against entries and passwords stored in the stub backend. It covers
 * the balance and entry list, the payment-password dialog, the mine page's balance and its link to
 * QianBaoActivity, and the withdrawal limit. userWithEntries logs in and stores one entry of 88.5
 * and one of 8.5, so each balance check expects 80.00. The static findText, also used by
 * PromotionTest, and the private clickable and type helpers find controls by their visible text
 * and tap them the way a user would.
 */
package cn.ixvoro.ixvaren.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.playlive.QianBaoActivity;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;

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
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.profile.qianbao.PaiBiMingXiActivity;
import cn.ixvoro.ixvaren.ui.profile.qianbao.TiXianActivity;
import stub.backend.State;
import stub.backend.Wallet;

/** The wallet: balance and entries from the backend, withdrawal limits, the payment password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    public static TextView findText(View view, String text) {
        // Depth-first search over children in index order. The first match must be a TextView
        // whose text equals exactly and which is shown, meaning it and every ancestor are visible
        // and attached. Returns null when nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the view itself if it has an OnClickListener, or else the nearest ancestor that has
     * one. If none does, it stops at the topmost View, whose parent is not a View.
     */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /**
     * Taps each keypad key found by its one-character label. Every character in digits needs a
     * visible key, or findText returns null and the tap throws.
     */
    private static void type(Dialog dialog, String digits) {
        for (char c : digits.toCharArray()) {
            findText(dialog.getWindow().getDecorView(), String.valueOf(c)).performClick();
        }
        // Lets main-thread work posted up to 600 ms after the last key run before the caller reads
        // the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static boolean shows(TextView view, String text) {
        return text.contentEquals(view.getText());
    }

    private State.Account userWithEntries() {
        State.Account user = app.login();
        JsonObject in = new JsonObject();
        // Entry in has type 2 and entry out has type 1; out's created_at is the later of the two.
        in.addProperty("type", 2);
        in.addProperty("amount", 88.5);
        in.addProperty("type_name", "奖金");
        in.addProperty("remark", "城市线上跑 奖金");
        in.addProperty("created_at", "2026-11-02 09:30:00");
        JsonObject out = new JsonObject();
        out.addProperty("type", 1);
        out.addProperty("amount", 8.5);
        out.addProperty("type_name", "打赏");
        out.addProperty("remark", "照片打赏");
        out.addProperty("created_at", "2026-12-01 20:00:00");
        // Both entries are written under the state lock, as every test write to server state is.
        synchronized (app.server().state()) {
            Wallet.putEntry(app.server().state(), user.id, in);
            Wallet.putEntry(app.server().state(), user.id, out);
        }
        return user;
    }

    @Test
    public void walletShowsTheBalanceAndEntries() {
        userWithEntries();
        QianBaoActivity wallet = Robolectric.buildActivity(QianBaoActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.yuEText);
        // 88.50 minus 8.50, shown with two decimals.
        assertTrue("balance shown: " + balance.getText(), AppRule.waitFor(() -> shows(balance, "80.00")));

        PaiBiMingXiActivity entries = Robolectric.buildActivity(PaiBiMingXiActivity.class).setup().get();
        View root = entries.getWindow().getDecorView();
        assertTrue("the newest entry first", AppRule.waitFor(() -> findText(root, "照片打赏") != null));
        // The type 1 entry's amount is shown negated with two decimals.
        assertTrue(findText(root, "-8.50") != null);
    }

    @Test
    public void aPaymentPasswordIsSetOnceBothEntriesMatch() {
        State.Account user = app.login();
        QianBaoActivity wallet = Robolectric.buildActivity(QianBaoActivity.class).setup().get();
        ((TitleBar) wallet.findViewById(R.id.title)).getRightView().performClick();
        // The title bar's right view, tapped above, opens this menu dialog containing 设置支付密码.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue("menu shown", AppRule.waitFor(() -> findText(menu.getWindow().getDecorView(), "设置支付密码") != null));
        // Taps the label, or its nearest ancestor with a click listener.
        clickable(findText(menu.getWindow().getDecorView(), "设置支付密码")).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // A hidden linUpdatePhone means this account counts as having a phone, so none has to be
        // entered first.
        assertTrue("the user has a phone", AppRule.waitFor(() -> pay.findViewById(R.id.linUpdatePhone).getVisibility() == View.GONE));

        // Six digits fill the pad, and the tips switch to asking for the same password again.
        type(pay, "123456");
        assertEquals("请再次填写以确认", ((TextView) pay.findViewById(R.id.tvTips)).getText().toString());
        // A different second entry shows the mismatch tip and leaves commit disabled.
        type(pay, "654321");
        assertEquals("两次输入密码不一致", ((TextView) pay.findViewById(R.id.tvTips)).getText().toString());
        assertFalse(pay.findViewById(R.id.tvCommit).isEnabled());

        // A third entry equal to the first is accepted; after commit the server must hold 123456
        // and the dialog must close.
        type(pay, "123456");
        pay.findViewById(R.id.tvCommit).performClick();
        assertTrue(AppRule.waitFor(() -> "123456".equals(Wallet.paymentPassword(user))));
        assertTrue(AppRule.waitFor(() -> !pay.isShowing()));
    }

    @Test
    public void theMinePageShowsTheBalanceAndOpensTheWallet() {
        userWithEntries();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.linTabMine).performClick();
        // Waits for both the view and its text, because the tab content loads after the click.
        assertTrue(AppRule.waitFor(() -> main.findViewById(R.id.amountText) != null
                && shows(main.findViewById(R.id.amountText), "80.00")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        main.findViewById(R.id.qianBaoLayout).performClick();
        assertTrue("the wallet opens", AppRule.waitFor(() -> {
            Intent next;
            // Drains the started-activity queue on each poll and returns true at the first intent
            // aimed at QianBaoActivity. Intents for other screens are consumed and skipped.
            while ((next = shadowOf(main).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && QianBaoActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void withdrawingMoreThanTheBalanceShowsTheAppsMessage() {
        userWithEntries();
        TiXianActivity cash = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        // 80.00 withdrawable, the same balance the other tests expect from the two entries.
        assertTrue(AppRule.waitFor(() -> shows(cash.findViewById(R.id.xianJinText), "80.00")));
        ((EditText) cash.findViewById(R.id.et_balance)).setText("100");
        // Setting 100, which is over 80.00, triggers the limit message with no submit.
        assertEquals("输入金额超过可用余额", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The field is reset to the balance, written as 80.0 rather than 80.00.
        assertEquals("80.0", ((EditText) cash.findViewById(R.id.et_balance)).getText().toString());
    }
}
