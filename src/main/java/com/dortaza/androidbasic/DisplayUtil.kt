package com.dortaza.androidbasic

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build

/**
 * Display settings for pages.
 */
object DisplayUtil {

    /**
     * Asks for the display mode with the highest refresh rate at the current resolution.
     */
    @JvmStatic
    fun useHighRefreshRate(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        @Suppress("DEPRECATION")
        // The window manager's display: Activity.getDisplay() throws for a context without a display.
        val display = activity.windowManager.defaultDisplay ?: return
        val current = display.mode
        val best = display.supportedModes
            .filter { it.physicalWidth == current.physicalWidth && it.physicalHeight == current.physicalHeight }
            .maxByOrNull { it.refreshRate } ?: return
        val window = activity.window ?: return
        val params = window.attributes
        if (params.preferredDisplayModeId != best.modeId) {
            params.preferredDisplayModeId = best.modeId
            window.attributes = params
        }
    }

    /**
     * A context whose text scale is fixed at [fontScale], whatever the system font size.
     */
    @JvmStatic
    fun attachBaseContext(context: Context, fontScale: Float): Context {
        val configuration = Configuration(context.resources.configuration)
        if (configuration.fontScale == fontScale) return context
        configuration.fontScale = fontScale
        return context.createConfigurationContext(configuration)
    }
}
