/*
 * Shows a short toast only in debug builds; release builds drop the message.
 */
package com.ixrelin.map.utils

import com.blankj.utilcode.util.ToastUtils
import com.ixrelin.map.BuildConfig

object ToastUtil {

    /**
     * 仅调试包弹出
     */
    @JvmStatic
    fun debugToast(msg: String) {
        if (BuildConfig.DEBUG) {
            ToastUtils.showShort(msg)
        }
    }
}
