package cn.ixvoro.ixvaren.rpc.dto

/**
 * x and y default to 0f. Position fields stay Strings, empty when unset, so parse them before
 * doing arithmetic.
 */
class XYEntity(
        var x: Float = 0.toFloat(), var y: Float = 0.toFloat() // x y轴数据
        , var yValue: String = "", var xValue: String = "" // x y轴描述数据
        , var longitude: String = "" // 经度
        , var latitude: String = "" // 纬度
        , var height: String = "" // 高
)
