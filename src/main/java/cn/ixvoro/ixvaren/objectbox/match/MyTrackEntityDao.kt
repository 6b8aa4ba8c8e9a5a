/*
 * Reads, writes and deletes MyTrackEntity rows in ObjectBox by signupId. getEntity returns the
 * first match or null, while deleteList removes every row with that signupId, not just one.
 */
package cn.ixvoro.ixvaren.objectbox.match

import cn.ixvoro.ixvaren.db.bean.MyTrackEntity
import cn.ixvoro.ixvaren.db.bean.MyTrackEntity_
import cn.ixvoro.ixvaren.objectbox.ObjectBox
import io.objectbox.kotlin.boxFor

class MyTrackEntityDao {

    private val box = ObjectBox.boxStore.boxFor<MyTrackEntity>()

    fun getEntity(signupId: Int): MyTrackEntity? {
        return box.query(MyTrackEntity_.signupId.equal(signupId.toLong())).build().findFirst()
    }
    fun deleteList(signupId: Int) {
        box.query(MyTrackEntity_.signupId.equal(signupId.toLong())).build().remove()
    }

    fun insertEntity(data: MyTrackEntity) {
        box.put(data)
    }

}
