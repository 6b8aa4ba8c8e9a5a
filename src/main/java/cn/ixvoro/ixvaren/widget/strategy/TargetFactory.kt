/*
 * Evaluates, once during construction, whether a run record satisfies a match rule. It compares
 * race_type with each EnumTargetType label and runs the matching strategy. Callers read the
 * outcome through result, which they cannot set.
 */
package cn.ixvoro.ixvaren.widget.strategy

import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity

class TargetFactory(runRecordEntity: OnlineRunRecordEntity, rulesEntity: OnlineMatchRulesEntity
) {

    var result = false
        private set

    /**
     * A race_type that matches no label leaves result false.
     */
    init {
        val race_type = rulesEntity.race_type
        if (race_type == EnumTargetType.Mileage.typeName) {
            result = MileageStrategy().standard(runRecordEntity, rulesEntity)
        } else if (race_type == EnumTargetType.Step.typeName) {
            result = StepStrategy().standard(runRecordEntity, rulesEntity)
        } else if (race_type == EnumTargetType.ComparisonTime.typeName) {
            result = TimeStrategy().standard(runRecordEntity, rulesEntity)
        } else if (race_type == EnumTargetType.Calorie.typeName) {
            result = CalorieStrategy().standard(runRecordEntity, rulesEntity)
        }
    }

}
