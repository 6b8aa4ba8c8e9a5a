/*
 * Adapts a Kotlin function into a LiveData Observer whose identity is the wrapped function, so the
 * same lambda wrapped twice counts as one observer.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class SamObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate. hashCode uses
     * the same delegate to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
