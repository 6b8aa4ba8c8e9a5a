/*
 * Carries a total kept as text plus a mutable date list that starts empty.
 */
package cn.ixvoro.ixvaren.rpc.dto

class SportEntity {
    var total: String? = null
    var date: MutableList<String> = ArrayList()
}
