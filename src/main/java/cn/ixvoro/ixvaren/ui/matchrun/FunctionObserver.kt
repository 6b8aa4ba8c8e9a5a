/*
 * Adapts a Kotlin function into a LiveData Observer whose identity follows the wrapped function.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 用 Function 来生成 Observer
 */
class FunctionObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Equal to any Observer that is also a FunctionAdapter with an equal delegate, so separate
        // wrappers of one function match.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Keeps hashCode consistent with equals.
        return getFunctionDelegate().hashCode()
    }
}
