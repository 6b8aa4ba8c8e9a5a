package cn.ixvoro.ixvaren.rpc.dto

/**
 * 最新版本: version like "V3.9.5", the apk to download (uri) and what is new (remark). is_all 1
 * asks every user to update; coerce 1 forces it (no cancel button).
 */
class VersionNewEntity {
    var version: String? = null
    var uri: String? = null
    var is_all: Int = 0
    var remark: String? = null
    var coerce: Int = 0
}
