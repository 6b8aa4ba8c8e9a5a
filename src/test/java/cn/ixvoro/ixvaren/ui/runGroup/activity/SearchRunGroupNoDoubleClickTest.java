/*
 * Checks that the clear-text button on the run-group search screen ignores a click that comes too
 * soon after the last accepted one. The test records privacy consent in EasyStorer and calls
 * initSDK before it builds the activity. It then steps the main looper clock between clicks and
 * reads the search field after each one. The timing runs like this: the click at 0 ms clears the
 * field, the click at 500 ms is ignored, and the click at 1100 ms clears it again.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.CustomApp;
import cn.ixvoro.ixvaren.R;
import priv.songxusheng.easystorer.EasyStorer;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/** The run-group search screen's buttons go through the no-double-click rule: a second click within 1 s is dropped. */
@RunWith(RobolectricTestRunner.class)
public class SearchRunGroupNoDoubleClickTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Starts the backend once for the class, before any test, as the other screen tests do.
     */
    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    @Test
    public void secondClickWithinOneSecondIsDroppedLaterOneGoesThrough() {
        // a user who agreed to the privacy terms (what the app does on "agree")
        EasyStorer.put("AgreeToPrivacy", true);
        // initSDK is called only after the consent flag is stored, matching the order the comment
        // above describes.
        CustomApp.sInstance.initSDK(null);
        SearchRunGroupActivity activity = Robolectric.buildActivity(SearchRunGroupActivity.class).setup().get();
        EditText word = activity.findViewById(R.id.editSearchWord);

        word.setText("trail");
        activity.findViewById(R.id.btnClearEdit).performClick();
        assertEquals("first click clears the word", "", word.getText().toString());

        // The dropped click does not reset the window. At 500 ms after the accepted click it is
        // still inside the one-second guard, so the new text stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        word.setText("marathon");
        activity.findViewById(R.id.btnClearEdit).performClick();
        assertEquals("a click 0.5 s later is dropped", "marathon", word.getText().toString());

        // The clock is now at 1100 ms, measured from the first accepted click, which is past the
        // guard, so this click clears the field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(R.id.btnClearEdit).performClick();
        assertEquals("after 1 s from the last accepted click it goes through", "", word.getText().toString());
    }
}
