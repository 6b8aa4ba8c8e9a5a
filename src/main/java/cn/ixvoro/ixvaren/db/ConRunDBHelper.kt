/*
 * Keeps a local ObjectBox copy of concurrent-match records (ConMatchBean) and picks the ones a
 * finished activity qualifies for. setAllList replaces the whole stored set, getCanConSubmitList
 * filters it against mileage, steps and duration, and the other two methods read or wipe the box.
 * ObjectBox.boxStore is read once, when the helper is constructed.
 */
package cn.ixvoro.ixvaren.db

import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean_
import cn.ixvoro.ixvaren.utils.LogUtils
import io.objectbox.Box
import io.objectbox.query.QueryBuilder

/**
 * getCanConSubmitList concatenates six queries in order: race_type 4 with is_condition_completion
 * 1, checked by kilometres (is_challenge_goal 1) or steps (goal 2); race_type 3 with clock_num at
 * least 0, checked against is_clock_require_distance as whole kilometres (select 1) or steps
 * (select 2); race_type 2 checked against my_aim_total by suffix "KM" (whole kilometres) or "分钟"
 * (whole minutes), case-insensitive. These conditions exclude each other, so no record appears
 * twice.
 */
class ConRunDBHelper {
    private val box: Box<ConMatchBean> =
        ObjectBox.boxStore.boxFor(ConMatchBean::class.java)

    //插入同时比赛信息
    fun setAllList(list: List<ConMatchBean>) {
        try {
            // Clearing first makes the stored set exactly the given list, so passing an empty list
            // leaves the box empty.
            box.removeAll()
            box.put(list)
            LogUtils.i("同时比赛信息列表插入成功：${list.size}条")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.w("同时比赛信息列表插入失败：${list.size}条")
        }
    }

    //根据条件获取可以参与的同时比赛
    fun getCanConSubmitList(mileage: Double, step: Int, duration: Long): List<ConMatchBean> {
        //打卡
        //is_clock_require_select 1：距离公里数  2： 步数
        val canConSubmitAllList =
             box.query().equal(ConMatchBean_.race_type, 4)
                 .equal(ConMatchBean_.is_condition_completion, 1)
                 .equal(ConMatchBean_.is_challenge_goal, 1)
                .lessOrEqual(ConMatchBean_.challenge_mileage,mileage/1000)
                .build().find() +
             box.query()
                .equal(ConMatchBean_.race_type, 4)
                .equal(ConMatchBean_.is_condition_completion, 1)
                .equal(ConMatchBean_.is_challenge_goal, 2)
                .lessOrEqual(ConMatchBean_.challenge_step,step.toLong())
                .build().find() +
             box.query()
                .greaterOrEqual(ConMatchBean_.clock_num,0)
                .equal(ConMatchBean_.race_type, 3).equal(ConMatchBean_.is_clock_require_select, 1)
                .lessOrEqual(ConMatchBean_.is_clock_require_distance,(mileage / 1000).toLong())
                .build().find() +
             box.query()
                .greaterOrEqual(ConMatchBean_.clock_num,0)
                .equal(ConMatchBean_.race_type, 3).equal(ConMatchBean_.is_clock_require_select, 2)
                .lessOrEqual(ConMatchBean_.is_clock_require_distance,step.toLong())
                .build().find() +
             box.query()
                .equal(ConMatchBean_.race_type, 2).equal(ConMatchBean_.suffix, "KM", QueryBuilder.StringOrder.CASE_INSENSITIVE).lessOrEqual(
                ConMatchBean_.my_aim_total, (mileage / 1000).toLong()
            )
                .build().find() +
             box.query()
                .equal(ConMatchBean_.race_type, 2).equal(ConMatchBean_.suffix, "分钟", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .lessOrEqual(ConMatchBean_.my_aim_total, duration / 60)
                .build().find()

        // Mileage comes in metres and is compared as kilometres (5000 gives 5.0), and as whole
        // kilometres with the whole-number distance and aim targets (5900 gives 5). Duration comes
        // in seconds and is compared as whole minutes, so 125 gives 2.
        return canConSubmitAllList
    }

    /**
     * Returns every stored record with no filtering by race type or target.
     */
    fun getCanConSubmitListAll(): MutableList<ConMatchBean> {
        val canConSubmitAll = box.all
        return canConSubmitAll
    }


    /**
     * Failures are only printed and logged; the caller isn't told whether the box was emptied.
     */
    fun clearData() {
        try {
            box.removeAll()
            LogUtils.i("同时比赛信息列表已清空")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i("同时比赛信息列表清空失败")
        }
    }


}
