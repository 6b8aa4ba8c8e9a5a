/*
 * Stores check-in scan records (ScanCodeBean) in ObjectBox. They can be added one at a time, read
 * by game or all together, and removed one at a time or all at once. Storage exceptions in the add
 * and remove methods are printed and logged, not thrown.
 */
package cn.ixvoro.ixvaren.db

import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.rpc.dto.ScanCodeBean
import cn.ixvoro.ixvaren.rpc.dto.ScanCodeBean_
import cn.ixvoro.ixvaren.utils.LogUtils
import io.objectbox.Box

class ScanCodeManager {
    private val box: Box<ScanCodeBean> =
        ObjectBox.boxStore.boxFor(ScanCodeBean::class.java)

    fun addData(data: ScanCodeBean) {
        try {
            box.put(data)
            LogUtils.i("无网状态下的打卡数据插入成功：${data.gameId},${data.cpId}")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.w("无网状态下的打卡数据插入失败：${data}")
        }
    }

    //根据 game_id 获取对应数据
    fun getGameIdListAll(game_id: Int): MutableList<ScanCodeBean> {
        // Matches records whose gameId equals game_id; when none match, the result is an empty
        // list.
        val all = box.query(ScanCodeBean_.gameId.equal(game_id)).build().find()
        return all
    }


    fun getListAll(): MutableList<ScanCodeBean> {
        val all = box.all
        return all
    }


    //根据 cp_id 清除数据
    fun clearKeyData(cp_id: Long) {
        try {
            // box.remove takes the ObjectBox entity id, so cp_id must be the stored record's id,
            // not a field value.
            box.remove(cp_id)
            LogUtils.i("同时打卡数据已清空")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.w("同时打卡数据清空失败")
        }
    }

    //清除所有数据
    fun clearData() {
        try {
            box.removeAll()
            LogUtils.i("同时打卡数据已清空")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.w("同时打卡数据清空失败")
        }
    }


}
