package cn.ixvoro.ixvaren.rpc.dto

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A row of the match calendar filter: a group header (parentName is the group) or an option of
 * that group with its key and label.
 */
class SelectItem(override val isHeader: Boolean) : SectionEntity {
    var parentName: String? = null
    var key: Int? = null
    var value: String? = null
    var isSelected: Boolean = false
}
