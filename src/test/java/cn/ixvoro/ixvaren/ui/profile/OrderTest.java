package cn.ixvoro.ixvaren.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import stub.backend.State;
import stub.backend.Wallet;

/** The user's orders: an order of the backend lists and opens; paying without a payment app leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    /** The app's toasts show their text in a view of their own. */
    static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast()) || has(toast.getView(), text));
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void anOrderListsOpensAndStaysUnpaidWithoutAPaymentApp() {
        State.Account user = app.login();
        JsonObject order = new JsonObject();
        order.addProperty("game_id", 12);
        order.addProperty("game_name", "城市线上跑");
        order.addProperty("name", "张三");
        order.addProperty("package_name", "10公里组");
        order.addProperty("total", "59.00");
        String orderNo;
        synchronized (app.server().state()) {
            orderNo = Wallet.putOrder(app.server().state(), user.id, order).get("orderNo").getAsString();
        }

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        View root = orders.getWindow().getDecorView();
        assertTrue("listed", AppRule.waitFor(() -> WalletTest.findText(root, orderNo) != null));
        assertNotNull(WalletTest.findText(root, "待支付"));
        View row = WalletTest.findText(root, orderNo);
        while (row.getId() != R.id.llAllOrder) row = (View) row.getParent();
        row.performClick();

        Application context = ApplicationProvider.getApplicationContext();
        Intent detail = shadowOf(context).getNextStartedActivity();
        assertEquals(PaidDetailActivity.class.getName(), detail.getComponent().getClassName());
        PaidDetailActivity page = Robolectric.buildActivity(PaidDetailActivity.class, detail).setup().get();
        assertTrue("opened", AppRule.waitFor(() -> "待支付".contentEquals(((TextView) page.findViewById(R.id.paidStatus)).getText())));

        page.findViewById(R.id.paidPlay).performClick();
        assertTrue("no payment app", AppRule.waitFor(() -> toastSays("未安装微信")));
        synchronized (app.server().state()) {
            assertEquals(Wallet.UNPAID, Wallet.order(app.server().state(), orderNo).get("status").getAsInt());
        }
        assertEquals("待支付", ((TextView) page.findViewById(R.id.paidStatus)).getText().toString());
    }
}
