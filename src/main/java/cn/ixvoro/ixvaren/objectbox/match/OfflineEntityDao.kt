/*
 * Wraps an ObjectBox box of OfflineEntity and finds or deletes rows through a query on the id
 * property. insertEntity stores the object with put and skips null.
 */
package cn.ixvoro.ixvaren.objectbox.match

import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity_
import io.objectbox.kotlin.boxFor

class OfflineEntityDao {
    private val box = ObjectBox.boxStore.boxFor<OfflineEntity>()

    fun getEntity(id: Long): OfflineEntity? {
        return box.query(OfflineEntity_.id.equal(id)).build().findFirst()
    }
    fun deleteEntity(id: Long) {
        box.query(OfflineEntity_.id.equal(id)).build().remove()
    }

    fun insertEntity(data: OfflineEntity?) {
        data?.let {
            box.put(it)
        }
    }
}
