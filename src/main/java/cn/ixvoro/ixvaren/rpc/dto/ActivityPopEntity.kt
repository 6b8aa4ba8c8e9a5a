/*
 * Holds the values for a popup. Its image URL, link, text, type and rebirth_time can be read from
 * outside the class but not written. bitmapImage stays publicly writable.
 */
package cn.ixvoro.ixvaren.rpc.dto

import android.graphics.Bitmap

class ActivityPopEntity {
    /**
     * 公号二维码
     */
    var popup_img_url: String? = null
        private set

    /**
     * 跳转链接
     */
    var web_url: String? = null
        private set

    /**
     * 提示文字
     */
    var popup_text: String? = null
        private set

    /**
     * 用于限制该几天弹出页面
     */
    var type: String? = null
        private set
    var rebirth_time: kotlin.Long = 0
        private set
    var bitmapImage: Bitmap? = null
}
