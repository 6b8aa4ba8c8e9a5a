package cn.ixvoro.ixvaren.rpc.dto

/**
 * Answer to a login that may ask for a phone change: the account and its token; code is set by the
 * caller to the response's result code (0 on success) and failedInfo to its message on failure.
 */
class ChangePhoneResultEntity {
    var id: Long? = null
    var mobile: String? = null
    var api_token: String? = null
    var code: Int? = null
    var failedInfo: String? = null
    var request_id: String? = null
}
