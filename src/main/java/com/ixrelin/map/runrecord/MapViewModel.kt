/*
 * Routes map calls to either an AMap or a Mapbox backend, chosen by loadMap; before loadMap runs,
 * every forwarded call does nothing. The load listener is handed to the backend only inside
 * loadMap, so it must be set first. Screenshots are cropped on an IO coroutine and then delivered
 * on the main thread.
 */
package com.ixrelin.map.runrecord

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.ixrelin.map.BuildConfig
import com.ixrelin.map.MapViewWrapper
import com.ixrelin.map.model.LocOV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapViewModel : ViewModel(),MapViewInterface {
    private var mapViewInterface: MapViewInterface? = null
    override var onMapLoadListener: MapViewInterface.OnMapLoadListener?=null

    fun loadMap(mapView: MapViewWrapper){
        mapViewInterface =if (mapView.isAMap)
            AMapViewModel(mapView.aMapView)
        else MapboxViewModel(mapView.mapboxView)
        // The listener is copied once here, so assigning onMapLoadListener later does not reach an
        // already loaded backend.
        mapViewInterface!!.onMapLoadListener = onMapLoadListener
    }

    override fun replay() {
        mapViewInterface?.replay()
    }

    override fun drawTrace(list: List<LocOV>?) {
        mapViewInterface?.drawTrace(list)
    }

    override fun updateRoleMarker(locOV: LocOV) {
        mapViewInterface?.updateRoleMarker(locOV)
    }

    override fun screenshot(shotToken: (Bitmap?, Bitmap?) -> Unit) {
        // Only the backend's first bitmap is used; its second one is ignored.
        mapViewInterface?.screenshot { bitmap, _ ->
            if (bitmap != null) {
                // For a 1000×2500 capture, the first clip keeps 1000×1750 from the top, and the
                // square starts 200 px down with height min(1000, 1550) = 1000.
                viewModelScope.launch(Dispatchers.IO) {
                    //截取部分高清地图
                    val originBitmap = ImageUtils.clip(bitmap, 0, 0, bitmap.width, (bitmap.width * 1.75f).toInt().coerceAtMost(bitmap.height), true)
                    if (BuildConfig.TEST_API)
                        ImageUtils.save2Album(originBitmap, Bitmap.CompressFormat.JPEG, 90)
                    //截取正方形
                    val squareBitmap = ImageUtils.clip(originBitmap, 0, 200, originBitmap.width,
                        originBitmap.width.coerceAtMost (originBitmap.height-200))
                    LogUtils.i("originBitmap:${originBitmap.width}*${originBitmap.height} squareBitmap:${squareBitmap.width}*${squareBitmap.height}")
                    withContext(Dispatchers.Main){shotToken(originBitmap, squareBitmap)}
                }
            }else{
                // A failed capture reports two nulls straight away, without going through a
                // coroutine.
                shotToken(null, null)
            }
        }
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        mapViewInterface?.onLocationChanged(aMapLocation)
    }

    override fun release() {
        mapViewInterface?.release()
    }

    /**
     * Releases the backend when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        release()
    }
}
