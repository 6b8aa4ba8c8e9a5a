/*
 * Reads values from the Context's current theme and converts between dp, sp and pixels. loadStyle
 * can apply a named style first, so that later reads see its attributes. Each getter resolves an
 * attribute through getThemeTypedValue and returns the caller's default when it does not resolve.
 * getString and getDrawablePath return null for a resolved attribute that is not a string. The
 * array getters resolve the attribute to a resource id and read it as a TypedArray. getDp and
 * getSp turn resolved pixel dimensions back into dp or sp with the helpers at the end.
 */
package com.ixletec.cnhtc.verification.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.util.TypedValue;

public class ThemeUtils {

    public static void loadStyle(Context context, String styleName) {
        // getIdentifier returns 0 when no style has that name; then nothing is applied and the
        // failure is only logged.
        int id = context.getResources().getIdentifier(styleName, "style", context.getPackageName());
        if (id != 0) {
            // force=true lets the style override attributes the theme already defines.
            context.getTheme().applyStyle(id, true);
        } else {
            Log.e("ThemeUtils", "loadStyle: " + styleName + " failed.");
        }
    }

    public static TypedValue getThemeTypedValue(Context context, int themeResId) {
        TypedValue tv = new TypedValue();
        // resolveRefs=true follows attribute references to the final value before it is returned.
        if (context.getTheme().resolveAttribute(themeResId, tv, true)) {
            return tv;
        }
        return null;
    }

    public static boolean getBoolean(Context activity, int themeResId,
                                     boolean defaultResId) {
        TypedValue tv = getThemeTypedValue(activity, themeResId);
        if (tv == null) {
            return defaultResId;
        }

        // Any non-zero data counts as true; the default applies only when the attribute is
        // unresolved.
        return tv.data != 0;
    }

    public static String getString(Context context, int themeResId,
                                   String defaultStr) {
        TypedValue tv = getThemeTypedValue(context, themeResId);
        if (tv == null) {
            return defaultStr;
        }

        if (tv.type == TypedValue.TYPE_STRING) {
            return tv.string.toString();
        }
        // A resolved attribute that is not a string gives null, not defaultStr.
        return null;
    }

    public static int getColor(Context context, int themeResId, int defaultColor) {
        TypedValue tv = getThemeTypedValue(context, themeResId);
        if (tv == null) {
            return defaultColor;
        }

        // The raw data is returned with no type check, so the caller must point at a color
        // attribute.
        return tv.data;
    }

    public static String getDrawablePath(Context context, int themeResId,
                                         String defaultDrawable) {

        TypedValue tv = getThemeTypedValue(context, themeResId);
        if (tv == null) {
            return defaultDrawable;
        }

        if (tv.type == TypedValue.TYPE_STRING) {
            String path = tv.string.toString();
            // This keeps the text between the last '/' and the last '.'. For example,
            // "res/drawable/bg_btn.9.png" gives "bg_btn.9", and the check below strips it to
            // "bg_btn".
            String drawableName = path.substring(path.lastIndexOf('/') + 1,
                    path.lastIndexOf('.'));
            if (drawableName.endsWith(".9")) {
                drawableName = drawableName.substring(0, drawableName.length() - 2);
            }
            return drawableName;
        }
        return null;
    }

    public static int getDp(Context context, int themeResId, int defaultDpResId) {
        TypedValue tv = getThemeTypedValue(context, themeResId);
        if (tv == null) {
            return defaultDpResId;
        }

        // The dimension in pixels is truncated to int and then converted to dp. For example, 48px
        // at density 3 gives 48/3+0.5=16.5, which becomes 16. The default is returned as is,
        // without conversion.
        return px2dip(
                context,
                (int) tv.getDimension(context.getResources()
                        .getDisplayMetrics()));
    }

    public static int getSp(Context context, int themeResId, int defaultSpResId) {
        TypedValue tv = getThemeTypedValue(context, themeResId);
        if (tv == null) {
            return defaultSpResId;
        }

        return px2sp(context,
                tv.getDimension(context.getResources().getDisplayMetrics()));
    }

    public static int getResourceId(Context context, int styleId,
                                    int defaultStyleId) {
        TypedValue tv = getThemeTypedValue(context, styleId);
        if(tv == null){
            return defaultStyleId;
        }

        // resourceId is the id of the resource the attribute referenced; it is 0 when the value
        // was given inline.
        return tv.resourceId;
    }

    public static int[] getIntArrayByRef(Context context, int arrayId) {
        // The result stays null when the attribute does not resolve to a resource or the array is
        // empty.
        int[] result = null;
        int resId = getResourceId(context, arrayId, 0);
        if (resId != 0) {
            TypedArray ta = null;
            try {
                ta = context.getResources().obtainTypedArray(resId);

                if (ta != null && ta.length() > 0) {
                    result = new int[ta.length()];

                    for (int i = 0; i < ta.length(); i++) {
                        // An entry that reads as 0 falls back to its resource id, so arrays of
                        // references yield ids instead of zeros.
                        result[i] = ta.getInt(i, 0);
                        if (result[i] == 0) {
                            result[i] = ta.getResourceId(i, 0);
                        }
                    }
                }
            } catch (Throwable t) {
                // Any failure yields null rather than a partly filled array.
                result = null;
            } finally {
                if (ta != null) {
                    // Recycled in finally, so the TypedArray is released on success and on
                    // failure.
                    ta.recycle();
                }
            }

        }

        return result;
    }

    public static String[] getStringArrayByRef(Context context, int arrayId) {
        String[] result = null;
        int resId = getResourceId(context, arrayId, 0);
        if (resId != 0) {
            TypedArray ta = null;
            try {
                ta = context.getResources().obtainTypedArray(resId);

                if (ta != null && ta.length() > 0) {
                    result = new String[ta.length()];

                    for (int i = 0; i < ta.length(); i++) {
                        result[i] = ta.getString(i);
                    }
                }
            } catch (Throwable t) {
                // As in getIntArrayByRef, any failure yields null.
                result = null;
            } finally {
                if (ta != null) {
                    ta.recycle();
                }
            }

        }

        return result;
    }


    public static int dp2Pix(Context context, float dp)
    {
        int pix = 0;
        float density = 0;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // If display metrics cannot be read, dp is returned unscaled.
            pix = (int) dp;
            return pix;
        }
        // Adding 0.5 rounds to nearest. For example, 10dp at density 2.75 gives 27.5+0.5=28.
        pix = (int) (dp * density + 0.5f);
        return pix;
    }

    public static int px2sp(Context context, float pxValue) {
        // scaledDensity, unlike density, includes the user's font scale.
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }

    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
