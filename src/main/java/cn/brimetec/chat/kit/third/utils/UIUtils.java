package cn.brimetec.chat.kit.third.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Unit conversions for the chat screens.
 */
public class UIUtils {

    /**
     * dip to pixels on the given context's screen, rounded.
     */
    public static int dip2Px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * dip to pixels on the device screen, rounded.
     */
    public static int dip2Px(int dip) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
