/*
 * Holds longitude, latitude and height as strings, and each defaults to empty.
 */
package cn.ixvoro.ixvaren.rpc.dto

class jingweigao
// 经度
(var longitude: String = ""
        // 纬度
        , var latitude: String = "", var height: String = "") {
}
