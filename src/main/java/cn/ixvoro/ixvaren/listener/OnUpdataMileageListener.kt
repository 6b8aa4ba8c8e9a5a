/*
 * Single-method callback that reports a Boolean result to its listener.
 */
package cn.ixvoro.ixvaren.listener

interface OnUpdataMileageListener {
    fun callBack(info: Boolean)
}
