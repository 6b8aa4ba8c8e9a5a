package cn.ixvoro.ixvaren.rpc.dto

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * 派币明细: one movement of the balance (type 1 out, 2 in), or a month header built by the screen
 * (year and month). is_last_one marks the last row of a month.
 */
class TurnoverDataListItem(override val isHeader: Boolean) : SectionEntity {
    var year: String? = null
    var month: String? = null
    var type: Int = 0
    var amount_v2: String? = null
    var type_name: String? = null
    var remark: String? = null
    var icon: String? = null
    var created_at: String? = null
    var is_last_one: Boolean = false
}
