/*
 * Keeps the running track for one signup and publishes it for drawing. The init coroutine reads
 * signupId from MMKV, loads the saved MyTrackEntity for it or creates an empty one, and does a
 * first optimization pass. Each location given to addPoint is appended to that entity.
 * optimizePoints runs the newly added points through PathOptimizeTool at most once every 10
 * seconds and saves the entity. It then posts the points, either with per-point gradient colours
 * on the shared PolylineOptions when isAMap is true, or as a copy of the raw location list.
 * onRunStopped forces a final pass by resetting the throttle.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.MyTrackEntity
import cn.ixvoro.ixvaren.objectbox.match.MyTrackEntityDao
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.ui.motion.PathOptimizeTool
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.MotionUtils

import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolylineOptions
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.tencent.mmkv.MMKV

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyTrackViewModel : ViewModel() {
    /**
     * This is assigned only if isAMap is true when the init coroutine runs. optimizePoints reads
     * it only in its isAMap branch.
     */
    private lateinit var polylineOptions: PolylineOptions
    private val _polylineOptions = MutableLiveData<PolylineOptions>()
    val polylineOptionsLD: LiveData<PolylineOptions> = _polylineOptions
    private val _pointListVD = MutableLiveData<List<LatLng>>()
    val pointListVD: LiveData<List<LatLng>> = _pointListVD

    private val _locationListVD = MutableLiveData<List<LocationOV>>()
    val locationListVD: LiveData<List<LocationOV>> = _locationListVD
    private var signupId: Int = 0
    private val pathOptimizeTool: PathOptimizeTool = PathOptimizeTool(
        1f,
        30f
    )
    /**
     * Number of leading pathLine points that have already been through the optimizer. It is
     * mirrored into the entity so that the count survives a reload.
     */
    private var optimizedPointCount: Int = 0
    private var myTrackEntity: MyTrackEntity? = null
    private var _myTrackEntityDao: MyTrackEntityDao? = null
    /**
     * A value of 0 makes the next optimizePoints call optimize at once, whatever the 10 second
     * throttle would say.
     */
    private var lastOptimizeTime: Long = 0
    var isAMap: Boolean = true
    /**
     * The DAO is created lazily and is created again after onCleared nulls it.
     */
    private fun getMyTrackEntityDao(): MyTrackEntityDao {
        if (_myTrackEntityDao == null) _myTrackEntityDao = MyTrackEntityDao()
        return _myTrackEntityDao!!
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                signupId = MMKV.defaultMMKV().getInt("signupId", 0)
                if (isAMap) {
                    polylineOptions = PolylineOptions()
                    polylineOptions.color(ColorUtils.getColor(R.color.path_line_slow))
                    polylineOptions.width(15f)
                    polylineOptions.useGradient(true)
                    polylineOptions.colorValues(ArrayList())
                    _polylineOptions.postValue(polylineOptions)
                }
                // getEntity can return null when nothing is stored for this signupId, so a new
                // entity is created for it.
                myTrackEntity = getMyTrackEntityDao().getEntity(signupId)
                if (myTrackEntity == null) {
                    myTrackEntity = MyTrackEntity()
                    myTrackEntity?.signupId = signupId.toLong()
                }
                // lastOptimizeTime is still 0 here, so any points that were saved earlier are
                // optimized and published straight away.
                optimizePoints()
            } catch (e: Exception) {
                BuglyUtil.uploadException(e)
            }
        }
    }

    fun addPoint(aMapLocation: AMapLocation) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Work goes ahead only when the entity accepts the point, meaning addPoint returns
                // true.
                if (myTrackEntity == null || myTrackEntity?.addPoint(LocationOV(aMapLocation)) == true) {
                    // In the background the raw point is only saved. Optimizing and publishing
                    // wait until a later call made in the foreground.
                    if (!AppUtils.isAppForeground()) {
                        myTrackEntity?.run {
                            getMyTrackEntityDao().insertEntity(this)
                        }
                        return@launch
                    }
                    optimizePoints()
                }
            } catch (e: Exception) {
                BuglyUtil.uploadException(e)
            }
        }
    }


    // Optimizes the not yet optimized points at most every 10 seconds, then publishes the track
    @Synchronized
    private fun optimizePoints() {
        myTrackEntity?.let { myTrackEntity ->
            val currentTimeMillis = System.currentTimeMillis()
            // Example: the last pass ran at t=0s. A call at t=8s skips optimizing but still
            // republishes below. A call at t=11s optimizes again.
            if (currentTimeMillis - lastOptimizeTime > 10 * 1000L) {
                val pathLine = myTrackEntity.pathLine
                val size = pathLine.size
                // Capping the count at size keeps both subList ranges valid if the stored count is
                // larger than the current list.
                optimizedPointCount = myTrackEntity.optimizedPointCount.coerceAtMost(size)
                val beOptimizedPoints: CopyOnWriteArrayList<LocationOV> =
                    CopyOnWriteArrayList(pathLine.subList(0, optimizedPointCount))
                val placeToBeOptimizedPoints: CopyOnWriteArrayList<LocationOV> =
                    CopyOnWriteArrayList(pathLine.subList(optimizedPointCount, size))
                val optimizedPoints =
                    pathOptimizeTool.pathOptimize(placeToBeOptimizedPoints)
                optimizedPointCount += optimizedPoints.size
                myTrackEntity.optimizedPointCount = optimizedPointCount

                myTrackEntity.pathLine.clear()
                myTrackEntity.pathLine.addAll(beOptimizedPoints)
                myTrackEntity.pathLine.addAll(optimizedPoints)
                lastOptimizeTime = currentTimeMillis
                getMyTrackEntityDao().insertEntity(myTrackEntity)
            }

            // This runs whether or not the throttle allowed optimizing. There is one colour per
            // point, in pathLine order.
            if (isAMap) {
                polylineOptions.colorValues.clear()
                myTrackEntity.pathLine.forEach { locationOV ->
                    polylineOptions.colorValues.add(MotionUtils.getLineColor(locationOV))
                }
                polylineOptions.colorValues(polylineOptions.colorValues)
                // polylineOptions itself is posted only once, in init. Observers keep that same
                // instance, whose colour list is changed here.
                _pointListVD.postValue(myTrackEntity.toLatLngList())
            } else {
                // A copy is posted so that later changes to pathLine do not reach observers.
                _locationListVD.postValue(ArrayList(myTrackEntity.pathLine))
            }
        }
    }


    @Synchronized
    fun onRunStopped() {
        // Resetting the timer makes the final points get optimized and saved immediately when the
        // run stops.
        lastOptimizeTime = 0
        optimizePoints()
    }

    /**
     * Clears the in-memory points and drops the references. The entity was already saved by
     * insertEntity, so no new write happens here.
     */
    override fun onCleared() {
        super.onCleared()
        signupId = 0
        myTrackEntity?.run {
            pathLine?.run {
                clear()
            }
        }
        myTrackEntity = null
        _myTrackEntityDao = null
    }
}
