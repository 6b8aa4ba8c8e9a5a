/*
 * Reports the phone maker by matching Build.MANUFACTURER or Build.BRAND against a few names.
 */
package com.drarivio.util;

import android.os.Build;

/**
 * Phone maker checks, by manufacturer or brand.
 */
public class ModelUtil {

    public static boolean isHuawei() {
        return is("huawei") || is("honor");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isXiaomi() {
        return is("xiaomi") || is("redmi");
    }

    /**
     * The match is exact but case-insensitive: "HONOR" matches, "honor x" does not.
     */
    private static boolean is(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }
}
