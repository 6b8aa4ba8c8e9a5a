/*
 * Plain holder of five nullable string fields, each defaulting to null.
 */
package cn.brimetec.chat.kit.entity

class AlipayOutEntity(
    var mobile: String? = null,
    var id_num: String? = null,
    var alipay_account: String? = null,
    var real_name: String? = null,
    var total: String? = null
)
