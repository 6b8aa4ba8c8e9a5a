/*
 * Holds mutable mini-program fields: the strings default to empty and is_show defaults to false.
 */
package cn.ixvoro.ixvaren.model.js

class MiniProgramEntity {
    var appid = ""
    var navigate_img = ""
    var origin_id = ""
    var path = ""
    var is_show = false
}
