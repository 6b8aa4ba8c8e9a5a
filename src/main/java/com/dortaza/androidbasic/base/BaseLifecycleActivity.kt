/*
 * Keeps a list of LifeCycleListener objects and forwards the activity's create, start, resume,
 * pause, stop and destroy callbacks to each, in insertion order. Every callback reaches the
 * listeners after the super call, except destroy, which reaches them before super.onDestroy. After
 * destroy the list is cleared and set to null, so later add or remove calls have no effect.
 */
package com.dortaza.androidbasic.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.dortaza.androidbasic.interfaces.LifeCycleListener

/**
 * [以下特点]:
 *            1.生命周期扩展抽离实现
 *            2.{@link LifeCycleListener}将Activity里的相应事件交给各个扩展、逻辑组件
 *            强调的是[LifeCycleListener]
 */
abstract class BaseLifecycleActivity<T : ViewBinding> : MyActivity<T>() {
    protected var mTag: String? = null
    /**
     * Created with the object so listeners can be registered before onCreate; it only becomes null
     * in onDestroy.
     */
    protected var mLifeCycleListeners: MutableList<LifeCycleListener>? = ArrayList()

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTag = javaClass.simpleName
        // Listeners added before this point are kept and receive onCreate.
        mLifeCycleListeners = mLifeCycleListeners ?: ArrayList()
        mLifeCycleListeners?.forEach {
            it.onCreate()
        }
    }


    /**
     * Listeners are notified before super.onDestroy runs, and only then is the list emptied and
     * dropped.
     */
    override fun onDestroy() {
        mLifeCycleListeners?.run {
            forEach {
                it.onDestroy()
            }
            mLifeCycleListeners!!.clear()
            mLifeCycleListeners = null
        }
        super.onDestroy()
    }


    override fun onStart() {
        super.onStart()
        mLifeCycleListeners?.forEach {
            it.onStart()
        }
    }


    override fun onResume() {
        super.onResume()
        mLifeCycleListeners?.forEach {
            it.onResume()
        }
    }


    override fun onPause() {
        super.onPause()
        mLifeCycleListeners?.forEach {
            it.onPause()
        }
    }


    override fun onStop() {
        super.onStop()
        mLifeCycleListeners?.forEach {
            it.onStop()
        }
    }


    /**
     * A null listener is ignored; duplicates are kept, so a listener added twice gets every
     * callback twice.
     */
    open fun addLifeCycleListener(listener: LifeCycleListener?) {
        if (mLifeCycleListeners != null && listener != null) {
            mLifeCycleListeners!!.add(listener)
        }
    }

    open fun addAllLifeCycleListener(listeners: List<LifeCycleListener>?) {
        if (mLifeCycleListeners != null && listeners != null) {
            mLifeCycleListeners!!.addAll(listeners)
        }
    }

    /**
     * MutableList.remove drops only the first matching entry.
     */
    open fun removeLifeCycleListener(listener: LifeCycleListener) {
        if (mLifeCycleListeners != null) {
            mLifeCycleListeners!!.remove(listener)
        }
    }
}
