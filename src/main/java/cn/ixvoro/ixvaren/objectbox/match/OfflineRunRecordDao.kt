/*
 * Keeps offline run records in ObjectBox. Writes and deletes report exceptions through BuglyUtil
 * instead of throwing, and each one logs the batch id or row id. Reads either pick a signup's
 * newest record by startTime or list the records not flagged as uploaded for the apiToken
 * currently held in EasyStorer.
 */
package cn.ixvoro.ixvaren.objectbox.match

import android.util.Log
import cn.ixvoro.ixvaren.db.bean.OfflineRunRecordEntity
import cn.ixvoro.ixvaren.db.bean.OfflineRunRecordEntity_
import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.utils.BuglyUtil
import io.objectbox.kotlin.boxFor
import priv.songxusheng.easystorer.EasyStorer

class OfflineRunRecordDao {

    private val box = ObjectBox.boxStore.boxFor<OfflineRunRecordEntity>()

    fun insertData(entity: OfflineRunRecordEntity) {
        Log.d("blp", "insertData: 批次id${entity.batchId}")
        try {
            entity.id = box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    fun updateData(entity: OfflineRunRecordEntity) {
        Log.d("blp", "updateData: 批次id${entity.batchId}")
        try {
            entity.id = box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    fun deleteData(entity: OfflineRunRecordEntity) {
        Log.d("blp", "deleteData:${entity.id}" )
        try {
            box.remove(entity.id)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * A one-argument call such as getRecord(12) resolves to this overload, not the defaulted one
     * below, so it ignores matchRunType and returns the record with the latest startTime for
     * signup 12.
     */
    fun getRecord(signup_id: Int): OfflineRunRecordEntity? {
        return box.query(OfflineRunRecordEntity_.signupId.equal(signup_id.toLong()))
            .orderDesc(OfflineRunRecordEntity_.startTime)
            .build().findFirst()
    }

    /**
     * This overload is reached only when matchRunType is passed explicitly. For example,
     * getRecord(12, 2) returns the newest record with signupId 12 whose matchRunType is set and
     * equals 2.
     */
    fun getRecord(signup_id: Int, matchRunType: Int = 0): OfflineRunRecordEntity? {
        val list = box.query(OfflineRunRecordEntity_.signupId.equal(signup_id.toLong())
            .and(OfflineRunRecordEntity_.matchRunType.notNull().and(OfflineRunRecordEntity_.matchRunType.equal(matchRunType.toLong())))
            .and(OfflineRunRecordEntity_.signupId.equal(signup_id.toLong()))
        ).orderDesc(OfflineRunRecordEntity_.startTime)
            .build().findFirst()

        return list
    }

    fun loadAllNotUpload(): List<OfflineRunRecordEntity> {
        // Only records saved under the token stored now are returned, so rows written under
        // another token are left out.
        val s = EasyStorer.get("apiToken", "")
        val list =
            box.query(OfflineRunRecordEntity_.isUpload.notEqual(true).and(OfflineRunRecordEntity_.apiToken.equal(s)))
                .build().find()
        return list
    }
}
