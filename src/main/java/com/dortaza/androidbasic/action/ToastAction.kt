/*
 * Gives implementers short and long toasts through ToastUtils. The text overloads skip null or
 * empty text, while the resource-id overloads always show.
 */
package com.dortaza.androidbasic.action

import com.blankj.utilcode.util.ToastUtils

/**
 *
 * toast 方法策略
 *
 */
interface ToastAction {

    fun toast(id: Int) {
        ToastUtils.showShort(id)
    }

    fun toast(text: CharSequence?) {
        if (!text.isNullOrEmpty())
            ToastUtils.showShort(text)
    }


    fun toastLong(id: Int) {
        ToastUtils.showLong(id)
    }

    fun toastLong(text: CharSequence?) {
        if (!text.isNullOrEmpty())
            ToastUtils.showLong(text)
    }

}
