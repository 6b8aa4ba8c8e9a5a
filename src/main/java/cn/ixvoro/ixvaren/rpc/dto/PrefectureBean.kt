/*
 * A Serializable code, name and type triple, where only type can be reassigned.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class PrefectureBean (
    val code: Int,
    val name: String,
    var type: String): Serializable
