/*
 * Shows an AMap map that follows the device's own location and draws markers for followed players
 * whose positions arrive as FollowsEvent on EventBus. The map starts location through
 * locationSource.activate, which calls startLocation; each good fix then goes through
 * locationListener to the map, is kept in lastLocation, and moves the camera the first time.
 * showFollowsEvent matches markers to followers by the marker title, which holds the follower id:
 * it destroys stale markers, animates existing ones and adds missing ones. addFollowMarker builds
 * each marker icon by loading the avatar, rendering an inflated view to a bitmap and adding it to
 * the map. onResume posts StartMapEvent with followsEnabled, and onPause posts it with false.
 */
package cn.ixvoro.ixvaren.ui.match

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.ixvoro.ixvaren.databinding.ActivityPreparationMapBinding
import cn.ixvoro.ixvaren.rpc.dto.FollowsLocBean
import cn.ixvoro.ixvaren.ui.friends.MatchFriendsActivity
import coil.load
import coil.target.Target
import coil.transform.CircleCropTransformation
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
import com.amap.api.maps.model.animation.TranslateAnimation
import com.dortaza.androidbasic.base.MyActivity
import com.bravedex.ixvaren.R
import de.hdodenhof.circleimageview.CircleImageView
import cn.ixvoro.ixvaren.event.FollowsEvent
import cn.ixvoro.ixvaren.event.StartMapEvent
import com.dortaza.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PreparationMapActivity : MyActivity<ActivityPreparationMapBinding>() {
    lateinit var mapView: MapView
    lateinit var aMap: AMap
    /**
     * Set by locationSource.activate and cleared by deactivate; while it is null, locationListener
     * drops every fix.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    /**
     * A non-null client means location is already running, and startLocation uses this to avoid
     * creating a second client.
     */
    private var locationClient: AMapLocationClient? = null
    private var isMapTouched = false
    /**
     * The most recent fix with errorCode 0; btnFocusMe recenters on it.
     */
    private var lastLocation : AMapLocation? = null
    private var signupId : Int = 0
    private var gameId : Int = 0
    private val zoomLevel = 18f
    /**
     * Makes the camera jump to the user only on the first good fix, so later fixes do not pull the
     * view back while the user pans.
     */
    private var isFirstLocation = true

    /**
     * AMap calls activate once setupMap enables the location layer, and calls deactivate when it
     * stops; deactivate nulls locationClient so a later startLocation can build a fresh client.
     */
    private val locationSource = object : LocationSource {
        override fun activate(listener: LocationSource.OnLocationChangedListener) {
            locationChangedListener = listener
            startLocation()
        }

        override fun deactivate() {
            locationChangedListener = null
            locationClient?.apply {
                stopLocation()
                unRegisterLocationListener(locationListener)
                onDestroy()
            }
            locationClient = null
        }
    }

    /**
     * A fix goes to the map only when a map listener is attached and errorCode is 0; other codes
     * are only logged. Example: the first good fix moves the camera to its LatLng at zoom 18, and
     * later fixes only move the location dot.
     */
    private val locationListener = AMapLocationListener { location ->
        locationChangedListener?.let {
            if (location != null) {
                if (location.errorCode == 0) {
                    // 设置相关返回数据
                    it.onLocationChanged(location)
                    // 获取经纬度
                    val latlng = LatLng(location.latitude, location.longitude)
                    lastLocation = location

                    if(isFirstLocation){
                        // 可以第一次定位之后修改地图中心点和层级
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoomLevel))
                    }
                    isFirstLocation = false
                } else {
                    Logger.d("PreparationMapActivity", location.toString())
                }
            }
        }
    }
    /**
     * Gates showFollowsEvent and is the value sent in StartMapEvent from onResume.
     */
    private var followsEnabled : Boolean = true
    override fun initBind() {
        binding = ActivityPreparationMapBinding.inflate(inflater)
    }

    /**
     * Replaced with each event's list, so it holds only the latest snapshot of followers.
     */
    private val followers = mutableListOf<FollowsLocBean>()

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(activity)
        // Hides the tip layout once the 5-second timer ends.
        this.startHideTimer()
    }
    override fun initView() {
        setOnClickListener(binding.btnAllPlayer, binding.btnFocusMe)
        mapView = binding.mapView
        aMap = mapView.map
        aMap.setOnMapTouchListener {
            when(it.action){
                MotionEvent.ACTION_DOWN -> {
                    // 屏幕被按下时
                    isMapTouched = true
                }
                MotionEvent.ACTION_UP -> {
                    // 屏幕被释放时
                    isMapTouched = false
                }
            }
        }
        setupMap()

        // A missing extra reads as 0; both ids are passed on when opening MatchFriendsActivity.
        intent?.let {
            gameId = it.getIntExtra("gameId",0)
            signupId = it.getIntExtra("signupId",0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mapView is lateinit and is assigned in initView, so it must be set by the time
        // super.onCreate returns, or this access throws.
        mapView.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Same teardown as deactivate; the safe calls make each step a no-op if deactivate already
        // cleared the client.
        locationClient?.stopLocation()
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.onDestroy()
        locationClient = null
        mapView.onDestroy()
    }


    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when(v.id){
            R.id.btnFocusMe -> {
                // With no fix yet, this falls back to startLocation, which returns early if a
                // client already exists. In that case the press shows nothing until the first fix,
                // and that fix moves the camera because isFirstLocation is still true.
                lastLocation?.apply {
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(LatLng(latitude,longitude)))
                }?: kotlin.run {
                    startLocation()
                }
            }
            R.id.btnAllPlayer -> {
                MatchFriendsActivity.startForResult(activity, gameId, signupId,101)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().post(StartMapEvent(false,null))
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(StartMapEvent(followsEnabled,null))
        mapView.onResume()
    }

    /**
     * Sets zoom 18 before any fix, so the first-fix camera move and the initial view use the same
     * level.
     */
    private fun setupMap() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel))
        // 设置定位源
        aMap.setLocationSource(locationSource)

        // The dot refreshes every 2000 ms and has an invisible accuracy circle (transparent
        // stroke, zero-alpha fill); the icon is anchored at 67% of its height.
        val myLocationStyle = MyLocationStyle().apply {
            interval(2000)
            myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mine))
            strokeColor(Color.TRANSPARENT)
            radiusFillColor(Color.argb(0, 0, 0, 0))
            anchor(0.5f, 0.67f)
            myLocationType(5)
            strokeWidth(1f)
        }
        aMap.setMyLocationStyle(myLocationStyle)
        aMap.uiSettings.apply {
            isRotateGesturesEnabled = false
            isScrollGesturesEnabled = true
            isMyLocationButtonEnabled = false
            isZoomControlsEnabled = false
            isCompassEnabled = false
            isTiltGesturesEnabled = false
        }

        // 启用定位图层
        aMap.isMyLocationEnabled = true
    }

    /**
     * The client asks for a high-accuracy fix every 60 000 ms with no address lookup; its listener
     * is locationListener.
     */
    private fun startLocation() {
        if(locationClient != null){
            return
        }

        val locationOption = AMapLocationClientOption().apply {
            setNeedAddress(false)
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            setInterval(60_000) // 定位间隔 60 秒
            setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport)
        }

        locationClient = AMapLocationClient(activity).apply {
            setLocationListener(locationListener)
            setLocationOption(locationOption)
            startLocation()
        }
    }

    /**
     * Measuring with UNSPECIFIED lets the view take its natural size, and layout then gives it
     * real width and height. Without that layout call, view.width and view.height would be 0 when
     * the bitmap is sized.
     */
    private fun renderViewToBitmap(view: View): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Only onFinish does anything: after 5000 ms the tip becomes INVISIBLE, so it still keeps its
     * space in the layout.
     */
    private fun startHideTimer() {
        object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }
            override fun onFinish() {
                binding.layoutTip.visibility = View.INVISIBLE
            }
        }.start()
    }

    /**
     * Inflates the marker layout without a parent and fills in the name. The callback gets the
     * view only after the avatar load succeeds or fails, so the caller renders it once the image
     * is in place.
     */
    private fun loadMarkerIcon(url: String?,name : String?, callback: MatchRunMapActivity.MarkerViewCallback) {
        val markerView = View.inflate(activity, R.layout.marker_follow_player, null)
        markerView.findViewById<TextView>(R.id.txtFollowsName).text = name
        val icon = markerView.findViewById<CircleImageView>(R.id.imgFollowPlayer)
        val realUrl = url?: ""
        icon.load(realUrl) {
            placeholder(R.mipmap.icon_assistant_title_bar_avatar)
            transformations(CircleCropTransformation())
            error(R.mipmap.icon_assistant_title_bar_avatar)
            // With a custom Target, Coil does not set the image itself, so onSuccess sets it by
            // hand. Success and error both call the callback, so a failed load still yields a
            // marker with the error drawable.
            target(object : Target {
                override fun onStart(placeholder: Drawable?) {
                }

                override fun onSuccess(result: Drawable) {
                    icon.setImageDrawable(result)
                    callback.onMarkerViewReady(markerView)
                }

                override fun onError(error: Drawable?) {
                    icon.setImageDrawable(error)
                    callback.onMarkerViewReady(markerView)
                }
            })
        }
    }

    private fun addFollowMarker(bean: FollowsLocBean) {
        // add returns false when this id's icon is already loading, so repeated events during one
        // load do not start a second marker.
        if (!pendingFollowIds.add(bean.id)) return
        val options = MarkerOptions().apply {
            setFlat(true)
            anchor(0.5f, 0.3f)
            position(LatLng(bean.latitude, bean.longitude))
            // The title holds the follower id, and showFollowsEvent matches markers to followers
            // by it.
            title(bean.id)
        }
        loadMarkerIcon(bean.head_img, bean.name, object : MatchRunMapActivity.MarkerViewCallback {
            override fun onMarkerViewReady(view: View) {
                // The id leaves the pending set just before the marker joins followMarkers, so a
                // later event finds it there instead.
                pendingFollowIds.remove(bean.id)
                val bitmap = renderViewToBitmap(view)
                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                aMap.addMarker(options).apply {
                    isClickable = false
                    followMarkers.add(this)
                }
            }
        })
    }
    /**
     * The markers now on the map, one per follower id, each titled with that id.
     */
    private val followMarkers = ArrayList<Marker>()
    /**
     * Ids whose avatar is still loading, with no marker on the map yet.
     */
    private val pendingFollowIds = mutableSetOf<String?>()

    /**
     * Runs on the main thread. Example: with markers A and B and a new list of B and C, A is
     * destroyed, B animates to its new point, and C is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showFollowsEvent(event: FollowsEvent) {
        if(followsEnabled){
            followers.clear()
            followers.addAll(event.followList)

            val needRemoved = arrayListOf<Marker>()
            followMarkers.forEach {
                var targetF : FollowsLocBean? = null
                // return@forEach ends only the current lambda call, so the scan goes on; with
                // duplicate ids the last match is kept.
                event.followList.forEach { p ->
                    if(p.id == it.title){
                        targetF = p
                        return@forEach
                    }
                }

                if(targetF == null){
                    needRemoved.add(it)
                }
            }

            needRemoved.forEach {
                it.destroy()
            }
            // Markers are destroyed first and then dropped from the list, so followMarkers holds
            // only live markers.
            followMarkers.removeAll(needRemoved)

            // 更新markers显示

            if(event.followList.isNotEmpty()){
                event.followList.forEach { p ->
                    val marker = followMarkers.find {
                        it.title == p.id
                    }?.apply {
                        // The animation moves the marker from its old point to the new one.
                        val translateAnimation = TranslateAnimation(LatLng(p.latitude,p.longitude))
                        // Each position update slides the marker over 300 ms.
                        translateAnimation.setDuration(300)
                        setAnimation(translateAnimation)
                        startAnimation()
                    }

                    // The marker is added asynchronously, after the avatar loads, and only then
                    // lands in followMarkers. While that load is in flight, addFollowMarker skips
                    // the follower, so only one marker is added.
                    if(marker == null) addFollowMarker(p)
                }
            }
        }
    }

    companion object{
        /**
         * Puts the gameId and signupId extras that initView reads back.
         */
        fun start2(activity : AppCompatActivity,gameId : Int,signupId : Int){
            val intent = Intent(activity, PreparationMapActivity::class.java)
            intent.putExtra("gameId",gameId)
            intent.putExtra("signupId",signupId)
            activity.startActivity(intent)
        }
    }

}
