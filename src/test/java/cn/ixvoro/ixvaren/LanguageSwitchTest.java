/*
 * Checks MultiLanguageUtil: the stored choice starts as follow-system, and a switch is stored and
 * applied. After switching to English, the application's configuration and a MainActivity created
 * afterwards use Locale.ENGLISH. After switching to traditional Chinese, a new MainActivity uses
 * it while the activity created earlier keeps English. The server is started from @BeforeClass as
 * AppRule requires for apps that reach the backend while starting.
 */
package cn.ixvoro.ixvaren;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.dortaza.androidbasic.util.language.MultiLanguageUtil;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The language chosen is stored and applied to the application and to every page created after. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSwitchTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    private static Locale localeOf(android.content.Context context) {
        // Reads the first locale of the configuration's list, the one resources are chosen by.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void storedLanguageAppliesToAppAndNewPages() {
        Application context = ApplicationProvider.getApplicationContext();
        MultiLanguageUtil languages = MultiLanguageUtil.getInstance();
        assertEquals(MultiLanguageUtil.LANGUAGE_FOLLOW_SYSTEM, languages.getLanguageType(context));

        languages.updateLanguage(context, MultiLanguageUtil.LANGUAGE_EN);
        assertEquals(MultiLanguageUtil.LANGUAGE_EN, languages.getLanguageType(context));
        assertEquals(Locale.ENGLISH, localeOf(context));
        // create() alone is enough: the locale is set up before the activity's configuration is
        // read.
        MainActivity english = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(Locale.ENGLISH, localeOf(english));

        languages.updateLanguage(context, MultiLanguageUtil.LANGUAGE_CHINESE_TRADITIONAL);
        MainActivity traditional = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(Locale.TRADITIONAL_CHINESE, localeOf(traditional));
        // Only activities created after a switch pick up the new language.
        assertEquals("a page already open keeps its language", Locale.ENGLISH, localeOf(english));
    }
}
