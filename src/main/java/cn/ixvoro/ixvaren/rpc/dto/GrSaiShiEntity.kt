/*
 * Seven nullable strings, all null until set, with no logic of their own.
 */
package cn.ixvoro.ixvaren.rpc.dto

class GrSaiShiEntity {
    var fl: String? = null
    var fc: String? = null
    var fr: String? = null
    var sl: String? = null
    var sc: String? = null
    var sr: String? = null
    var nm: String? = null
}
