// Stand-in for JCore's JCollectionAuth (cn.jiguang.sdk:jcore): the user's consent to data collection
// and the auto-wakeup switch, kept in memory.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;
    private static boolean autoWakeup = true;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
        autoWakeup = enable;
    }
}
