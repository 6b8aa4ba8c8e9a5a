/*
 * Checks that a match-search result row, when shown again for a different match, clears the
 * preview slots the new match leaves empty. Two matches get one album each, with names made unique
 * by the user's id. The first match has three local picture files and the second has one. The test
 * searches for the first and waits until row 0 has drawables in all three image views and a
 * foreground on the third. It then searches for the second and requires that same row view to show
 * a new first drawable, with nothing in the other slots and no foreground.
 */
package cn.ixvoro.ixvaren.ui.main.photo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import stub.backend.Matches;
import stub.backend.State;
import stub.backend.Wallet;

/** The match-photo search (PhotoAdapter's rows): a row shown again for another match shows only that match's previews. */
@RunWith(RobolectricTestRunner.class)
public class MatchPhotoSearchTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    /**
     * Creates a match with a fixed start time and an album for it. Each file becomes one photo
     * whose logo_name is the file's URI, so previews load from local disk. Returns the stored
     * match.
     */
    private static JsonObject putMatchWithPhotos(State state, String name, File... pictures) {
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        m.addProperty("game_start", "2030-04-01 08:00:00");
        JsonObject match = Matches.putMatch(state, m);
        JsonObject album = Wallet.putAlbum(state, match.get("id").getAsLong(), "终点");
        for (File picture : pictures) {
            JsonObject photo = new JsonObject();
            photo.addProperty("logo_name", picture.toURI().toString());
            Wallet.putPhoto(state, album, photo);
        }
        return match;
    }

    /**
     * Sets the query, then fires the search action that the page's editor-action listener handles.
     */
    private static void search(MatchSearchActivity page, String words) {
        EditText input = page.findViewById(R.id.editInputNumName);
        input.setText(words);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Returns the view at adapter position 0 only if its name reads the given name, and null
     * otherwise. A missing layout manager or no view at that position also gives null, so waitFor
     * keeps polling until the wanted match is laid out.
     */
    private static View row(RecyclerView list, String name) {
        View row = list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(0);
        return row != null && name.contentEquals(((TextView) row.findViewById(R.id.txtMatchName)).getText()) ? row : null;
    }

    /**
     * findViewById's generic return type lets the result be an ImageView without a cast.
     */
    private static ImageView slot(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void aRowShownAgainForAMatchWithFewerPhotosKeepsNoneOfTheOldPreviews() throws Exception {
        State.Account user = Screens.login(app);
        // Four small pictures made with different colour arguments, so each preview gets its own
        // drawable.
        File red = Screens.picture("match-search-red.png", 40, 30, 0xD03030);
        File green = Screens.picture("match-search-green.png", 40, 30, 0x30A040);
        File blue = Screens.picture("match-search-blue.png", 40, 30, 0x3050D0);
        File yellow = Screens.picture("match-search-yellow.png", 40, 30, 0xE0C020);
        // The user's id in each name keeps a search for one name from matching the other match.
        String three = "三张照片赛" + user.id;
        String one = "一张照片赛" + user.id;
        State state = app.server().state();
        synchronized (state) {
            putMatchWithPhotos(state, three, red, green, blue);
            putMatchWithPhotos(state, one, yellow);
        }
        MatchSearchActivity page = Robolectric.buildActivity(MatchSearchActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.photoList);

        search(page, three);
        assertTrue("the match with three photos shows all three previews", AppRule.waitFor(() -> {
            View row = row(list, three);
            return row != null && slot(row, R.id.image1).getDrawable() != null
                    && slot(row, R.id.image2).getDrawable() != null && slot(row, R.id.image3).getDrawable() != null;
        }));
        View row = row(list, three);
        assertNotNull("the third preview is dimmed", slot(row, R.id.image3).getForeground());
        // Kept so the later check can tell the new first preview from the old one shown in the
        // same view.
        Drawable before = slot(row, R.id.image1).getDrawable();

        search(page, one);
        assertTrue("the row shows the match with one photo, and its preview", AppRule.waitFor(() -> {
            View again = row(list, one);
            return again != null && slot(again, R.id.image1).getDrawable() != null
                    && slot(again, R.id.image1).getDrawable() != before;
        }));
        // assertSame shows the row view was reused, which is the case under test; a freshly made
        // row would start with empty slots anyway.
        assertSame("the same row shown again", row, row(list, one));
        assertNull("no second preview", slot(row, R.id.image2).getDrawable());
        assertNull("no third preview", slot(row, R.id.image3).getDrawable());
        // The foreground that the three-photo row set on the third slot must be cleared as well.
        assertNull("nothing dimmed", slot(row, R.id.image3).getForeground());
    }
}
