/*
 * Replaces real location fixes with points of a stored route while emulation is on. setPoints
 * loads the route and switchEmulate toggles the mode, starting again from the first point.
 * getLocation receives each real fix and returns either that fix or the next route point, caching
 * the last fix and the point made for it.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng

class EmulateNaviViewModel : ViewModel() {
    var isEmulateNavigate = false
    private var emulatePointIndex = 0
    private val _isEmulateNavigateLD = MutableLiveData<Boolean>()
    val isEmulateNavigateLD = _isEmulateNavigateLD as LiveData<Boolean>
    private var mockedLoc: AMapLocation? = null
    private var receivedLoc: AMapLocation? = null
    var stepSpeed = 1
    private val pointsList: MutableList<LatLng> = mutableListOf()

    fun switchEmulate() {
        isEmulateNavigate = !isEmulateNavigate
        _isEmulateNavigateLD.value = isEmulateNavigate
        //从第一个点重新开始
        emulatePointIndex = 0
    }

    fun setPoints(pList: List<LatLng>) {
        if (pointsList.size != pList.size) {
            emulatePointIndex = 0
        }
        pointsList.clear()
        pointsList.addAll(pList)
    }

    fun getLocation(location: AMapLocation): AMapLocation {
        if (isEmulateNavigate) {
            // A fix equal to the previous one gets the cached point once. Clearing receivedLoc
            // means a third equal fix advances the route.
            if (location == receivedLoc) {
                mockedLoc?.let {
                    receivedLoc = null
                    return it
                }
            }
            val size = pointsList.size
            // Past the end of the route, real fixes pass through unchanged. This lasts until
            // switchEmulate is called or setPoints gets a route of a different size, either of
            // which resets the index.
            if (emulatePointIndex in 0..<size) {
                val amapLocation = AMapLocation("Emulate")
                pointsList.get(emulatePointIndex).let {
                    amapLocation.latitude = it.latitude
                    amapLocation.longitude = it.longitude
                    amapLocation.accuracy = location.accuracy
                }
                receivedLoc = location
                mockedLoc = amapLocation
                // With stepSpeed 2 and five points, indices 0, 2 and 4 are used, and index 6 then
                // falls out of range.
                emulatePointIndex += stepSpeed
                return amapLocation
            }
        }
        return location
    }

    fun release() {
        pointsList.clear()
        receivedLoc = null
        mockedLoc = null
    }
}
