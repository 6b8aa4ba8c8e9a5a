/*
 * Keeps a second set of per-kilometre upload rows in ObjectBox, selected by batch id and
 * optionally limited to rows whose upload field is 0. Writes store with put, write the assigned id
 * back, and report exceptions through BuglyUtil.
 */
package cn.ixvoro.ixvaren.objectbox.match

import cn.ixvoro.ixvaren.db.bean.OnlinePerKmUploadBackupsEntity
import cn.ixvoro.ixvaren.db.bean.OnlinePerKmUploadBackupsEntity_
import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.LogUtils
import io.objectbox.kotlin.boxFor

/**
 * 目标达标每公里数据
 */
class OnlinePerKmBackupsDao {
    private val box = ObjectBox.boxStore.boxFor<OnlinePerKmUploadBackupsEntity>()

    fun insertData(entity: OnlinePerKmUploadBackupsEntity) {
        try {
            entity.id = box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    fun updateData(entity: OnlinePerKmUploadBackupsEntity) {
        try {
            entity.id = box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * 根据批次号查找对应的每公里数据
     */
    fun loadAll(batchId: String?): MutableList<OnlinePerKmUploadBackupsEntity>? {
        return batchId?.let {
            box.query(OnlinePerKmUploadBackupsEntity_.batchId.equal(batchId)).build().find()
        }
    }

    /**
     * Narrows loadAll(batchId) to rows whose upload is 0. Both return null for a null batchId and
     * an empty list when nothing matches.
     */
    fun loadNoUploadByBatchIdAll(batchId: String?): MutableList<OnlinePerKmUploadBackupsEntity>? {
        return batchId?.let {
            box.query(OnlinePerKmUploadBackupsEntity_.batchId.equal(batchId).and(OnlinePerKmUploadBackupsEntity_.upload.equal(0))).build().find()
        }
    }

    fun loadAll(): MutableList<OnlinePerKmUploadBackupsEntity>? {
        return box.all
    }

    /**
     * A failed clear is not sent to BuglyUtil, unlike failed writes; it prints the stack trace,
     * logs a failure line and does not tell the caller.
     */
    fun deleteAll() {
        try {
            box.removeAll()
            LogUtils.i("目标达标每公里数据已清空")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i("目标达标每公里数据清空失败")
        }
    }
}
