package cn.ixvoro.ixvaren.ui.match.navigate

import android.animation.ObjectAnimator
import android.os.Build
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModel
import cn.ixvoro.ixvaren.utils.FcfrtAppBhUtils
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLngBounds
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.ixrelin.map.constant.SPConstants
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

class TraceNavigateFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>() {

    companion object {
        /**
         * The AMap setting decides which fragment is built; otherwise the Mapbox variant is
         * returned.
         */
        fun instance(): Fragment =
            if (SPConstants.isUseAMap) TraceNavigateFragment() else TraceNavMapboxFragment()
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    private lateinit var mMapView: MapView
    lateinit var aMap: AMap

    private var playerListPopupWindow: ListPopupWindow? = null

    private lateinit var rotationAnimator: ObjectAnimator
    private var isRotating = false
    private lateinit var traceNavigateViewModel: TraceNavigateViewModel
    private lateinit var bindingInclude: FragmentRealTimePointBinding


    private var popupChangeMapType: PopupWindow? = null

    private fun focusEdittext() {
        with(bindingInclude.editPlayerName) {
            setOnClickListener {
                // The field becomes focusable only on a tap, so the keyboard does not open by
                // itself.
                this.isFocusable = true
                this.isFocusableInTouchMode = true
                this.requestFocus()
                this.isCursorVisible = true
                KeyboardUtils.showSoftInput()
            }
        }
    }

    private fun initRotation() {
        // 创建旋转动画
        rotationAnimator = ObjectAnimator.ofFloat(
            bindingInclude.btnRefresh,
            "rotation",
            0f,
            360f
        ).apply {
            duration = 500
            // Spins until stopRotation cancels it; each 500 ms turn is linear so loops join
            // without a pause.
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    private fun startRotation() {
        rotationAnimator.start()
        isRotating = true
    }

    private fun stopRotation() {
        rotationAnimator.cancel()
        isRotating = false
        // Cancel leaves the button at whatever angle it reached, so the rotation is reset by hand.
        bindingInclude.btnRefresh.rotation = 0f
    }

    private var shareDialog: BaseDialog? = null

    private fun fullView() {
        lifecycleScope.launch(Dispatchers.Default) {
            // With neither route points nor player positions there is nothing to frame, so the
            // camera stays put.
            if (traceNavigateViewModel.pointsList.isEmpty() &&
                traceNavigateViewModel.playerPositionListLiveData.value.isNullOrEmpty()
            ) return@launch
            val boundsBuilder = LatLngBounds.builder()
            // Route points take priority; player positions are framed only when no route is
            // loaded.
            if (traceNavigateViewModel.pointsList.isNotEmpty()) {
                traceNavigateViewModel.pointsList.forEach { boundsBuilder.include(it) }
            } else {
                traceNavigateViewModel.playerPositionListLiveData.value?.forEach {
                    boundsBuilder.include(
                        it.latLng
                    )
                }
            }

            // Padding in pixels, 300 on the third edge against 100 on the others.
            val padding = CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 100, 100, 300, 100)
            // The bounds are built off the main thread, but the camera move has to run on the main
            // thread.
            withContext(Dispatchers.Main) {
                aMap.moveCamera(padding)
            }
        }
    }


    private var permissionDialog: BaseDialog? = null


    override fun onResume() {
        super.onResume()
        Timber.d("onResume battery=" + FcfrtAppBhUtils.isIgnoringBatteryOptimizations(mContext))
        // On Xiaomi devices, once battery optimization is ignored (granted while away), a
        // still-open background-run prompt is closed.
        if (Build.MANUFACTURER.equals("xiaomi", true)) {
            if (FcfrtAppBhUtils.isIgnoringBatteryOptimizations(mContext)) {
                if (permissionDialog != null && permissionDialog!!.isShowing) {
                    permissionDialog!!.dismiss()
                }

            }
        }
        mMapView.onResume()
        traceNavigateViewModel.getPackageList()
    }

    override fun onPause() {
        super.onPause()
        // Periodic refreshing stops while the fragment is not visible.
        traceNavigateViewModel.cancelRefresh()
        playerListPopupWindow?.dismiss()
        mMapView.onPause()
        shareDialog?.dismiss()
    }

    private lateinit var locViewModel: LFLocationViewModel
    private var locationForeverObserver: Observer<AMapLocation>? = null

    /**
     * 销毁地图
     */
    override fun onDestroy() {
        aMap.clear()
        // A forever observer is not tied to a lifecycle, so it must be removed by hand or it
        // outlives the fragment.
        locViewModel.aMapLocation.removeObserverNullable(locationForeverObserver)
        locationForeverObserver = null
        super.onDestroy()
        popupChangeMapType?.dismiss()
        aMap.removecache()
        // The MapView is destroyed last, after the map's overlays and cache are cleared.
        mMapView.onDestroy()


    }

    private fun showAllowBgRun() {
        permissionDialog =
            MessageDialog.Builder(requireContext()).setTitle("请允许后台运行")
                .setTitleIcon(R.mipmap.ic_warn)
                .setMessage("否则长时间待机系统可能会自动关闭进程,导致您的轨迹无法被追踪").setCancelable(false)
                .setConfirm("去授权").setCancel("暂不授权").setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        //统一弹出引导弹窗
                        getPermissionSettingViewModel().showAllowBgRunDialog(activity as ComponentActivity,true)
                    EasyStorer.put("isShownLinearAllowBgRun", false)
                    }

                }).show()
    }
}
