package cn.ixvoro.ixvaren.rpc.dto

/**
 * The help request just created; its id follows the rescue on the SOS map.
 */
class SosApplyEntity {
    var id: Int? = null
}
