/*
 * Contract between the map screen and its view model: the screen supplies seekers, reads and sets
 * selection state, and hears about selections through OnMapVMListener.
 */
package com.ixrelin.matchhelper.rescuemap.viewmodel

import com.amap.api.location.AMapLocationListener
import com.ixrelin.matchhelper.rescuemap.bean.CallHelp

interface MapViewInterface: AMapLocationListener{
    /**
     * 选中某个求助人
     * @param isReload 是否重新加载求助者标识
     */
    fun onRescuedPersonClicked(position: Int, isReload: Boolean = false)
    /**
     * Pending avatar loads; volunteer markers stay undrawn while this is positive.
     */
    var avatarLoadTaskCount: Int
    var selectedRescuedBean: CallHelp?

    /**
     * 填充视图控件
     *
     * @param rescuedList 求助人列表
     */
    fun fillView(rescuedList: List<CallHelp>)

    var onMapVMListener: OnMapVMListener?

    interface OnMapVMListener{
        fun performPersonClicked(position: Int)
    }

    fun switchMapType()
    fun release()
}
