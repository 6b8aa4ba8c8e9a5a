/*
 * Looks up the title, back button and both right image buttons by id inside the given Toolbar
 * once, when the bar is built, so an id the Toolbar lacks leaves that property null; elevation is
 * set on the Toolbar itself through ViewCompat.
 */
package com.dortaza.androidbasic.titlebar

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.dortaza.androidbasic.R

/**
 * [ITitleBar] over a Toolbar laid out like title_bar_layout.
 */
class CommonTitleBar(private val toolbar: Toolbar) : ITitleBar {

    override val titleView: TextView? = toolbar.findViewById(R.id.title_bar_title)

    override val backBtn: ImageView? = toolbar.findViewById(R.id.title_bar_btn_back)

    override val imageRightBtnFirst: ImageView? = toolbar.findViewById(R.id.title_bar_img_btn_right_first)

    override val imageRightBtnSecond: ImageView? = toolbar.findViewById(R.id.title_bar_img_btn_right_second)

    override fun setToolbarElevation(elevation: Float) {
        ViewCompat.setElevation(toolbar, elevation)
    }
}
