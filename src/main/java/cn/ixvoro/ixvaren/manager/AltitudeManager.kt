/*
 * Adds up total climb and descent from a stream of altitude samples, through one shared instance
 * that is only reached via the companion accessors. Samples are buffered in a copy-on-write list.
 * Reading climb or descent runs calc, which folds the buffered points into the running sums and
 * then trims or empties the buffer, so those reads change state. clear resets the sums and drops
 * the instance, so the next access starts from zero.
 */
package cn.ixvoro.ixvaren.manager

import cn.ixvoro.ixvaren.model.match.AltitudeEntity
import com.blankj.utilcode.util.TimeUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

class AltitudeManager {

    companion object {
        @Volatile
        private var instance: AltitudeManager? = null

        /**
         * Double-checked locking on the volatile field makes concurrent first calls share one
         * instance.
         */
        private fun get(): AltitudeManager {
            if (instance == null) {
                synchronized(AltitudeManager::class) {
                    if (instance == null) {
                        instance = AltitudeManager()
                    }
                }
            }
            return instance!!
        }

        var previousClimb: Double
            get() = this.get().climbSum
            set(climb) {
                this.get().climbSum = climb
            }

        var previousDescent: Double
            get() = this.get().descentSum
            set(descent) {
                this.get().descentSum = descent
            }

        fun push(altitude: Double) {
            this.get().push(altitude)
        }

        fun push(time: Long, altitude: Double) {
            this.get().push(time, altitude)
        }

        val altitude: Double get() = this.get().getAltitude()

        val climb: Double get() = this.get().getClimb()

        /**
         * Returns the stored sum without running calc, so samples still in the buffer are not
         * counted.
         */
        fun getCurrentClimb(): Double = this.get().getCurrentClimb()

        val descent: Double get() = this.get().getDescent()

        fun clear() {
            this.get().clear()
            // Nulling the instance makes the next access create a new manager with zero sums.
            instance = null
        }
    }

    private val list = CopyOnWriteArrayList<AltitudeEntity>()
    private var climbSum = 0.0
    private var descentSum = 0.0
    private var lastAltitude = 0.0

    private fun push(altitude: Double) {
        // Time is in seconds, so the rates that filter checks are altitude change per second.
        push(TimeUtils.getNowMills() / 1000, altitude)
    }

    private fun push(time: Long, altitude: Double) {
        // Zero or negative readings are dropped and never touch the list or lastAltitude.
        if (altitude > 0.0){
            val element = AltitudeEntity(time, altitude)
            list.add(element)
            lastAltitude = altitude
        }
    }

    /**
     * Falls back to lastAltitude once calc has emptied the list.
     */
    private fun getAltitude(): Double = list.lastOrNull()?.altitude ?: lastAltitude

    private fun getClimb(): Double {
        calc()
        return climbSum
    }

    private fun getCurrentClimb(): Double{
        return climbSum
    }

    private fun getDescent(): Double {
        calc()
        return descentSum
    }

    private fun calc() {
        // With exactly two points their difference goes into one sum and the older point is
        // removed, leaving the newer one as the baseline; for example 103 then 100 adds 3 to
        // descentSum.
        if (list.size == 2){
            climbSum += (list[1].altitude - list[0].altitude).coerceAtLeast(0.0)
            descentSum -= (list[1].altitude - list[0].altitude).coerceAtMost(0.0)
            list.removeAt(0)
        }
        filter()
        // Three or more points left after filtering are summed pairwise, then the buffer is
        // cleared, with lastAltitude keeping the final value.
        if (list.size > 2) {
            for (i in 1 until list.size) {
                climbSum += (list[i].altitude - list[i - 1].altitude).coerceAtLeast(0.0)
                descentSum -= (list[i].altitude - list[i - 1].altitude).coerceAtMost(0.0)
            }
            lastAltitude = getAltitude()
            list.clear()
        }
    }

    // Keeps the first and last points plus every inner point whose altitude change rate
    // towards both neighbours lies within 0.05..0.5
    private fun filter() {
        if (list.size < 3) return
        synchronized(list) {
            val data = mutableListOf(list.first())
            for (index in 1 until list.size - 1) {
                val last = list[index - 1]
                val current = list[index]
                val next = list[index + 1]

                // For example, 2 over 10 s gives 0.2 and the point is kept, while 10 over 10 s
                // gives 1.0 and it is dropped. Equal timestamps give an infinite or NaN rate,
                // which fails the range check.
                val speedLast = abs((last.altitude - current.altitude) / (last.time - current.time))
                val speedNext = abs((current.altitude - next.altitude) / (current.time - next.time))

                val deltaLimit = 0.05..0.5
                if (deltaLimit.contains(speedLast) && deltaLimit.contains(speedNext)) {
                    data.add(current)
                }
            }
            // The endpoints are kept even when their own rates fall outside the range.
            data.add(list.last())
            list.clear()
            list.addAll(data)
            data.clear()
        }
    }

    private fun clear() {
        lastAltitude = 0.0
        list.clear()
        climbSum = 0.0
        descentSum = 0.0
    }

}
