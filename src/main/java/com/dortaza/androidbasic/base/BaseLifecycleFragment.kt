/*
 * Builds a fragment lifecycle template on BaseFragment: onViewCreated calls getIntentParams,
 * creates a fresh listener list, then initViews and initData, and finally sends onCreate to every
 * listener registered so far. Start, resume, pause and stop reach the listeners after the super
 * calls. Resume and pause also report page start and end to UMengCollection under getUmPageName.
 * Destroy notifies the listeners, then clears the list and sets it to null.
 */
package com.dortaza.androidbasic.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import com.dortaza.androidbasic.interfaces.LifeCycleListener
import com.dortaza.androidbasic.umeng.UMengCollection

abstract class BaseLifecycleFragment @JvmOverloads constructor(@LayoutRes layoutId: Int) :
    BaseFragment(layoutId) {
    protected var mTag: String? = null

    /**
     * Null before onViewCreated and after onDestroy, so listeners added then are ignored.
     */
    protected var mLifeCycleListeners: MutableList<LifeCycleListener>? = null
    /**
     * Subclasses override this to name the page; the same name is passed to both onPageStart and
     * onPageEnd.
     */
    open fun getUmPageName(): String {
        return ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTag = javaClass.simpleName
        getIntentParams()
        // A new list is made each time the view is created, dropping listeners from an earlier
        // view; listeners added in initViews or initData still get onCreate below.
        mLifeCycleListeners = ArrayList()
        initViews()
        initData(savedInstanceState)

        mLifeCycleListeners?.forEach {
            it.onCreate()
        }
    }

    protected open fun getIntentParams() {}
    protected open fun initViews() {}
    /**
     * Delegates to the no-argument overload, so an override of this version that skips super also
     * skips initData().
     */
    protected open fun initData(savedInstanceState: Bundle?) {
        initData()
    }

    protected open fun initData() {}

    protected open fun isStatusBarWhite(): Boolean {
        return false
    }

    /**
     * True only once the fragment has reached DESTROYED, after onDestroy.
     */
    fun isDestroyed(): Boolean {
        return lifecycle.currentState == Lifecycle.State.DESTROYED
    }

    override fun onDestroy() {
        if (mLifeCycleListeners != null) {
            for (listener in mLifeCycleListeners!!) {
                listener.onDestroy()
            }
            mLifeCycleListeners!!.clear()
            mLifeCycleListeners = null
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (mLifeCycleListeners != null) {
            for (listener in mLifeCycleListeners!!) {
                listener.onStart()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mLifeCycleListeners != null) {
            for (listener in mLifeCycleListeners!!) {
                listener.onResume()
            }
        }
        // Page start is reported after the listeners resume; onPause reports the matching end.
        UMengCollection.onPageStart(getUmPageName())
    }

    override fun onPause() {
        super.onPause()
        if (mLifeCycleListeners != null) {
            for (listener in mLifeCycleListeners!!) {
                listener.onPause()
            }
        }
        UMengCollection.onPageEnd(getUmPageName())
    }

    override fun onStop() {
        super.onStop()
        if (mLifeCycleListeners != null) {
            for (listener in mLifeCycleListeners!!) {
                listener.onStop()
            }
        }
    }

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

    open fun removeLifeCycleListener(listener: LifeCycleListener) {
        if (mLifeCycleListeners != null) {
            mLifeCycleListeners!!.remove(listener)
        }
    }
}
