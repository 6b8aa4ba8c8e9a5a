/*
 * Starts location tracking for a screen. First it records map privacy consent. After an optional
 * delay, it asks to skip battery optimization, then requests the notification permission, then
 * location, and finally starts location through a view model. Both location view models come from
 * an application-scoped provider, so they can outlive this activity. Subclasses put their
 * live-data observers in the two protected fields, and onDestroy detaches them. The isConfirmShown
 * flag stops a second permission prompt while one is pending, and returning from a settings page
 * opened with request code 1000 retries startLocation.
 */
package cn.ixvoro.ixvaren.ui.match

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.getBeiSai
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.ui.match.viewmodel.InfoCollectViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.LocationUploadViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LocationUploadViewModelFactory
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import com.amap.api.maps.MapsInitializer
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.drarivio.util.ModelUtil
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.example.myapplication.JurisdictionUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

abstract class BaseLocationActivity<T : ViewBinding> : MyActivity<T>() {
    /**
     * Set to true while a permission request is in flight. Both request methods return early while
     * it is set, and every callback clears it.
     */
    private var isConfirmShown = false
    private val infoCollectViewModel: InfoCollectViewModel by viewModels()

    protected lateinit var locViewModel: LFLocationViewModel
    protected lateinit var locationUploadViewModel: LocationUploadViewModel
    /**
     * Subclasses keep their observer instances here. clearObserver removes them by reference, so
     * the instance passed to observe must be the one stored.
     */
    protected var gpsIntensityObserver: Observer<Int>? = null
    protected var locationUploadObserver: Observer<getBeiSai>? = null

    private fun privacyCompliance() {
        // 隐私合规处理
        MapsInitializer.updatePrivacyShow(activity, true, true)
        MapsInitializer.updatePrivacyAgree(activity, true)
    }

    override fun initView() {
        // 隐私合规处理
        privacyCompliance()

        // Each UI state is passed back into the same view model's onUploadFailed.
        infoCollectViewModel.uiStateLiveData
            .observe(this) { uiState -> infoCollectViewModel.onUploadFailed(uiState) }
        permissionInstructionDialog = PermissionNotificationDialog(this)
    }

    override fun initData() {
        super.initData();

        // The owner is CustomApp.sInstance, so these instances are shared across activities.
        // Clearing this activity's viewModelStore in onDestroy does not affect them.
        locViewModel = ViewModelProvider(CustomApp.sInstance, LFLocationViewModelFactory(this))
            .get(LFLocationViewModel::class.java)

        locationUploadViewModel = ViewModelProvider(CustomApp.sInstance, LocationUploadViewModelFactory(this))
            .get(LocationUploadViewModel::class.java)

        // Wait longer when the device needs the auto-start settings screen first
        ThreadUtils.runOnUiThreadDelayed({
            // Each step runs only from the previous step's callback: battery optimization, then
            // permissions, then startLocation.
            GuideJumper.ignoreBatteryOptimize {
                requestPermission {
                    startLocation()
                }
            }
        }, if (JurisdictionUtils().jumpStartInterface(this)) 1000L else 0L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the code gotoSetPermission uses. startLocation is retried whatever resultCode
        // is, so permission is not re-checked here.
        if (requestCode == 1000) {
            startLocation()
        }
    }

    private var permissionInstructionDialog : PermissionNotificationDialog ?= null

    private fun requestPermission(callback: () -> Unit) {
        if (isConfirmShown) return
        // If any of the three permissions is missing, only the notification one is requested here.
        // Location follows in requestLocationPermission.
        if (!XXPermissions.isGranted(
                activity,
                "android.permission.NOTIFICATION_SERVICE",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        ) {
            isConfirmShown = true
            XXPermissions.with(activity)
                .permission("android.permission.NOTIFICATION_SERVICE")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        permissionInstructionDialog?.dismiss()
                        isConfirmShown = false
                        requestLocationPermission(callback)
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        permissionInstructionDialog?.dismiss()
                        isConfirmShown = false
                        // A permanent refusal opens settings instead of continuing. The location
                        // request then happens only through the 1000 result path.
                        if (doNotAskAgain) {
                            gotoSetPermission(permissions, "检测到您的运动权限未授权，请设置权限。")
                        } else {
                            ToastUtils.showLong("为了持续定位，请允许通知")
                            requestLocationPermission(callback)
                        }
                    }
                })
            // The explanation dialog is shown alongside the system request, and both callbacks
            // dismiss it.
            permissionInstructionDialog?.setData("通知权限使用说明:\n为了快速了解跑步信息，请允许获取通知权限")
            permissionInstructionDialog?.show()
        }else {
            requestLocationPermission(callback)
        }
    }
    private fun requestLocationPermission(callback: () -> Unit) {
        if (isConfirmShown) return
        isConfirmShown = true
            // On true the callback starts location. On false, non-Huawei devices are sent to
            // background-location settings, and Huawei devices get nothing further.
            GuideJumper.requestLocation {
                isConfirmShown = false
                if (it) {
                    callback()
                } else if (!ModelUtil.isHuawei()) {
                    gotoSetPermission(
                        listOf("android.permission.ACCESS_BACKGROUND_LOCATION"),
                        getString(R.string.location_open_bg_hint)
                    )
                }
            }
    }

    protected open fun startLocation() {
        locViewModel.startLocation()
    }

    private fun gotoSetPermission(permission: List<String>, toastString: String) {
        toast(toastString)

        ThreadUtils.runOnUiThreadDelayed({
            // The settings page opens 300 ms after the toast, and only if the activity is still
            // resumed. A user who left in that time is not redirected.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                XXPermissions.startPermissionActivity(activity, permission, 1000)
            }
        }, 300) //延迟跳转
    }

    override fun onResume() {
        super.onResume()
        // The upload is retried on every resume, not only the first.
        infoCollectViewModel.uploadInfo()
    }

    private fun clearObserver() {
        removeObserverNullable(locViewModel.gpsIntensityLD, gpsIntensityObserver)
        gpsIntensityObserver = null
        removeObserverNullable(locationUploadViewModel.getLocation, locationUploadObserver)
        locationUploadObserver = null
    }

    override fun onDestroy() {
        // The live data belongs to application-scoped view models, so observers left attached
        // would stay after this activity is gone.
        clearObserver()
        super.onDestroy()
        // This clears only the activity's own store, which holds infoCollectViewModel, and is
        // skipped on configuration changes.
        if (!isChangingConfigurations) {
            viewModelStore.clear()
        }
    }
}
