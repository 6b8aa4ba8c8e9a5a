/*
 * Builds the look of the JVerification authorization page and hands it to
 * JVerificationInterface.setCustomUIWithConfig as a portrait and landscape pair. In dialog mode
 * only the dialog size is set, derived from the shorter screen edge. In full-screen mode each
 * orientation builder first loads a named style through ThemeUtils, then reads dozens of theme
 * attributes, each with a hard-coded fallback. The builder then optionally attaches an inflated
 * custom view whose listed child views share the caller's click listener. The attribute reads name
 * no style, so each loadStyle call must come before the reads that depend on it.
 */
package com.ixletec.cnhtc.verification.jiguang;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.ixletec.cnhtc.verification.R;
import com.ixletec.cnhtc.verification.utils.ThemeUtils;
import com.ixletec.cnhtc.verification.view.NoClickRelativeLayout;

import java.util.ArrayList;

public class JiUtil {

    /**
     * Log tag used only by addCustomView, for the SDK click callback and for errors swallowed
     * while building the custom view.
     */
    private static final String TAG = "JiUtil";

    /**
     * The listener is used only when isFullScreen is true; in dialog mode it is ignored and no
     * custom view is added.
     */
    public static final void setUIConfig(Context ctx, boolean isFullScreen, View.OnClickListener listener) {
        // Both orientations are built on every call. In full-screen mode each one reloads its own
        // style and attaches the same listener to its own copy of the custom view. A config set
        // earlier is replaced as a pair.
        if (isFullScreen) {
            // Java evaluates arguments left to right, so the portrait style is loaded and read
            // before the landscape style replaces it. After this call the landscape style is the
            // one last loaded into ThemeUtils.
            JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig(ctx, listener), getFullScreenLandscapeConfig(ctx, listener));
        } else {
            JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfig(ctx), getDialogLandscapeConfig(ctx));
        }
    }

    private static JVerifyUIConfig getDialogPortraitConfig(Context ctx) {
        // getWinWidth returns the shorter edge in pixels, so this value does not depend on the
        // current orientation. It is then passed through ThemeUtils.px2dip before the margins
        // below are subtracted.
        int winWidth = ThemeUtils.px2dip(ctx, getWinWidth(ctx));
        // The first two arguments are the dialog width and height. For example, if winWidth comes
        // out as 360, the portrait dialog is 300 wide and a fixed 300 high.
        return new JVerifyUIConfig.Builder().setDialogTheme(winWidth - 60, 300, 0, 0, false).build();
    }

    private static JVerifyUIConfig getDialogLandscapeConfig(Context ctx) {
        int winWidth = ThemeUtils.px2dip(ctx, getWinWidth(ctx));
        // Here the fixed 480 is the width and the shorter edge sets the height, which in landscape
        // is the screen's vertical extent. For example, a winWidth of 360 gives a 480 by 260
        // dialog.
        return new JVerifyUIConfig.Builder().setDialogTheme(480, winWidth - 100, 0, 0, false).build();
    }

    /**
     * 获取授权页竖屏布局配置
     */
    private static JVerifyUIConfig getFullScreenPortraitConfig(Context ctx, View.OnClickListener listener) {
        // Must run before any ThemeUtils getter below, since those reads take no style name. Each
        // getter's last argument is the value used when the style lacks that attribute.
        ThemeUtils.loadStyle(ctx, "verification_login");

        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        configBuilder.setStatusBarHidden(ThemeUtils.getBoolean(ctx, R.attr.verification_login_status_bar_hidden, true));
        configBuilder.setStatusBarTransparent(ThemeUtils.getBoolean(ctx, R.attr.verification_login_status_bar_transparent, false));
        configBuilder.setStatusBarColorWithNav(ThemeUtils.getBoolean(ctx, R.attr.verification_login_status_bar_color_with_nav, false));
        configBuilder.setStatusBarDarkMode(ThemeUtils.getBoolean(ctx, R.attr.verification_login_status_bar_dark_mode, false));

        configBuilder.setAuthBGImgPath(ThemeUtils.getDrawablePath(ctx, R.attr.verification_login_bg, null));
        configBuilder.setSloganTextColor(ThemeUtils.getColor(ctx, R.attr.verification_login_slogan_text_color, 0xFF86C3F8));
        // The portrait fallbacks stack the elements top-down: logo at 103, number field at 190,
        // slogan at 224 and login button at 255. Changing one default without the others can make
        // the elements overlap.
        configBuilder.setSloganOffsetY(ThemeUtils.getDp(ctx, R.attr.verification_login_slogan_offset_Y, 224));
        configBuilder.setLogoOffsetY(ThemeUtils.getDp(ctx, R.attr.verification_login_logo_offset_Y, 103));
        configBuilder.setNumFieldOffsetY(ThemeUtils.getDp(ctx, R.attr.verification_login_num_field_offset_Y, 190));
        configBuilder.setPrivacyState(ThemeUtils.getBoolean(ctx, R.attr.verification_login_privacy_state, true));
        // Unlike the surrounding settings, the hint toast and the privacy-check dialog are
        // switched on unconditionally and cannot be turned off from the theme.
        configBuilder.enableHintToast(true, null);
        configBuilder.enablePrivacyCheckDialog(true);

        configBuilder.setLogoImgPath(ThemeUtils.getDrawablePath(ctx, R.attr.verification_login_logo, null));
        configBuilder.setLogoWidth(ThemeUtils.getDp(ctx, R.attr.verification_login_logo_width, 70));
        configBuilder.setLogoHeight(ThemeUtils.getDp(ctx, R.attr.verification_login_logo_height, 70));
        configBuilder.setLogoHidden(ThemeUtils.getBoolean(ctx, R.attr.verification_login_logo_hidden, false));

        configBuilder.setNavTransparent(ThemeUtils.getBoolean(ctx, R.attr.verification_login_nav_transparent, false));
        // The only non-null text fallback is the navigation title. The button and privacy texts
        // below fall back to null, so whatever the SDK does with null applies when the theme omits
        // them.
        configBuilder.setNavText(ThemeUtils.getString(ctx, R.attr.verification_login_nav_text, "登录"));
        configBuilder.setNavColor(ThemeUtils.getColor(ctx, R.attr.verification_login_nav_color, 0xFF0086D0));
        configBuilder.setNavTextColor(ThemeUtils.getColor(ctx, R.attr.verification_login_nav_text_color, 0xFFFFFFFF));
        configBuilder.setNavHidden(ThemeUtils.getBoolean(ctx, R.attr.verification_login_nav_hidden, false));

        configBuilder.setNavReturnImgPath(ThemeUtils.getDrawablePath(ctx, R.attr.verification_login_nav_return_img, null));
        configBuilder.setNavReturnBtnHidden(ThemeUtils.getBoolean(ctx, R.attr.verification_login_nav_return_btn_hidden, false));

        configBuilder.setNumberColor(ThemeUtils.getColor(ctx, R.attr.verification_login_num_color, 0xFF222328));

        configBuilder.setLogBtnImgPath(ThemeUtils.getDrawablePath(ctx, R.attr.verification_login_btn_img, null));
        configBuilder.setLogBtnTextColor(ThemeUtils.getColor(ctx, R.attr.verification_login_btn_text_color, 0xFFFFFFFF));
        configBuilder.setLogBtnText(ThemeUtils.getString(ctx, R.attr.verification_login_btn_text, null));
        configBuilder.setLogBtnOffsetY(ThemeUtils.getDp(ctx, R.attr.verification_login_btn_offset_Y, 255));
        configBuilder.setLogBtnWidth(ThemeUtils.getDp(ctx, R.attr.verification_login_btn_width, 300));
        configBuilder.setLogBtnHeight(ThemeUtils.getDp(ctx, R.attr.verification_login_btn_height, 45));
        configBuilder.setLogBtnTextSize(ThemeUtils.getSp(ctx, R.attr.verification_login_btn_text_size, 16));

        configBuilder.setAppPrivacyColor(ThemeUtils.getColor(ctx, R.attr.verification_login_privacy_color1, 0xFFBBBCC5), ThemeUtils.getColor(ctx, R.attr.verification_login_privacy_color2, 0xFF8998FF));
        // The top and bottom privacy offsets have separate fallbacks, -1 and 30; both are read and
        // passed through, however the theme sets them.
        configBuilder.setPrivacyTopOffsetY(ThemeUtils.getDp(ctx, R.attr.verification_login_privacy_top_offset_Y, -1));
        configBuilder.setPrivacyOffsetY(ThemeUtils.getDp(ctx, R.attr.verification_login_privacy_offset_Y, 30));
        configBuilder.setPrivacyText(ThemeUtils.getString(ctx, R.attr.verification_login_privacy_text1, null), ThemeUtils.getString(ctx, R.attr.verification_login_privacy_text2, null));
        configBuilder.setPrivacyWithBookTitleMark(true);
        // Each array entry holds several fields in one string, separated by newlines. An entry is
        // split and its first three parts go to PrivacyBean in order; extra parts are ignored. For
        // example, "a\nb\nc\nd" yields a, b, c, while "a\nb" is skipped entirely.
        String[] privacyNameArray = ThemeUtils.getStringArrayByRef(ctx, R.attr.verification_login_privacy_custom_array);
        if (privacyNameArray != null && privacyNameArray.length > 0) {
            ArrayList<PrivacyBean> list = new ArrayList<>(privacyNameArray.length);
            for (String item : privacyNameArray) {
                String[] itemArray = item.split("\n");
                if (itemArray.length >= 3) {
                    PrivacyBean bean = new PrivacyBean(itemArray[0], itemArray[1], itemArray[2]);
                    list.add(bean);
                }
            }
            // Once the array is non-empty, the list is set even if every entry was skipped, so the
            // SDK can receive an empty list. A null or empty array leaves the builder's list
            // untouched.
            configBuilder.setPrivacyNameAndUrlBeanList(list);
        }
        // The checkbox is hidden by default, and setPrivacyState above defaults to true, so
        // without theme overrides the privacy terms start out in the checked state with no visible
        // checkbox.
        configBuilder.setPrivacyCheckboxHidden(ThemeUtils.getBoolean(ctx, R.attr.verification_login_privacy_checkbox_hidden, true));
        configBuilder.setPrivacyCheckboxSize(ThemeUtils.getDp(ctx, R.attr.verification_login_privacy_checkbox_size, 12));
        configBuilder.setPrivacyCheckboxInCenter(ThemeUtils.getBoolean(ctx, R.attr.verification_login_privacy_checkbox_in_center, false));
        configBuilder.setPrivacyTextCenterGravity(ThemeUtils.getBoolean(ctx, R.attr.verification_login_privacy_text_center_gravity, false));
        configBuilder.setPrivacyTextSize(ThemeUtils.getSp(ctx, R.attr.verification_login_privacy_text_size, 12));
        configBuilder.setPrivacyOffsetX(ThemeUtils.getDp(ctx, R.attr.verification_login_privacy_offset_X, 37));

        configBuilder.setCheckedImgPath(ThemeUtils.getDrawablePath(ctx, R.attr.verification_login_privacy_checked_img, null));
        configBuilder.setUncheckedImgPath(ThemeUtils.getDrawablePath(ctx, R.attr.verification_login_privacy_unchecked_img, null));

        // The custom view is added last. If no layout is configured, or inflating it fails, the
        // config is still built without a custom view.
        addCustomView(ctx, configBuilder, listener);

        return configBuilder.build();
    }

    /**
     * 获取授权页横屏布局配置
     */
    private static JVerifyUIConfig getFullScreenLandscapeConfig(Context ctx, View.OnClickListener listener) {
        // Same attribute names as the portrait builder but a different style. The two methods are
        // parallel copies, so any new attribute must be added to both.
        ThemeUtils.loadStyle(ctx, "verification_login_land");

        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        configBuilder.setStatusBarHidden(ThemeUtils.getBoolean(ctx, R.attr.verification_login_status_bar_hidden, true));
        configBuilder.setStatusBarTransparent(ThemeUtils.getBoolean(ctx, R.attr.verification_login_status_bar_transparent, false));
        configBuilder.setStatusBarColorWithNav(ThemeUtils.getBoolean(ctx, R.attr.verification_login_status_bar_color_with_nav, false));
        configBuilder.setStatusBarDarkMode(ThemeUtils.getBoolean(ctx, R.attr.verification_login_status_bar_dark_mode, false));

        configBuilder.setAuthBGImgPath(ThemeUtils.getDrawablePath(ctx, R.attr.verification_login_bg, null));
        configBuilder.setSloganTextColor(ThemeUtils.getColor(ctx, R.attr.verification_login_slogan_text_color, 0xFF86C3F8));
        // The landscape fallbacks are compressed for the shorter screen: logo at 20, number field
        // at 110, slogan at 145 and button at 175.
        configBuilder.setSloganOffsetY(ThemeUtils.getDp(ctx, R.attr.verification_login_slogan_offset_Y, 145));
        configBuilder.setLogoOffsetY(ThemeUtils.getDp(ctx, R.attr.verification_login_logo_offset_Y, 20));
        configBuilder.setNumFieldOffsetY(ThemeUtils.getDp(ctx, R.attr.verification_login_num_field_offset_Y, 110));
        configBuilder.setPrivacyState(ThemeUtils.getBoolean(ctx, R.attr.verification_login_privacy_state, true));
        configBuilder.enableHintToast(true, null);
        configBuilder.enablePrivacyCheckDialog(true);

        configBuilder.setLogoImgPath(ThemeUtils.getDrawablePath(ctx, R.attr.verification_login_logo, null));
        configBuilder.setLogoWidth(ThemeUtils.getDp(ctx, R.attr.verification_login_logo_width, 70));
        configBuilder.setLogoHeight(ThemeUtils.getDp(ctx, R.attr.verification_login_logo_height, 70));
        configBuilder.setLogoHidden(ThemeUtils.getBoolean(ctx, R.attr.verification_login_logo_hidden, false));

        // This fallback is true, whereas the portrait builder falls back to false for the same
        // attribute.
        configBuilder.setNavTransparent(ThemeUtils.getBoolean(ctx, R.attr.verification_login_nav_transparent, true));
        configBuilder.setNavText(ThemeUtils.getString(ctx, R.attr.verification_login_nav_text, "登录"));
        configBuilder.setNavColor(ThemeUtils.getColor(ctx, R.attr.verification_login_nav_color, 0xFF0086D0));
        configBuilder.setNavTextColor(ThemeUtils.getColor(ctx, R.attr.verification_login_nav_text_color, 0xFFFFFFFF));
        configBuilder.setNavHidden(ThemeUtils.getBoolean(ctx, R.attr.verification_login_nav_hidden, false));

        configBuilder.setNavReturnImgPath(ThemeUtils.getDrawablePath(ctx, R.attr.verification_login_nav_return_img, null));
        configBuilder.setNavReturnBtnHidden(ThemeUtils.getBoolean(ctx, R.attr.verification_login_nav_return_btn_hidden, false));

        configBuilder.setNumberColor(ThemeUtils.getColor(ctx, R.attr.verification_login_num_color, 0xFF222328));

        configBuilder.setLogBtnImgPath(ThemeUtils.getDrawablePath(ctx, R.attr.verification_login_btn_img, null));
        configBuilder.setLogBtnTextColor(ThemeUtils.getColor(ctx, R.attr.verification_login_btn_text_color, 0xFFFFFFFF));
        configBuilder.setLogBtnText(ThemeUtils.getString(ctx, R.attr.verification_login_btn_text, null));
        configBuilder.setLogBtnOffsetY(ThemeUtils.getDp(ctx, R.attr.verification_login_btn_offset_Y, 175));
        configBuilder.setLogBtnWidth(ThemeUtils.getDp(ctx, R.attr.verification_login_btn_width, 300));
        configBuilder.setLogBtnHeight(ThemeUtils.getDp(ctx, R.attr.verification_login_btn_height, 45));
        configBuilder.setLogBtnTextSize(ThemeUtils.getSp(ctx, R.attr.verification_login_btn_text_size, 16));

        configBuilder.setAppPrivacyColor(ThemeUtils.getColor(ctx, R.attr.verification_login_privacy_color1, 0xFFBBBCC5), ThemeUtils.getColor(ctx, R.attr.verification_login_privacy_color2, 0xFF8998FF));
        configBuilder.setPrivacyTopOffsetY(ThemeUtils.getDp(ctx, R.attr.verification_login_privacy_top_offset_Y, -1));
        configBuilder.setPrivacyOffsetY(ThemeUtils.getDp(ctx, R.attr.verification_login_privacy_offset_Y, 30));
        configBuilder.setPrivacyText(ThemeUtils.getString(ctx, R.attr.verification_login_privacy_text1, null), ThemeUtils.getString(ctx, R.attr.verification_login_privacy_text2, null));
        configBuilder.setPrivacyWithBookTitleMark(true);
        // Same newline-split parsing as the portrait builder: an entry needs at least three parts,
        // and shorter entries are dropped silently.
        String[] privacyNameArray = ThemeUtils.getStringArrayByRef(ctx, R.attr.verification_login_privacy_custom_array);
        if (privacyNameArray != null && privacyNameArray.length > 0) {
            ArrayList<PrivacyBean> list = new ArrayList<>(privacyNameArray.length);
            for (String item : privacyNameArray) {
                String[] itemArray = item.split("\n");
                if (itemArray.length >= 3) {
                    PrivacyBean bean = new PrivacyBean(itemArray[0], itemArray[1], itemArray[2]);
                    list.add(bean);
                }
            }
            configBuilder.setPrivacyNameAndUrlBeanList(list);
        }
        configBuilder.setPrivacyCheckboxHidden(ThemeUtils.getBoolean(ctx, R.attr.verification_login_privacy_checkbox_hidden, true));
        configBuilder.setPrivacyCheckboxSize(ThemeUtils.getDp(ctx, R.attr.verification_login_privacy_checkbox_size, 12));
        configBuilder.setPrivacyCheckboxInCenter(ThemeUtils.getBoolean(ctx, R.attr.verification_login_privacy_checkbox_in_center, false));
        configBuilder.setPrivacyTextCenterGravity(ThemeUtils.getBoolean(ctx, R.attr.verification_login_privacy_text_center_gravity, false));
        configBuilder.setPrivacyTextSize(ThemeUtils.getSp(ctx, R.attr.verification_login_privacy_text_size, 12));
        configBuilder.setPrivacyOffsetX(ThemeUtils.getDp(ctx, R.attr.verification_login_privacy_offset_X, 37));

        configBuilder.setCheckedImgPath(ThemeUtils.getDrawablePath(ctx, R.attr.verification_login_privacy_checked_img, null));
        configBuilder.setUncheckedImgPath(ThemeUtils.getDrawablePath(ctx, R.attr.verification_login_privacy_unchecked_img, null));

        addCustomView(ctx, configBuilder, listener);

        return configBuilder.build();
    }

    private static void addCustomView(Context ctx, JVerifyUIConfig.Builder configBuilder, View.OnClickListener listener) {
        try {
            // The attribute holds a layout reference; 0 means the theme names none, and the method
            // returns with the builder unchanged.
            int resourceId = ThemeUtils.getResourceId(ctx, R.attr.verification_login_custom_view, 0);
            if (resourceId == 0) {
                return;
            }
            // Inflating with a null root discards the layout params declared on the XML root. That
            // is why the result is wrapped and given MATCH_PARENT params explicitly. The
            // application context is used here, so the inflated views take the application's
            // theme, while the wrapper uses ctx.
            View tempView = LayoutInflater.from(ctx.getApplicationContext()).inflate(resourceId, null, false);
            NoClickRelativeLayout customView = new NoClickRelativeLayout(ctx);
            customView.addView(tempView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            customView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            // The theme supplies an int array of view ids. Zero entries and ids not found inside
            // the inflated layout are skipped without error. Every matched view gets the same
            // listener, so the listener must tell them apart by view.
            int[] ids = ThemeUtils.getIntArrayByRef(ctx, R.attr.verification_login_custom_view_ids);
            if (ids != null && ids.length > 0) {
                for (int id : ids) {
                    if (id != 0) {
                        View temp = tempView.findViewById(id);
                        if (temp != null) {
                            temp.setOnClickListener(listener);
                        }
                    }
                }
            }

            // The SDK-level callback only logs; real click handling goes through the listener set
            // on the child views above, not through this callback.
            configBuilder.addCustomView(customView, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                    Log.i(TAG, "not implement");
                }
            });
        } catch (Throwable throwable) {
            // Any Throwable, including a bad resource id or an inflation error, is logged and
            // swallowed. A failure before addCustomView therefore leaves the page without a custom
            // view instead of breaking setUIConfig.
            Log.e(TAG, "init custom view error: " + throwable.getMessage());
        }
    }

    /**
     * Returns pixels, not dip; callers convert the value themselves.
     */
    private static int getWinWidth(Context context) {

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // 取宽高中较小的一边
        if (dm.widthPixels > dm.heightPixels) {
            // For example, a 2340 by 1080 landscape display returns 1080, as does the same display
            // in portrait. When both edges are equal, the else branch returns the width.
            return dm.heightPixels;
        } else {
            return dm.widthPixels;
        }
    }
}
