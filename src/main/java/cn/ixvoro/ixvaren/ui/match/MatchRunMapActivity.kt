/*
 * Shows a live match run on an AMap map: the user's position, the recorded path colored per point,
 * the timer, pace, distance and steps, and, when enabled, markers for followed players. View-model
 * LiveData drives the screen: the run status picks the start, stop or lock look of the buttons,
 * and each new path record refreshes the stats and redraws the polyline. Starting runs a countdown
 * that can be skipped. Ending or unlocking needs a long press whose progress animation must reach
 * its end before the status changes. Follower positions arrive as EventBus events, and their
 * markers are built asynchronously from avatar views drawn into bitmaps.
 */
package cn.ixvoro.ixvaren.ui.match

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat

import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.databinding.ActivityMatchRunMapBinding
import cn.ixvoro.ixvaren.db.bean.PathRecord
import cn.ixvoro.ixvaren.rpc.dto.FollowsLocBean
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import cn.ixvoro.ixvaren.ui.friends.MatchFriendsActivity
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.RemoteLogUtils
import cn.ixvoro.ixvaren.utils.TimeFormatUtils
import cn.ixvoro.ixvaren.utils.GeoUtils
import cn.ixvoro.ixvaren.utils.ViewUtils

import coil.imageLoader
import coil.request.ImageRequest
import coil.target.Target

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.blankj.utilcode.util.ColorUtils
import com.bravedex.ixvaren.R
import com.luck.picture.lib.tools.ScreenUtils

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import cn.ixvoro.ixvaren.event.FollowsEvent
import cn.ixvoro.ixvaren.event.StartMapEvent
import cn.ixvoro.ixvaren.widget.ProgressView
import coil.transform.CircleCropTransformation

class MatchRunMapActivity :
    BaseMatchRunActivity<ActivityMatchRunMapBinding>() {

    /**
     * Receives the marker view once its avatar load has finished, whether it succeeded or failed,
     * so the view can be turned into a bitmap.
     */
    interface MarkerViewCallback {
        fun onMarkerViewReady(view: View)
    }

    companion object Launcher {
        /**
         * Opens the map screen with the match passed under the "matchBean" extra. The scale-up
         * starts at the center of the tapped view, and the zero start width and height make the
         * new screen grow from that point.
         */
        fun start(
            activity: Activity, matchBean: MatchBean, view: View
        ) {
            val intent = Intent(activity, MatchRunMapActivity::class.java)
            intent.putExtra("matchBean", matchBean)
            val options = ActivityOptionsCompat.makeScaleUpAnimation(
                view, view.width / 2, view.height / 2, 0, 0
            )
            activity.startActivity(intent, options.toBundle())
        }
    }

    private lateinit var mapView: MapView
    private lateinit var aMap: AMap
    /**
     * Used both when the map is set up and whenever the camera jumps to a fresh fix.
     */
    private val zoomLevel = 18.0f

    private var locationListener: LocationSource.OnLocationChangedListener? = null
    private var locationClient: AMapLocationClient? = null
    /**
     * Handles fixes from the location client. On errorCode 0 it passes the fix to the map's
     * my-location layer, stores it as lastLocation and centers the camera, then stops and destroys
     * the client, so each client yields at most one successful fix. Nothing happens while the map
     * has not activated the source (locationListener is null). On an error it only logs and
     * toasts, and the client is left running.
     */
    private val locationCallback = AMapLocationListener { location ->
        locationListener?.let { listener ->
            location?.also { aMapLocation ->
                if (aMapLocation.errorCode == 0) {
                    listener.onLocationChanged(aMapLocation)
                    val target = LatLng(aMapLocation.latitude, aMapLocation.longitude)
                    lastLocation = aMapLocation
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoomLevel))
                    // 收到结果关闭
                    locationClient?.stopLocation()
                    locationClient?.onDestroy()
                    locationClient = null
                } else {
                    val errTxt = "定位失败," + aMapLocation.errorCode + ": " + aMapLocation.errorInfo
                    LogUtils.d("定位失败  aMapErr", errTxt)
                    RemoteLogUtils.instance.log("MatchRunMapActivity 定位失败  aMapErr$errTxt")
                    toast("定位服务没有开启，请在设置中打开定位服务开关")
                }
            }
        }
    }
    /**
     * Location source handed to the map. The map calls activate when its my-location layer is
     * enabled and deactivate when it is turned off; the listener it passes is what moves the
     * on-map position marker.
     */
    private val locationSource = object : LocationSource {
        override fun activate(listener: LocationSource.OnLocationChangedListener) {
            locationListener = listener
            // Reuses an existing client, so a repeated activation does not start a second one.
            if (locationClient == null) {
                val locationOption = AMapLocationClientOption().apply {
                    setNeedAddress(false)
                    setInterval(5000L)
                    setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport)
                }
                //初始化定位
                locationClient = AMapLocationClient(this@MatchRunMapActivity).apply {
                    setLocationListener(locationCallback)
                    setLocationOption(locationOption)
                    startLocation()
                }

            }
        }

        // Drops the listener first so a late fix is ignored, then releases the client. Setting it
        // to null lets activate or startLocationClient create a fresh one.
        override fun deactivate() {
            locationListener = null
            locationClient?.stopLocation()
            locationClient?.onDestroy()
            locationClient = null
        }
    }

    /**
     * Reused for every redraw; updateRunStats refills its color list for each record.
     */
    private lateinit var polylineOptions: PolylineOptions

    /**
     * True while a finger is on the map. While it is set, updateRunStats leaves the position
     * marker where it is.
     */
    private var touching = false
    /**
     * Set when a long press starts the stop or unlock animation and cleared on finger up. While it
     * is set, a Locked status emission does not reapply the locked layout.
     */
    private var unlockArmed = false
    /**
     * Last successful fix, later moved along the recorded path. While it is null, the focus button
     * requests a new fix instead of recentering.
     */
    private var lastLocation: AMapLocation? = null
    private var mapReloadPending = false
    /**
     * Whether follower markers are shown. The follow button toggles it, and it is sent in
     * StartMapEvent.
     */
    private var followsVisible = false
    /**
     * Pre-start countdown. It is cancelled when skipped and when the screen is destroyed.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Kilometres with two decimals; for example, 1234 m divided by 1000.0 is shown as "1.23".
     */
    private val distanceFormat = DecimalFormat("0.00")
    /**
     * Set from line_type in initData. It also decides whether unlocking brings the follow buttons
     * back.
     */
    private var showFollowButton = true

    override fun initBind() {
        binding = ActivityMatchRunMapBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()
        val lineType = viewModel.matchBean.line_type
        // Follow and all-player buttons (each with its word) are offered only when line_type is 2;
        // INVISIBLE keeps their space in the layout.
        showFollowButton = lineType != null && lineType == 2
        if (showFollowButton) {
            (binding.btnShowFollow.parent as View).visibility = View.VISIBLE
            (binding.btnAllPlayer.parent as View).visibility = View.VISIBLE
        } else {
            (binding.btnShowFollow.parent as View).visibility = View.INVISIBLE
            (binding.btnAllPlayer.parent as View).visibility = View.INVISIBLE
        }
        // Gradient polyline whose per-point colors come from colorValues. The list starts empty
        // and is filled for each record.
        polylineOptions = PolylineOptions().apply {
            color(ColorUtils.getColor(R.color.path_line_slow))
            width(15f)
            useGradient(true)
            colorValues(mutableListOf())
        }
        viewModel.gpsIntensityLD.observe(this) { value ->
            binding.txtActivityIntensity.setIntensity(value)
        }
        // Run status drives the big button. Started shows the stop look. Locked hides the lock and
        // follow buttons and shows the long-press unlock look. End resets the buttons and leaves
        // the screen.
        viewModel.runStatusLD.observe(this) { status ->
            when (status) {
                RunStatus.Started -> showRunningState()
                RunStatus.Locked -> {
                    // While a long press is armed, the animation owns the button's look, so the
                    // locked layout is not reapplied mid-press.
                    if (unlockArmed) {
                        return@observe
                    }
                    binding.btnLock.visibility = View.INVISIBLE
                    (binding.btnShowFollow.parent as View).visibility = View.INVISIBLE
                    (binding.btnAllPlayer.parent as View).visibility = View.INVISIBLE
                    binding.btnStartRun.setBackgroundResource(R.drawable.btn_long_click_unlock)
                }

                RunStatus.End -> showStoppedState()
                else -> {}
            }
        }
        // The emitted value is ignored; the seconds are read again through viewModel.getSecondLD()
        // and multiplied by 1000 to get milliseconds.
        viewModel.secondsLD.observe(this) { value ->
            binding.txtTimer.text =
                TimeFormatUtils.formatDuration(
                    viewModel.getSecondLD() * 1000, 4
                )
        }
        viewModel.recordLD.observe(this) { record ->
            updateRunStats(record)
        }
        // Needed for showFollowsEvent to receive FollowsEvent. onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    fun getBackgroundColor(): Int {
        return R.color.picture_color_transparent
    }

    /**
     * Builds a flat marker for one follower, titled with the follower id so showFollowsEvent can
     * match it later. The marker reaches the map only when the avatar load finishes. The id then
     * leaves pendingFollowerIds, and from then on the marker itself is found by its title.
     */
    private fun addFollowerMarker(playerInfo: FollowsLocBean) {
        val playerIconUrl = playerInfo.head_img
        val options = MarkerOptions()
        options.setFlat(true)
        // The anchor puts the marker's position at the horizontal center of the bitmap, 30% down
        // from its top.
        options.anchor(0.5f, 0.3f)
        options.position(LatLng(playerInfo.latitude, playerInfo.longitude))
        options.title(playerInfo.id)

        loadFollowerIcon(playerIconUrl, playerInfo.name, object : MarkerViewCallback {
            override fun onMarkerViewReady(view: View) {
                val bitmap = captureView(view)
                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                val newMarker = aMap.addMarker(options)
                // 禁止用户点击 Marker
                newMarker.setClickable(false)
                followerMarkers.add(newMarker)
                pendingFollowerIds.remove(playerInfo.id)
            }
        })
    }

    private val followerMarkers = arrayListOf<Marker>()
    /**
     * Ids whose marker is still loading. It stops a second load for the same follower when events
     * arrive before the first avatar finishes.
     */
    private val pendingFollowerIds = hashSetOf<String?>()

    /**
     * Destroys every follower marker on the map and empties the list.
     */
    private fun clearFollowerMarkers() {
        for (marker in followerMarkers) {
            marker.destroy()
        }
        followerMarkers.clear()
    }

    /**
     * Renders a view that was never attached to a window into a bitmap. Measuring with UNSPECIFIED
     * lets it take its natural size, and layout gives it a real width and height. Without that,
     * both would stay 0, and createBitmap rejects a zero size.
     */
    private fun captureView(view: View): Bitmap {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            0, View.MeasureSpec.UNSPECIFIED
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            0, View.MeasureSpec.UNSPECIFIED
        )
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            view.width, view.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    // 加载头像
    private fun loadFollowerIcon(imageUrl: String?, nickName: String?, callback: MarkerViewCallback) {
        // Inflates the marker layout, fills in the nickname and starts the avatar request.
        // onSuccess and onError both hand the view to the callback, so a marker is created whether
        // or not the avatar loads.
        val view = View.inflate(this, R.layout.marker_follow_player, null)
        val markerTitle = view.findViewById<TextView>(R.id.txtFollowsName)
        markerTitle.text = nickName
        val circleImageView = view.findViewById<CircleImageView>(R.id.imgFollowPlayer)
        val url: String = imageUrl ?: ""
        circleImageView.context.imageLoader.enqueue(
            ImageRequest.Builder(circleImageView.context).data(url).target(circleImageView)
                .apply {
                    error(R.mipmap.icon_assistant_title_bar_avatar)
                    transformations(CircleCropTransformation())
                    placeholder(R.mipmap.icon_assistant_title_bar_avatar)
                    // the custom target replaces the image view target, so the drawable is set by hand
                    target(object : Target {
                        override fun onSuccess(result: Drawable) {
                            circleImageView.setImageDrawable(result)
                            callback.onMarkerViewReady(view)
                        }

                        override fun onStart(placeholder: Drawable?) {}
                        override fun onError(error: Drawable?) {
                            circleImageView.setImageDrawable(error)
                            callback.onMarkerViewReady(view)
                        }
                    })
                }.build()
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Top padding equal to the status bar height keeps the controls below the status bar.
        binding.container.setPadding(
            0, ScreenUtils.getStatusBarHeight(
                applicationContext
            ), 0, 0
        )
        mapView = binding.mapView.aMapView
        aMap = mapView.map
        aMap.setOnMapTouchListener { event -> handleMapTouch(event) }

        initMap()

        val listeners = arrayOf(
            binding.btnLock,
            binding.btnQr,
            binding.btnFocusMe,
            binding.btnExit,
            binding.btnShowFollow,
            binding.btnStartRun,
            binding.btnStartDirectly,
            binding.btnAllPlayer,
        )
        setOnClickListener(*listeners)

        // Drives the long-press ring from 0 to ProgressView.MAX_PROGRESS over 1200 ms. Reaching
        // the end value triggers the stop or unlock in onUnlockAnimationUpdate.
        val rotateAnimator = ValueAnimator.ofFloat(0f, ProgressView.MAX_PROGRESS).apply {
            duration = 1200L
            addUpdateListener { animation ->
                onUnlockAnimationUpdate(ProgressView.MAX_PROGRESS, animation)
            }
        }

        // A long press starts the animation and finger up cancels it, so the action only happens
        // if the finger stays down for the whole 1200 ms.
        binding.btnStartRun.apply {
            setOnLongClickListener { view ->
                onUnlockLongClick(rotateAnimator, view)
            }
            // This listener returns false, so the button's own click and long-click handling still
            // run.
            setOnTouchListener { view, event ->
                onUnlockTouch(rotateAnimator, view, event)
            }
        }
    }

    /**
     * Only DOWN and UP change the flag that updateRunStats checks before moving the position
     * marker.
     */
    private fun handleMapTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touching = true
            MotionEvent.ACTION_UP -> {
                touching = false
            }

            else -> {}
        }
    }

    /**
     * Draws the ring for each animation frame. Only the final frame, where progress equals
     * targetValue, acts: it restores the button's margins, clears the ring and then acts on the
     * status. Started asks to end the run. Locked switches back to Started, shows the stop look
     * and brings back the lock button, plus the follow buttons when showFollowButton is set. A
     * cancelled animation never reaches this branch.
     */
    private fun onUnlockAnimationUpdate(targetValue: Float, animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        binding.unlockProgress.draw(progress)
        if (progress == targetValue) {
            val runStatus = viewModel.runStatusLD.value
            if (runStatus == RunStatus.Started || runStatus == RunStatus.Locked) {
                (binding.btnStartRun.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(0, 0, 0, 0)
                    binding.btnStartRun.layoutParams = this
                }
                runOnUiThread { resetProgressOnStart() }
            }
            when (viewModel.runStatusLD.value) {
                RunStatus.Started -> {
                    confirmEndRun()
                }

                RunStatus.Locked -> {
                    viewModel.updateRunStatus(RunStatus.Started)
                    binding.btnStartRun.setBackgroundResource(R.drawable.btn_stop_orange_red)
                    binding.btnLock.visibility = View.VISIBLE
                    if (showFollowButton) {
                        (binding.btnShowFollow.parent as View).visibility = View.VISIBLE
                        (binding.btnAllPlayer.parent as View).visibility = View.VISIBLE
                    }
                }

                else -> return
            }
        }
    }

    private fun resetProgressOnStart() {
        binding.unlockProgress.draw(0f)
    }

    /**
     * Sets the ring color by status. For Started or Locked, it arms the press, shrinks the button
     * with equal margins on all sides and starts the animation. Any other status consumes the long
     * press and does nothing. Returning true keeps the long press from also producing a click on
     * release.
     */
    private fun onUnlockLongClick(animator: ValueAnimator, v: View): Boolean {
        when (viewModel.runStatusLD.value) {
            RunStatus.Started -> {
                binding.unlockProgress.setPaintColor(R.color.run_to_stop_stroke_orange_red)
            }

            RunStatus.Locked -> {
                binding.unlockProgress.setPaintColor(R.color.run_to_unlock_stroke)
                binding.btnStartRun.setBackgroundResource(R.drawable.btn_unlock)
            }

            else -> return true
        }
        val runStatus = viewModel.runStatusLD.value
        if (runStatus == RunStatus.Started || runStatus == RunStatus.Locked) {
            unlockArmed = true
            (binding.btnStartRun.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val padding = ViewUtils.dpToPx(applicationContext, 10f)
                setMargins(
                    padding, padding, padding, padding
                ) // left/top/right/bottom in pixels
                binding.btnStartRun.layoutParams = this
            }

            animator.start()
        }
        return true
    }

    // 长按控件放开触发
    private fun onUnlockTouch(animator: ValueAnimator, v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {}
            MotionEvent.ACTION_UP -> {
                if (unlockArmed) {
                    when (viewModel.runStatusLD.value) {
                        RunStatus.Started -> binding.btnStartRun.setBackgroundResource(R.drawable.btn_stop_orange_red)
                        RunStatus.Locked -> {
                            binding.btnStartRun.setBackgroundResource(R.drawable.btn_long_click_unlock)
                        }
                        else -> {}
                    }
                    val runStatus = viewModel.runStatusLD.value
                    if (runStatus == RunStatus.Started || runStatus == RunStatus.Locked) {
                        (binding.btnStartRun.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            setMargins(0, 0, 0, 0)
                            binding.btnStartRun.layoutParams = this
                        }
                        animator.cancel()
                        runOnUiThread { resetProgressOnRelease() }
                    }
                    unlockArmed = false
                }
            }
        }
        return false
    }

    private fun resetProgressOnRelease() {
        binding.unlockProgress.draw(0f)
    }

    /**
     * Sets the fixed zoom and installs locationSource and the custom my-location style: the icon
     * is anchored 67% down its height and the accuracy circle is transparent. It turns off
     * rotation, tilt, the compass and the built-in buttons. Enabling the location layer comes
     * last, and that makes the map call locationSource.activate.
     */
    private fun initMap() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel))
        aMap.setLocationSource(locationSource)
        aMap.setMyLocationStyle(MyLocationStyle().apply {
            myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mine))
            strokeColor(Color.TRANSPARENT)
            radiusFillColor(Color.argb(0, 0, 0, 0))
            anchor(0.5f, 0.67f)
            myLocationType(5)
            strokeWidth(1.0f)
        })
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isMyLocationButtonEnabled = false
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isCompassEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        aMap.isMyLocationEnabled = true
    }

    /**
     * Request code passed when opening the full player list.
     */
    private val friendsRequestCode = 9186
    /**
     * mapView is only assigned in initView, so that must have run inside super.onCreate before the
     * map's onCreate is forwarded here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapView.onCreate(savedInstanceState)
    }

    /**
     * Cancels the countdown first so its onFinish cannot change the run status on a closing
     * screen. It unregisters from EventBus only when registered, and the map is destroyed last.
     */
    override fun onDestroy() {
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mapView.onDestroy()
    }

    override fun onNoDoubleClick(v: View) {
        when (v.id) {
            R.id.btnStartRun -> {
                when (viewModel.runStatusLD.value) {
                    RunStatus.End -> toast("此次比赛已结束，请返回重新开始")
                    RunStatus.NotStart -> {
                        binding.imgCountdownBg.visibility = View.VISIBLE
                        // onTick gets millisUntilFinished, which is slightly under a whole second.
                        // For example, 2990 ms gives tick 3 and shows "2", and anything under 1000
                        // ms gives tick 1 and shows "GO". onFinish then hides the overlay and
                        // starts the run.
                        countdownTimer = object : CountDownTimer(4000, 1000) {
                            override fun onFinish() {
                                binding.imgCountdownBg.visibility = View.GONE
                                viewModel.updateRunStatus(RunStatus.Started)
                            }

                            override fun onTick(ms: Long) {
                                val tick = ms / 1000 + 1
                                binding.btnCountdown.text =
                                    if (tick == 1L) "GO" else (tick - 1).toString()
                            }
                        }.apply { start() }
                    }

                    RunStatus.Started -> toast("长按结束")
                    RunStatus.Locked -> toast("长按解锁")
                    null -> TODO()
                    else -> {}
                }
            }

            R.id.btnQr -> {
                QRcodeActivity.forward(this, 0, 0)
            }

            // Skips the countdown. Cancelling first keeps the timer's onFinish from setting
            // Started a second time.
            R.id.btnStartDirectly -> {
                countdownTimer?.cancel()
                binding.imgCountdownBg.visibility = View.GONE
                viewModel.updateRunStatus(RunStatus.Started)
            }

            R.id.btnExit -> {
                finishAfterTransition()
            }

            // Toggles follower display and announces it through StartMapEvent. Hiding also removes
            // markers already on the map, and showFollowsEvent ignores events while followers are
            // hidden.
            R.id.btnShowFollow -> {
                followsVisible = !followsVisible
                EventBus.getDefault().post(StartMapEvent(followsVisible, null))
                if (followsVisible) {
                    ViewUtils.setBackgroundRes(binding.btnShowFollow, R.drawable.btn_hide_focus)
                    binding.btnShowFollow.contentDescription = "隐藏关注"
                } else {
                    ViewUtils.setBackgroundRes(binding.btnShowFollow, R.drawable.btn_show_focus)
                    binding.btnShowFollow.contentDescription = "显示关注"
                    clearFollowerMarkers()
                }
            }

            R.id.btnLock -> {
                viewModel.updateRunStatus(RunStatus.Locked)
            }

            R.id.btnAllPlayer -> {
                MatchFriendsActivity.launcher.start(
                    this,
                    viewModel.matchBean.game_id, viewModel.matchBean.id, friendsRequestCode
                )
            }

            // Recenters on the last fix without changing the zoom. With no fix yet, it starts a
            // location request whose callback recenters once a fix arrives.
            R.id.btnFocusMe -> {
                lastLocation?.let { it ->
                    val target = LatLng(it.latitude, it.longitude)
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(target))
                } ?: run {
                    startLocationClient()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Announces followers as off while paused; onResume announces the real followsVisible
        // again.
        EventBus.getDefault().post(StartMapEvent(false, null))
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(StartMapEvent(followsVisible, null))
        mapView.onResume()
        mapReloadPending = false
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the map save its own state along with the activity's.
        mapView.onSaveInstanceState(outState)
    }

    /**
     * Same setup as locationSource.activate, used by the focus button; the null check keeps a
     * single client.
     */
    private fun startLocationClient() {
        if (locationClient != null) {
            return
        }
        val locationOption = AMapLocationClientOption().apply {
            setNeedAddress(false)
            setInterval(5000L)
            setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport)
        }
        //初始化定位
        locationClient = AMapLocationClient(this).apply {
            setLocationListener(locationCallback)
            setLocationOption(locationOption)
            startLocation()
        }
    }

    /**
     * The started flag makes repeated Started emissions change the background only once.
     */
    private fun showRunningState() {
        if (started) return
        binding.btnStartRun.setBackgroundResource(R.drawable.btn_stop_orange_red)
        started = true
    }

    /**
     * On End, resets the buttons, then closes the screen by clicking the exit button, which calls
     * finishAfterTransition.
     */
    private fun showStoppedState() {
        binding.btnLock.visibility = View.INVISIBLE
        binding.btnStartRun.setBackgroundResource(R.drawable.btn_start_run)
        started = false
        binding.btnExit.performClick()
    }

    /**
     * Pace and distance are shown only when the pace is positive and the distance is over 10 m.
     * For example, 1500 m shows "1.50", while 8 m shows the start placeholders. The steps are
     * always updated.
     */
    private fun updateRunStats(pathRecord: PathRecord) {
        val speed = pathRecord.distribution
        if (speed > 0 && pathRecord.distance > 10) {
            binding.txtSpeed.text = TimeFormatUtils.formatPace(speed)
            binding.txtDistance.text = distanceFormat.format(pathRecord.distance / 1000.0)
        } else {
            binding.txtSpeed.setText(R.string.run_speed_start)
            binding.txtDistance.setText(R.string.run_initial_distance)
        }
        binding.txtAccumulateSteps.text = pathRecord.step.toString()
        val pathline = pathRecord.pathline

        // 设置点的位置
        pathline.lastOrNull()?.let {
            if (!touching) {
                // lastLocation carries the new coordinates: it is overwritten with the last path
                // point and pushed to the map's my-location layer, so nothing moves before the
                // first real fix.
                lastLocation?.apply {
                    longitude = it.longitude
                    latitude = it.latitude
                    locationListener?.onLocationChanged(this)
                }
            }
        } ?: return

        // Each path point gets one color, computed from that point by GeoUtils.speedColor. The
        // list is rebuilt in place for each record, and the points come from the record's LatLng
        // list.
        polylineOptions.colorValues.clear()
        for (p in pathline) {
            polylineOptions.colorValues.add(GeoUtils.speedColor(p))
        }
        polylineOptions.colorValues(polylineOptions.colorValues)
        polylineOptions.points = pathRecord.toLatLngList()
        aMap.addPolyline(polylineOptions)
    }

    private val followers = arrayListOf<FollowsLocBean>()

    /**
     * Runs on the main thread and does nothing while followers are hidden. Markers whose title
     * (the follower id) is missing from the new list are destroyed and dropped. Listed followers
     * that have a marker are moved; the others start a marker load unless one is already pending.
     * For example, with markers A and B and the list [B, C], A is removed, B is moved and C is
     * loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showFollowsEvent(event: FollowsEvent) {
        if (followsVisible) {
            followers.clear()
            followers.addAll(event.followList)
            // remove 离开
            val removedTargets = arrayListOf<Marker>()
            followerMarkers.forEach { marker ->
                if (event.followList.none { it.id == marker.title }) {
                    removedTargets.add(marker)
                }
            }
            removedTargets.forEach { marker ->
                marker.destroy()
            }
            followerMarkers.removeAll(removedTargets.toSet())
            // add or update
            if (event.followList.isNotEmpty()) {
                for (follower in event.followList) {
                    // A follower with an existing marker is only moved; others get a new marker,
                    // which appears later, once the avatar load finishes (success or error).
                    followerMarkers.find { it.title == follower.id }?.run {
                        setPosition(LatLng(follower.latitude, follower.longitude))
                    } ?: run {
                        if (pendingFollowerIds.add(follower.id)) {
                            addFollowerMarker(follower)
                        }
                    }
                }
            }
        }
    }
}
