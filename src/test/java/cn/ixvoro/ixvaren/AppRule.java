package cn.ixvoro.ixvaren;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/** Starts the backend stand-in for one test and points the app's hosts at it. */
public class AppRule extends ExternalResource {

    private static BackendServer server;

    public BackendServer server() {
        return server;
    }

    @Override
    protected void before() {
        start();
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

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }
}
