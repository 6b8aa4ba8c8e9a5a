/*
 * Configures the JVerification one-tap login screens from theme attributes and registers them with
 * the SDK. setUIConfig builds a portrait and a landscape full-screen config and hands both to
 * JVerificationInterface.setCustomUIWithConfig. Each builder first calls ThemeUtils.loadStyle with
 * its own style name. It then reads most settings from theme attributes, each with its own
 * fallback, mixed with some fixed settings. It finishes with addCustomView, which attaches an
 * optional themed layout whose listed children forward clicks to the caller's listener. The two
 * dialog builders instead size a dialog from the screen's shorter side.
 */
package cn.ixvoro.ixvaren.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.ixvoro.ixvaren.R;

import com.ixletec.cnhtc.verification.utils.ThemeUtils;
import com.ixletec.cnhtc.verification.view.NoClickRelativeLayout;

import java.util.ArrayList;

public class JiUtil {

    /**
     * Both orientations get the same listener, so the custom view's clickable children act the
     * same in either orientation.
     */
    public static void setUIConfig(Context context, boolean isLogin, View.OnClickListener listener) {

        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig(context, listener),
                getFullScreenLandscapeConfig(context, listener));
    }

    /**
     * The shorter screen side in pixels goes through ThemeUtils.px2dip and loses 60 to give the
     * dialog width; the height is fixed at 300. If the converted side is 360, the dialog is 300 by
     * 300.
     */
    private static JVerifyUIConfig getDialogPortraitConfig(Context context) {

        int width = getWinWidth(context);
        width = ThemeUtils.px2dip(context, width);
        return new JVerifyUIConfig.Builder().setDialogTheme(width - 60, 300, 0, 0, false).build();
    }

    /**
     * Landscape swaps the roles: the width is fixed at 480 and the height is the shorter side
     * minus 100, so a converted side of 360 gives 480 by 260.
     */
    private static JVerifyUIConfig getDialogLandscapeConfig(Context context) {
        int width = getWinWidth(context);
        width = ThemeUtils.px2dip(context, width);
        return new JVerifyUIConfig.Builder().setDialogTheme(480, width - 100, 0, 0, false).build();
    }

    /**
     * Portrait page: attributes under the verification_login style decide most settings, each read
     * supplying its own fallback. Number size, return-button size, slogan visibility and the
     * button image are fixed here.
     */
    private static JVerifyUIConfig getFullScreenPortraitConfig(Context context, View.OnClickListener listener) {

        // Loaded before any attribute read; the landscape builder loads verification_login_land
        // instead.
        ThemeUtils.loadStyle(context, "verification_login");
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder.setNavBarDarkMode(true);
        builder.setStatusBarHidden(ThemeUtils.getBoolean(context, R.attr.verification_login_status_bar_hidden, false));
        builder.setStatusBarTransparent(ThemeUtils.getBoolean(context, R.attr.verification_login_status_bar_transparent, true));
        builder.setStatusBarColorWithNav(ThemeUtils.getBoolean(context, R.attr.verification_login_status_bar_color_with_nav, false));
        builder.setStatusBarDarkMode(ThemeUtils.getBoolean(context, R.attr.verification_login_status_bar_dark_mode, true));
        builder.setAuthBGImgPath(ThemeUtils.getDrawablePath(context, R.attr.verification_login_bg, null));
        builder.setSloganTextColor(ThemeUtils.getColor(context, R.attr.verification_login_slogan_text_color, -7945224));
        builder.setSloganOffsetY(ThemeUtils.getDp(context, R.attr.verification_login_slogan_offset_Y, 224));
        builder.setLogoOffsetY(ThemeUtils.getDp(context, R.attr.verification_login_logo_offset_Y, 103));
        builder.setNumFieldOffsetY(ThemeUtils.getDp(context, R.attr.verification_login_num_field_offset_Y, 190));

        builder.setPrivacyState(ThemeUtils.getBoolean(context, R.attr.verification_login_privacy_state, false));
        builder.enablePrivacyCheckDialog(false);
        builder.setNumberTextBold(true);
        builder.setNumberSize(25);
        builder.setSloganHidden(true);
        builder.setNavReturnBtnWidth(12);
        builder.setNavReturnBtnHeight(19);
        // setLogoHidden is called again further down from the verification_login_logo_hidden
        // attribute, defaulting to false.
        builder.setLogoHidden(true);
        // The login button image, like the checkbox images below, is given by drawable resource
        // name, not by resource id.
        builder.setLogBtnImgPath("phone_login_bt");

        //设置隐私条款toast内容，未勾选隐私试点击登录时的toast提示
        builder.enableHintToast(true, Toast.makeText(context, "请同意用户协议", Toast.LENGTH_SHORT));

        //设置logo
        builder.setLogoWidth(ThemeUtils.getDp(context, R.attr.verification_login_logo_width, 70));
        builder.setLogoHeight(ThemeUtils.getDp(context, R.attr.verification_login_logo_height, 70));
        builder.setLogoHidden(ThemeUtils.getBoolean(context, R.attr.verification_login_logo_hidden, false));

        //设置导航栏
        builder.setNavTransparent(ThemeUtils.getBoolean(context, R.attr.verification_login_nav_transparent, false));
        builder.setNavText(ThemeUtils.getString(context, R.attr.verification_login_nav_text, "登录"));
        builder.setNavColor(ThemeUtils.getColor(context, R.attr.verification_login_nav_color, -16742704));
        builder.setNavTextColor(ThemeUtils.getColor(context, R.attr.verification_login_nav_text_color, 0xffffffff));
        builder.setNavHidden(ThemeUtils.getBoolean(context, R.attr.verification_login_nav_hidden, false));
        builder.setNavReturnImgPath(ThemeUtils.getDrawablePath(context, R.attr.verification_login_nav_return_img, null));
        builder.setNavReturnBtnHidden(ThemeUtils.getBoolean(context, R.attr.verification_login_nav_return_btn_hidden, false));

        //设置号码栏
        builder.setNumberColor(ThemeUtils.getColor(context, R.attr.verification_login_num_color, -14539992));


        //设置登录按钮
        builder.setLogBtnTextColor(ThemeUtils.getColor(context, R.attr.verification_login_btn_text_color, -1));
        builder.setLogBtnText(ThemeUtils.getString(context, R.attr.verification_login_btn_text, null));
        builder.setLogBtnOffsetY(ThemeUtils.getDp(context, R.attr.verification_login_btn_offset_Y, 255));
        builder.setLogBtnWidth(ThemeUtils.getDp(context, R.attr.verification_login_btn_width, 300));
        builder.setLogBtnHeight(ThemeUtils.getDp(context, R.attr.verification_login_btn_height, 45));
        builder.setLogBtnTextSize(ThemeUtils.getSp(context, R.attr.verification_login_btn_text_size, 16));

        //设置授权页协议文本
        builder.setAppPrivacyColor(ThemeUtils.getColor(context, R.attr.verification_login_privacy_color1, -4473659), ThemeUtils.getColor(context, R.attr.verification_login_privacy_color2, -7759617));
        builder.setPrivacyTopOffsetY(ThemeUtils.getDp(context, R.attr.verification_login_privacy_top_offset_Y, -1));
        builder.setPrivacyOffsetY(ThemeUtils.getDp(context, R.attr.verification_login_privacy_offset_Y, 30));
        builder.setPrivacyText(ThemeUtils.getString(context, R.attr.verification_login_privacy_text1, null), "");
        builder.setPrivacyWithBookTitleMark(true);

        //设置授权页自定义协议
        String[] attrs = ThemeUtils.getStringArrayByRef(context, R.attr.verification_login_privacy_custom_array);
        // Each array entry holds one custom agreement as newline-separated parts. Entries with
        // fewer than three parts are skipped and parts after the third are ignored, so A, B, C, D
        // on four lines becomes PrivacyBean(A, B, C). A null or empty array leaves the builder's
        // agreement list unset.
        if (attrs != null && attrs.length > 0) {
            ArrayList<PrivacyBean> list = new ArrayList<PrivacyBean>(attrs.length);
            for (String attr : attrs) {
                String[] items = attr.split("\n");
                if (items.length >= 3) {
                    list.add(new PrivacyBean(items[0], items[1], items[2]));
                }
            }
            // This is set whenever the array had entries, even if every entry was skipped and the
            // list is empty.
            builder.setPrivacyNameAndUrlBeanList(list);
        }

        // The checkbox is hidden unless the theme says otherwise, and the privacy state above
        // defaults to unchecked.
        builder.setPrivacyCheckboxHidden(ThemeUtils.getBoolean(context, R.attr.verification_login_privacy_checkbox_hidden, true));
        builder.setPrivacyCheckboxSize(ThemeUtils.getDp(context, R.attr.verification_login_privacy_checkbox_size, 12));
        builder.setPrivacyCheckboxInCenter(ThemeUtils.getBoolean(context, R.attr.verification_login_privacy_checkbox_in_center, false));
        builder.setPrivacyTextCenterGravity(ThemeUtils.getBoolean(context, R.attr.verification_login_privacy_text_center_gravity, false));
        builder.setPrivacyTextSize(ThemeUtils.getSp(context, R.attr.verification_login_privacy_text_size, 12));
        builder.setPrivacyOffsetX(ThemeUtils.getDp(context, R.attr.verification_login_privacy_offset_X, 37));
        builder.setUncheckedImgPath("checkbox_match_unchecked");
        builder.setCheckedImgPath("checkbox_match_checked");

        //添加自定义控件
        addCustomView(context, builder, listener);

        // The custom view is added last, after every theme setting. A failure inside it still lets
        // the config be built.
        return builder.build();
    }

    /**
     * Landscape page: it reads the same settings from the verification_login_land style with
     * different fallbacks. These are a hidden, opaque status bar, a transparent navigation bar, a
     * logo of 130 and smaller vertical offsets. Unlike portrait, it does not call
     * setNavBarDarkMode.
     */
    private static JVerifyUIConfig getFullScreenLandscapeConfig(Context context, View.OnClickListener listener) {
        ThemeUtils.loadStyle(context, "verification_login_land");
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        builder.setStatusBarHidden(ThemeUtils.getBoolean(context, R.attr.verification_login_status_bar_hidden, true));
        builder.setStatusBarTransparent(ThemeUtils.getBoolean(context, R.attr.verification_login_status_bar_transparent, false));
        builder.setStatusBarColorWithNav(ThemeUtils.getBoolean(context, R.attr.verification_login_status_bar_color_with_nav, false));
        builder.setStatusBarDarkMode(ThemeUtils.getBoolean(context, R.attr.verification_login_status_bar_dark_mode, false));


        builder.setAuthBGImgPath(ThemeUtils.getDrawablePath(context, R.attr.verification_login_bg, null));
        builder.setSloganTextColor(ThemeUtils.getColor(context, R.attr.verification_login_slogan_text_color, -7945224));
        builder.setSloganOffsetY(ThemeUtils.getDp(context, R.attr.verification_login_slogan_offset_Y, 105));
        builder.setLogoOffsetY(ThemeUtils.getDp(context, R.attr.verification_login_logo_offset_Y, 20));
        builder.setNumFieldOffsetY(ThemeUtils.getDp(context, R.attr.verification_login_num_field_offset_Y, 40));

        builder.setPrivacyState(ThemeUtils.getBoolean(context, R.attr.verification_login_privacy_state, false));
        // Each page builds its own Toast at build time from the passed context.
        builder.enableHintToast(true, Toast.makeText(context, "请同意用户协议", Toast.LENGTH_SHORT));
        builder.enablePrivacyCheckDialog(false);
        builder.setNumberTextBold(true);
        builder.setNumberSize(25);
        builder.setSloganHidden(true);
        builder.setNavReturnBtnWidth(12);
        builder.setNavReturnBtnHeight(19);
        // As in portrait, the later setLogoHidden call sets logo visibility again from the theme.
        builder.setLogoHidden(true);
        builder.setLogBtnImgPath("phone_login_bt");

        //设置Logo
        builder.setLogoWidth(ThemeUtils.getDp(context, R.attr.verification_login_logo_width, 130));
        builder.setLogoHeight(ThemeUtils.getDp(context, R.attr.verification_login_logo_height, 130));
        builder.setLogoHidden(ThemeUtils.getBoolean(context, R.attr.verification_login_logo_hidden, false));

        //设置导航栏
        builder.setNavTransparent(ThemeUtils.getBoolean(context, R.attr.verification_login_nav_transparent, true));
        builder.setNavText(ThemeUtils.getString(context, R.attr.verification_login_nav_text, "登录"));
        builder.setNavColor(ThemeUtils.getColor(context, R.attr.verification_login_nav_color, -16742704));
        builder.setNavTextColor(ThemeUtils.getColor(context, R.attr.verification_login_nav_text_color, 0xffffffff));
        builder.setNavHidden(ThemeUtils.getBoolean(context, R.attr.verification_login_nav_hidden, false));
        builder.setNavReturnImgPath(ThemeUtils.getDrawablePath(context, R.attr.verification_login_nav_return_img, null));
        builder.setNavReturnBtnHidden(ThemeUtils.getBoolean(context, R.attr.verification_login_nav_return_btn_hidden, false));


        //设置手机号码栏
        builder.setNumberColor(ThemeUtils.getColor(context, R.attr.verification_login_num_color, -14539992));

        //设置登录按钮
        builder.setLogBtnTextColor(ThemeUtils.getColor(context, R.attr.verification_login_btn_text_color, -1));
        builder.setLogBtnText(ThemeUtils.getString(context, R.attr.verification_login_btn_text, null));
        builder.setLogBtnOffsetY(ThemeUtils.getDp(context, R.attr.verification_login_btn_offset_Y, 105));
        builder.setLogBtnWidth(ThemeUtils.getDp(context, R.attr.verification_login_btn_width, 300));
        builder.setLogBtnHeight(ThemeUtils.getDp(context, R.attr.verification_login_btn_height, 45));
        builder.setLogBtnTextSize(ThemeUtils.getSp(context, R.attr.verification_login_btn_text_size, 16));

        //设置授权页协议文本
        builder.setAppPrivacyColor(ThemeUtils.getColor(context, R.attr.verification_login_privacy_color1, -4473659), ThemeUtils.getColor(context, R.attr.verification_login_privacy_color2, -7759617));
        builder.setPrivacyTopOffsetY(ThemeUtils.getDp(context, R.attr.verification_login_privacy_top_offset_Y, -1));
        builder.setPrivacyOffsetY(ThemeUtils.getDp(context, R.attr.verification_login_privacy_offset_Y, 30));
        builder.setPrivacyText(ThemeUtils.getString(context, R.attr.verification_login_privacy_text1, null), "");
        builder.setPrivacyWithBookTitleMark(true);

        //设置授权页自定义协议
        String[] attrs = ThemeUtils.getStringArrayByRef(context, R.attr.verification_login_privacy_custom_array);
        // Same parsing as the portrait page: entries need at least three newline-separated parts.
        if (attrs != null && attrs.length > 0) {
            ArrayList<PrivacyBean> list = new ArrayList<PrivacyBean>(attrs.length);
            for (String attr : attrs) {
                String[] items = attr.split("\n");
                if (items.length >= 3) {
                    list.add(new PrivacyBean(items[0], items[1], items[2]));
                }
            }
            builder.setPrivacyNameAndUrlBeanList(list);
        }


        builder.setPrivacyCheckboxHidden(ThemeUtils.getBoolean(context, R.attr.verification_login_privacy_checkbox_hidden, true));
        builder.setPrivacyCheckboxSize(ThemeUtils.getDp(context, R.attr.verification_login_privacy_checkbox_size, 12));
        builder.setPrivacyCheckboxInCenter(ThemeUtils.getBoolean(context, R.attr.verification_login_privacy_checkbox_in_center, false));
        builder.setPrivacyTextCenterGravity(ThemeUtils.getBoolean(context, R.attr.verification_login_privacy_text_center_gravity, false));
        builder.setPrivacyTextSize(ThemeUtils.getSp(context, R.attr.verification_login_privacy_text_size, 12));
        builder.setPrivacyOffsetX(ThemeUtils.getDp(context, R.attr.verification_login_privacy_offset_X, 37));
        builder.setUncheckedImgPath("checkbox_match_unchecked");
        builder.setCheckedImgPath("checkbox_match_checked");

        // Inflates a fresh custom view for this config, separate from the portrait one.
        addCustomView(context, builder, listener);
        return builder.build();
    }

    /**
     * Returns the shorter screen side, so the result does not depend on orientation: 1080x2340 and
     * 2340x1080 both give 1080.
     */
    private static int getWinWidth(Context activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int screenWidth = (dm.widthPixels < dm.heightPixels) ? dm.widthPixels : dm.heightPixels;
        return screenWidth;
    }

    /**
     * The builder is touched only by the final addCustomView call, so a missing layout or any
     * earlier failure leaves it without a custom view.
     */
    private static void addCustomView(Context context, JVerifyUIConfig.Builder builder, View.OnClickListener listener) {
        try {
            // A layout id of 0 means the theme names no custom view.
            int layoutId = ThemeUtils.getResourceId(context, R.attr.verification_login_custom_view, 0);
            if (layoutId == 0) {
                return;
            }
            // The layout is inflated with the application context and no parent, so it takes the
            // application theme and gets its size only from the wrapper below.
            View inflate = LayoutInflater.from(context.getApplicationContext()).inflate(layoutId, null, false);
            // The wrapper is created with the passed context, unlike the inflated layout.
            NoClickRelativeLayout nsRelativeLayout = new NoClickRelativeLayout(context);
            // The inflated view fills the NoClickRelativeLayout wrapper, and the wrapper itself is
            // set to fill its parent.
            nsRelativeLayout.addView(inflate, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            nsRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            // Ids come from an int array attribute. Zero ids and ids not found in the inflated
            // layout are skipped, and the rest all get the caller's listener.
            int[] customViewIds = ThemeUtils.getIntArrayByRef(context, R.attr.verification_login_custom_view_ids);
            if (customViewIds != null) {
                for (int id : customViewIds) {
                    if (id != 0) {
                        View childView = inflate.findViewById(id);
                        if (childView != null) {
                            childView.setOnClickListener(listener);
                        }
                    }
                }
            }

            // The SDK callback does nothing, so clicks are handled only through the listener wired
            // on the children above.
            builder.addCustomView(nsRelativeLayout, false, new JVerifyUIClickCallback() {

                @Override
                public void onClicked(Context context, View view) {

                }
            });

        } catch (Throwable th) {
            // Catching Throwable means any error, including a failed inflate, is logged and the
            // config is built without the custom view.
            Log.e("JiUtil", "addCustomView failed", th);
        }
    }

}
