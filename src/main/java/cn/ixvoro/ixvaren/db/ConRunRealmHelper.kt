/*
 * Keeps a local store of concurrent-match beans in the encrypted realm opened by the base helper.
 * Replace and clear run as asynchronous transactions that only log success or failure, while reads
 * run synchronously on the calling thread, so a read made right after a write may still see the
 * old rows. When the realm is null, every method does nothing or returns an empty list.
 */
package cn.ixvoro.ixvaren.db

import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean
import cn.ixvoro.ixvaren.utils.LogUtils

class ConRunRealmHelper : RunRealmHelper() {

    /**
     * 存入新的同时比赛信息列表
     */
    fun setAllList(list: List<ConMatchBean>?) {
        if (list == null) return
        runRealm?.executeTransactionAsync({
            // Old rows are deleted before the insert inside one transaction, so the stored list is
            // replaced as a whole rather than merged, and an empty list leaves the table empty.
            it.where(ConMatchBean::class.java).findAll().deleteAllFromRealm()
            it.insert(list)
        }, {
            LogUtils.i("同时比赛信息列表插入成功：${list.size}条")
        }, {
            LogUtils.w("同时比赛信息列表插入失败：${list.size}条")
            it.printStackTrace()
        })
    }

    /**
     * 获取已存储的同时比赛信息列表（参数未参与筛选）
     */
    fun getCanConSubmitList(mileage: Double, step: Int): List<ConMatchBean> {
        var list: List<ConMatchBean> = arrayListOf()
        runRealm?.where(ConMatchBean::class.java)?.apply {
            // findAll gives live realm results bound to this realm's thread, so the returned list
            // should be read on the thread that owns the realm.
            list = findAll()
        }
        return list
    }

    /**
     * 获取已存储的同时比赛信息列表
     */
    fun getCanConSubmitListAll(): List<ConMatchBean> {
        var list: List<ConMatchBean> = arrayListOf()
        runRealm?.where(ConMatchBean::class.java)?.apply {
            list = findAll()
        }

        return list
    }


    /**
     * 清空已存储的同时比赛信息列表
     */
    fun clearData() {
        runRealm?.apply {
            this.executeTransactionAsync({
                it.where(ConMatchBean::class.java).findAll().deleteAllFromRealm()
            }, {
                LogUtils.i("同时比赛信息列表已清空")
            }, {
                LogUtils.w("同时比赛信息列表清空失败")
                it.printStackTrace()
            })
        }

    }

}
