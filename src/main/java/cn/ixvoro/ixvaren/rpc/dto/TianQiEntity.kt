package cn.ixvoro.ixvaren.rpc.dto

/**
 * 天气信息
 */
data class TianQiEntity(
    val temperature: String,//气温
    val msg: String,//城市
    val status: String //天气图标id
)
