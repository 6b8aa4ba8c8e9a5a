package cn.ixvoro.ixvaren.rpc.dto

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Uid

/**
 * 待上报的定位点：the stored copy of a LoadBean. Each point gets its own id, so every point of a
 * signup is kept until the upload clears them.
 */
@Entity
class UpLoadBean {
    var RLID: String? = null
    var time: Long? = null
    var api_token: String? = null
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var tag: String? = null
    @Uid(5630773995708501032L)
    var signup_id: Long = 0
    var electric: String? = null
    var speed: String? = null
    var height: String? = null
    @Id
    var id: Long = 0
}
