/*
 * Wraps a function as a LiveData Observer that passes each changed value to it; as a
 * FunctionAdapter, two such observers compare equal, and hash alike, when they wrap the same
 * function.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * 提供观察者实现
 */
private class ObserverAdapter<T>(private val function: Function1<T?, Unit?>) : Observer<T?>,
    FunctionAdapter {
    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
