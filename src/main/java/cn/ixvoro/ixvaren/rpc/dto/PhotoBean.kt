/*
 * Serializable image holder; stringImage is fixed, while url can be reassigned.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class PhotoBean(
    val stringImage: String? = null,
    var url: String?=null) : Serializable {
}
