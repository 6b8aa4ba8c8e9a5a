/*
 * Stores per-rule records for online matches in ObjectBox and reads them back by signup or by
 * mBatchId. Single writes and the list insert report exceptions through BuglyUtil. loadAll and
 * deleteAll act on the whole box without catching anything.
 */
package cn.ixvoro.ixvaren.objectbox.match

import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity
import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity_
import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.utils.BuglyUtil
import io.objectbox.kotlin.boxFor

class OnlineMatchRulesDao {

    private val box = ObjectBox.boxStore.boxFor<OnlineMatchRulesEntity>()

    fun insertData(entity: OnlineMatchRulesEntity) {
        try {
            entity.id = box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * Each element is put separately inside one try. If the third of five fails, the first two
     * stay stored with their ids written back and the last two are never written.
     */
    fun insertData(entity: List<OnlineMatchRulesEntity>) {
        try {
            for (entity1 in entity) {
                entity1.id = box.put(entity1)
            }
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    fun updateData(entity: OnlineMatchRulesEntity) {
        try {
            entity.id = box.put(entity)
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    /**
     * When several rows share the signup, the one with the highest id is returned.
     */
    fun getOne(signup_id: Int): OnlineMatchRulesEntity? {
        return box.query(OnlineMatchRulesEntity_.signup_id.equal(signup_id.toLong()))
            .orderDesc(OnlineMatchRulesEntity_.id)
            .build().findFirst()
    }

    /**
     * Keeps the batch's rows that have achieveGoals true or have rule_type "1" whatever their
     * achieveGoals. A null batchId returns null, not an empty list.
     */
    fun getCompleteList(batchId: String?): MutableList<OnlineMatchRulesEntity>? {
        return batchId?.let {
            box.query(
                OnlineMatchRulesEntity_.mBatchId.equal(batchId)
                    .and(
                        OnlineMatchRulesEntity_.achieveGoals.equal(true)
                            .or(OnlineMatchRulesEntity_.rule_type.equal("1"))
                    )
            )
                .build().find()
        }
    }

    fun getCurrentBatchList(batchId: String?): MutableList<OnlineMatchRulesEntity>? {
        return batchId?.let {
            box.query(OnlineMatchRulesEntity_.mBatchId.equal(batchId))
                .build().find()
        }
    }

    fun loadAll(): MutableList<OnlineMatchRulesEntity> {
        return box.all
    }

    fun deleteAll() {
        box.removeAll()
    }
}
