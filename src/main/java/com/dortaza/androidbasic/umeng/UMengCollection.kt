/*
 * Tracks one current page name for UMeng and tags custom events with it. onPageStart ends the
 * previous page when a different name arrives, then stores the new one. onPageEnd reports the end,
 * flushes values batched by addEvent through uploadEvents, and clears the name. So batched values
 * are sent only while a page name is set.
 */
package com.dortaza.androidbasic.umeng

import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent
import timber.log.Timber

/**
 * UMeng数据自定义统计类 : 实现不关注名称类
 */
object UMengCollection {

    @JvmField
    var CURRENT_EVENT_ID: String = ""
    /**
     * Pending values from addEvent; a repeated key overwrites the earlier value until the next
     * flush.
     */
    private val eventMap = mutableMapOf<String, Any?>()

    //跟踪页面目前使用: 堆栈式实现页面的埋点 : 退出前前一个名称的页面，并且唯一
    @JvmStatic
    fun onPageStart(eventName: String) {
        if (eventName.isNotEmpty()) {
            // Example: start "A" then "B" ends "A" first; starting "A" again while "A" is current
            // does not end it.
            if (CURRENT_EVENT_ID.isNotEmpty() && eventName != CURRENT_EVENT_ID) {
                Timber.d("onPageEnd(CURRENT_EVENT_ID): $CURRENT_EVENT_ID")
                onPageEnd(CURRENT_EVENT_ID)
            }
            CURRENT_EVENT_ID = eventName
            MobclickAgent.onPageStart(eventName) //统计页面，参数为页面名称 , 可使用页面类名
            Timber.d("MobclickAgent.onPageStart(eventName): $eventName")
        }
    }

    @JvmStatic
    fun onPageEnd(eventName: String) {
        if (eventName.isNotEmpty()) {
            MobclickAgent.onPageEnd(eventName)
            // Must run before the name is cleared, since uploadEvents sends nothing when
            // CURRENT_EVENT_ID is empty.
            uploadEvents()
            CURRENT_EVENT_ID = ""
            Timber.d("MobclickAgent.onPageEnd(eventName): $eventName")
        }
    }

    /**
     * 直接使用事件名称
     * @param eventKey 事件名称
     */
    @JvmStatic
    fun uploadEvent(eventKey: String, value: Any?) {
        // Dropped silently when no page is current.
        if (CURRENT_EVENT_ID.isNotEmpty() && eventKey.isNotEmpty()) { //统计方法
            val map = mutableMapOf<String, Any?>()
            map[eventKey] = value
            MobclickAgent.onEventObject(Utils.getApp(), CURRENT_EVENT_ID, map)
        }
    }

    @JvmStatic
    fun uploadEvent(eventId: String, eventKey: String, value: Any?) {
        if (eventId.isNotEmpty() && eventKey.isNotEmpty()) { //统计方法
            val map = mutableMapOf<String, Any?>()
            map[eventKey] = value
            MobclickAgent.onEventObject(Utils.getApp(), eventId, map)
        }
    }

    @JvmStatic
    fun addEvent(eventKey: String, value: Any?) {
        eventMap[eventKey] = value
    }

    @JvmStatic
    fun uploadEvents() {
        // With no current page the batch is kept, not discarded, and waits for a later flush.
        if (CURRENT_EVENT_ID.isNotEmpty() && eventMap.isNotEmpty()) { //统计方法
            MobclickAgent.onEventObject(Utils.getApp(), CURRENT_EVENT_ID, eventMap)
            eventMap.clear()
        }
    }

}
