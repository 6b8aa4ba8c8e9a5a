/*
 * Seeds two finished runs for a fresh runner, opens that runner's personal page, moves its pager
 * to the run data tab and checks the totals. The expected values follow from the runs. Runs of 5
 * and 10 km give 15.0 km, and 15 km over 2 runs gives 7.50. 1800 plus 3600 seconds over 15 km
 * gives 360 seconds per km, shown as 6'00".
 */
package cn.ixvoro.ixvaren.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import stub.backend.RunExtras;
import stub.backend.State;

/** A runner's personal page: its run data tab totals the runs the runner finished. */
@RunWith(RobolectricTestRunner.class)
public class PersonalRunDataTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Test
    public void runDataTabTotalsTheRunnersRuns() {
        app.login();
        State state = app.server().state();
        State.Account runner;
        synchronized (state) {
            runner = state.newAccount();
            runner.profile.addProperty("nickname", "江边跑者");
            // Each run's figures grow with its distance: metres, 60 calories per km and 360
            // seconds per km. The batch id and the start day digit, km/5 (1 and 2), keep the two
            // runs apart.
            for (int km : new int[]{5, 10}) {
                JsonObject run = new JsonObject();
                run.addProperty("batch_id", "history-" + runner.id + "-" + km);
                run.addProperty("distance", km * 1000.0);
                run.addProperty("calories", km * 60.0);
                run.addProperty("time", km * 360L);
                run.addProperty("start_time", "2026-03-0" + (km / 5) + " 07:00:00");
                RunExtras.putFinishedRun(state, runner.id, run);
            }
        }
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), PersonalPageActivity.class)
                .putExtra("user_id", runner.id);
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class, open).setup().get();
        ((ViewPager2) page.findViewById(R.id.viewPager)).setCurrentItem(1, false);   // swipe to the run data tab
        View[] tab = new View[1];
        assertTrue(AppRule.waitFor(() -> {
            // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, so "f1"
            // is the tab at position 1 once it has been created.
            Fragment f = page.getSupportFragmentManager().findFragmentByTag("f1");
            tab[0] = f == null ? null : f.getView();
            // The wait ends once the tab has a view showing the 15.0 km total; the array carries
            // that view out of the lambda for the checks below.
            return tab[0] != null && "15.0".contentEquals(((TextView) tab[0].findViewById(R.id.tv_run)).getText());
        }));
        assertEquals("2", ((TextView) tab[0].findViewById(R.id.tv_speed)).getText().toString());
        assertEquals("7.50", ((TextView) tab[0].findViewById(R.id.tv_average_number)).getText().toString());
        assertEquals("6'00\"", ((TextView) tab[0].findViewById(R.id.tv_pace)).getText().toString());
        AppRule.settle();
    }
}
