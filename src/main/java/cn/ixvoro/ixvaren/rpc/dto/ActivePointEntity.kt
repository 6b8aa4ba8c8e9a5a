/*
 * Holds coordinate lists and chart Entry points. Each list starts empty, but it may be set to
 * null.
 */
package cn.ixvoro.ixvaren.rpc.dto

import androidx.annotation.Keep

import com.github.mikephil.charting.data.Entry

@Keep
data class ActivePointEntity(
    var fixedPoint: MutableList<Coordinate>? = mutableListOf(),
    var firstXY: MutableList<Coordinate>? = mutableListOf(),
    var totalData: MutableList<Entry>? = mutableListOf()
)
