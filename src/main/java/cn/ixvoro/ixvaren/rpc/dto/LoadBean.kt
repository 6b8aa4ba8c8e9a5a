/*
 * Data class of ten upload fields; coordinates default 0.0, signup_id 0, the rest null.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class LoadBean(

        var RLID: String? = null,
        var time: Long? = null,
        var api_token: String? = null,
        var longitude: Double = 0.0,
        var latitude: Double = 0.0,
        var tag: String? = null,
        var signup_id: Int = 0,
        var electric: String? = null,
        var speed: String? = null,
        var height: String? = null
)
