/*
 * Serializable team entry whose image, name and number all default to empty strings.
 */
package cn.ixvoro.ixvaren.rpc

import java.io.Serializable

data class Team(
    val head_img: String = "",
    val name: String = "",
    val no: String = "",
) : Serializable
