/*
 * Stores pre-race target-check records (RecordTargetBean) in ObjectBox: addData saves one, listAll
 * reads them all and clearData removes them all. Exceptions are printed and logged rather than
 * thrown.
 */
package cn.ixvoro.ixvaren.db

import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.rpc.dto.RecordTargetBean
import cn.ixvoro.ixvaren.utils.LogUtils
import io.objectbox.Box

class RecordTargetManager {
    private val box: Box<RecordTargetBean> =
        ObjectBox.boxStore.boxFor(RecordTargetBean::class.java)

    //插入赛前检测目标达标数据
    fun addData(data: RecordTargetBean) {
        try {
            // ObjectBox put inserts a record with id 0 and overwrites one with an existing id.
            box.put(data)
            LogUtils.i("赛前检测目标达标数据插入成功：${data.id},${data.dataJson}")
        } catch (e :Exception) {
            LogUtils.w("赛前检测目标达标数据插入失败：${data}")
            e.printStackTrace()
        }
    }

    //获取所有数据
    val listAll: MutableList<RecordTargetBean>
        get() {
            val all = box.all
            return all
        }

    //清除数据
    fun clearData() {
        try {
            box.removeAll()
            LogUtils.i("赛前检测目标达标数据已清空")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i("赛前检测目标达标数据清空失败")
        }
    }


}
