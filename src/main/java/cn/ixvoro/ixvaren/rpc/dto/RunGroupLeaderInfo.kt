package cn.ixvoro.ixvaren.rpc.dto

/**
 * The creator's real name and phone, used to fill the leader fields of a new run group.
 */
class RunGroupLeaderInfo {
    var real_name: String? = null
    var mobile: String? = null
}
