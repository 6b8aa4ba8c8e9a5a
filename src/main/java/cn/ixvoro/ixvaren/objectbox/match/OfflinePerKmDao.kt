/*
 * Persists OfflinePerKmUploadEntity rows and selects those whose upload field is 0, either within
 * one batch or across the whole box. Writes go through put, which writes the assigned id back onto
 * the entity. Exceptions are reported through BuglyUtil instead of being thrown.
 */
package cn.ixvoro.ixvaren.objectbox.match

import cn.ixvoro.ixvaren.db.bean.OfflinePerKmUploadEntity
import cn.ixvoro.ixvaren.db.bean.OfflinePerKmUploadEntity_
import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.utils.BuglyUtil
import io.objectbox.kotlin.boxFor

class OfflinePerKmDao {
    private val box = ObjectBox.boxStore.boxFor<OfflinePerKmUploadEntity>()

    fun insertData(entity: OfflinePerKmUploadEntity) {
        try {
            entity.id = box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * This is the same call as insertData: put adds a row when id is 0 and otherwise replaces the
     * row with that id.
     */
    fun updateData(entity: OfflinePerKmUploadEntity) {
        try {
            entity.id = box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * A null batchId returns null; a batch with no matching rows returns an empty list.
     */
    fun loadNoUploadByBatchIdAll(batchId: String?): MutableList<OfflinePerKmUploadEntity>? {
        return batchId?.let {
            box.query(OfflinePerKmUploadEntity_.batchId.equal(batchId).and(OfflinePerKmUploadEntity_.upload.equal(0))).build().find()
        }
    }

    fun loadAllNotUpload(): MutableList<OfflinePerKmUploadEntity> {
        return box.query(OfflinePerKmUploadEntity_.upload.equal(0)).build().find()
    }

}
