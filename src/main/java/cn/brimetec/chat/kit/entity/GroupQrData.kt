package cn.brimetec.chat.kit.entity

/**
 * What a scanned QR code leads to: type selects the action, gid is the IM group of a group share.
 */
class GroupQrData {
    var type: String? = null
    var url: String? = null
    var gid: String? = null
    var running_group_id: String? = null
}
