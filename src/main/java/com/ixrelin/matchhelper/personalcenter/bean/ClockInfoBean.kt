package com.ixrelin.matchhelper.personalcenter.bean

/**
 * 打卡信息：type 1 未上岗（已下岗），2 已上岗；time 为上岗时间（秒）
 */
class ClockInfoBean {
    var type: Int = 0
    var time: Long = 0
}
