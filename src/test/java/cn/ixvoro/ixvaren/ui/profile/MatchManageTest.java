package cn.ixvoro.ixvaren.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.rpc.dto.MatchManageItem;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.profile.adapter.MatchManageAdapter;
import stub.backend.State;
import stub.backend.Wallet;

/** The organiser's match management, from the mine page: their own matches list; opening one reads its messages. */
@RunWith(RobolectricTestRunner.class)
public class MatchManageTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    private static JsonObject match(String name, long shopId, String shopName) {
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        m.addProperty("shop_id", shopId);
        m.addProperty("shop_name", shopName);
        m.addProperty("sign_count", "36");
        m.addProperty("group_id", "g-" + name.hashCode());
        m.addProperty("unread_count", 3);
        return m;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (MatchManageItem item : ((MatchManageAdapter) list.getAdapter()).getData()) names.add(item.getName());
        return names;
    }

    @Test
    public void organiserListsOwnMatchesAndOpensOne() {
        State.Account user = app.login();
        State state = app.server().state();
        JsonObject own;
        synchronized (state) {
            own = Wallet.putManagedMatch(state, user.id, match("江畔夜跑", 71, "江畔体育"));
            Wallet.putManagedMatch(state, user.id, match("古城十公里", 72, "古城赛事"));
            Wallet.putManagedMatch(state, state.newAccount().id, match("别家的越野赛", 73, "别家公司"));
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.linTabMine).performClick();
        assertTrue("the organiser's entries and phone", AppRule.waitFor(() -> main.findViewById(R.id.matchManageLayout) != null
                && main.findViewById(R.id.matchManageLayout).isShown() && Screens.findText(main, user.mobile) != null));
        assertFalse("no team lists", main.findViewById(R.id.linearTeamSignup).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        main.findViewById(R.id.matchManageLayout).performClick();
        Intent open = Screens.started(main, MatchManageActivity.class);
        assertNotNull(open);
        MatchManageActivity page = Robolectric.buildActivity(MatchManageActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertTrue("own matches listed", AppRule.waitFor(() -> names(list).equals(List.of("江畔夜跑", "古城十公里"))));
        assertTrue("company shown", AppRule.waitFor(() ->
                "江畔体育".contentEquals(((TextView) page.findViewById(R.id.tvCompanyName)).getText())));

        View row = Screens.findText(page, "江畔夜跑");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        Intent notice = Screens.started(page, MatchManageNoticeActivity.class);
        assertNotNull(notice);
        assertEquals(own.get("id").getAsString(), notice.getStringExtra("gameId"));
        assertTrue("messages read", AppRule.waitFor(() -> {
            synchronized (state) {
                return own.get("unread_count").getAsInt() == 0;
            }
        }));
    }
}
