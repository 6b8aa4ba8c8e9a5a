package cn.ixvoro.ixvaren.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that delivers each value set once: only one observer receives it, and an observer
 * that subscribes later (e.g. after a configuration change) does not get it again. A value set
 * while nobody observes goes to the next observer.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    /** The wrapper registered for each observer, so removeObserver finds it. */
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    private fun wrap(observer: Observer<in T>): Observer<T> =
        wrappers.getOrPut(observer) {
            Observer { value ->
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
            }
        }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            // Called by LiveData itself with the wrapper when the owner is destroyed.
            wrappers.entries.firstOrNull { it.value === observer }?.let { wrappers.remove(it.key) }
            super.removeObserver(observer)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Sends an event without a value.
     */
    @MainThread
    fun call() {
        value = null
    }
}
