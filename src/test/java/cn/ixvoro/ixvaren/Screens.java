package cn.ixvoro.ixvaren;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.ixvoro.ixvaren.repository.UserRepository;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.main.home.HomeRunFragment;
import cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity;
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

    /** The run tab's match of that name, tapped on its 赛事 page: the match's day page with the user's sign-up cards. */
    public static OffilineGameActivity matchDay(MainTabActivity main, String name) {
        ViewPager2 pager = main.findViewById(R.id.pagerMatchInfo);
        View[] list = new View[1];
        if (!AppRule.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                Fragment page = f instanceof HomeRunFragment ? f.getChildFragmentManager().findFragmentByTag("f0") : null;
                if (page != null && page.getView() != null) list[0] = page.getView().findViewById(R.id.recyclerView);
            }
            return pager.getAdapter() != null && list[0] != null && findText(list[0], name) != null;
        })) throw new AssertionError("the run tab does not list " + name);
        View row = findText(list[0], name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent day = started(OffilineGameActivity.class.getName());
        if (day == null) throw new AssertionError("the match's day page did not open");
        return Robolectric.buildActivity(OffilineGameActivity.class, day).setup().get();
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

    /** A finger's tap on the screen at the middle of the view, taken by whatever lies on top there. */
    public static void tap(Activity screen, int viewId) {
        android.graphics.Rect at = new android.graphics.Rect();
        screen.findViewById(viewId).getGlobalVisibleRect(at);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0));
        }
    }

    /** The colour seen on the screen's shown map: the map's own fill, else the first one behind it. */
    public static int mapFill(Activity screen) {
        return mapFill(screen.getWindow().getDecorView());
    }

    private static Integer mapFill(View view) {
        if (view instanceof com.amap.api.maps.MapView && view.isShown()) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable) {
                    return ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
                }
            }
            return android.graphics.Color.WHITE;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Integer fill = mapFill(((ViewGroup) view).getChildAt(i));
            if (fill != null) return fill;
        }
        return null;
    }

    /** The lower WCAG contrast of 海拔图 and the refresh time against the map they stand on. */
    public static double mapWordsContrast(Activity screen) {
        double lowest = 21;
        for (int id : new int[]{R.id.txtClimbChart, R.id.txtRefreshTime}) {
            int words = ((TextView) screen.findViewById(id)).getCurrentTextColor();
            lowest = Math.min(lowest, androidx.core.graphics.ColorUtils.calculateContrast(words, mapFill(screen)));
        }
        return lowest;
    }

    /** The WCAG contrast of the refresh picture (a solid shape) against the map it stands on. */
    public static double refreshContrast(Activity screen) {
        android.widget.ImageView refresh = screen.findViewById(R.id.btnRefresh);
        int colour = ((android.graphics.drawable.GradientDrawable) refresh.getDrawable()).getColor().getDefaultColor();
        return androidx.core.graphics.ColorUtils.calculateContrast(colour, mapFill(screen));
    }

    /** A map's simulation controls (关闭模拟导航, −, the speed, ＋) each stand whole, above its panel and clear of 海拔图. */
    public static void emulateClear(Activity screen) {
        android.graphics.Rect label = new android.graphics.Rect(), panel = new android.graphics.Rect(), at = new android.graphics.Rect();
        screen.findViewById(R.id.txtClimbChart).getGlobalVisibleRect(label);
        screen.findViewById(R.id.drawerBody).getGlobalVisibleRect(panel);
        for (int id : new int[]{R.id.btnEmulateNavigate, R.id.btnEmulateMinus, R.id.txtEmulateSpeed, R.id.btnEmulatePlus}) {
            View control = screen.findViewById(id);
            String name = screen.getResources().getResourceEntryName(id);
            if (!control.isShown() || !control.getGlobalVisibleRect(at) || at.width() != control.getWidth()
                    || at.height() != control.getHeight() || at.bottom > panel.top) throw new AssertionError(name + " not whole");
            if (android.graphics.Rect.intersects(label, at)) throw new AssertionError(name + " over 海拔图");
        }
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

    /** The next screen of that class the activity started (for a result or not), or null. */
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

    /** A GPS fix at the position, taken now. */
    public static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** A picture as a phone keeps it: a PNG of one colour, made on this machine, in the app's cache. */
    public static File picture(String name, int width, int height, int rgb) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) image.setRGB(x, y, rgb);
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * The user taps the gallery choice and, in the picker it opens (PictureSelector's gallery, which lists
     * the phone's pictures: these), ticks each picture and taps done; where the app crops, the user then
     * confirms the crop frame. The picker hands the result to the app itself.
     */
    public static void pick(View gallery, File... pictures) throws ReflectiveOperationException, IOException {
        // The picker ignores an opening (of itself or its crop) within 800 ms of real time since the last
        // one; a user takes longer between the taps.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        MediaStore.pictures = pictures;
        Robolectric.setupContentProvider(MediaStore.class, "media");
        Application context = ApplicationProvider.getApplicationContext();
        // the app asks for the first as the gallery is tapped, the picker for the second
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery.performClick();
        Intent opened = started("com.luck.picture.lib.PictureSelectorActivity");
        if (opened == null) throw new AssertionError("the picker did not open");
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, opened).setup().get();
        RecyclerView list = picker.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        List<View> ticks = new ArrayList<>();
        AppRule.waitFor(() -> {
            ticks.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                View tick = list.getChildAt(i).findViewById(com.luck.picture.lib.R.id.btnCheck);
                if (tick != null) ticks.add(tick);
            }
            return ticks.size() == pictures.length;
        });
        if (ticks.size() != pictures.length) throw new AssertionError("the picker lists " + ticks.size() + " pictures");
        // Each of the picker's loaders, as it ends, cancels every task still running (so the compressing a
        // done starts too): a user taps done after the grid has settled.
        Field tasks = PictureThreadUtils.class.getDeclaredField("TASK_POOL_MAP");
        tasks.setAccessible(true);
        AppRule.waitFor(((Map<?, ?>) tasks.get(null))::isEmpty);
        for (View tick : ticks) tick.performClick();
        last.setLong(null, 0);
        picker.findViewById(com.luck.picture.lib.R.id.picture_tv_ok).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        if (crop != null && UCropActivity.class.getName().equals(crop.intent.getComponent().getClassName())) {
            UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
            View done = cropper.findViewById(com.luck.picture.lib.R.id.menu_crop);  // shown once the picture is in the frame
            if (!AppRule.waitFor(() -> done.isShown())) throw new AssertionError("the crop frame shows no picture");
            // Robolectric's legacy Matrix.set(itself) resets the frame's placement of the picture, so its own crop
            // fails; the user's crop keeps the whole picture, handed back as UCrop hands back its output.
            Uri output = UCrop.getOutput(crop.intent);
            Files.copy(pictures[0].toPath(), new File(output.getPath()).toPath());
            cropper.finish();
            shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        }
        // the picker compresses in the background, then hands the pictures over and closes
        if (!AppRule.waitFor(picker::isFinishing)) throw new AssertionError("the picker did not hand the pictures over");
    }

    /** The phone's media store (MediaStore's provider, "media"): the pictures a test put in the gallery. */
    public static final class MediaStore extends ContentProvider {
        static File[] pictures = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        /** Rows of the asked columns, newest first, one picture when the uri names it, from the page's offset. */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            String limit = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            int offset = limit == null || !limit.contains(" offset ") ? 0 : Integer.parseInt(limit.replaceAll(".* offset ", ""));
            String last = uri.getLastPathSegment();
            MatrixCursor rows = new MatrixCursor(projection != null ? projection : new String[]{"_id", "_data", "mime_type",
                    "width", "height", "duration", "_size", "bucket_id", "bucket_display_name", "_display_name", "date_added"});
            for (int id = pictures.length - offset; id >= 1; id--) {
                if (last.matches("\\d+") && id != Integer.parseInt(last)) continue;
                File picture = pictures[id - 1];
                java.awt.image.BufferedImage image;
                try {
                    image = javax.imageio.ImageIO.read(picture);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                MatrixCursor.RowBuilder row = rows.newRow();
                row.add("_id", id).add("_data", picture.getPath()).add("mime_type", "image/png")
                        .add("width", image.getWidth()).add("height", image.getHeight()).add("duration", 0)
                        .add("_size", picture.length()).add("bucket_id", 1).add("bucket_display_name", "Camera")
                        .add("_display_name", picture.getName()).add("date_added", id);
            }
            return rows;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return query(uri, projection, (Bundle) null, null);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(pictures[Integer.parseInt(uri.getLastPathSegment()) - 1], ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
