/*
 * Binds a watch record to the logged-in user in the backend state, then opens
 * BindingEquipmentActivity and waits for the watch's title and its "已绑定" status. Clicking the row
 * must start BindingEquipmentDetailActivity, which is built from that Intent. Tapping unbind must
 * show the connect button, and the backend record's "has" must become 0. Text lookups use
 * WalletTest.findText.
 */
package cn.ixvoro.ixvaren.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import stub.backend.Mine;
import stub.backend.State;

/** A bound sports watch is listed, its page opens, and unbinding it reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Test
    public void aBoundWatchIsListedOpensAndIsUnbound() {
        State.Account user = app.login();
        JsonObject watch = new JsonObject();
        watch.addProperty("source", "garmin");
        watch.addProperty("title", "佳明");
        JsonObject wear;
        synchronized (app.server().state()) {
            // putWear returns the stored record, which is kept so that its "has" field can be read
            // after unbinding.
            wear = Mine.putWear(app.server().state(), user.id, watch);
        }

        BindingEquipmentActivity list = Robolectric.buildActivity(BindingEquipmentActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(AppRule.waitFor(() -> WalletTest.findText(root, "佳明") != null));
        assertNotNull(WalletTest.findText(root, "已绑定"));
        View row = WalletTest.findText(root, "佳明");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // getNextStartedActivity returns the Intent that the row click started, which must name
        // the detail activity.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(BindingEquipmentDetailActivity.class.getName(), detail.getComponent().getClassName());

        BindingEquipmentDetailActivity page = Robolectric.buildActivity(BindingEquipmentDetailActivity.class, detail).setup().get();
        assertTrue(AppRule.waitFor(() -> page.findViewById(R.id.jieBangLayout).getVisibility() == View.VISIBLE));
        assertNotNull(WalletTest.findText(page.getWindow().getDecorView(), "与佳明连接"));
        page.findViewById(R.id.jieChuLianJie).performClick();
        assertTrue("unbound", AppRule.waitFor(() -> page.findViewById(R.id.lianJieBt).getVisibility() == View.VISIBLE));
        // The record is read while holding the same monitor under which it was written.
        synchronized (app.server().state()) {
            assertEquals(0, wear.get("has").getAsInt());
        }
    }
}
