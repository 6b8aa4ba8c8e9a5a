package cn.ixvoro.ixvaren.utils

import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import com.amap.api.maps.model.LatLng

/**
 * Coordinate text and run figures used when a record is built from a path.
 */
object GeoUtils {

    /**
     * "latitude,longitude", e.g. LatLng(30.5, 114.25) gives "30.5,114.25".
     */
    @JvmStatic
    fun formatLatLng(latLng: LatLng): String = "${latLng.latitude},${latLng.longitude}"

    /**
     * Same text as formatLatLng.
     */
    @JvmStatic
    fun latLngToString(latLng: LatLng): String = formatLatLng(latLng)

    /**
     * Calories in kcal for weight (kg) and distance (km), as MotionUtils.calculationCalorie.
     */
    @JvmStatic
    fun calculateCalorie(weight: Double, distanceKm: Double): Double =
        MotionUtils.calculationCalorie(weight, distanceKm)

    /**
     * Track colour of a point by its speed, as MotionUtils.getLineColor.
     */
    @JvmStatic
    fun speedColor(point: LocationOV): Int = MotionUtils.getLineColor(point)
}
