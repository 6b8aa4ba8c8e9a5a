package cn.ixvoro.ixvaren.rpc.dto

/**
 * 自定义目标: one preset run target (target is the number, unit its unit, info a hint; a time
 * target gives its minutes). isSelected is the screen's choice.
 */
class MuBiaoEntity {
    var target: String? = null
    var unit: String? = null
    var info: String? = null
    var minute: String? = null
    var isSelected: Boolean = false
}
