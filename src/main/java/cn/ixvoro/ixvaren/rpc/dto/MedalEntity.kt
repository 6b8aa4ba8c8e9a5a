/*
 * Serializable data class with all properties nullable; being a data class, it supplies equals,
 * hashCode and copy.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class MedalEntity(
    var signup_id:Int? = 0,
    var medal_img: String? = null,
    var package_name:String? = null,
    var name:String? = null,
    var certificate:String? = null
) : Serializable
