/*
 * Counts a run as meeting a time goal when its duration reaches the rule's total. Equality passes,
 * so 1800 against 1800 succeeds, and no separate time limit is checked.
 */
package cn.ixvoro.ixvaren.widget.strategy

import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.utils.LogUtils

class TimeStrategy : TargetTypeInterface() {
    override fun standard(
        onlineRunRecordEntity: OnlineRunRecordEntity,
        onlineMatchRulesEntity: OnlineMatchRulesEntity
    ): Boolean {
        LogUtils.i("MileageStrategy","时间目标 ${onlineMatchRulesEntity.total}：,现实：${onlineRunRecordEntity.duration}")
        return onlineRunRecordEntity.duration >=  onlineMatchRulesEntity.total
    }
}
