/*
 * Adapts a plain function into an Observer, passing each emitted value straight to it.
 */
package cn.ixvoro.ixvaren.ui.match

import androidx.lifecycle.Observer

private class MatchRecordObserver(private val function: (Any?) -> Unit) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
