/*
 * Mutable real-name verification request; its strings start null and id_type starts at 0.
 */
package cn.ixvoro.ixvaren.rpc.dto

/*实名认证请求数据bean*/
class VerifiedIDInfoBean {
    var real_name: String? = null
    var id_type = 0//证件类型
    var id_num: String? = null
    var id_card_front: String? = null //正面url
    var id_card_back: String? = null //反面url
}
