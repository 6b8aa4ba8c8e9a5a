package cn.ixvoro.ixvaren.db.bean

import java.io.Serializable

// 语音播报数据
data class Voice(
    var id: Int = 0,
    var content: String? = null
): Serializable
