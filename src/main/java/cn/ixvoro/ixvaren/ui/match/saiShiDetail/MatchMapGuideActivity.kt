/*
 * Shows a map guide for one match: a strip of parent categories, a horizontal row of guide types
 * under the selected category, and map markers for that type's locations. loadData fetches the
 * category tree for gameId. The selected parent index and guide-type index then choose which
 * location list refreshLocation turns into markers through mapViewModel. A marker tap on either
 * map backend goes through selectMarker, which matches the tap back to a location, logs an
 * analytics event and opens a dialog that can hand off to external map apps. Location fixes from
 * locViewModel reach mapViewModel through an observer registered in initData and removed in
 * onDestroy.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMatchMapGuideBinding
import cn.ixvoro.ixvaren.dialog.match.MatchMapGuideDialog
import cn.ixvoro.ixvaren.rpc.dto.MatchMapGuideData
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.match.BaseLocationActivity

import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.SizeUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.hjq.shape.view.ShapeTextView
import com.ixrelin.map.MapViewWrapper
import com.ixrelin.map.mapguide.MapViewModel
import com.ixrelin.map.mapguide.OnMapBoxMarkerClickListener
import com.ixrelin.map.model.GuideLocOV

/**
 * 赛事地图导览
 */

class MatchMapGuideActivity : BaseLocationActivity<ActivityMatchMapGuideBinding>() {
    override fun getUmPageName(): String = "Um_Map_Guide"

    override fun initBind() {
        binding = ActivityMatchMapGuideBinding.inflate(inflater)

    }

    /**
     * Created in initView, so any code that touches it must run after initView.
     */
    private lateinit var matchMapGuideTypeAdapter: MatchMapGuideTypeAdapter

    override fun initView() {
        super.initView()

        // mMapView is lateinit and is read by the marker branch below and by setUpMap, so it must
        // be assigned before either runs.
        mMapView = binding.mapView
        matchMapGuideTypeAdapter = MatchMapGuideTypeAdapter()
        binding.rvType.adapter = matchMapGuideTypeAdapter
        binding.rvType.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        // Selecting a type rebuilds the markers for that type under the current parent.
        // notifyDataSetChanged is needed because refreshLocation only changes each item's isSelect
        // flag in place.
        matchMapGuideTypeAdapter.setOnItemClickListener { adapter, view, position ->
            refreshLocation(position)
            matchMapGuideTypeAdapter.notifyDataSetChanged()
        }

        // On the AMap backend, taps are caught here; other backends report taps through
        // mapViewModel in setUpMap. Returning true marks the click as consumed, so AMap skips its
        // default marker handling.
        if (mMapView.isAMap) {
            mMapView.aMapView.map.addOnMarkerClickListener {
                val latLng: LatLng = it.position
                selectMarker(latLng.latitude, latLng.longitude)
                true
            }
        }
    }

    private fun selectMarker(latitude: Double = 0.0, longitude: Double = 0.0) {
        var markerName = ""
        var markerDescription = ""
        var markerAddress = ""
        var lngTxt = "0.0"
        var latTxt = "0.0"
        for (index in 0 until matchMapGuideLocalList.size) {
            if (matchMapGuideLocalList[index].lng.isNullOrEmpty()) {
                break
            }
            if (matchMapGuideLocalList[index].lat.isNullOrEmpty()) {
                break
            }
            if (matchMapGuideLocalList[index].lng!!.toDouble() == longitude
                && matchMapGuideLocalList[index].lat!!.toDouble() == latitude
            ) {
                markerName = matchMapGuideLocalList[index].name!!
                markerDescription = matchMapGuideLocalList[index].description!!
                markerAddress = matchMapGuideLocalList[index].address!!
                lngTxt = matchMapGuideLocalList[index].lng!!
                latTxt = matchMapGuideLocalList[index].lat!!
                break
            }
        }
        // Joins the selected parent and guide type names, so "A" and "B" give "A-B", and the event
        // label becomes "A-B-name". Both selection indexes must be valid for the current lists.
        val umPath =
            matchMapParentTypeList[parentSelectPosition].name + "-" + matchMapGuideTypeList[guideTypeSelectPosition].name
        UMengCollection.addEvent("Um_Event_Map_Guide_Marker", "$umPath-${markerName}")
        val mMatchMapGuideDialog = MatchMapGuideDialog(this@MatchMapGuideActivity)
        mMatchMapGuideDialog.setData(umPath, markerName, markerAddress, markerDescription)
        mMatchMapGuideDialog.setListener(object : MatchMapGuideDialog.OnListener {
            override fun onGoto(dialog: BaseDialog?) {
                UMengCollection.addEvent("Um_Event_Map_Guide_Marker_Goto", "$umPath-${markerName}")
                // Passes the original coordinate strings, not the tapped doubles.
                MapNavigationHelper.gotoThirdPartMaps(this@MatchMapGuideActivity,markerAddress,lngTxt,latTxt)
            }
        })
        mMatchMapGuideDialog.show()

    }

    /**
     * Starts as "0", but initData overwrites it with the intent extra, which is null when no extra
     * was supplied.
     */
    private var gameId: String? = "0"
    private lateinit var mMapView: MapViewWrapper
    private val mapViewModel: MapViewModel by viewModels<MapViewModel>()
    /**
     * Kept so onDestroy can unregister the forever observer.
     */
    private var newLocationObserver: Observer<AMapLocation>? = null

    companion object {
        /**
         * The "gameId" key must match the one read in initData. A null activity starts nothing.
         */
        fun forward(activity: Activity?, gameId: String) {
            val intent = Intent(activity, MatchMapGuideActivity::class.java)
            intent.putExtra("gameId", gameId)
            activity?.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        val intent = intent
        if (null != intent) {
            gameId = intent.getStringExtra("gameId")
        }
        setUpMap()
        // observeForever is not tied to this activity's lifecycle, so the observer keeps receiving
        // fixes until onDestroy removes it.
        val newLocationObserver = Observer<AMapLocation> { aMapLocation ->
            mapViewModel.onLocationChanged(aMapLocation)
        }
        locViewModel.aMapLocation.observeForever(newLocationObserver)
        this.newLocationObserver = newLocationObserver
        loadData()
    }

    private fun setUpMap() {
        mapViewModel.loadMap(mMapView)
        mapViewModel.onMapLoaded()
        if (!mMapView.isAMap) {
            // The name argument is ignored, because matching is done on coordinates only.
            mapViewModel.setOnMarkerClickListener(object : OnMapBoxMarkerClickListener {
                override fun onMarkerClick(latitude: Double, longitude: Double, name: String) {
                    selectMarker(latitude, longitude)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with slowDownLocate in onStop.
        locViewModel.speedUpLocate()
    }

    private fun loadData() {
        EasyHttp.get(this)
            .api(MatchApi.getMatchMapGuideData(gameId))
            .request(object : OnHttpListener<AppResponse<List<MatchMapGuideData>>?> {
                // A null response or an empty list leaves the current categories, types and
                // markers unchanged, and a failure does nothing. The first category is selected by
                // default. parentSelectPosition is reset before setUIData because setUIData
                // indexes the parent list with it.
                override fun onHttpSuccess(response: AppResponse<List<MatchMapGuideData>>?) {
                    val list = response?.data
                    if (!list.isNullOrEmpty()) {
                        matchMapParentTypeList.clear()
                        matchMapParentTypeList.addAll(list)
                        parentSelectPosition = 0
                        setUIData()

                        matchMapGuideTypeList.clear()
                        // Each category needs at least one guide type, because refreshLocation
                        // reads index 0 of this list.
                        matchMapGuideTypeList.addAll(list[0].traffic_type_list)
                        // With a single type, the row is hidden and the adapter is not given the
                        // new list.
                        if (matchMapGuideTypeList.size == 1) {
                            binding.rvType.visibility = View.GONE
                        } else {
                            binding.rvType.visibility = View.VISIBLE
                            matchMapGuideTypeAdapter.setList(matchMapGuideTypeList)
                        }

                        refreshLocation()
                    }
                }

                override fun onHttpFail(e: Exception?) {

                }
            })
    }

    private var guideTypeSelectPosition: Int = 0


    /**
     * Marks the chosen type as selected and turns its locations into markers. positionGuide must
     * be a valid index in both matchMapGuideTypeList and the selected parent's traffic_type_list.
     * Callers keep the two lists equal by filling the first from the second. Each location needs
     * lat, lng, name and icon set and parseable coordinates, or the mapping throws.
     */
    private fun refreshLocation(positionGuide: Int = 0) {
        guideTypeSelectPosition = positionGuide
        matchMapGuideTypeList.forEach {
            // Every type also stores the total type count in parentSize. Selection is decided by
            // equality with the chosen element.
            it.parentSize = matchMapGuideTypeList.size
            it.isSelect = it == matchMapGuideTypeList[positionGuide]
        }
        matchMapGuideLocalList.clear()
        matchMapGuideLocalList.addAll(matchMapParentTypeList[parentSelectPosition].traffic_type_list[positionGuide].traffic_location_list)
        mapViewModel.setMapGuide(matchMapGuideLocalList.map {
            GuideLocOV(
                it.lat!!.toDouble(),
                it.lng!!.toDouble(),
                it.name!!,
                it.icon!!,
                it.id.toString(),
                true
            )
        }.toMutableList())
    }

    /**
     * Together with guideTypeSelectPosition, this indexes the parent and guide-type lists.
     * selectMarker reads both indexes to build its event path.
     */
    private var parentSelectPosition: Int = 0
    private val matchMapParentTypeList: MutableList<MatchMapGuideData> = mutableListOf()
    private val matchMapGuideTypeList: MutableList<MatchMapGuideData.GuideType> = mutableListOf()
    private val matchMapGuideLocalList: MutableList<MatchMapGuideData.LocationItem> =
        mutableListOf()

    /**
     * Rebuilds the parent-category strip from scratch on each call, and a single category hides
     * the strip. Each tab is (screen width - 18dp) / 3 wide with integer division, and the strip
     * is that width times the category count. For example, on a 1080 px screen where 18dp is 54
     * px, tabs are 342 px, and four categories give a 1368 px strip.
     */
    private fun setUIData() {
        if (matchMapParentTypeList.size == 1) {
            binding.linParentType.visibility = View.GONE
        } else {
            val dm = resources.displayMetrics
            val width = dm.widthPixels
            var layoutParams: ViewGroup.LayoutParams = binding.linParentType.layoutParams
            layoutParams.width = (width - SizeUtils.dp2px(18F)) / 3 * matchMapParentTypeList.size
            binding.linParentType.layoutParams = layoutParams
            binding.linParentType.visibility = View.VISIBLE
            binding.linParentType.removeAllViews()
            matchMapParentTypeList.forEach {
                val infoTV = ShapeTextView(this@MatchMapGuideActivity)
                infoTV.gravity = Gravity.CENTER
                infoTV.text = it.name
                infoTV.textSize = 14F
                infoTV.shapeDrawableBuilder.setRadius(SizeUtils.dp2px(18F).toFloat())
                // The selected tab gets a filled background with white text; the others get a
                // white background with grey text.
                if (matchMapParentTypeList[parentSelectPosition] == it) {
                    infoTV.setTextColor(Color.parseColor("#ffffff"))
                    infoTV.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#FF2A4D"))
                        .intoBackground()
                } else {
                    infoTV.setTextColor(Color.parseColor("#7B7C7D"))
                    infoTV.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#ffffff"))
                        .intoBackground()
                }
                infoTV.layoutParams = LinearLayout.LayoutParams(
                    (width - SizeUtils.dp2px(18F)) / 3,
                    resources.getDimension(R.dimen.dp_35).toInt()
                )
                binding.linParentType.addView(infoTV)
                // indexOf finds the tapped category's position, and calling setUIData again
                // restyles every tab. refreshLocation() resets the selection to the first guide
                // type and runs before setList, so the adapter receives types whose isSelect is
                // already updated.
                infoTV.setOnClickListener { view: View? ->
                    parentSelectPosition = matchMapParentTypeList.indexOf(it)
                    setUIData()
                    matchMapGuideTypeList.clear()
                    matchMapGuideTypeList.addAll(it.traffic_type_list)
                    refreshLocation()
                    if (matchMapGuideTypeList.size == 1) {
                        binding.rvType.visibility = View.GONE
                    } else {
                        binding.rvType.visibility = View.VISIBLE
                        matchMapGuideTypeAdapter.setList(matchMapGuideTypeList)
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        locViewModel.slowDownLocate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds the location service, removes the forever observer registered in initData, and
        // clears the field.
        locViewModel.unBindService(true)
        removeObserverNullable(locViewModel.aMapLocation, newLocationObserver)
        newLocationObserver = null
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun isUseHighRefreshRate(): Boolean {
        return false
    }
}
