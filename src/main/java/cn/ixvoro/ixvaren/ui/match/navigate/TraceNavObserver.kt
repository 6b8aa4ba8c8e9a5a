/*
 * Adapts a Kotlin lambda to an androidx Observer, so a fresh adapter around the same lambda
 * matches one already registered.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class TraceNavObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    /**
     * The wrapped lambda is the identity used by equals and hashCode.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that is also a FunctionAdapter with an equal delegate matches.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashing the lambda keeps hashCode consistent with equals.
        return getFunctionDelegate().hashCode()
    }

}
