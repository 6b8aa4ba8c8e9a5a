package com.dortaza.androidbasic.manager

import android.content.Context
import android.os.PowerManager

/**
 * Power state checks.
 */
object PowerManagerCompat {

    /**
     * Whether battery saver is on; false when the service is not there.
     */
    @JvmStatic
    fun isPowerSaveMode(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return powerManager?.isPowerSaveMode ?: false
    }
}
