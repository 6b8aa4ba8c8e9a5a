package cn.ixvoro.ixvaren.rpc.dto

/**
 * What the server read from an uploaded identity card photo.
 */
class IdentityInfo {
    var real_name: String? = null
    var id_number: String? = null
}
