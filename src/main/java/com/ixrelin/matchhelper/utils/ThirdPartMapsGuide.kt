package com.ixrelin.matchhelper.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Hands a destination to an installed third-party map app (AMap, Baidu, Tencent) through the
 * URI schemes those apps accept. Coordinates are GCJ-02.
 */
object ThirdPartMapsGuide {

    private const val PACKAGE_GAODE = "com.autonavi.minimap"
    private const val PACKAGE_BAIDU = "com.baidu.BaiduMap"
    private const val PACKAGE_TENCENT = "com.tencent.map"

    /**
     * Whether the app with this package name is installed.
     */
    fun isAvilible(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Whether Tencent Maps is installed and takes a route request to this destination.
     */
    fun isTenCentAvilible(context: Context, address: String, longitude: Double, latitude: Double): Boolean {
        if (!isAvilible(context, PACKAGE_TENCENT)) return false
        return tencentIntent(address, longitude, latitude).resolveActivity(context.packageManager) != null
    }

    fun goToTencentMap(context: Context, address: String, longitude: Double, latitude: Double) {
        start(context, tencentIntent(address, longitude, latitude))
    }

    /**
     * Route planning in Baidu Maps; the destination name is optional.
     */
    fun goToBaiduActivity(context: Context, address: String?, longitude: Double, latitude: Double) {
        val destination = if (address.isNullOrEmpty()) {
            "latlng:$latitude,$longitude"
        } else {
            "latlng:$latitude,$longitude|name:${Uri.encode(address)}"
        }
        val uri = Uri.parse("baidumap://map/direction?destination=$destination&coord_type=gcj02&mode=driving")
        start(context, Intent(Intent.ACTION_VIEW, uri).setPackage(PACKAGE_BAIDU))
    }

    fun goToGaoDeMap(context: Context, longitude: String, latitude: String) {
        val uri = Uri.parse("amapuri://route/plan/?dlat=$latitude&dlon=$longitude&dev=0&t=0")
        start(
            context,
            Intent(Intent.ACTION_VIEW, uri)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setPackage(PACKAGE_GAODE)
        )
    }

    private fun tencentIntent(address: String, longitude: Double, latitude: Double): Intent {
        val uri = Uri.parse(
            "qqmap://map/routeplan?type=drive&to=${Uri.encode(address)}&tocoord=$latitude,$longitude"
        )
        return Intent(Intent.ACTION_VIEW, uri).setPackage(PACKAGE_TENCENT)
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
