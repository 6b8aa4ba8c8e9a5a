package cn.ixvoro.ixvaren.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object MobileInfoUtils {

    /**
     * Opens this app's system settings page, where auto start, background running and battery
     * use are granted. Falls back to the general settings page if it cannot be opened.
     */
    @JvmStatic
    fun jumpStartInterface(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e("jumpStartInterface", e)
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
