/*
 * Keeps backup run records in ObjectBox. Each getter filters on some of signupId, batchId,
 * apiToken, isUpload and isFinal, then orders by startTime descending, so findFirst yields the
 * newest match or null. Writes use put and report exceptions through BuglyUtil. deleteData clears
 * a whole batch, and deleteAll clears the whole box.
 */
package cn.ixvoro.ixvaren.objectbox.match

import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordBackupsEntity
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordBackupsEntity_
import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.LogUtils
import io.objectbox.kotlin.boxFor

class OnlineRunRecordBackupsDao {

    private val box = ObjectBox.boxStore.boxFor<OnlineRunRecordBackupsEntity>()

    fun insertData(entity: OnlineRunRecordBackupsEntity) {
        try {
            entity.id = box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    fun updateData(entity: OnlineRunRecordBackupsEntity) {
        try {
            entity.id = box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * Deletes all rows with the entity's batchId, so the other rows in that batch go as well. If
     * batchId is null, nothing is removed.
     */
    fun deleteData(entity: OnlineRunRecordBackupsEntity) {
        try {
            if (entity.batchId != null) {
                val ls =
                    box.query(OnlineRunRecordBackupsEntity_.batchId.equal(entity.batchId)).build().findIds()
                val list = ls!!.asList()
                box.removeByIds(list)
            }

        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * A null batchId returns null without querying, even when rows exist for signup_id. Otherwise
     * both signupId and batchId must match.
     */
    fun getLatest(signup_id: Int, batchId: String?): OnlineRunRecordBackupsEntity? {
        return batchId?.let {
            box.query(
                OnlineRunRecordBackupsEntity_.signupId.equal(signup_id.toLong())
                    .and(OnlineRunRecordBackupsEntity_.batchId.equal(batchId))
            ).orderDesc(OnlineRunRecordBackupsEntity_.startTime)
                .build().findFirst()
        }
    }

    fun getLatestNotSubmit(signup_id: Int): OnlineRunRecordBackupsEntity? {
        return box.query(
            OnlineRunRecordBackupsEntity_.signupId.equal(signup_id.toLong())
                .and(OnlineRunRecordBackupsEntity_.isUpload.equal(false))
        ).orderDesc(OnlineRunRecordBackupsEntity_.startTime)
            .build().findFirst()
    }

    /**
     * This adds isFinal false to getLatestNotSubmit's filter. If the signup's newest unuploaded
     * row is final, an older non-final one is returned instead.
     */
    fun getLatestNotSubmitNotIsFinal(signup_id: Int): OnlineRunRecordBackupsEntity? {
        return box.query(
            OnlineRunRecordBackupsEntity_.signupId.equal(signup_id.toLong())
                .and(OnlineRunRecordBackupsEntity_.isUpload.equal(false))
                .and(OnlineRunRecordBackupsEntity_.isFinal.equal(false))
        ).orderDesc(OnlineRunRecordBackupsEntity_.startTime)
            .build().findFirst()
    }

    /**
     * signupId is ignored, so the batch's newest row by startTime is returned whichever signup it
     * belongs to.
     */
    fun getLatestByBatchId(batch_id: String?): OnlineRunRecordBackupsEntity? {
        return batch_id?.let {
            box.query(
                OnlineRunRecordBackupsEntity_.batchId.equal(batch_id)
            ).orderDesc(OnlineRunRecordBackupsEntity_.startTime)
                .build().findFirst()
        }

    }

    /**
     * 获取最新一条未上传完成的自由跑数据
     */
    fun getFreeRunNotSubmit(): OnlineRunRecordBackupsEntity? {
        // No signup filter applies: the newest unuploaded, non-final row across all signups is
        // returned.
        return box.query(
            OnlineRunRecordBackupsEntity_.isUpload.equal(false)
                .and(OnlineRunRecordBackupsEntity_.isFinal.equal(false))
        ).orderDesc(OnlineRunRecordBackupsEntity_.startTime)
            .build().findFirst()
    }

    /**
     * 获取状态为1但是未上传成功的数据
     */
    fun getNotUploadAndYesFinalAllByToken(apiToken: String?): List<OnlineRunRecordBackupsEntity>? {
        // Every match is returned, newest startTime first. A null apiToken yields null, and an
        // empty list means no row matched.
        return apiToken?.let {
            box.query(
                OnlineRunRecordBackupsEntity_.apiToken.equal(apiToken)
                    .and(OnlineRunRecordBackupsEntity_.isUpload.equal(false))
                    .and(OnlineRunRecordBackupsEntity_.isFinal.equal(true))
            ).orderDesc(OnlineRunRecordBackupsEntity_.startTime)
                .build().find()
        }
    }

    fun getNotSubmitted(): OnlineRunRecordBackupsEntity? {
        // Filters only on isUpload, given as 0, with no signup, batch or isFinal condition, and
        // returns the newest such row.
        return box.query(
            OnlineRunRecordBackupsEntity_.isUpload.equal(0)
        ).orderDesc(OnlineRunRecordBackupsEntity_.startTime)
            .build().findFirst()
    }

    fun loadAll(): MutableList<OnlineRunRecordBackupsEntity>? {
        return box.all
    }

    /**
     * Failures are printed and logged, not sent to BuglyUtil as write failures are.
     */
    fun deleteAll() {
        try {
            box.removeAll()
            LogUtils.i("目标达标数据已清空")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i("目标达标数据清空失败")
        }
    }

}
