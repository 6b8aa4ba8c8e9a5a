/*
 * Stores and looks up start-run records in the base helper's realm. Records are found by signupId
 * and batchId, or by their owning user through the master field. Inserts, status updates and
 * deletes run as synchronous transactions on the calling thread. Queries return live realm objects
 * or results, or null when the realm is null or nothing matches.
 */
package cn.ixvoro.ixvaren.db

import cn.ixvoro.ixvaren.db.bean.StartRunRecord
import cn.ixvoro.ixvaren.utils.LogUtils
import io.realm.kotlin.where

class StartRunRealmHelper : RunRealmHelper() {

    fun insertRecord(record: StartRunRecord) {
        runRealm?.let { realm ->
            realm.executeTransaction {
                // copyToRealmOrUpdate overwrites a stored record that has the same primary key
                // instead of adding a second one.
                realm.copyToRealmOrUpdate(record)
                LogUtils.w("开始跑步记录保存成功：${record.signupId}，${record.batchId}")
            }
        }

    }

    /**
     * Only signupId is matched, so when several batches share it, findFirst returns just one of
     * them; queryRecordList returns them all.
     */
    fun queryRecord(signupId: Int): StartRunRecord? {
        return runRealm?.let { realm ->
            return realm.where<StartRunRecord>()?.equalTo("signupId", signupId)?.findFirst()
        }
    }

    fun queryRecordList(signupId: Int): List<StartRunRecord>? {
        return runRealm?.let { realm ->
            return realm.where<StartRunRecord>()?.equalTo("signupId", signupId)?.findAll()
        }
    }

    /**
     * Filters on master equal to userId and on status 1; findFirst picks one record even if
     * several match.
     */
    fun queryStarted(userId: String?): StartRunRecord? {
        return runRealm?.let { realm ->
            realm.where<StartRunRecord>()?.equalTo("master", userId)?.equalTo("status", 1)?.findFirst()
        }
    }

    fun queryStartedList(userId: String?): List<StartRunRecord>? {
        return runRealm?.let { realm ->
            realm.where<StartRunRecord>()?.equalTo("master", userId)?.equalTo("status", 1)?.findAll()
        }
    }

    /**
     * The record is found outside the transaction and changed inside it, because managed objects
     * can only be modified within a write transaction. If no record matches both ids, nothing is
     * written.
     */
    fun setStatus(signupId: Int, batchId: String, status: Int) {
        var record: StartRunRecord? = null
        runRealm?.where<StartRunRecord>()?.equalTo("signupId", signupId)?.equalTo("batchId", batchId)?.let {
            record = it.findFirst()
        }

        record?.let { data ->
            runRealm?.executeTransaction {
                data.status = status
                LogUtils.w("开始跑步状态保存成功：${status}")
            }
        }
    }

    /**
     * Removes only the first record that matches both ids. After deleteFromRealm, the managed
     * object is invalid and must not be read again.
     */
    fun delete(signupId: Int, batchId: String) {
        var record: StartRunRecord? = null
        runRealm?.where<StartRunRecord>()?.equalTo("signupId", signupId)?.equalTo("batchId", batchId)?.let {
            record = it.findFirst()
        }
        record?.let { data ->
            runRealm?.executeTransaction {
                data.deleteFromRealm()
                LogUtils.w("开始跑步状态删除成功：${signupId}，${batchId}")
            }
        }
    }

}
