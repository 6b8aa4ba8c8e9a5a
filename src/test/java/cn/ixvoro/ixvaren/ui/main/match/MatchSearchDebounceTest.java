/*
 * Checks that the match search screen runs a search only once a burst of keyboard search-key
 * presses has ended, and that it then uses the last word typed. Robolectric's main looper is
 * paused, so idleFor moves the clock forward by hand. Two presses 100 ms apart are followed by
 * another 100 ms, and nothing may have been searched by then. A further 400 ms must bring exactly
 * one search. A search is seen in two ways: the history panel turns GONE, and the stored history
 * list gains the word.
 */
package cn.ixvoro.ixvaren.ui.main.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.CustomApp;
import cn.ixvoro.ixvaren.R;
import priv.songxusheng.easystorer.EasyStorer;

/** The match search bar debounces the keyboard's search key: of a burst of presses only the last one searches. */
@RunWith(RobolectricTestRunner.class)
public class MatchSearchDebounceTest {

    /**
     * Storage key of the screen's search history; the test reads it to learn whether a search ran
     * and with which word.
     */
    private static final String HISTORY = "history_activity_match_v2_search";

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    /**
     * Sends a down event and then an up event, as a real key press does, so the view's key
     * handling sees the key whichever action it reacts to.
     */
    private static void pressSearchKey(EditText edit) {
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH));
    }

    @Test
    public void burstOfSearchKeysSearchesOnceWithTheLastWord() {
        // a user who agreed to the privacy terms (what the app does on "agree")
        EasyStorer.put("AgreeToPrivacy", true);
        // SDK setup runs after the consent flag is stored, so the activity starts as it would for
        // a consenting user.
        CustomApp.sInstance.initSDK(null);
        MatchV2SearchActivity activity = Robolectric.buildActivity(MatchV2SearchActivity.class).setup().get();
        EditText word = activity.findViewById(R.id.editSearchWord);
        View history = activity.findViewById(R.id.linearSearchHistory);

        word.setText("10km");
        pressSearchKey(word);
        // 100 ms here and 100 ms after the second press is 200 ms in all, too short for the wait
        // that the assertions below rely on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        word.setText("half marathon");
        pressSearchKey(word);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("nothing searched while keys keep coming", View.VISIBLE, history.getVisibility());
        // Getting back the empty default list means no word has been saved yet.
        assertEquals(new ArrayList<String>(), EasyStorer.get(HISTORY, new ArrayList<String>()));

        // 400 ms more puts the clock 500 ms past the last press, so the pending search can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("one search, with the last word", View.GONE, history.getVisibility());
        List<String> saved = EasyStorer.get(HISTORY, new ArrayList<String>());
        // Only the second word is saved, so the first press's search was dropped rather than run
        // late.
        assertEquals(Arrays.asList("half marathon"), saved);
    }
}
