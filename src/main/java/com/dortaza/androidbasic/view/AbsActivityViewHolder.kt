/*
 * Base for a view holder tied to an Activity. Construction runs processArguments (vararg form
 * only), assigns the fields, then initLayout, which has the subclass build its ViewBinding and
 * keeps the binding's root as the content view before calling init. Afterwards the holder can put
 * that view into its parent ViewGroup or take it out again. The lifecycle callbacks only log,
 * tagged with the concrete subclass name.
 */
package com.dortaza.androidbasic.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.dortaza.androidbasic.action.ClickAction
import com.dortaza.androidbasic.action.ToastAction
import com.dortaza.androidbasic.interfaces.LifeCycleListener
import com.dortaza.androidbasic.util.L

abstract class AbsActivityViewHolder<T : ViewBinding> : LifeCycleListener, ClickAction, ToastAction {
    protected var mTag: String?
    protected lateinit var mContentView: View
    protected lateinit var inflater: LayoutInflater
    protected lateinit var binding :T

    protected var activity: Activity
    protected var mParentView: ViewGroup

    constructor(activity: Activity, parentView: ViewGroup) {
        // Uses the runtime subclass's simple name, so every log line from this base names the
        // concrete holder.
        this.mTag = javaClass.simpleName
        this.activity = activity
        this.mParentView = parentView
        // initBind and init run inside the base constructor, before any subclass property
        // initializers, so subclass fields with initializers are still unset there.
        initLayout()
    }

    constructor(activity: Activity, parentView: ViewGroup, vararg args : Any?) {
        this.mTag = javaClass.simpleName
        // Runs before activity and mParentView are assigned, so overrides should only read args
        // and store values, not touch those fields.
        processArguments(*args)
        this.activity = activity
        this.mParentView = parentView
        initLayout()
    }

    private fun initLayout() {
        inflater = activity.layoutInflater
        // initBind must assign binding using inflater, otherwise binding.root below throws
        // UninitializedPropertyAccessException.
        initBind()
        mContentView = binding.root
        init()
    }

    protected abstract fun initBind()
    protected abstract fun init()

    protected open fun processArguments(vararg args : Any?) {

    }

    override fun <T : View> findViewById(id: Int): T {
        // Searches only this holder's content view, not the whole activity window.
        return mContentView.findViewById(id) as T
    }

    fun getContentView() : View {
        return mContentView
    }

    fun addToParent() {
        // Clearing first makes this view the parent's only child, and lets a second call on the
        // same parent re-add it without addView's already-has-a-parent error.
        mParentView.removeAllViews()
        mParentView.addView(mContentView)
    }

    fun removeFromParent() {
        // Does nothing when the view is not attached, and detaches it from whatever parent it has,
        // which may differ from mParentView.
        val parent = mContentView.parent
        parent?.let {
            (it as ViewGroup).removeView(mContentView)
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
