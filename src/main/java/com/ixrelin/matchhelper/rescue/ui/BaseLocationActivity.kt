/*
 * Base activity for screens that follow the user's location. initView records map privacy consent
 * and initData takes a LocationViewModel from RescueViewModelStore rather than from the activity's
 * own store. Each onStart waits one second, then runs a permission chain (notification first, then
 * fine, coarse and background location) and starts location once all of them pass. A permanent
 * denial opens a dialog leading to the system settings under request code 1000, which
 * onActivityResult uses to resume. Subclasses fill the two observer fields so onDestroy can detach
 * them from the shared view model.
 */
package com.ixrelin.matchhelper.rescue.ui

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.amap.api.maps.MapsInitializer
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.livedata.removeObserverNullable
import com.ixrelin.matchhelper.rescue.viewmodel.LocationViewModel
import com.ixrelin.matchhelper.rescue.viewmodel.LocationViewModelFactory
import com.ixrelin.matchhelper.rescue.viewmodel.RescueViewModelStore
import com.ixrelin.matchhelper.rpc.dto.LocationOV

/**
 * 基本的位置监听界面
 */
abstract class BaseLocationActivity<T : ViewBinding>(
) : MyActivity<T>() {
    // 全局 viewmodel，退出此界面时要清理 newLocation 的 observer


    private var isConfirmShown = false

    /**
     * Subclasses assign the observers they attach to newLocation and gpsIntensityLD here, because
     * the view model does not belong to this activity's lifecycle and the observers must be
     * removed by hand in onDestroy.
     */
    protected var newLocationObserver: Observer<LocationOV>? = null
    protected var gpsIntensityObserver: Observer<Int>? = null

    /**
     * Assigned in initData; onDestroy reads it, so the activity must have gone through initData
     * before being destroyed.
     */
    protected lateinit var locViewModel: LocationViewModel

    /**
     * Subclasses that override initView must call super before creating their map view, so the
     * privacy calls run first.
     */
    override fun initView() {
        //地图隐私政策，一定要在实例化MapView前调用
        privacyCompliance()
    }

    private fun privacyCompliance() {
        MapsInitializer.updatePrivacyShow(activity, true, true)
        MapsInitializer.updatePrivacyAgree(activity, true)
    }

    override fun initData() {
        super.initData()
        // Every location screen asks the same shared store, so they get the same LocationViewModel
        // instance while the store holds it.
        locViewModel = ViewModelProvider(
            RescueViewModelStore.getVMStore(),
            LocationViewModelFactory()
        ).get(
            LocationViewModel::class.java
        )
    }

    override fun onStart() {
        super.onStart()
        // The one-second delay runs on every onStart, so coming back from the background retries
        // the chain. The finishing and destroyed check is needed because the activity may close
        // during the delay.
        ThreadUtils.runOnUiThreadDelayed({
            if (!isFinishing && !isDestroyed) {
                requestPermission {
                    startLocation()
                }
            }
        }, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code given to startPermissionActivity in getDialog. Coming back from
        // settings starts location only if the location permissions are now granted.
        if (requestCode == 1000 && XXPermissions.isGranted(
                this,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_BACKGROUND_LOCATION
            )
        ) {
            startLocation()
        }
    }


    private fun startLocation() {
        // The guard flag lives on the shared view model, so a second activity or a repeated
        // onStart will not start location again. Nothing here resets it.
        if (locViewModel.mHasStart) return
        locViewModel.mHasStart = true
        locViewModel.startLocation("")
    }

    /**
     * The callback runs only after both stages succeed. isConfirmShown stops a second chain while
     * a system prompt or request is pending. If any of the three permissions checked is missing,
     * notification is asked for first.
     */
    fun requestPermission(callback: () -> Unit) {
        if (isConfirmShown) return
        if (!XXPermissions.isGranted(
                activity, Permission.NOTIFICATION_SERVICE,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
            )
        ) {
            isConfirmShown = true
            XXPermissions.with(activity)
                .permission(Permission.NOTIFICATION_SERVICE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        isConfirmShown = false
                        requestLocationPermission(callback)
                    }

                    // When the notification stage is denied, the chain stops and the callback is
                    // not called. The flag is cleared so the next onStart can ask again.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            getDialog(permissions, "检测到您的运动权限未授权，请设置权限。")
                        } else {
                            ToastUtils.showLong(R.string.notify_permission_hint)
                        }
                        isConfirmShown = false

                    }
                })
        } else {
            requestLocationPermission(callback)
        }
    }

    /**
     * Only background location is checked, but fine, coarse and background are requested together.
     */
    private fun requestLocationPermission(callback: () -> Unit) {
        if (!XXPermissions.isGranted(this, Permission.ACCESS_BACKGROUND_LOCATION)) {
            isConfirmShown = true
            XXPermissions.with(activity)
                .permission(
                    arrayOf(
                        Permission.ACCESS_FINE_LOCATION,
                        Permission.ACCESS_COARSE_LOCATION,
                        Permission.ACCESS_BACKGROUND_LOCATION
                    )
                )
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        isConfirmShown = false
                        callback()
                    }

                    // On a denial that is not permanent, the hint is shown and the same request is
                    // issued again, so the prompt repeats until it is granted or permanently
                    // denied.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        isConfirmShown = false
                        if (never) {
                            getDialog(permissions, getString(R.string.open_bg_location_hint))
                        } else {
                            ToastUtils.showLong(R.string.open_bg_location_hint)
                            requestLocationPermission(callback)
                        }
                    }
                })
        } else {
            callback()
        }
    }

    /**
     * Confirm sends the user to the settings page with request code 1000, which onActivityResult
     * handles. Cancel only dismisses, and location stays off until a later onStart succeeds.
     */
    private fun getDialog(permissions: List<String>, message: String) {
        MessageDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(true)
            .setConfirm("设置权限")
            .setCancel("取消")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    XXPermissions.startPermissionActivity(activity, permissions, 1000)
                    dialog?.dismiss()
                }

                override fun onCancel(dialog: BaseDialog?) {
                    dialog?.dismiss()
                }
            })
            .show()
    }

    /**
     * The fields are set to null after removal, so the shared LiveData no longer holds references
     * to this activity.
     */
    private fun clearObserver() {
        locViewModel.newLocation.removeObserverNullable(newLocationObserver)
        newLocationObserver = null

        locViewModel.gpsIntensityLD.removeObserverNullable(gpsIntensityObserver)
        gpsIntensityObserver = null
    }

    /**
     * Observers are detached and the view model cleared before super.onDestroy, and the shared
     * store's onDestroy is called last.
     */
    override fun onDestroy() {
        clearObserver()
        locViewModel.onCleared()
        super.onDestroy()
        RescueViewModelStore.onDestroy()
    }
}
