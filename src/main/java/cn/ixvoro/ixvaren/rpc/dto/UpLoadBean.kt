package cn.ixvoro.ixvaren.rpc.dto

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 待上报的定位点：the stored copy of a LoadBean. signup_id is the key, so a later point of the
 * same signup replaces the earlier one.
 */
@Entity
class UpLoadBean {
    var RLID: String? = null
    var time: Long? = null
    var api_token: String? = null
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var tag: String? = null
    @Id(assignable = true)
    var signup_id: Long = 0
    var electric: String? = null
    var speed: String? = null
    var height: String? = null
}
