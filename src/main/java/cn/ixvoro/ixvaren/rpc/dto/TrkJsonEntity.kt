/*
 * Wraps one Kml value, which is a newly constructed Kml when none is passed.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class TrkJsonEntity(
    var kml: Kml = Kml(),
)
