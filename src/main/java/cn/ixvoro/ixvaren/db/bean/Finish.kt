/*
 * Serializable holder for an optional head_img string that defaults to null.
 */
package cn.ixvoro.ixvaren.db.bean

import java.io.Serializable

data class Finish(
    var head_img: String? = null
) : Serializable
