package cn.ixvoro.ixvaren.rpc.dto

/**
 * 求救原因: one reason the runner can tick when calling for help.
 */
class RescueReasonEntity {
    var name: String? = null
    var isSelected: Boolean? = null
}
