/*
 * Serializable record of cpid, cpName, longitude, latitude and pos_distance, each defaulting to
 * zero or empty, never null.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class CPPunchOutEntity(
    var cpid:Int = 0,
    var cpName:String = "",
    var longitude:Double = 0.0,
    var latitude:Double = 0.0,
    var pos_distance:Double = 0.0,
):Serializable
