/*
 * Mutable label holder where only key_text is non-null, defaulting empty.
 */
package cn.ixvoro.ixvaren.rpc.dto

//赛事标签
class LabelEntity {
    var text: String? = null//"按赛事标签展示",
    var key_text: String = ""//"图片",
    var text_color: String? = null
    var key_text_color: String? = null
}
