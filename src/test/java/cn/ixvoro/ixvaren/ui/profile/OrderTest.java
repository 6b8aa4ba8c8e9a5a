/*
 * Tests the order screens against the stub backend: search history tags, the order list and its
 * detail page, order search, and the refund flow. Orders are seeded through Wallet under the
 * backend state's lock. Screens are built from the intents their clicks start, and results are
 * read both from the views and back from the stored order. Toast and dialog texts are found by a
 * depth-first search through their view trees, so a toast with a custom view also matches.
 */
package cn.ixvoro.ixvaren.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import priv.songxusheng.easystorer.EasyStorer;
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
        // A toast matches if the shadow reports the text directly or any TextView in its view
        // shows it; with no toast yet, the answer is false.
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast()) || has(toast.getView(), text));
    }

    /**
     * A depth-first search for a TextView showing exactly the text. A null view, or one that is
     * neither a TextView nor a ViewGroup, gives false.
     */
    private static boolean has(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The earlier search keys show as tags under the search field; a tag that no longer fits starts its line at the left edge. */
    @Test
    public void searchKeysThatWrapStartTheNextLineAtTheLeftEdge() {
        app.login();
        // Five long keys are stored, in a mutable ArrayList, as the search history, so the tags
        // cannot all fit on one line.
        EasyStorer.put("keyList", new java.util.ArrayList<>(java.util.List.of(
                "城市半程马拉松十公里组", "山地越野赛五十公里组", "夜跑挑战赛迷你跑组", "运河线上跑半程组", "环湖骑跑两项赛组")));
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        orders.findViewById(R.id.llSearch).performClick();
        Intent open = Screens.started(orders, OrderSearchActivity.class);
        assertNotNull(open);
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class, open).setup().get();
        search.findViewById(R.id.etSearch).performClick();
        // Runs the queued main-thread work so the tags are added and laid out before their
        // positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup flow = search.findViewById(R.id.flow);
        View first = flow.getChildAt(0), wrapped = null;
        // Finds the first tag lying lower than the first one, which is the tag that starts the
        // second line; it stays null if all tags fit on one line.
        for (int i = 1; i < flow.getChildCount() && wrapped == null; i++) {
            if (flow.getChildAt(i).getTop() > first.getTop()) wrapped = flow.getChildAt(i);
        }
        assertNotNull("the tags take more than one line", wrapped);
        // The wrapped tag must start at the same left offset as the first tag.
        assertEquals(first.getLeft(), wrapped.getLeft());
    }

    /** An unpaid order of the city run for the user, as the server lists it. */
    private String putUnpaidOrder(State.Account user) {
        // The game name is what the search test matches, and the total is a string with two
        // decimals.
        JsonObject order = new JsonObject();
        order.addProperty("game_id", 12);
        order.addProperty("game_name", "城市线上跑");
        order.addProperty("name", "张三");
        order.addProperty("package_name", "10公里组");
        order.addProperty("total", "59.00");
        synchronized (app.server().state()) {
            // The order number is read from the stored order the backend returns.
            return Wallet.putOrder(app.server().state(), user.id, order).get("orderNo").getAsString();
        }
    }

    @Test
    public void anOrderListsOpensAndStaysUnpaidWithoutAPaymentApp() {
        String orderNo = putUnpaidOrder(app.login());

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        View root = orders.getWindow().getDecorView();
        // The list loads asynchronously, so the test waits for the order number before checking
        // the status text.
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
        // The total stored as "59.00" is expected to show as "59.0".
        assertEquals("59.0", ((TextView) page.findViewById(R.id.OrderMoney)).getText().toString());

        page.findViewById(R.id.paidPlay).performClick();
        // With no payment app in the test environment, paying only shows a toast; the order must
        // stay unpaid on the backend and on the page.
        assertTrue("no payment app", AppRule.waitFor(() -> toastSays("未安装微信")));
        synchronized (app.server().state()) {
            assertEquals(Wallet.UNPAID, Wallet.order(app.server().state(), orderNo).get("status").getAsInt());
        }
        assertEquals("待支付", ((TextView) page.findViewById(R.id.paidStatus)).getText().toString());
    }

    /** A search that found nothing, then one that finds the order: the order shows without the "nothing found" panel. */
    @Test
    public void aSearchAfterOneThatFoundNothingShowsItsOrderAlone() {
        String orderNo = putUnpaidOrder(app.login());
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        orders.findViewById(R.id.llSearch).performClick();
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        View root = search.getWindow().getDecorView();
        View empty = search.findViewById(R.id.llSearchEmpty);

        ((TextView) search.findViewById(R.id.etSearch)).setText("越野");
        search.findViewById(R.id.tvSearch).performClick();
        // The first key matches nothing in the seeded order, so the empty panel shows.
        assertTrue("nothing found", AppRule.waitFor(empty::isShown));
        ((TextView) search.findViewById(R.id.etSearch)).setText("城市");
        // The second key begins the order's game name, so this search finds the order and the
        // empty panel must be hidden again.
        search.findViewById(R.id.tvSearch).performClick();
        assertTrue("found", AppRule.waitFor(() -> WalletTest.findText(root, orderNo) != null));
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** Refunding a paid order: the refund dialog shows the amount, confirming refunds it, asking again says it is refunded. */
    @Test
    public void aPaidOrderIsRefundedThroughTheRefundDialogs() {
        State.Account user = app.login();
        JsonObject order = new JsonObject();
        order.addProperty("game_id", 14);
        order.addProperty("game_name", "湖畔半程马拉松");
        order.addProperty("package_name", "半程组");
        order.addProperty("total", "120.00");
        // The order is seeded as paid with refund_status 1, the state in which the page is
        // expected to offer a refund.
        order.addProperty("status", Wallet.PAID);
        order.addProperty("refund_status", 1);
        String orderNo;
        synchronized (app.server().state()) {
            orderNo = Wallet.putOrder(app.server().state(), user.id, order).get("orderNo").getAsString();
        }
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), PaidDetailActivity.class)
                .putExtra("orderNumber", orderNo);
        PaidDetailActivity page = Robolectric.buildActivity(PaidDetailActivity.class, open).setup().get();
        View refund = page.findViewById(R.id.tvTuiKuan);
        assertTrue("refund offered", AppRule.waitFor(() -> refund.getVisibility() == View.VISIBLE));

        refund.performClick();
        // The refund dialog is expected to show the total as stored, with two decimals.
        assertTrue("amount shown", AppRule.waitFor(() -> dialogShows("120.00")));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertTrue(AppRule.waitFor(() -> toastSays("退款成功")));
        synchronized (app.server().state()) {
            assertEquals(Wallet.REFUNDED, Wallet.order(app.server().state(), orderNo).get("status").getAsInt());
        }

        refund.performClick();
        // Clicking the same button after the refund shows the already-refunded dialog instead of
        // the amount.
        assertTrue("already refunded", AppRule.waitFor(() -> dialogShows("该订单已退款")));
    }

    private static boolean dialogShows(String text) {
        // Only the most recent dialog is checked, and only while it is showing.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && has(dialog.getWindow().getDecorView(), text);
    }
}
