/*
 * One sectioned-list row, either a header or an entry, carrying a name, an optional value and a
 * mutable selection flag.
 */
package cn.ixvoro.ixvaren.model.photo

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * @Description 带头部信息类
 */
class TimeSpanSectionEntity(
    override val isHeader: Boolean,
    val name: String, val value: String? = null,
) : SectionEntity {

    var isSelected  = false

}
