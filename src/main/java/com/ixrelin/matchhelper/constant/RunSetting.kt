/*
 * Holds two integer location settings as compile-time constants shared across code.
 */
package com.ixrelin.matchhelper.constant

object RunSetting {
    /** 有效点最高精度 */
    const val LOCATION_ACCURACY = 125

    /** 定位类型集合数量 */
    const val MAX_LOCATION_TYPE = 5
}
