// Stand-in for JVerification's JVerifyUIConfig (cn.jiguang.sdk:jverification): the look of the
// one-click login page. The builder keeps every setting it is given, by name.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    private final Map<String, Object> values;
    private final List<View> customViews;
    private final List<JVerifyUIClickCallback> customViewCallbacks;

    private JVerifyUIConfig(Builder builder) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(builder.values));
        this.customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
        this.customViewCallbacks = Collections.unmodifiableList(new ArrayList<>(builder.customViewCallbacks));
    }

    /** The value given to the builder method of that name (less a leading "set"), or null. */
    public Object get(String name) {
        return values.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();
        private final List<View> customViews = new ArrayList<>();
        private final List<JVerifyUIClickCallback> customViewCallbacks = new ArrayList<>();

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            values.put("DialogTheme", Arrays.asList((Object) width, height, offsetX, offsetY, isBottom));
            return this;
        }

        public Builder setNavBarDarkMode(boolean v) {
            values.put("NavBarDarkMode", v);
            return this;
        }

        public Builder setStatusBarHidden(boolean v) {
            values.put("StatusBarHidden", v);
            return this;
        }

        public Builder setStatusBarTransparent(boolean v) {
            values.put("StatusBarTransparent", v);
            return this;
        }

        public Builder setStatusBarColorWithNav(boolean v) {
            values.put("StatusBarColorWithNav", v);
            return this;
        }

        public Builder setStatusBarDarkMode(boolean v) {
            values.put("StatusBarDarkMode", v);
            return this;
        }

        public Builder setAuthBGImgPath(String v) {
            values.put("AuthBGImgPath", v);
            return this;
        }

        public Builder setSloganTextColor(int v) {
            values.put("SloganTextColor", v);
            return this;
        }

        public Builder setSloganOffsetY(int v) {
            values.put("SloganOffsetY", v);
            return this;
        }

        public Builder setSloganHidden(boolean v) {
            values.put("SloganHidden", v);
            return this;
        }

        public Builder setLogoOffsetY(int v) {
            values.put("LogoOffsetY", v);
            return this;
        }

        public Builder setLogoImgPath(String v) {
            values.put("LogoImgPath", v);
            return this;
        }

        public Builder setLogoWidth(int v) {
            values.put("LogoWidth", v);
            return this;
        }

        public Builder setLogoHeight(int v) {
            values.put("LogoHeight", v);
            return this;
        }

        public Builder setLogoHidden(boolean v) {
            values.put("LogoHidden", v);
            return this;
        }

        public Builder setNumFieldOffsetY(int v) {
            values.put("NumFieldOffsetY", v);
            return this;
        }

        public Builder setNumberColor(int v) {
            values.put("NumberColor", v);
            return this;
        }

        public Builder setNumberSize(int v) {
            values.put("NumberSize", v);
            return this;
        }

        public Builder setNumberTextBold(boolean v) {
            values.put("NumberTextBold", v);
            return this;
        }

        public Builder setPrivacyState(boolean v) {
            values.put("PrivacyState", v);
            return this;
        }

        public Builder enablePrivacyCheckDialog(boolean v) {
            values.put("enablePrivacyCheckDialog", v);
            return this;
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            values.put("enableHintToast", Arrays.asList((Object) enable, toast));
            return this;
        }

        public Builder setNavReturnBtnWidth(int v) {
            values.put("NavReturnBtnWidth", v);
            return this;
        }

        public Builder setNavReturnBtnHeight(int v) {
            values.put("NavReturnBtnHeight", v);
            return this;
        }

        public Builder setNavTransparent(boolean v) {
            values.put("NavTransparent", v);
            return this;
        }

        public Builder setNavText(String v) {
            values.put("NavText", v);
            return this;
        }

        public Builder setNavColor(int v) {
            values.put("NavColor", v);
            return this;
        }

        public Builder setNavTextColor(int v) {
            values.put("NavTextColor", v);
            return this;
        }

        public Builder setNavHidden(boolean v) {
            values.put("NavHidden", v);
            return this;
        }

        public Builder setNavReturnImgPath(String v) {
            values.put("NavReturnImgPath", v);
            return this;
        }

        public Builder setNavReturnBtnHidden(boolean v) {
            values.put("NavReturnBtnHidden", v);
            return this;
        }

        public Builder setLogBtnImgPath(String v) {
            values.put("LogBtnImgPath", v);
            return this;
        }

        public Builder setLogBtnTextColor(int v) {
            values.put("LogBtnTextColor", v);
            return this;
        }

        public Builder setLogBtnText(String v) {
            values.put("LogBtnText", v);
            return this;
        }

        public Builder setLogBtnOffsetY(int v) {
            values.put("LogBtnOffsetY", v);
            return this;
        }

        public Builder setLogBtnWidth(int v) {
            values.put("LogBtnWidth", v);
            return this;
        }

        public Builder setLogBtnHeight(int v) {
            values.put("LogBtnHeight", v);
            return this;
        }

        public Builder setLogBtnTextSize(int v) {
            values.put("LogBtnTextSize", v);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            values.put("AppPrivacyColor", Arrays.asList((Object) baseColor, linkColor));
            return this;
        }

        public Builder setPrivacyTopOffsetY(int v) {
            values.put("PrivacyTopOffsetY", v);
            return this;
        }

        public Builder setPrivacyOffsetY(int v) {
            values.put("PrivacyOffsetY", v);
            return this;
        }

        public Builder setPrivacyOffsetX(int v) {
            values.put("PrivacyOffsetX", v);
            return this;
        }

        public Builder setPrivacyText(String prefix, String suffix) {
            values.put("PrivacyText", Arrays.asList((Object) prefix, suffix));
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean v) {
            values.put("PrivacyWithBookTitleMark", v);
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> v) {
            values.put("PrivacyNameAndUrlBeanList", v);
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean v) {
            values.put("PrivacyCheckboxHidden", v);
            return this;
        }

        public Builder setPrivacyCheckboxSize(int v) {
            values.put("PrivacyCheckboxSize", v);
            return this;
        }

        public Builder setPrivacyCheckboxInCenter(boolean v) {
            values.put("PrivacyCheckboxInCenter", v);
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean v) {
            values.put("PrivacyTextCenterGravity", v);
            return this;
        }

        public Builder setPrivacyTextSize(int v) {
            values.put("PrivacyTextSize", v);
            return this;
        }

        public Builder setUncheckedImgPath(String v) {
            values.put("UncheckedImgPath", v);
            return this;
        }

        public Builder setCheckedImgPath(String v) {
            values.put("CheckedImgPath", v);
            return this;
        }

        /**
         * finishFlag is ignored and the callback is only stored, never called. In JVerification, a
         * click on the added view calls the callback, and a true finishFlag also closes the login
         * page.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(view);
            customViewCallbacks.add(callback);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
