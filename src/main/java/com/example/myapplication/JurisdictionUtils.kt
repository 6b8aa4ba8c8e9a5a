package com.example.myapplication

import android.app.Activity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * Run-permission check used before and during a run: the location permissions the permission
 * settings screen asks for (fine, coarse and background).
 */
class JurisdictionUtils {

    /**
     * True when all run permissions are granted, so the run screens can start without sending the
     * user to the permission settings first.
     */
    fun jumpStartInterface(activity: Activity): Boolean {
        return XXPermissions.isGranted(
            activity,
            Permission.ACCESS_BACKGROUND_LOCATION,
            Permission.ACCESS_FINE_LOCATION,
            Permission.ACCESS_COARSE_LOCATION
        )
    }
}
