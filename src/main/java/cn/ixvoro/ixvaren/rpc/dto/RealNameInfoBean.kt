/*
 * Holds one real-name identity record as mutable, Serializable properties, so it can be passed
 * whole where serialization is needed; every field starts as null or 0 until filled.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

class RealNameInfoBean : Serializable {
    var created_at: String? = null
    var face_status = 0
    var face_status_name: String? = null
    var id = 0
    var id_num: String? = null
    var id_num2: String? = null
    var id_type = 0
    var id_type_text: String? = null
    var images: List<String>? = null
    var name: String? = null
    var operator_id = 0
    var remarks: String? = null
    var status = 0
    var status_text: String? = null
    var updated_at: String? = null
    var user_id = 0
}
