/*
 * Wraps a MatchNoticeItemEntity as a list item. Nothing here reassigns type, so itemType stays
 * StyleOrdinary (0).
 */
package cn.ixvoro.ixvaren.model.match

import cn.ixvoro.ixvaren.db.bean.MatchNoticeItemEntity
import com.chad.library.adapter.base.entity.MultiItemEntity

class MatchNoticeMultiEntity(val data: MatchNoticeItemEntity) : MultiItemEntity {
    override val itemType: Int
        get() = type

    private var type = StyleOrdinary

    companion object {
        //普通样式
        const val StyleOrdinary = 0

        //卡片样式
        const val StyleCard = 1
    }
}
