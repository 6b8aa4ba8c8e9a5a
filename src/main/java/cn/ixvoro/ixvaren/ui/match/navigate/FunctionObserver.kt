package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    /**
     * Derived from the wrapped function, so equal wrappers always hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
