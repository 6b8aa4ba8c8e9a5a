/*
 * A checkpoint under a group, known by its number and name.
 */
package com.ixrelin.matchhelper.personalcenter.bean

/**
 * 组别下的打卡点
 */
class CpBean {
    var id: Int = 0
    var cp_name: String? = null
}
