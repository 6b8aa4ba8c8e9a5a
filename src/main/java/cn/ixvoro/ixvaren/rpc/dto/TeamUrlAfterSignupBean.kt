/*
 * Holds the links and button text shown after a signup succeeds; each text field starts as null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class TeamUrlAfterSignupBean {
    var id = 0
    var full_url: String? =
        null //报名成功后跳转的专属链接
    var simple_url: String? =
        null //报名成功后跳转的专属h5链接
    var btn_text: String? =
        null //专属链接（h5入口）的按钮文案
}
