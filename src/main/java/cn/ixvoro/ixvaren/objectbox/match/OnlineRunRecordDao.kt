/*
 * Keeps OnlineRunRecordEntity rows in the main ObjectBox store and finds them by signup id, batch
 * id or login token. insertData, updateData and deleteData catch every exception and pass it to
 * BuglyUtil, so callers see no failure, while the query methods let exceptions propagate. Each
 * lookup filters on isUpload and isFinal and sorts by startTime descending, so the first result is
 * the newest. Lookups that need a key return null when that key is null instead of running a
 * query.
 */
package cn.ixvoro.ixvaren.objectbox.match

import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity_
import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.utils.BuglyUtil
import priv.songxusheng.easystorer.EasyStorer

/**
 * 线上赛记录缓存对象接口
 */
class OnlineRunRecordDao {

    /**
     * The box is taken from the shared ObjectBox.boxStore when the DAO is constructed, so the
     * store is read at that moment.
     */
    private val box = ObjectBox.boxStore.boxFor(OnlineRunRecordEntity::class.java)

    /**
     * 插入数据
     */
    fun insertData(entity: OnlineRunRecordEntity) {
        try {
            // put inserts when entity.id is 0 and otherwise overwrites the row with that id. The
            // returned id is copied back, so a later updateData on the same object changes this
            // row instead of adding a new one.
            val id = box.put(entity)
            entity.id = id
        } catch (e: Exception) {
            // On failure the id is not copied back, so the entity keeps its old id.
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * 更新数据
     */
    fun updateData(entity: OnlineRunRecordEntity) {
        try {
            // This is the same put as insertData, so an entity whose id is still 0 is inserted as
            // a new row.
            val id = box.put(entity)
            entity.id = id
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * 根据数据的 batchId 删除数据
     */
    fun deleteData(entity: OnlineRunRecordEntity) {
        try {
            val batchId = entity.batchId
            // A null batchId deletes nothing.
            if (batchId != null) {
                // Collects every row with this batch id, not only the passed entity's row. For
                // example, three records saved under one batch are all removed.
                val ls = box.query(OnlineRunRecordEntity_.batchId.equal(batchId)).build().findIds().asList()
                box.removeByIds(ls)
            }
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * 获取最新数据
     */
    fun getLatest(signup_id: Int, batchId: String?): OnlineRunRecordEntity? {
        // Both signupId and batchId must match, and the row with the largest startTime is
        // returned.
        return if (batchId == null) {
            null
        } else {
            box.query(OnlineRunRecordEntity_.signupId.equal(signup_id).and(OnlineRunRecordEntity_.batchId.equal(batchId)))
                .orderDesc(OnlineRunRecordEntity_.startTime).build().findFirst()
        }
    }

    /**
     * 获取最新数据
     */
    fun getLatestNotSubmit(signup_id: Int): OnlineRunRecordEntity? {
        // Returns the newest unuploaded record for this signup, final or not. For example, of two
        // unuploaded rows with startTime 100 and 200, the one with 200 is returned.
        return box.query(OnlineRunRecordEntity_.signupId.equal(signup_id).and(OnlineRunRecordEntity_.isUpload.equal(false)))
            .orderDesc(OnlineRunRecordEntity_.startTime).build().findFirst()
    }

    /**
     * 获取最新数据
     */
    fun getLatestNotSubmitNotIsFinal(signup_id: Int): OnlineRunRecordEntity? {
        // Adds isFinal == false to the filter in getLatestNotSubmit, so a finished but unuploaded
        // run is skipped.
        return box.query(OnlineRunRecordEntity_.signupId.equal(signup_id).and(OnlineRunRecordEntity_.isUpload.equal(false)).and(OnlineRunRecordEntity_.isFinal.equal(false)))
            .orderDesc(OnlineRunRecordEntity_.startTime).build().findFirst()
    }

    /**
     * 获取最新数据
     */
    fun getLatestByBatchId(batch_id: String?): OnlineRunRecordEntity? {
        return if (batch_id == null) {
            null
        } else {
            box.query(OnlineRunRecordEntity_.batchId.equal(batch_id))
                .orderDesc(OnlineRunRecordEntity_.startTime).build().findFirst()
        }
    }

    /**
     * 获取最新数据
     */
    fun getFreeRunNotSubmit(): OnlineRunRecordEntity? {
        // Uses the same flags as getLatestNotSubmitNotIsFinal but takes no signup id or token, so
        // it searches every record.
        return box.query(OnlineRunRecordEntity_.isUpload.equal(false).and(OnlineRunRecordEntity_.isFinal.equal(false)))
            .orderDesc(OnlineRunRecordEntity_.startTime).build().findFirst()
    }

    fun getNotUploadAndYesFinalAllByToken(apiToken: String?): List<OnlineRunRecordEntity>?{
        return if(apiToken!=null){
           // Returns all matches, newest first. A token with no matches gives an empty list, while
           // a null token gives null.
           box.query(OnlineRunRecordEntity_.apiToken.equal(apiToken).and(OnlineRunRecordEntity_.isUpload.equal(false)).and(OnlineRunRecordEntity_.isFinal.equal(true)))
                .orderDesc(OnlineRunRecordEntity_.startTime).build().find()
        }else{
            null
        }
    }

    /**
     * 获取跑步未上传的数据
     */
    fun getNotSubmitted(): OnlineRunRecordEntity? =
        box.query(OnlineRunRecordEntity_.isUpload.equal(0))
            .orderDesc(OnlineRunRecordEntity_.startTime).build().findFirst()

    /**
     * 根据登录用户的 apiToken 获取跑步未完赛的数据
     */
    fun getRunningData(): OnlineRunRecordEntity? {
        // The token is read from EasyStorer at call time, so the result follows whichever token is
        // stored then.
        val apiToken = EasyStorer.get("apiToken", "")
        if (apiToken != null) {
            return box.query(OnlineRunRecordEntity_.apiToken.equal(apiToken).and(OnlineRunRecordEntity_.isUpload.equal(false)).and(OnlineRunRecordEntity_.isFinal.equal(false)))
                .orderDesc(OnlineRunRecordEntity_.startTime).build().findFirst()
        }else return null
    }

}
