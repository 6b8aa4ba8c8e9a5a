/*
 * styleUrl defaults to null, and LineString defaults to a newly constructed instance.
 */
package cn.ixvoro.ixvaren.rpc.dto

class Placemark(
    val styleUrl: String? = null,
    val LineString: LineString = cn.ixvoro.ixvaren.rpc.dto.LineString()
)
