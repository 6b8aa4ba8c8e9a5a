/*
 * Holds the route data: start and end coordinates, checkpoints, route point rows and the climb
 * altitude line.
 */
package com.ixvaren.realtimelive.rpc.dto

class PointAllDataBean(
    val qidian: Array<Double>? = null,//见PunchOutPoint类
    val zhongdian: Array<Double>? = null,//见PunchOutPoint类
    val dakadian: List<PunchOutPoint>? = null,
    val luxian: Array<Array<String>>? = null,
    val haibaxian: Array<Float>? = null//备注：选手爬升海拔线
)
