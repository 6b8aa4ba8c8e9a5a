/*
 * Keeps the recorded track for the stored signup id, saves it and publishes it for drawing. The
 * init coroutine loads or creates the track and builds gradient polyline options. addPoint then
 * feeds location batches into the track. optimizePoints smooths the unsmoothed tail of the path at
 * most once per 10 seconds, then posts either LatLngs with per-point colors or the raw locations,
 * depending on isAMap. addPoint and optimizePoints share one lock, the view model itself.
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

class MyTrackFamilyViewModel : ViewModel() {
    private val _polylineOptions = MutableLiveData<PolylineOptions>()
    val polylineOptionsLD = _polylineOptions as LiveData<PolylineOptions>
    private val _pointListVD = MutableLiveData<List<LatLng>>()
    val pointListVD = _pointListVD as LiveData<List<LatLng>>
    private val _locationListVD = MutableLiveData<List<LocationOV>>()
    val locationListVD = _locationListVD as LiveData<List<LocationOV>>
    private var lastOptimizeTime = 0L //路线优化最后时间
    private val pathOptimizeTool = PathOptimizeTool(1.0f, 30.0f)
    private var optimizedPointCount = 0
    internal var myTrackEntity: MyTrackEntity? = null
    private var _myTrackEntityDao: MyTrackEntityDao? = null
    private lateinit var polylineOptions: PolylineOptions
    var isAMap = true

    /**
     * Created on first access; onCleared sets the backing field back to null.
     */
    internal val myTrackEntityDao: MyTrackEntityDao
        get() {
            if (_myTrackEntityDao == null) {
                _myTrackEntityDao = MyTrackEntityDao()
            }
            return _myTrackEntityDao!!
        }

    private var signupId = 0

    /**
     * Runs on the IO dispatcher. Until it assigns myTrackEntity, addPoint and optimizePoints skip
     * their work, since both go through myTrackEntity?.let.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                signupId = MMKV.defaultMMKV().getInt("signupId", 0)
                if (isAMap) {
                    polylineOptions = PolylineOptions()
                    polylineOptions.color(ColorUtils.getColor(R.color.path_line_slow))
                    polylineOptions.width(15f)
                    //使用渐变色
                    polylineOptions.useGradient(true)
                    polylineOptions.colorValues(mutableListOf())
                    polylineOptions.zIndex(2f)
                    _polylineOptions.postValue(polylineOptions)
                }
                myTrackEntity = myTrackEntityDao.getEntity(signupId)
                if (myTrackEntity == null) {
                    myTrackEntity = MyTrackEntity().also { entity ->
                        entity.signupId = signupId.toLong()
                    }
                }
                optimizePoints()
            } catch (e: Exception) {
                BuglyUtil.uploadException(e)
            }
        }
    }

    /**
     * Reads from the store rather than the cached entity, and returns 0 when no track is saved for
     * that signup.
     */
    fun getLastId(signupId: Int): Long {
        val entity = myTrackEntityDao.getEntity(signupId)
        return entity?.lastId ?: 0L
    }

    fun addPoint(aMapLocations: List<AMapLocation>, lastId: Long, onComplete: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the same monitor as the @Synchronized optimizePoints, so a batch and an
            // optimization never run at once.
            synchronized(this@MyTrackFamilyViewModel) {
                try {
                    aMapLocations.forEach {
                        myTrackEntity?.let { trackEntity ->
                            if (trackEntity.addPoint(LocationOV(it))) {
                                if (!AppUtils.isAppForeground()) {
                                    myTrackEntity?.let { myTrackEntityDao.insertEntity(it) }
                                } else {
                                    optimizePoints()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    BuglyUtil.uploadException(e)
                }
                // Runs even if the loop threw, so lastId is saved together with whatever points
                // were added.
                myTrackEntity?.let {
                    it.lastId = lastId
                    myTrackEntityDao.insertEntity(it)
                }
            }
            // Called after the lock is released, on the IO dispatcher rather than the main thread.
            onComplete?.invoke()
        }
    }

    /**
     * 路线优化，能让路线更平滑
     */
    @Synchronized
    internal fun optimizePoints() {
        myTrackEntity?.let {
            val curTime = System.currentTimeMillis()
            // lastOptimizeTime starts at 0, so the first call always optimizes. Later calls within
            // 10 seconds only repost the current path.
            if (curTime - lastOptimizeTime > 10000) { //10秒路径优化一次
                val pathLine = it.pathLine
                val size = pathLine.size
                // Clamped so a stored count larger than the path cannot overrun subList. For
                // example, a count of 60 against 50 points gives 50 and an empty tail.
                optimizedPointCount = it.optimizedPointCount.coerceAtMost(size)
                val optimizedList = CopyOnWriteArrayList(pathLine.subList(0, optimizedPointCount))
                val optimizeList = CopyOnWriteArrayList(pathLine.subList(optimizedPointCount, size))
                // Only the tail after the smoothed head is passed in. With 50 points and 30 done,
                // the tail has 20 points; if 12 come back, the path becomes 42 points and the
                // count becomes 42.
                val pathOptimize = pathOptimizeTool.pathOptimize(optimizeList)
                optimizedPointCount += pathOptimize.size
                it.optimizedPointCount = optimizedPointCount
                it.pathLine.clear()
                it.pathLine.addAll(optimizedList)
                it.pathLine.addAll(pathOptimize)
                lastOptimizeTime = curTime
                myTrackEntityDao.insertEntity(it)
            }
            // Posting happens on every call, throttled or not. The AMap branch rebuilds one color
            // per path point and posts LatLngs, while the other branch posts the raw locations.
            if (isAMap) {
                with(polylineOptions) {
                    colorValues.clear()
                    it.pathLine.forEach { ov ->
                        colorValues.add(MotionUtils.getLineColor(ov))
                    }
                    colorValues(colorValues)
                    _pointListVD.postValue(it.toLatLngList())
                }
            } else {
                _locationListVD.postValue(it.pathLine)
            }
        }
    }

    fun onRunStopped() {
        optimizePoints()
    }

    /**
     * Empties the in-memory path and drops the entity, after which addPoint and optimizePoints
     * find no track to work on.
     */
    override fun onCleared() {
        super.onCleared()
        signupId = 0
        myTrackEntity?.let {
            it.pathLine?.clear()
        }
        myTrackEntity = null
        _myTrackEntityDao = null
    }
}
