package cn.ixvoro.ixvaren.ui.motion

import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.TimeUtils
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Thins and cleans a run track.
 *
 * @param threshold points closer than this many metres to the line between their neighbours add
 * no shape to the track and are dropped
 * @param noiseThreshold a point more than this many metres off the line between its neighbours is
 * taken as a GPS jump and dropped
 */
class PathOptimizeTool(
    private val threshold: Float = 1f,
    private val noiseThreshold: Float = 30f
) {

    /**
     * The optimized track: first jump points are dropped, then points that add no shape. The first
     * and the last location are always kept, and so are event points (pause markers and other
     * non-location points), which also split the track into parts that are optimized on their
     * own. A track that needs no change comes back as an equal list.
     */
    fun pathOptimize(points: List<LocationOV>): MutableList<LocationOV> {
        val result = ArrayList<LocationOV>(points.size)
        val part = ArrayList<LocationOV>()
        for (point in points) {
            if (point.isLoc()) {
                part.add(point)
            } else {
                result.addAll(optimizePart(part))
                part.clear()
                result.add(point)
            }
        }
        result.addAll(optimizePart(part))
        return result
    }

    private fun optimizePart(part: List<LocationOV>): List<LocationOV> {
        if (part.size <= 2) return ArrayList(part)
        return thin(removeNoise(part))
    }

    private fun removeNoise(part: List<LocationOV>): List<LocationOV> {
        val kept = ArrayList<LocationOV>(part.size)
        kept.add(part[0])
        for (i in 1 until part.size - 1) {
            val off = calculateDistanceFromPoint(part[i].toLatLng(), kept.last().toLatLng(), part[i + 1].toLatLng())
            if (off <= noiseThreshold) kept.add(part[i])
        }
        kept.add(part.last())
        return kept
    }

    private fun thin(part: List<LocationOV>): List<LocationOV> {
        if (part.size <= 2) return part
        val kept = ArrayList<LocationOV>(part.size)
        kept.add(part[0])
        for (i in 1 until part.size - 1) {
            val off = calculateDistanceFromPoint(part[i].toLatLng(), kept.last().toLatLng(), part[i + 1].toLatLng())
            if (off >= threshold) kept.add(part[i])
        }
        kept.add(part.last())
        return kept
    }

    companion object {

        private const val EARTH_RADIUS = 6378137.0

        /** Fastest plausible speed between two fixes, in metres per second (43.2 km/h). */
        const val MAX_SPEED = 12.0

        /**
         * Distance in metres from point to the segment from start to end: to the nearest point of
         * the segment, so beyond an end it is the distance to that end. A segment of zero length
         * gives the distance to start.
         */
        @JvmStatic
        fun calculateDistanceFromPoint(point: LatLng, start: LatLng, end: LatLng): Float {
            // Local flat projection around the point, in metres.
            val latRad = Math.toRadians(point.latitude)
            fun x(p: LatLng) = Math.toRadians(p.longitude - point.longitude) * EARTH_RADIUS * cos(latRad)
            fun y(p: LatLng) = Math.toRadians(p.latitude - point.latitude) * EARTH_RADIUS
            val ax = x(start)
            val ay = y(start)
            val bx = x(end)
            val by = y(end)
            val dx = bx - ax
            val dy = by - ay
            val len2 = dx * dx + dy * dy
            val t = if (len2 == 0.0) 0.0 else ((-ax) * dx + (-ay) * dy) / len2
            val tc = t.coerceIn(0.0, 1.0)
            val px = ax + tc * dx
            val py = ay + tc * dy
            return sqrt(px * px + py * py).toFloat()
        }

        /**
         * Whether moving from last to next is plausible on foot: the straight distance over the
         * time between their fix times must not exceed MAX_SPEED. Fixes without a readable time,
         * or less than a second apart, are taken as one second apart.
         */
        @JvmStatic
        fun isSpeedNormal(last: LocationOV, next: LocationOV): Boolean {
            val distance = AMapUtils.calculateLineDistance(last.toLatLng(), next.toLatLng())
            val t1 = TimeUtils.string2Millis(last.time)
            val t2 = TimeUtils.string2Millis(next.time)
            val seconds = if (t1 > 0 && t2 > 0) ((t2 - t1) / 1000.0).coerceAtLeast(1.0) else 1.0
            return distance / seconds <= MAX_SPEED
        }
    }
}
