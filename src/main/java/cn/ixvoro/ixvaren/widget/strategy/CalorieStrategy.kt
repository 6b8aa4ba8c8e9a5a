/*
 * Counts a run as meeting a calorie goal when its calorie value reaches the rule's total. Equality
 * counts as met, so 300 against 300 passes, and no time limit applies.
 */
package cn.ixvoro.ixvaren.widget.strategy

import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.utils.LogUtils

class CalorieStrategy : TargetTypeInterface() {
    override fun standard(
        onlineRunRecordEntity: OnlineRunRecordEntity,
        onlineMatchRulesEntity: OnlineMatchRulesEntity
    ): Boolean {
        LogUtils.i("MileageStrategy","卡路里目标 ${onlineMatchRulesEntity.total}：,现实：${onlineRunRecordEntity.calorie}")
        return onlineRunRecordEntity.calorie >=  onlineMatchRulesEntity.total
    }
}
