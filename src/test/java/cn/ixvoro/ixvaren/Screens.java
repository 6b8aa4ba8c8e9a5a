package cn.ixvoro.ixvaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.ixvoro.ixvaren.repository.UserRepository;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.wildfirechat.remote.ChatManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.State;

/** Small helpers for driving screens: a logged-in user who agreed, shown texts, toasts, started screens. */
public final class Screens {

    private Screens() {
    }

    /**
     * A user who agreed to the privacy terms and logged in. The start without consent logs out on the
     * main thread (clearing stored values); that is let finish first so it does not undo the login.
     */
    public static State.Account login(AppRule app) throws InterruptedException {
        AppRule.waitFor(() -> EasyStorer.get("RealNameStatus", 0) == 1);
        Thread.sleep(300);
        AppRule.waitFor(() -> true);
        EasyStorer.put("AgreeToPrivacy", true);
        return app.login();
    }

    /** Switches the app to another user of the stand-in: a new token stored as the app stores it after login. */
    public static void loginAs(AppRule app, State.Account user) {
        State state = app.server().state();
        String token;
        synchronized (state) {
            token = state.issueToken(user);
        }
        UserRepository repository = new UserRepository(ApplicationProvider.getApplicationContext());
        Job saved = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, cont) -> repository.persistAuthInfo(user.mobile, user.id, token, cont));
        if (!AppRule.waitFor(saved::isCompleted)) throw new AssertionError("token not stored");
    }

    /**
     * The main tab screen as the app opens it after login. Its start logs the user into the IM client
     * (api/im_auth); the screens and dialogs it opened on the way are passed over.
     */
    public static MainTabActivity mainTab(State.Account user) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        if (!AppRule.waitFor(() -> String.valueOf(user.id).equals(ChatManager.Instance().getUserId()))) {
            throw new AssertionError("not logged into the IM");
        }
        AppRule.settle();   // its start's other answers arrive, some opening dialogs
        while (shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity() != null) ;
        for (android.app.Dialog dialog : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) dialog.dismiss();
        ShadowDialog.reset();
        return main;
    }

    /** The shown TextView with exactly this text under the view, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The latest toast shows the text (the app's toasts carry their own view). */
    public static boolean toastShows(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                || toast.getView() != null && containsText(toast.getView(), text));
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The next screen of that class the activity started (for a result or not), or null. */
    /** The next screen the app started with this class name, from any context, or null. */
    public static Intent started(String className) {
        Application context = ApplicationProvider.getApplicationContext();
        Intent[] found = new Intent[1];
        AppRule.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(context).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static Intent started(Activity from, Class<?> target) {
        Intent[] found = new Intent[1];
        AppRule.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A picture as a phone keeps it: a PNG of one colour, made on this machine, in the app's cache. */
    public static File picture(String name, int width, int height, int rgb) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) image.setRGB(x, y, rgb);
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    /** The user taps the gallery choice and chooses these pictures in the picker it opens (PictureSelector's gallery). */
    public static void pick(View gallery, File... pictures) throws ReflectiveOperationException {
        // The picker ignores an opening within 800 ms of the last one by System.currentTimeMillis,
        // which restarts with every test while the time of the last opening stays.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        gallery.performClick();
        if (started("com.luck.picture.lib.PictureSelectorActivity") == null) throw new AssertionError("the picker did not open");
        List<LocalMedia> chosen = new ArrayList<>();
        for (File picture : pictures) {
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            media.setRealPath(picture.getPath());
            media.setMimeType("image/png");
            chosen.add(media);
        }
        PictureSelectionConfig.listener.onResult(chosen);
    }
}
