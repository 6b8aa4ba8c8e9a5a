/*
 * Inflates every generated view binding of the build and collects each one that fails, then
 * asserts that none failed. It lists binding classes by walking target/classes, skips the three
 * layouts that host a NavHostFragment, and calls each class's static inflate by reflection with
 * the inflater of a themed AppCompatActivity. Bindings of merge layouts are inflated into a
 * parent, and bindings that have only bind(View) are skipped. The plain Application from @Config
 * replaces the app's own, so the key-value store is initialised by hand.
 */
package cn.ixvoro.ixvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import priv.songxusheng.easystorer.EasyStorer;

/** Every view binding in the build inflates its layout: each view it binds is found with its type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    /** Layouts that host a NavHostFragment: their activities inflate them (see the screens' tests). */
    private static final List<String> NAV_HOSTS = List.of("cn.ixvoro.ixvaren.databinding.ActivityMainBinding",
            "cn.ixvoro.ixvaren.databinding.ActivityProfileDetailBinding", "cn.ixvoro.ixvaren.databinding.ActivitySettingsBinding");

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // as CustomApp.onCreate does first: some views read the key-value store
        EasyStorer.init(ApplicationProvider.getApplicationContext());
        // Only created, not resumed: the activity exists to give the inflater a context with an
        // AppCompat theme.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // Attributes in the layouts resolve against the app's theme instead of the activity's
        // default.
        host.setTheme(R.style.AppTheme);
        LayoutInflater inflater = host.getLayoutInflater();
        // Relative to the working directory: the compiled classes of the app module.
        Path classes = new File("target/classes").toPath();
        List<String> names;
        try (Stream<Path> s = Files.walk(classes)) {
            // For example "cn/ixvoro/ixvaren/databinding/ActivityMainBinding.class" becomes
            // "cn.ixvoro.ixvaren.databinding.ActivityMainBinding"; bindings under androidx/ are
            // left out.
            names = s.map(p -> classes.relativize(p).toString())
                    .filter(n -> n.contains("/databinding/") && n.endsWith("Binding.class") && !n.startsWith("androidx/"))
                    .map(n -> n.replace('/', '.').replaceFirst("\\.class$", "")).sorted().toList();
        }
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            if (NAV_HOSTS.contains(name)) continue;
            Class<?> type = Class.forName(name);
            try {
                try {
                    // Most bindings have inflate(inflater, parent, attachToParent); a fresh
                    // FrameLayout gives layout params without attaching the result.
                    type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
                } catch (NoSuchMethodException merge) {
                    try {
                        // A merge layout's binding has only inflate(inflater, parent), since its
                        // views must go into a parent.
                        type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                                .invoke(null, inflater, new FrameLayout(inflater.getContext()));
                    } catch (NoSuchMethodException bindOnly) {
                        // a binding of views that another layout holds: it has only bind(View)
                    }
                }
            } catch (Exception e) {
                // Reflection wraps the thrown error in an InvocationTargetException, so the
                // innermost cause is reported as the real inflation error.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + cause);
            }
        }
        // Ensures the walk found classes at all, so an empty or wrong directory cannot pass with
        // zero failures.
        assertTrue("bindings found", names.size() > 100);
        // The message lists every failing binding, one per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
