/*
 * Mutable name, number and integer type, defaulting to null, null and 0.
 */
package cn.ixvoro.ixvaren.rpc.dto

class IdNumEntity {
    var real_name: String? = null
    var id_num: String? = null
    var id_type: Int = 0
}
