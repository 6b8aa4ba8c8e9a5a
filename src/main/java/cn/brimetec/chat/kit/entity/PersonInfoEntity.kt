/*
 * Holder whose thirteen constructor properties are all read-only and declared non-null, including
 * the mutable intro list and the nested MoreInfo.
 */
package cn.brimetec.chat.kit.entity

class PersonInfoEntity(
    val is_me: Boolean,
    val address: String,
    val follow_status: String,
    val head_img: String,
    val intro: MutableList<String>,
    val mine_id: String,
    val name: String,
    val package_name: String,
    val sex: String,
    val sign_id: String,
    val follow_text: String,
    val is_black: Boolean,
    val more_info: MoreInfo
)
