package com.ixvaren.realtimelive.rpc.dto

/**
 * A point of the climb chart: its map position, its height (the chart's y) and x, the index of
 * the route point it lies on (the chart's x; -1 when it lies on none). cpName names a CP or a
 * player shown at that point.
 */
class Coordinate {
    var latitude: Float = 0f
    var longitude: Float = 0f
    var height: Float = 0f
    var x: Int = 0
    var cpName: String? = null
}
