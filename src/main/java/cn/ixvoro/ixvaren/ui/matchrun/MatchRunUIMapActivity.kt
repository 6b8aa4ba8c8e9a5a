/*
 * Runs a match or solo run on a live map. The base class's run state, lock flag, timer, pace and
 * distance feed buttons, panels and number fields, and the stored path (`dbViewModel`) is split
 * into polylines for the map. A one-shot location client gets an initial fix to centre the map,
 * and each tracked point later moves that fix along. One shared `ValueAnimator` drives two
 * long-press gestures: held `btnPause` unlocks the screen, and held `btnStopRun` ends a paused run
 * through `toStopCheck()`. A plain tap on either button only shows a toast.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.core.app.ActivityOptionsCompat
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.databinding.ActivityMatchRunMapBinding
import cn.ixvoro.ixvaren.manager.LocationErrorHandler
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.ui.friends.MatchFriendsActivity
import cn.ixvoro.ixvaren.ui.match.QRcodeActivity
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.LatLngUtil
import cn.ixvoro.ixvaren.utils.UIHelper
import cn.ixvoro.ixvaren.widget.ProgressView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.NetworkUtils
import com.lormetix.lutils.res.getResource
import com.luck.picture.lib.tools.ScreenUtils
import com.ixrelin.map.MapViewWrapper
import com.ixrelin.map.model.LocOV
import com.ixrelin.map.online.MapViewModel
import java.io.Serializable
import timber.log.Timber

/**
 * 跑步模式类型：地图
 */
class MatchRunUIMapActivity : BaseMatchRunUIActivity<ActivityMatchRunMapBinding>() {

    private val mapViewModel by viewModels<MapViewModel>()

    /**
     * Loaded from the app's assets when the activity is built, and applied to the four run-data
     * text fields in `initView`.
     */
    private val runDataTypeface: Typeface =
        Typeface.createFromAsset(getResource(this).assets, "fonts/runData.ttf")
    private lateinit var mMapView: MapViewWrapper

    //当前是否是跑步状态
    private var mHasStart = false
    /**
     * Reset to false on every resume.
     */
    private var isLocalMine = false

    //比赛开始倒计时
    private var countDown: CountDownTimer? = null

    //长按解锁操作值
    private var unlockEndValueAnimator: ValueAnimator? = null

    //是否点击解锁按钮
    private var isLongClicked = false

    /**
     * Passed as the request code when the other runners' screen is opened from `btnAllPlayer`.
     */
    private val requestCodeOpenPlayers = 9186

    //当前定位信息
    private var lastPosition: AMapLocation? = null
    /**
     * Non-null only between `startLocation()` and the first successful fix or `onDestroy`.
     * `startLocation()` uses this to avoid creating a second client.
     */
    private var mLocationClient: AMapLocationClient? = null

    /**
     * A null location is ignored. On a non-zero error code the client is left running and the
     * error goes to `LocationErrorHandler`. The first good fix is kept in `lastPosition`, the
     * client is shut down, and the map is moved to it.
     */
    private val myAMapLocationListener = AMapLocationListener { location ->
        if (location != null) {
            //定位成功
            if (location.errorCode == 0) {
                lastPosition = location
                //关闭定位
                mLocationClient?.apply {
                    stopLocation()
                    // Releases the client; setting the field to null next lets `startLocation()`
                    // build a new one later.
                    onDestroy()
                }
                mLocationClient = null
                mapViewModel.onLocationChanged(location)
            } else {
                LocationErrorHandler.handle(location)
            }
        }
    }

    override fun initBind() {
        binding = ActivityMatchRunMapBinding.inflate(inflater)
    }


    override fun initView() {
        super.initView()
        // 设置数字字体
        binding.txtDistance.typeface = runDataTypeface
        binding.txtSpeed.typeface = runDataTypeface
        binding.txtTimeUsed.typeface = runDataTypeface
        binding.txtTotalStep.typeface = runDataTypeface
        // 设置顶部状态栏间距 (sides kept); the 32dp box grows by it, so GPS信号 and its signal sit whole below it, level with the bottom-set 数据来源
        binding.linearGPS.setPadding(binding.linearGPS.paddingLeft, ScreenUtils.getStatusBarHeight(myContext), binding.linearGPS.paddingRight, 0)
        // Grows the box by the status-bar padding just added, so the content area keeps its
        // original height.
        binding.linearGPS.layoutParams.height += binding.linearGPS.paddingTop

        mMapView = binding.mapView
        // The map is loaded before the data source is read for `txtDataSource`.
        mapViewModel.loadMap(mMapView)

        binding.txtDataSource.text = mapViewModel.getDataSource()

        //添加事件监听
        setOnClickListener(
            binding.btnLock,
            binding.btnQr,
            binding.btnFocusMe,
            binding.btnExit,
            binding.btnPause,
            binding.btnGoon,
            binding.btnStopRun,
            binding.btnStartDirectly,
            binding.btnAllPlayer
        )

        // Touch listeners and the shared animator must be set up here, before any press on
        // `btnPause` or `btnStopRun`.
        longStartAnimation()
    }

    /**
     * 解锁复位动画
     */
    private fun longStartAnimation() {
        //复位
        unlockEndValueAnimator = ValueAnimator.ofFloat(0.0f, ProgressView.MAX_PROGRESS)
        // A hold of 1200 ms fills the ring from 0 to `MAX_PROGRESS`; letting go earlier cancels
        // it.
        unlockEndValueAnimator?.duration = 1200 // 设置动画时长
        unlockEndValueAnimator?.addUpdateListener {
            // Marks that a hold has gone past at least one frame, so the following ACTION_UP is
            // consumed as a long press rather than a tap.
            isLongClicked = true
            val value = it.animatedValue as Float
            // Which ring moves is decided on every frame from the current state. Locked drives the
            // unlock ring on `btnPause`; paused drives the stop ring on `btnStopRun`.
            if (viewModel.isLocked()) {
                binding.viewProgressUnlock.draw(value)
                // Only the final frame, where the value equals `MAX_PROGRESS`, completes the
                // gesture. The button's pressed inset is removed and the ring cleared before
                // unlocking.
                if (value == ProgressView.MAX_PROGRESS) {
                    val params = binding.btnPause.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 0, 0, 0)
                    binding.btnPause.layoutParams = params
                    runOnUiThread {
                        binding.viewProgressUnlock.draw(0f)

                        //恢复正常
                        viewModel.setLock(false)
                    }

                }

            } else if (viewModel.isPaused()) {
                binding.viewProgressStop.draw(value)
                // A full hold while paused clears the stop ring and hands over to the base class's
                // stop confirmation.
                if (value == ProgressView.MAX_PROGRESS) {
                    val params = binding.btnStopRun.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 0, 0, 0)
                    binding.btnStopRun.layoutParams = params
                    runOnUiThread {
                        binding.viewProgressStop.draw(0f)
                        //确认结束
                        toStopCheck()
                    }
                }
            }

        }
        // Returning false lets ACTION_DOWN and a short tap reach `onClick`, which answers a tap on
        // a locked screen with a toast.
        binding.btnPause.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                if (viewModel.isLocked()) {
                    binding.viewProgressUnlock.setPaintColor(R.color.run_to_unlock_stroke)
                    binding.btnPause.setBackgroundResource(R.drawable.btn_unlock)
                    val params = binding.btnPause.layoutParams as ViewGroup.MarginLayoutParams
                    // A 10dp margin on each side shrinks the button visibly while it is held.
                    val dp = UIHelper.dp2px(myContext,10f)
                    params.setMargins(dp, dp, dp, dp)
                    binding.btnPause.layoutParams = params
                    unlockEndValueAnimator?.start()
                }

            }
            // Handles release only after the animator has produced a frame. A quick tap leaves
            // `isLongClicked` false and falls through as a normal click.
            if (motionEvent.action == MotionEvent.ACTION_UP && isLongClicked) {
                viewModel.runStatusLD.value?.apply {
                    // While running, the pause icon is put back over the pressed unlock look.
                    when (this) {
                        RunStatus.Started -> {
                            binding.btnPause.setBackgroundResource(R.drawable.btn_pause_run)
                        }

                        else -> {}
                    }
                }
                // Still locked means the hold ended before the ring filled. The look and margins
                // are reset, the animator cancelled and the ring cleared.
                if (viewModel.isLocked()) {
                    binding.btnPause.setBackgroundResource(R.drawable.btn_long_click_unlock)
                    val params = binding.btnPause.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 0, 0, 0)
                    binding.btnPause.layoutParams = params
                    unlockEndValueAnimator?.cancel()
                    runOnUiThread {
                        binding.viewProgressUnlock.draw(0f)
                    }
                }

                isLongClicked = false
                // Consuming the release stops `onClick` from also handling this press.
                return@setOnTouchListener true
            }
            false
        }
        binding.btnStopRun.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // Outside the paused states a press here does nothing extra, so the stop ring only
                // moves when a run can actually be ended.
                if (viewModel.isPaused()) {
                    //处于暂停状态才有用
                    binding.viewProgressStop.setPaintColor(R.color.run_to_stop_stroke_orange_red)
                    val params = binding.btnStopRun.layoutParams as ViewGroup.MarginLayoutParams
                    // An 8dp inset, slightly smaller than the unlock button's.
                    val dp = UIHelper.dp2px(myContext,8f)
                    params.setMargins(dp, dp, dp, dp)
                    binding.btnStopRun.layoutParams = params
                    unlockEndValueAnimator?.start()
                }
            }
            // Same release handling as `btnPause`: an early release cancels the hold and restores
            // the normal stop button.
            if (motionEvent.action == MotionEvent.ACTION_UP && isLongClicked) {
                if (viewModel.isPaused()) {
                    binding.btnStopRun.setBackgroundResource(R.drawable.btn_stop_run)
                    val params = binding.btnStopRun.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 0, 0, 0)
                    binding.btnStopRun.layoutParams = params
                    unlockEndValueAnimator?.cancel()
                    runOnUiThread {
                        binding.viewProgressStop.draw(0f)
                    }
                }
                isLongClicked = false
                return@setOnTouchListener true
            }
            false
        }
    }

    override fun initData() {
        super.initData()
        initVM()
    }

    override fun initVM() {
        super.initVM()
        // The other runners are offered only on a match's run.
        (binding.btnAllPlayer.parent as View).visibility = if (dbViewModel.matchRunUIParam.gameId != 0) View.VISIBLE else View.INVISIBLE
        viewModel.gpsIntensityLD.observe(this) { intensity ->
            binding.gpsIntensityView.setIntensity(intensity)
        }
        viewModel.runStatusLD.observe(this) { runStatus ->
            when (runStatus) {
                RunStatus.Started -> {
                    // While locked, the lock observer owns these views, so a status change does
                    // not replace the unlock button.
                    if (!viewModel.isLocked()) {
                        binding.framePause.visibility = View.VISIBLE
                        binding.btnPause.setBackgroundResource(R.drawable.btn_pause_run)
                        binding.linearPaused.visibility = View.GONE
                    }

                    // Called on every Started status, including resuming from a pause. `startRun`
                    // itself limits what happens to the first time.
                    startRun()
                }

                // Both automatic and manual pauses swap the pause button for the paused panel
                // (continue/stop), unless the screen is locked.
                RunStatus.AutoPaused, RunStatus.ManualPaused -> {
                    if (!viewModel.isLocked()) {
                        binding.framePause.visibility = View.GONE
                        binding.linearPaused.visibility = View.VISIBLE
                    }

                }

                RunStatus.End -> {
                    Timber.i("跑步结束")
                    // Ending the run leads to closing the activity through `stopRun`.
                    stopRun()
                }

                else -> {}
            }
        }
        viewModel.isLockedLD.observe(this) {
            if (it) {
                // While a hold is driving the animator, the locked layout is not re-applied, so
                // the pressed unlock look from ACTION_DOWN stays.
                if(isLongClicked){
                    return@observe
                }
                binding.btnLock.setImageResource(R.mipmap.match_run_map_lock)
                binding.framePause.visibility = View.VISIBLE
                binding.btnPause.setBackgroundResource(R.drawable.btn_long_click_unlock)
                binding.linearPaused.visibility = View.GONE
                binding.btnFocusMe.isEnabled = false
                binding.btnExit.isEnabled = false
                // Locking disables focus, exit and QR and locks the map, so the screen can't be
                // changed by accidental touches during the run.
                mapViewModel.lock()
                binding.btnQr.isEnabled = false
            } else {
                // On unlock the layout follows the run state. Paused shows the continue/stop
                // panel, any other state shows the pause button.
                if (viewModel.isPaused()) {
                    binding.btnLock.setImageResource(R.mipmap.match_run_map_lock_icon)
                    binding.framePause.visibility = View.GONE
                    binding.linearPaused.visibility = View.VISIBLE
                    binding.btnFocusMe.isEnabled = true
                    binding.btnExit.isEnabled = true
                    mapViewModel.unlock()
                    binding.btnQr.isEnabled = true
                } else {
                    binding.btnLock.setImageResource(R.mipmap.match_run_map_lock_icon)
                    binding.framePause.visibility = View.VISIBLE
                    binding.btnPause.setBackgroundResource(R.drawable.btn_pause_run)
                    binding.linearPaused.visibility = View.GONE
                    binding.btnFocusMe.isEnabled = true
                    binding.btnExit.isEnabled = true
                    mapViewModel.unlock()
                    binding.btnQr.isEnabled = true
                }
            }
        }
        viewModel.secondLD.observe(this) {
            binding.txtTimeUsed.text = DateUtils.secondToTime(it)
        }
        // Each change of the stored path redraws the polylines and may move the map to the newest
        // point.
        dbViewModel.locationListLiveData.observe(this) { pathLine ->
            updatePath(pathLine)
        }

        viewModel.kilometerFormattedLD.observe(this) {
            binding.txtDistance.text = it
        }
        viewModel.paceLiveData.observe(this) {
            binding.txtSpeed.text = DateUtils.getPace(it)
        }
        dbViewModel.stepLiveData.observe(this) {
            binding.txtTotalStep.text = "$it"
        }

        // Asks for a fresh fix once the observers are attached.
        startLocation()
    }

    override fun onDestroy() {
        mLocationClient?.apply {
            stopLocation()
            onDestroy()
        }
        mLocationClient = null
        // The location client is released before the base class tears the activity down.
        super.onDestroy()
    }

    private fun startLocation() {
        // At most one client exists. Repeated calls, for example from `updatePath` or
        // `btnFocusMe`, while a fix is pending do nothing.
        if (mLocationClient != null) {
            return
        }
        val defaultOption =
            AMapLocationClientOption().apply {
                isNeedAddress = false
                // A 5000 ms interval with the sport purpose. With a network connection
                // high-accuracy mode is used; offline only the device's sensors are used.
                interval = 5000
                locationPurpose =
                    AMapLocationClientOption.AMapLocationPurpose.Sport
                locationMode = if (NetworkUtils.isConnected()) {
                    AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                } else {
                    AMapLocationClientOption.AMapLocationMode.Device_Sensors
                }
            }
        mLocationClient = AMapLocationClient(activity)
        mLocationClient?.setLocationListener(myAMapLocationListener)
        mLocationClient?.setLocationOption(defaultOption)
        mLocationClient?.startLocation()
    }

    private fun updatePath(pathLine: List<LocationOV>) {

        // The newest real location point, skipping non-location markers; null when the path holds
        // none.
        val lastOrNull = pathLine.lastOrNull { it.isLoc() }

        lastOrNull?.apply {
            // The map only follows the runner while the user has not touched it, so manual panning
            // is not overridden.
            if (!mapViewModel.isMapTouched()) {
                val lastPositionLoc = lastPosition
                lastPositionLoc?.apply {
                    // The stored fix object itself is given the newest tracked coordinates and
                    // reused. With no fix yet, a new location request starts instead.
                    this.longitude = lastOrNull.longitude
                    this.latitude = lastOrNull.latitude
                    mapViewModel.onLocationChanged(lastPositionLoc)
                }?: run {
                    startLocation()
                }

            }
        }
        // An empty path leaves the drawn polylines unchanged.
        if (pathLine.isEmpty()) {
            return
        }
        //非定位点处断开，分成多段轨迹
        val polylineOptions = ArrayList<ArrayList<LocOV>>()
        // Every non-location point closes the current segment if it has points. So [A, B, gap,
        // gap, C] gives [[A, B], [C]], a leading gap adds nothing, and [A, gap] ends with an empty
        // list.
        var pl = ArrayList<LocOV>()
        polylineOptions.add(pl)
        pathLine.forEach {
            if (it.isLoc()) {
                pl.add(LatLngUtil.toLocOV(it))
            } else {
                if (pl.isNotEmpty()) {
                    pl = ArrayList()
                    polylineOptions.add(pl)
                }
            }
        }
        // The paused flag goes with the segments to the map.
        mapViewModel.updatePolyline(polylineOptions, viewModel.isPaused())
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnAllPlayer -> {
                MatchFriendsActivity.forward(
                    activity,
                    dbViewModel.matchRunUIParam.gameId,
                    dbViewModel.matchRunUIParam.signupId,
                    requestCodeOpenPlayers
                )
            }

            R.id.btnExit -> {
                //返回键
                finishAfterTransition()
            }

            // Centres on the last fix when there is one; otherwise starts a new location request,
            // which moves the map when it succeeds.
            R.id.btnFocusMe -> {
                lastPosition?.apply {
                    mapViewModel.focusMe(this)
                }?: run {
                    startLocation()
                }
            }

            R.id.btnLock -> {
                viewModel.setLock(true)
            }

            R.id.btnQr -> {
                QRcodeActivity.forward(this@MatchRunUIMapActivity, 0, mSignupId)
            }

            R.id.btnPause -> {
                if (viewModel.isLocked()) {
                    // Reached only by a short tap on a locked screen; a long hold is consumed by
                    // the touch listener.
                    toast("长按解锁")
                } else {
                    viewModel.runStatusLD.value?.apply {
                        when (this) {
                            RunStatus.Started -> {
                                // Only a running state can be paused here. Paused states wait for
                                // `btnGoon`.
                                viewModel.updateRunStatus(RunStatus.ManualPaused)
                            }

                            RunStatus.End -> {
                                toast("此次比赛已结束，请返回重新开始")
                            }

                            else -> {

                            }
                        }
                    }
                }
            }

            R.id.btnGoon -> {
                viewModel.updateRunStatus(RunStatus.Started)
            }

            // A click here only gives feedback. Ending a paused run needs the long hold handled in
            // the touch listener.
            R.id.btnStopRun -> {//长按停止
                viewModel.runStatusLD.value?.apply {
                    when (this) {
                        RunStatus.AutoPaused, RunStatus.ManualPaused -> {
                            //点击
                            toast("长按结束")
                        }
                        RunStatus.End -> {
                            toast("此次比赛已结束，请返回重新开始")
                        }
                        else -> {

                        }
                    }
                }
            }

            R.id.btnStartDirectly -> {//直接开始
                // Skips the start countdown: the timer is cancelled and the overlay hidden before
                // the run starts.
                countDown?.cancel()
                binding.frameCountDown.visibility = View.GONE
                viewModel.updateRunStatus(RunStatus.Started)
            }

        }
    }

    /**
     * 开始跑步
     */
    private fun startRun() {
        // The stop button's background is set on the first start only, until `stopRun` clears
        // `mHasStart`.
        if (!mHasStart) {
            binding.btnStopRun.setBackgroundResource(R.mipmap.match_run_map_bt)
        }
        mHasStart = true
    }

    /**
     * 结束跑步
     */
    private fun stopRun() {
        binding.btnLock.visibility = View.INVISIBLE
        mHasStart = false
        //结束跑步触发返回键
        binding.btnExit.performClick()
    }

    override fun onResume() {
        super.onResume()
        isLocalMine = false
    }

    @ColorRes
    override fun getColorTitleBarBg() = R.color.picture_color_transparent

    companion object {
        /**
         * `matchRunUIParam` is passed as a `Serializable` extra under `"matchRunUIParam"`. The
         * activity scales up from the centre of `view`, starting at zero size.
         */
        fun forward(activity: Activity, matchRunUIParam: MatchRunUIParam, view: View) {
            val intent = Intent(activity, MatchRunUIMapActivity::class.java)
            intent.putExtra("matchRunUIParam", matchRunUIParam as Serializable)
            val compat = ActivityOptionsCompat.makeScaleUpAnimation(
                view,
                view.width / 2,
                view.height / 2,
                0,
                0
            )
            activity.startActivity(intent, compat.toBundle())
        }
    }

}
