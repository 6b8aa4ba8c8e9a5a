/*
 * A serializable display option whose two image fields hold Int values; selected defaults to false
 * and every other field defaults to null.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class CustomizeDisplayEntity(
    var selected_img: Int? = null,
    var no_selected_img: Int? = null,
    var name: String? = null,
    var selected: Boolean? = false,
    var content: String? = null
) : Serializable
