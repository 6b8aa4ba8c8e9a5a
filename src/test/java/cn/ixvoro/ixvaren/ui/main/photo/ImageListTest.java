/*
 * Seeds the stub backend with a fresh match whose one album holds three photos, only one of them
 * tagged with the logged-in user's id. The test then posts a jump event whose JSON names that
 * match and an open_photo link. The home screen must start ImageList2Activity, and the test
 * rebuilds that activity from the captured intent. The list first shows only the user's photo,
 * then all photos after a tap. From there the keyword search screen opens, and a search for one
 * type_name must list its two photos with a total of 2. Photos are compared by file name only,
 * through shown.
 */
package cn.ixvoro.ixvaren.ui.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.adapter.ImageListAdapter;
import cn.ixvoro.ixvaren.rpc.dto.WBImage;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import com.demo.jiguang.event.JumpToClassEvent;
import stub.backend.State;
import stub.backend.Wallet;

/** The older photo list of a match, opened from a notice's link, and its search by keyword. */
@RunWith(RobolectricTestRunner.class)
public class ImageListTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    private static List<String> shown(RecyclerView list) {
        List<String> files = new ArrayList<>();
        for (WBImage image : ((ImageListAdapter) list.getAdapter()).getData()) {
            files.add(image.logo_name.substring(image.logo_name.lastIndexOf('/') + 1));
        }
        return files;
    }

    @Test
    public void aNoticeOpensTheMatchPhotosAndTheyAreSearched() {
        State.Account user = app.login();
        State state = app.server().state();
        long game;
        // The match, its album and its photos are added while the state is locked, so they land as
        // one change.
        synchronized (state) {
            game = state.nextId("match");   // a match id no other match has
            JsonObject album = Wallet.putAlbum(state, game, "赛道");
            String[][] photos = {{"mine-1.jpg", "冲线"}, {"other-1.jpg", "冲线"}, {"other-2.jpg", "起跑"}};
            for (String[] p : photos) {
                JsonObject photo = new JsonObject();
                photo.addProperty("logo_name", "https://img.example/" + p[0]);
                photo.addProperty("type_name", p[1]);
                // Only the photo named mine-1.jpg gets the user's id, and the first expected list
                // holds just that file.
                if (p[0].startsWith("mine")) photo.addProperty("user_id", user.id);
                Wallet.putPhoto(state, album, photo);
            }
        }
        ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = home.get();
        // The payload's game_id is the fresh id, so the opened list can show only the three photos
        // seeded above.
        EventBus.getDefault().post(new JumpToClassEvent(
                "{\"game_id\":" + game + ",\"extra\":{\"link_type\":\"open_photo\",\"title\":\"滇池10公里\"}}"));
        Intent open = Screens.started(main, ImageList2Activity.class);
        assertNotNull("the photo list opens", open);
        home.pause().stop().destroy(); // off the event bus

        ImageList2Activity list = Robolectric.buildActivity(ImageList2Activity.class, open).setup().get();
        RecyclerView photos = list.findViewById(R.id.wbPhotoList);
        // waitFor polls because the list fills from server replies; its result is asserted
        // separately so the failure message can print what was shown.
        boolean mineShown = AppRule.waitFor(() -> shown(photos).equals(List.of("mine-1.jpg")));
        assertTrue("the photos showing the user: " + shown(photos), mineShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        list.findViewById(R.id.quanBuText).performClick();
        // The expected order is the reverse of the order in which the photos were added.
        assertTrue("all of them", AppRule.waitFor(() -> shown(photos).equals(List.of("other-2.jpg", "other-1.jpg", "mine-1.jpg"))));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewById(R.id.searchText).performClick();
        Intent search = Screens.started(list, ImageListSearchActivity.class);
        assertNotNull("the search opens", search);
        ImageListSearchActivity searching = Robolectric.buildActivity(ImageListSearchActivity.class, search).setup().get();
        EditText words = searching.findViewById(R.id.searchEditText);
        words.setText("冲线");
        // IME_ACTION_SEARCH goes to the field's editor-action listener, as the keyboard's search
        // key would.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = searching.findViewById(R.id.recyclerView);
        // Two of the three photos have type_name 冲线, and they come back in the same reversed order
        // as the full list.
        assertTrue("the photos of the kind", AppRule.waitFor(() -> shown(found).equals(List.of("other-1.jpg", "mine-1.jpg"))));
        // The total is read as text; 2 matches the two photos found.
        assertEquals("2", ((TextView) searching.findViewById(R.id.tvTotalPhone)).getText().toString());
        AppRule.settle(); // the search history is saved in the background
    }
}
