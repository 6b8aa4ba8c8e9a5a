/*
 * Declares one generic callback that accepts a value of any type.
 */
package cn.ixvoro.ixvaren.ui.nethandler

interface SuccessInvoker {
    fun <T> invoke(t: T)
}
