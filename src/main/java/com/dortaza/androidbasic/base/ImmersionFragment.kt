package com.dortaza.androidbasic.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Fragment that sets up the immersive status bar whenever it becomes the visible page: when its
 * view is created and whenever it is shown again after being hidden.
 */
abstract class ImmersionFragment(@LayoutRes layout: Int) : Fragment(layout) {

    /**
     * Whether this fragment sets up the status bar at all.
     */
    open fun immersionBarEnabled(): Boolean = true

    /**
     * Sets up the status bar for this page.
     */
    open fun initImmersionBar() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (immersionBarEnabled()) {
            initImmersionBar()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && immersionBarEnabled() && view != null) {
            initImmersionBar()
        }
    }
}
