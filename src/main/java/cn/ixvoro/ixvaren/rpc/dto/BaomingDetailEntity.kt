package cn.ixvoro.ixvaren.rpc.dto

/**
 * One label and value line of a signup's detail list (SignupDetailEntity.list).
 */
class BaomingDetailEntity {
    var label: String? = null
    var value: String? = null
}
