/*
 * Stores per-kilometre upload rows in ObjectBox, grouped by batchId. Reads return a batch's rows,
 * optionally only those with upload 0. Deletion works on a whole batch or the whole box, never on
 * a single row.
 */
package cn.ixvoro.ixvaren.objectbox.match

import cn.ixvoro.ixvaren.db.bean.OnlinePerKmUploadEntity
import cn.ixvoro.ixvaren.db.bean.OnlinePerKmUploadEntity_
import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.LogUtils
import io.objectbox.kotlin.boxFor

/**
 * 每公里数据
 */
class OnlinePerKmDao {
    private val box = ObjectBox.boxStore.boxFor<OnlinePerKmUploadEntity>()

    /**
     * put adds a row when id is 0 and overwrites the row with that id otherwise. updateData makes
     * the same call.
     */
    fun insertData(entity: OnlinePerKmUploadEntity) {
        try {
            entity.id = box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    fun updateData(entity: OnlinePerKmUploadEntity) {
        try {
            entity.id = box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * 根据批次号查找对应的每公里数据
     */
    fun loadAll(batchId: String?): MutableList<OnlinePerKmUploadEntity>? {
        return batchId?.let {
            box.query(OnlinePerKmUploadEntity_.batchId.equal(batchId)).build().find()
        }
    }

    fun loadNoUploadByBatchIdAll(batchId: String?): MutableList<OnlinePerKmUploadEntity>? {
        return batchId?.let {
            box.query(OnlinePerKmUploadEntity_.batchId.equal(batchId).and(OnlinePerKmUploadEntity_.upload.equal(0)))
                .build().find()
        }
    }

    /**
     * Removes every row that shares the entity's batchId, not only this entity: for a batch of
     * three rows, passing any one of them deletes all three. A null batchId deletes nothing, and
     * failures go to BuglyUtil.
     */
    fun deleteData(entity: OnlinePerKmUploadEntity) {
        try {
            if (entity.batchId != null) {
                val ls =
                    box.query(OnlinePerKmUploadEntity_.batchId.equal(entity.batchId)).build().findIds()
                val list = ls!!.asList()
                box.removeByIds(list)
            }

        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * Failures here are printed and logged, not uploaded like write failures.
     */
    fun deleteAll() {
        try {
            box.removeAll()
            LogUtils.i("每公里数据已清空")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i("每公里数据清空失败")
        }
    }
}
