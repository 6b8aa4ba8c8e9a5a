/*
 * Stores, fetches and deletes GetsaishiBean rows in ObjectBox by game_id. The Int id is widened to
 * Long for the query. deleteMyMatch removes every row that shares the id, and a null insert is
 * ignored.
 */
package cn.ixvoro.ixvaren.objectbox.match

import cn.ixvoro.ixvaren.db.bean.GetsaishiBean
import cn.ixvoro.ixvaren.db.bean.GetsaishiBean_
import cn.ixvoro.ixvaren.objectbox.ObjectBox
import io.objectbox.kotlin.boxFor

class MyMatchDao {

    private val myMatchBox = ObjectBox.boxStore.boxFor<GetsaishiBean>()

    fun getMyMatch(gameId: Int): GetsaishiBean? {
        return myMatchBox.query(GetsaishiBean_.game_id.equal(gameId.toLong())).build().findFirst()
    }
    fun deleteMyMatch(gameId: Int) {
        myMatchBox.query(GetsaishiBean_.game_id.equal(gameId.toLong())).build().remove()
    }

    fun insertMyMatch(data: GetsaishiBean?) {
        data?.let {
            myMatchBox.put(it)
        }
    }

}
