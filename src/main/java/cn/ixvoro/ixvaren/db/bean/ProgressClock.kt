/*
 * Holds one progress record as nullable fields with defaults, serializable through
 * java.io.Serializable.
 */
package cn.ixvoro.ixvaren.db.bean

import java.io.Serializable

data class ProgressClock(
    var number: String? = null,
    var batch_id: String? = null,
    var achieve: Int?=0,
    var created_at: String? = null,
    var iconImg:String?=null,
    var posterImage:String?=null,
) : Serializable
