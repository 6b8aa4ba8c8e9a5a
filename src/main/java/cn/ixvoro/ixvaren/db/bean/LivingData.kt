/*
 * Groups live-related fields; implementing Serializable lets instances pass through Java object
 * serialization.
 */
package cn.ixvoro.ixvaren.db.bean

import java.io.Serializable

data class LivingData(
    var live_id: Int? = 0,
    var live_start_time:String?=null,
    var image:String?=null,
    var pull_url:String?=null,
    var live_count: Int? = 0
): Serializable
