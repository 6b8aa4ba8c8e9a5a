package cn.ixvoro.ixvaren.rpc.dto

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A row of the privacy settings: a group header (parentName) or a setting with the field name
 * sent for it (value) and its switch (1 on, 0 off).
 */
class PrivacyItem(override val isHeader: Boolean) : SectionEntity {
    var parentName: String? = null
    var name: String? = null
    var value: String? = null
    var switch: Int = 0
}
