package cn.ixvoro.ixvaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.core.app.ApplicationProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import cn.ixvoro.ixvaren.repository.DataStoreFactory;
import cn.ixvoro.ixvaren.repository.UserRepository;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import priv.songxusheng.easystorer.EasyStorer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;
import stub.backend.State;

/** Starts the backend stand-in for one test and points the app's hosts at it. */
public class AppRule extends ExternalResource {

    private static BackendServer server;

    public BackendServer server() {
        return server;
    }

    /** The screens this test created, to be closed at its end. */
    private final List<Activity> screens = new ArrayList<>();

    @Override
    protected void before() {
        createProviders();
        start();
        ((Application) ApplicationProvider.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { screens.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { screens.remove(activity); }
        });
    }

    /**
     * Closes the screens the test left, as the system closes them: never destroyed, their observers
     * of the login stores and their event subscriptions would act in later tests (a logout there
     * would restart the app from each of them). Then the app's DataStore edits: they run their
     * change on the caller's thread, often the main one; an edit still queued there when the test
     * ends is dropped with the looper and holds every later edit (the next logins would never be
     * stored). An empty edit of each store, waited for while the looper runs, lets those before it finish.
     */
    @Override
    protected void after() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity screen : new ArrayList<>(screens)) {
            Lifecycle.State state = screen instanceof LifecycleOwner
                    ? ((LifecycleOwner) screen).getLifecycle().getCurrentState() : Lifecycle.State.RESUMED;
            try {
                if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(screen);
                if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(screen);
                instrumentation.callActivityOnDestroy(screen);
            } catch (RuntimeException e) {
                // a screen that fails to close is left as it is
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Application context = ApplicationProvider.getApplicationContext();
        for (DataStore<Preferences> store : List.of(DataStoreFactory.INSTANCE.creteAuthStore(context),
                DataStoreFactory.INSTANCE.createUserDataStore(context), DataStoreFactory.INSTANCE.createRunDataStore(context))) {
            Job done = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, cont) -> store.updateData((preferences, c) -> preferences, (Continuation) cont));
            waitFor(done::isCompleted);
        }
        // screens of a test without this rule, still subscribed to the app's events
        EventBus bus = EventBus.getDefault();
        try {
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(bus)).keySet())) {
                if (subscriber instanceof Activity || subscriber instanceof Fragment) bus.unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The host's part of an app's start: the platform creates the manifest's content providers in the
     * app's process (the router starts from its own); Robolectric makes them only when first resolved.
     * The platform does so before Application.onCreate; the app's onCreate uses none of them until the
     * terms are agreed to, so here, right after it, is the same.
     */
    public static void createProviders() {
        Application app = ApplicationProvider.getApplicationContext();
        try {
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The app reads its hosts once per process, so one server serves every test. The Application
     * (CustomApp) is created before rules run, so a test whose app talks to the backend during
     * start calls this from @BeforeClass, which runs before the first Application is made.
     */
    public static synchronized void start() {
        if (server == null) {
            server = new BackendServer().start();
            System.setProperty("backend.url", server.url());
        }
    }

    /**
     * A new user of the stand-in who agreed to the terms and logged in: the token stored as the app
     * stores it after login, then the SDKs started as after agreeing.
     */
    public State.Account login() {
        // The app, started without consent, logs out first (clearing the stored login); let that finish.
        waitFor(() -> !EasyStorer.get("isOpenRealNameDialog", true));
        loggedOut();
        State state = server.state();
        State.Account user;
        String token;
        synchronized (state) {
            user = state.newAccount();
            user.mobile = "1390000" + String.format("%04d", user.id);
            token = state.issueToken(user);
        }
        UserRepository repository = new UserRepository(ApplicationProvider.getApplicationContext());
        Job saved = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, cont) -> repository.persistAuthInfo(user.mobile, user.id, token, cont));
        waitFor(saved::isCompleted);
        // The http clients read the token from EasyStorer, which persistAuthInfo writes first; a store
        // edit an earlier test left waiting on its looper may hold up the rest, so it is written here too.
        EasyStorer.put("apiToken", token);
        EasyStorer.put("userId", user.id);
        EasyStorer.put("AgreeToPrivacy", true);
        CustomApp.sInstance.initSDK(null);
        return user;
    }

    /**
     * No stored login, as on a fresh install. The stores outlive one test (they are per process),
     * and an Application without agreed terms clears them on start in the background: clearing
     * them here as well, then running the main looper, lets that finish before a test logs in.
     */
    public static void loggedOut() {
        UserRepository repository = new UserRepository(ApplicationProvider.getApplicationContext());
        Job cleared = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, cont) -> repository.removeUserLoginInfo(cont));
        waitFor(cleared::isCompleted);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper a little longer. The app's stores finish an edit on the thread that
     * asked for it, so an edit left waiting on this test's main looper would block every later
     * test's edits: a test whose screens still save in the background calls this at its end.
     */
    public static void settle() {
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] > 20);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            sleep(25);
        }
        return false;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
