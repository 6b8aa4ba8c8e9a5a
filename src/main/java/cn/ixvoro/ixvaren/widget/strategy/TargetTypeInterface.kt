package cn.ixvoro.ixvaren.widget.strategy

import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity

/**
 * Base type for target checks: standard decides whether a run record meets a match rule's goal.
 */
abstract class TargetTypeInterface {

    abstract fun standard(onlineRunRecordEntity: OnlineRunRecordEntity, onlineMatchRulesEntity: OnlineMatchRulesEntity): Boolean
}
