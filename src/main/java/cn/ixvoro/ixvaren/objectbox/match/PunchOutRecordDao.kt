/*
 * Stores PunchOutRecordEntity rows in the main ObjectBox store and lists them per signup id.
 * Writes use put and send any exception to BuglyUtil instead of throwing, while the reads let
 * exceptions propagate.
 */
package cn.ixvoro.ixvaren.objectbox.match

import cn.ixvoro.ixvaren.db.bean.PunchOutRecordEntity
import cn.ixvoro.ixvaren.db.bean.PunchOutRecordEntity_
import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.utils.BuglyUtil

/**
 * 亮靴记录缓存对象接口
 */
class PunchOutRecordDao {
    private val box = ObjectBox.boxStore.boxFor(PunchOutRecordEntity::class.java)

    /**
     * 插入数据
     */
    fun insertData(entity: PunchOutRecordEntity) {
        try {
            box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * 更新数据
     */
    fun updateData(entity: PunchOutRecordEntity) {
        try {
            box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * 根据报名id获取记录数据
     */
    fun getListBySignupId(signup_id: Int): MutableList<PunchOutRecordEntity> {
        // Sorting by id descending puts the most recently inserted rows first, because ObjectBox
        // assigns increasing ids.
        return box.query(PunchOutRecordEntity_.signupId.equal(signup_id))
            .orderDesc(PunchOutRecordEntity_.id).build().find()
    }

    /**
     * 获取未上传的数据
     */
    fun getNotUploaded(signupId:Int): MutableList<PunchOutRecordEntity> {
        // A signupId of 0 selects rows with whetherSurfing 0 from every signup except rows stored
        // with signupId 0. Any other value restricts the result to that signup; for example, 12
        // matches only signupId 12.
        return if(signupId == 0){
            box.query(PunchOutRecordEntity_.whetherSurfing.equal(0))
                .notEqual((PunchOutRecordEntity_.signupId),0L)
                .orderDesc(PunchOutRecordEntity_.id).build().find()
        }else{
            box.query(PunchOutRecordEntity_.whetherSurfing.equal(0))
                .equal(PunchOutRecordEntity_.signupId,signupId.toLong())
                .orderDesc(PunchOutRecordEntity_.id).build().find()
        }
    }

}
