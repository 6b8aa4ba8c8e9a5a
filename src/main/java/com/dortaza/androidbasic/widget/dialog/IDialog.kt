/*
 * Contract for a dialog that can be shown, cancelable by default, and cancelled.
 */
package com.dortaza.androidbasic.widget.dialog

interface IDialog {
    fun show(cancelable: Boolean = true)
    fun cancel()
}
