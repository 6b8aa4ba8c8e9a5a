// Stand-in for JVerification's JVerificationInterface (cn.jiguang.sdk:jverification): carrier
// one-click login is not available here. Init reports failure (8004, not 8000), the environment
// check says "not supported", and a login attempt fails (6001), so the app uses its phone login.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** Init result: failed (success would be 8000). */
    static final int CODE_INIT_FAILED = 8004;
    /** Login result: failed (success would be 6000). */
    static final int CODE_LOGIN_FAILED = 6001;
    static final String NOT_AVAILABLE = "one-click login is not available";

    private static boolean debugMode;
    private static JVerifyUIConfig portraitConfig;
    private static JVerifyUIConfig landscapeConfig;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, RequestCallback callback) {
        if (callback != null) {
            callback.onResult(CODE_INIT_FAILED, NOT_AVAILABLE);
        }
    }

    /** No carrier network that supports one-click login is present. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    /** The auth page cannot open, so the listener gets a failure and no page event follows. */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) {
            listener.onResult(CODE_LOGIN_FAILED, NOT_AVAILABLE, "");
        }
    }

    /** No auth page is ever open. */
    public static void dismissLoginAuthActivity() {
    }
}
