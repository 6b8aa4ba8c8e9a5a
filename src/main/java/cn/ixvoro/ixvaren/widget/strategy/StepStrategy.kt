/*
 * Judges a step goal: step must be strictly above total, so 10000 against 10000 fails. A
 * time_limit of 0 disables the time check; otherwise duration must be at most time_limit.
 */
package cn.ixvoro.ixvaren.widget.strategy

import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.utils.LogUtils

class StepStrategy : TargetTypeInterface() {
    override fun standard(
        onlineRunRecordEntity: OnlineRunRecordEntity,
        onlineMatchRulesEntity: OnlineMatchRulesEntity
    ): Boolean {
        LogUtils.i("MileageStrategy","目标步数：${onlineMatchRulesEntity.total},已跑步数：${onlineRunRecordEntity.step}，时间限制：${onlineMatchRulesEntity.time_limit}，已用时：${onlineRunRecordEntity.duration}")
        return onlineRunRecordEntity.step>onlineMatchRulesEntity.total && (onlineMatchRulesEntity.time_limit==0L || onlineRunRecordEntity.duration<=onlineMatchRulesEntity.time_limit)
    }
}
