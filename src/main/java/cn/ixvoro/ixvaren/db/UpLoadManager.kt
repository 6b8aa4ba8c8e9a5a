/*
 * Keeps UpLoadBean records in ObjectBox: addList stores one, getCanConSubmitListAll returns all of
 * them and clearData removes all of them.
 */
package cn.ixvoro.ixvaren.db

import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.rpc.dto.UpLoadBean
import cn.ixvoro.ixvaren.utils.LogUtils
import io.objectbox.Box

class UpLoadManager {
    private val box: Box<UpLoadBean> =
        ObjectBox.boxStore.boxFor(UpLoadBean::class.java)

    //插入上报数据
    fun addList(bean: UpLoadBean?) {
        // A null bean is skipped without logging, so nothing is stored.
        if (bean == null) {
            return
        }
        try {
            box.put(bean)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.w("经纬度插入失败：${bean}")
        }
    }

    fun getCanConSubmitListAll(): MutableList<UpLoadBean> {
        // Returns every stored record in one list, with no filtering.
        val canConSubmitAll = box.all
        return canConSubmitAll
    }


    fun clearData() {
        try {
            box.removeAll()
            LogUtils.i("定位数据列表已清空")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i("定位数据列表清空失败")
        }
    }


}
