package com.dortaza.androidbasic.titlebar

import android.widget.ImageView
import android.widget.TextView

/**
 * The parts of a page's title bar: back button, title and two image buttons on the right. A part
 * the layout does not have is null.
 */
interface ITitleBar {
    val titleView: TextView?
    val backBtn: ImageView?
    val imageRightBtnFirst: ImageView?
    val imageRightBtnSecond: ImageView?

    /**
     * Shadow below the bar, in pixels.
     */
    fun setToolbarElevation(elevation: Float)
}
