package cn.ixvoro.ixvaren.rpc.dto

/**
 * How many offline games there are in the current month, shown on the match tab.
 */
class OfflinMatchCountEntity {
    var year: String? = null
    var month: String? = null
    var game_count: String? = null
}
