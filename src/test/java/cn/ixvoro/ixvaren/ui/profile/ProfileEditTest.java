package cn.ixvoro.ixvaren.ui.profile;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.ui.profile.country.CountryModel;
import stub.backend.State;

/** Editing the profile: nickname, weight and region reach the backend and show on the profile page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    private boolean saved(State.Account user, String key, String value) {
        synchronized (app.server().state()) {
            return user.profile.has(key) && value.equals(user.profile.get(key).getAsString());
        }
    }

    private static boolean shows(ProfileDetailActivity page, int id, String text) {
        TextView view = page.findViewById(id);
        return view != null && text.contentEquals(view.getText());
    }

    @Test
    public void nicknameWeightAndRegionAreSavedAndShown() {
        State.Account user = app.login();
        ProfileDetailActivity page = Robolectric.buildActivity(ProfileDetailActivity.class).setup().get();
        assertTrue(AppRule.waitFor(() -> page.findViewById(R.id.menu_nick_name) != null));

        page.findViewById(R.id.menu_nick_name).performClick();
        assertTrue(AppRule.waitFor(() -> page.findViewById(R.id.nickname_input_view) != null));
        ((EditText) page.findViewById(R.id.nickname_input_view)).setText("   ");
        page.findViewById(R.id.btn_submit).performClick();
        assertTrue("a blank name is refused", OrderTest.toastSays("昵称不能为空"));
        ((EditText) page.findViewById(R.id.nickname_input_view)).setText("Trail Fox");
        page.findViewById(R.id.btn_submit).performClick();
        assertTrue("saved", AppRule.waitFor(() -> saved(user, "nickname", "Trail Fox")));
        assertTrue("shown", AppRule.waitFor(() -> shows(page, R.id.nick_name_view, "Trail Fox")));

        page.findViewById(R.id.menu_weight).performClick();
        assertTrue(AppRule.waitFor(() -> page.findViewById(R.id.weight_input_view) != null));
        ((EditText) page.findViewById(R.id.weight_input_view)).setText("62");
        page.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRule.waitFor(() -> saved(user, "weight", "62")));
        assertTrue(AppRule.waitFor(() -> shows(page, R.id.weight_view, "62 kg")));

        page.findViewById(R.id.menu_area).performClick();
        assertTrue(AppRule.waitFor(() -> page.findViewById(R.id.countryList) != null));
        ListView countries = page.findViewById(R.id.countryList);
        int row = -1;
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            Object item = countries.getAdapter().getItem(i);
            if (item instanceof CountryModel && "CAN 加拿大".equals(((CountryModel) item).countryName)) {
                row = i;
            }
        }
        assertTrue("Canada listed", row >= 0);
        countries.performItemClick(null, row, row);
        page.findViewById(R.id.text_menu).performClick();
        assertTrue(AppRule.waitFor(() -> saved(user, "country", "CAN 加拿大")));
        assertTrue(AppRule.waitFor(() -> shows(page, R.id.area_view, "CAN 加拿大")));
    }
}
