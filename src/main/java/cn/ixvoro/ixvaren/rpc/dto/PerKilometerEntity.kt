package cn.ixvoro.ixvaren.rpc.dto

/**
 * 每公里配速实体
 */
data class PerKilometerEntity(
    var distance: Double = 0.0,
    var lastTime: Long = 0,
    var currentTime: Long = 0,
    var achieveGoals:Boolean=false//完成目标值
)
