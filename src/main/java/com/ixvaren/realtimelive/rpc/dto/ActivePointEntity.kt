/*
 * Groups point data: fixed points, first coordinates and chart entries.
 */
package com.ixvaren.realtimelive.rpc.dto

import com.github.mikephil.charting.data.Entry

data class ActivePointEntity(
    var fixedPoint: List<Coordinate>? = mutableListOf(),
    var firstXY: List<Coordinate>? = mutableListOf(),
    var totalData: List<Entry>? = mutableListOf()
)
