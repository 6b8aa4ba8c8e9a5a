/*
 * Fragment counterpart of the activity view holder: construction has the subclass inflate a
 * ViewBinding with the fragment's inflater, keeps its root as the content view, then calls init.
 * Attaching to the parent also registers the holder as a lifecycle listener when the fragment is a
 * BaseLifecycleFragment, and detaching unregisters it, so fragment lifecycle callbacks reach the
 * holder only while it is shown. The callbacks themselves only log under the subclass name.
 */
package com.dortaza.androidbasic.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dortaza.androidbasic.action.ClickAction
import com.dortaza.androidbasic.action.ToastAction
import com.dortaza.androidbasic.base.BaseLifecycleFragment
import com.dortaza.androidbasic.interfaces.LifeCycleListener
import com.dortaza.androidbasic.util.L

abstract class AbsFragmentViewHolder<T : ViewBinding> : LifeCycleListener, ClickAction, ToastAction {
    protected var mTag: String?
    protected lateinit var mContentView: View
    protected lateinit var inflater: LayoutInflater
    /**
     * Nullable backing store: the binding getter asserts non-null, so reading binding before
     * initBind sets it throws NullPointerException.
     */
    private var mBinding: T? = null
    protected var binding: T
        get() = mBinding!!
        set(value) {
            mBinding = value
        }

    protected var mFragment: Fragment
    protected var mParentView: ViewGroup

    constructor(fragment: Fragment, parentView: ViewGroup) {
        this.mTag = javaClass.simpleName
        this.mFragment = fragment
        this.mParentView = parentView
        // As in the activity holder, initBind and init run during the base constructor, before
        // subclass property initializers.
        initLayout()
    }

    constructor(fragment: Fragment, parentView: ViewGroup, vararg args : Any?) {
        this.mTag = javaClass.simpleName
        // Runs before mFragment and mParentView are assigned, so overrides must not use them.
        processArguments(*args)
        this.mFragment = fragment
        this.mParentView = parentView
        initLayout()
    }

    private fun initLayout() {
        // Fragment.getLayoutInflater needs the fragment attached to a host, so construct the
        // holder only after attachment.
        inflater = mFragment.layoutInflater
        initBind()
        mContentView = binding.root
        init()
    }

    protected abstract fun initBind()

    /**
     * Called from initBind with the inflated binding; the same as assigning binding.
     */
    @JvmName("setBindingOf")
    protected fun setBinding(binding: T) {
        // Renamed on the JVM through JvmName because the binding property's setter already
        // compiles to setBinding with the same erased signature.
        mBinding = binding
    }
    protected abstract fun init()

    protected open fun processArguments(vararg args : Any?) {

    }

    override fun <T : View> findViewById(id: Int): T {
        return mContentView.findViewById(id) as T
    }

    fun getContentView() : View {
        return mContentView
    }

    fun addToParent() {
        // Clearing first keeps this view the sole child and lets a repeat call on the same parent
        // succeed.
        mParentView.removeAllViews()
        mParentView.addView(mContentView)
        // Subscribing here pairs with the unsubscribe in removeFromParent.
        subscribeFragmentLifeCycle()
    }

    fun removeFromParent() {
        val parent = mContentView.parent
        parent?.let {
            (it as ViewGroup).removeView(mContentView)
        }
        unSubscribeFragmentLifeCycle()
    }

    fun subscribeFragmentLifeCycle() {
        // For any other Fragment type nothing is registered, so the lifecycle overrides below are
        // not driven through this path.
        if (mFragment is BaseLifecycleFragment) {
            (mFragment as BaseLifecycleFragment).addLifeCycleListener(this)
        }
    }

    fun unSubscribeFragmentLifeCycle() {
        if (mFragment is BaseLifecycleFragment) {
            (mFragment as BaseLifecycleFragment).removeLifeCycleListener(this)
        }
    }

    fun release() {
        L.e(mTag, "release-------->")
    }

    override fun onCreate() = L.e(mTag, "lifeCycle-----onCreate----->")
    override fun onStart() = L.e(mTag, "lifeCycle-----onStart----->")
    override fun onReStart() = L.e(mTag, "lifeCycle-----onReStart----->")
    override fun onResume() = L.e(mTag, "lifeCycle-----onResume----->")
    override fun onPause() = L.e(mTag, "lifeCycle-----onPause----->")
    override fun onStop() = L.e(mTag, "lifeCycle-----onStop----->")
    override fun onDestroy() = L.e(mTag, "lifeCycle-----onDestroy----->")

}
