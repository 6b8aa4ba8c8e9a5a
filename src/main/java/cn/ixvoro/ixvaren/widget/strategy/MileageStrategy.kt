/*
 * Judges a distance goal: distance divided by 1000 must be strictly above total, so 5000 against 5
 * fails. A time_limit of 0 means there is no limit; otherwise duration may not exceed it.
 */
package cn.ixvoro.ixvaren.widget.strategy

import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.utils.LogUtils

class MileageStrategy : TargetTypeInterface() {
    override fun standard(
        onlineRunRecordEntity: OnlineRunRecordEntity,
        onlineMatchRulesEntity: OnlineMatchRulesEntity
    ): Boolean {
        LogUtils.i("MileageStrategy","目标里程：${onlineMatchRulesEntity.total},跑步距离：${onlineRunRecordEntity.distance/1000}，时间限制：${onlineMatchRulesEntity.time_limit}，已用时：${onlineRunRecordEntity.duration}")
        return onlineRunRecordEntity.distance/1000 > onlineMatchRulesEntity.total && (onlineMatchRulesEntity.time_limit==0L|| onlineRunRecordEntity.duration<=onlineMatchRulesEntity.time_limit)
    }
}
