/*
 * Drives the profile screens under Robolectric against the stub backend and checks each edit in
 * two places: the logged-in account's stored profile on the server, and the screen. Each edit taps
 * a menu row, polls with AppRule.waitFor until the editor view exists, enters a value and submits.
 * The avatar test walks the navigation from the mine tab to PersonalPageActivity to
 * ProfileDetailActivity. It builds each next activity from the intent Screens reports for the tap.
 * It then picks a generated picture and follows it to the stored URL, the bytes served there, and
 * the mine page's avatar view.
 */
package cn.ixvoro.ixvaren.ui.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.profile.country.CountryModel;
import stub.backend.State;

/** Editing the profile: nickname, weight, region and avatar reach the backend and show on the profile and mine pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        // Starts the shared stub backend once before any test; each test then logs in through the
        // per-test rule.
        AppRule.start();
    }

    private boolean saved(State.Account user, String key, String value) {
        // Reads under the same lock the tests take when writing server state. Returns false until
        // the key exists and its string value equals value exactly.
        synchronized (app.server().state()) {
            return user.profile.has(key) && value.equals(user.profile.get(key).getAsString());
        }
    }

    private static boolean shows(ProfileDetailActivity page, int id, String text) {
        TextView view = page.findViewById(id);
        // The null check matters because a waitFor poll can run before the view is inflated.
        // contentEquals compares characters, so a styled CharSequence still matches.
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
        // Submitting whitespace only must be refused with a toast, which is checked through
        // OrderTest's helper.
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
        // Stored as the bare number 62, shown with the unit appended.
        assertTrue(AppRule.waitFor(() -> shows(page, R.id.weight_view, "62 kg")));

        page.findViewById(R.id.menu_area).performClick();
        assertTrue(AppRule.waitFor(() -> page.findViewById(R.id.countryList) != null));
        ListView countries = page.findViewById(R.id.countryList);
        int row = -1;
        // Scans every adapter row without breaking, so if the name appeared twice the last index
        // would win. Items that are not CountryModel are skipped.
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            Object item = countries.getAdapter().getItem(i);
            if (item instanceof CountryModel && "CAN 加拿大".equals(((CountryModel) item).countryName)) {
                row = i;
            }
        }
        assertTrue("Canada listed", row >= 0);
        // Selects the row with a null view and the index as both position and id. The choice
        // reaches the server only after text_menu is tapped.
        countries.performItemClick(null, row, row);
        page.findViewById(R.id.text_menu).performClick();
        assertTrue(AppRule.waitFor(() -> saved(user, "country", "CAN 加拿大")));
        assertTrue(AppRule.waitFor(() -> shows(page, R.id.area_view, "CAN 加拿大")));
    }

    @Test
    public void avatarChosenInThePickerIsSavedAndShownOnTheMinePage() throws Exception {
        State.Account user = Screens.login(app);
        // Width 60 and height 40 are the exact bitmap size the last assertion matches.
        File picture = Screens.picture("avatar.png", 60, 40, 0x2E8B57);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.linTabMine).performClick();
        assertTrue(AppRule.waitFor(() -> main.findViewById(R.id.btnEditProfile) != null));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        main.findViewById(R.id.btnEditProfile).performClick();
        // Built from the intent Screens reports for that launch, so the activity gets the same
        // extras the tap gave it.
        PersonalPageActivity home = Robolectric.buildActivity(PersonalPageActivity.class,
                Screens.started(PersonalPageActivity.class.getName())).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.tvEdit).performClick();
        ProfileDetailActivity page = Robolectric.buildActivity(ProfileDetailActivity.class,
                Screens.started(home, ProfileDetailActivity.class)).setup().get();
        assertTrue(AppRule.waitFor(() -> page.findViewById(R.id.btnModifyAvatar) != null));
        page.findViewById(R.id.btnModifyAvatar).performClick();
        // Hands the generated file to the picker dialog's pic entry.
        Screens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.pic), picture);

        // A one-element array lets the polling lambda pass the URL out, because captured locals
        // must be effectively final. It holds the empty string while no head_img is stored.
        String[] url = new String[1];
        assertTrue("the uploaded picture is the avatar", AppRule.waitFor(() -> {
            synchronized (app.server().state()) {
                url[0] = user.profile.has("head_img") ? user.profile.get("head_img").getAsString() : "";
                // Passes only once head_img points under the stub server's upload path.
                return url[0].startsWith(app.server().url() + "qiniu/");
            }
        }));
        // Downloads from the stored URL and compares it byte for byte with the file on disk.
        assertArrayEquals("served at its url", Files.readAllBytes(picture.toPath()), new java.net.URL(url[0]).openStream().readAllBytes());
        // The main activity was built before the edit and is not recreated, so the avatar must
        // update in that same instance.
        ImageView avatar = main.findViewById(R.id.avatarView);
        assertTrue("shown on the mine page", AppRule.waitFor(() -> {
            // the picture (60 x 40), not the square placeholder
            return avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 60
                    && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight() == 40;
        }));
    }
}
