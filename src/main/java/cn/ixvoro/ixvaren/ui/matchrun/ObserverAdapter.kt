/*
 * Wraps a Kotlin function as a lifecycle Observer, passing each changed value straight to it.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash code follow the wrapped function object, so a fresh adapter around the
     * same function matches one already registered.
     */
    override fun equals(other: Any?): Boolean =
        (other is Observer<*>) && (other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
