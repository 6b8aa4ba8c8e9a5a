/*
 * Holds one run record; the ids and distance default to zero and the text fields to null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class RunRecordBean {
    var game_id = 0
    var signup_id = 0
    var user_id = 0
    var batch_id: String? = null
    var distance = 0.0
    var time_used: String? = null
    var created_at: String? = null
}
