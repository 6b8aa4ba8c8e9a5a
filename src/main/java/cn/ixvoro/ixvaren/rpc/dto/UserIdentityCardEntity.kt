/*
 * Holds the user's identity-card status and contact fields; every property is nullable, starts
 * null and can be reassigned.
 */
package cn.ixvoro.ixvaren.rpc.dto

/*
* 身份证认证信息
* */
class UserIdentityCardEntity {

    var id_num: String? = null // string      身份证号
    var auth // boolean      用户是否认证通过
            : Boolean? = null
    var contact_us // string       联系我们文本
            : String? = null
    var corpId: String? = null
    var url: String? = null
    var qr_code_url: String? = null
    var wx_name: String? = null
    var im_user_id: String? = null
}
