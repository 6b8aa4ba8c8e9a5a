// Stand-in for the X5 SDK's WebSettings: the settings of the platform WebView inside a WebView, under the
// SDK's names.
package com.tencent.smtt.sdk;

/**
 * Every call except the two below goes straight to the platform WebSettings of the inner WebView,
 * so this object holds no copy of those settings.
 */
public class WebSettings {
    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    /**
     * These are the platform's own values, so setCacheMode passes them on unchanged.
     */
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int LOAD_CACHE_ONLY = android.webkit.WebSettings.LOAD_CACHE_ONLY;

    private final android.webkit.WebSettings settings;
    private PluginState pluginState = PluginState.OFF;
    private boolean appCacheEnabled;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public boolean getJavaScriptEnabled() {
        return settings.getJavaScriptEnabled();
    }

    public void setDomStorageEnabled(boolean flag) {
        settings.setDomStorageEnabled(flag);
    }

    public boolean getDomStorageEnabled() {
        return settings.getDomStorageEnabled();
    }

    public void setDatabaseEnabled(boolean flag) {
        settings.setDatabaseEnabled(flag);
    }

    public boolean getDatabaseEnabled() {
        return settings.getDatabaseEnabled();
    }

    public void setLoadWithOverviewMode(boolean flag) {
        settings.setLoadWithOverviewMode(flag);
    }

    public boolean getLoadWithOverviewMode() {
        return settings.getLoadWithOverviewMode();
    }

    public void setUseWideViewPort(boolean flag) {
        settings.setUseWideViewPort(flag);
    }

    public boolean getUseWideViewPort() {
        return settings.getUseWideViewPort();
    }

    public void setBuiltInZoomControls(boolean flag) {
        settings.setBuiltInZoomControls(flag);
    }

    public boolean getBuiltInZoomControls() {
        return settings.getBuiltInZoomControls();
    }

    public void setAllowContentAccess(boolean flag) {
        settings.setAllowContentAccess(flag);
    }

    public boolean getAllowContentAccess() {
        return settings.getAllowContentAccess();
    }

    public void setAllowFileAccessFromFileURLs(boolean flag) {
        settings.setAllowFileAccessFromFileURLs(flag);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        settings.setAllowUniversalAccessFromFileURLs(flag);
    }

    public void setDefaultTextEncodingName(String encoding) {
        settings.setDefaultTextEncodingName(encoding);
    }

    public String getDefaultTextEncodingName() {
        return settings.getDefaultTextEncodingName();
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        // The two enums are matched by name, so each value here maps to the platform constant of
        // the same name.
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public LayoutAlgorithm getLayoutAlgorithm() {
        return LayoutAlgorithm.valueOf(settings.getLayoutAlgorithm().name());
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public int getCacheMode() {
        return settings.getCacheMode();
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        settings.setMediaPlaybackRequiresUserGesture(require);
    }

    public boolean getMediaPlaybackRequiresUserGesture() {
        return settings.getMediaPlaybackRequiresUserGesture();
    }

    /** Plug-ins are gone from the platform WebView; the value is kept only to be read back. */
    public void setPluginState(PluginState state) {
        pluginState = state;
    }

    public PluginState getPluginState() {
        return pluginState;
    }

    /** The Application Cache is gone from the platform WebView; the flag is kept only to be read back. */
    public void setAppCacheEnabled(boolean flag) {
        appCacheEnabled = flag;
    }
}
