/*
 * Callback that reports a finished task as true, false or null.
 */
package cn.ixvoro.ixvaren.utils

interface PhotoCallback {
    // 回调方法
    fun onTaskComplete(result: Boolean?)
}
