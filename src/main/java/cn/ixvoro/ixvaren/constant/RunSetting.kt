/*
 * Two Int location thresholds, plus the autoPause key with its false default.
 */
package cn.ixvoro.ixvaren.constant

object RunSetting {

    /**
     * 最小定位精度
     */
    const val LOCATION_ACCURACY = 125

    /**
     * 两次定位间最小的移动距离
     */
    const val MIN_DISTANCE = 100

    /**
     * 自动暂停开关
     */
    const val autoPause = "autoPause"

    /**
     * 自动暂停开关 默认值 开关
     */
    const val AutoPauseDefault = false
}
