/*
 * Immutable record of a signup payment. The constructor requires every property, but payInfo and
 * each text field may be null.
 */
package cn.ixvoro.ixvaren.rpc.dto

import com.dortaza.androidbasic.entity.PayInfoBean

data class SignPayInfoBean(val cid: Int, val created_at: String?, val discount_type: Int,
                           val game_id: Int, val group_id: Int, val id: Int,
                           val id_num: String?, val id_type: Int, val leader_id: Int,
                           val pack_id: Int, val payInfo: PayInfoBean?,
                           val payment_status: Int, val status: Int, val team_id: Int,
                           val temp_selects: String?, val total: String?)
