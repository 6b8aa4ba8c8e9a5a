/*
 * Turns an IdNumEntity's id_type into a list view type. An id_type of 1 gives content, while 0 or
 * any other value leaves the type as title.
 */
package cn.ixvoro.ixvaren.model.match

import cn.ixvoro.ixvaren.rpc.dto.IdNumEntity
import com.chad.library.adapter.base.entity.MultiItemEntity

class OfflineBroadcastMultiEntity(val data: IdNumEntity) : MultiItemEntity {
    override val itemType: Int
        get() = type

    private var type = title

    init {
        when (data.id_type) {
            0 -> type = title
            1 -> type = content
        }
    }

    companion object {
        //标题
        const val title = 0

        //内容
        const val content = 1
    }
}
