/*
 * A serializable pair of contact strings, both defaulting to an empty string rather than null.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class Contact(
    var mobile: String = "", //手机号
    var name: String = "" //姓名
) : Serializable
