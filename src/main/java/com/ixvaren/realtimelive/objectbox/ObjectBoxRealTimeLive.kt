/*
 * Holds the app's single ObjectBox store, opened by init under the name "realtimelive"; boxStore
 * must not be read before init has succeeded.
 */
package com.ixvaren.realtimelive.objectbox

import android.content.Context

import com.blankj.utilcode.util.ToastUtils
import com.ixvaren.realtimelive.rpc.dto.MyObjectBox

import io.objectbox.BoxStore

object ObjectBoxRealTimeLive {
    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        try {
            boxStore = MyObjectBox.builder().androidContext(context).name("realtimelive").build()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("数据有误，请卸载后重新安装")
        }

    }
}
