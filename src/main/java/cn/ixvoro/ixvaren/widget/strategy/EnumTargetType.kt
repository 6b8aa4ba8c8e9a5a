package cn.ixvoro.ixvaren.widget.strategy

/**
 * Lists the four target kinds, each carrying the label that TargetFactory matches against a rule's
 * race_type.
 */
enum class EnumTargetType(val typeName: String) {
    Mileage("公里"),
    Step("步数"),
    ComparisonTime("时间"),
    Calorie("千卡");

    fun meetType(type: Int): Boolean {
        return this.typeName.equals(type)
    }

    override fun toString(): String {
        return this.name
    }
}
