/*
 * Groups CareerDataListItem rows under a year; data starts as an empty list but may be set to
 * null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class CareerDataList {
    var year:Int? = null
    var data:MutableList<CareerDataListItem>? = mutableListOf()
}
