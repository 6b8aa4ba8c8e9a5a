/*
 * Caches SaiShiDetailEntity rows in the main ObjectBox store and looks them up or removes them by
 * game id.
 */
package cn.ixvoro.ixvaren.objectbox.match

import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.SaiShiDetailEntity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.SaiShiDetailEntity_
import cn.ixvoro.ixvaren.utils.BuglyUtil

/**
 * 线下赛详情选手页 缓存处理接口
 */
class XianXiaSaiDetailDao {
    private val myMatchBox = ObjectBox.boxStore.boxFor(SaiShiDetailEntity::class.java)

    /**
     * 根据 gameId 获取对应的详情缓存数据
     * gameId 赛事id
     */
    fun getMyMatch(gameId: Int): SaiShiDetailEntity? {
        return myMatchBox.query(SaiShiDetailEntity_.gameId.equal(gameId)).build().findFirst()
    }

    /**
     * 删除缓存的赛事详情
     * gameId 赛事id
     */
    fun deleteMyMatch(gameId: Int) {
        // Removes every row for this game, so calling this before insertMyMatch leaves only the
        // new row.
        myMatchBox.query(SaiShiDetailEntity_.gameId.equal(gameId)).build().remove()
    }

    /**
     * 更新 SaiShiDetailEntity
     * [SaiShiDetailEntity]
     */
    fun updateData(entity: SaiShiDetailEntity) {
        try {
            // The returned id is written back, so repeated updates of the same object overwrite
            // its row.
            val id = myMatchBox.put(entity)
            entity.id = id
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * SaiShiDetailEntity 缓存数据
     */
    fun insertMyMatch(data: SaiShiDetailEntity?) {
        if (data != null) {
            // A null argument is ignored. This put is not guarded, so a store error reaches the
            // caller.
            myMatchBox.put(data)
        }
    }
}
