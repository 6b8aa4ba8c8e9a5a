/*
 * Named voice prompt at a coordinate. Its count map is declared outside the constructor, so equals
 * and copy ignore it.
 */
package cn.ixvoro.ixvaren.helper.navigate

import com.amap.api.maps.model.LatLng

data class BroadcastPoint(
    val name: String, //语音名称
    val nearestPointIndex: Int, //最近的一个点的数组下标
    val latLng: LatLng, //经纬度
) {
    var broadcastCountMap: HashMap<Int, Int> = hashMapOf() //统计是否播报过

    fun clear() {
        broadcastCountMap.clear()
    }
}
