/*
 * Shows GPS signal strength as a row of bars taken from an inflated layout. setIntensity turns a
 * level code into how many leading bars are lit and which colour they get, and tints the rest with
 * the background colour.
 */
package com.ixrelin.map.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixrelin.map.R

/**
 * GPS 强度展示View，4格，个数不同颜色不同
 */
class GPSIntensityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Children of the inflated layout in layout order, so index 0 is the first bar lit.
     */
    private val viewList = arrayListOf<View>()

    init {
        val layout = View.inflate(context, R.layout.view_gps_intensity, null) as LinearLayout
        for (i in 0 until layout.childCount) {
            val childAt = layout.getChildAt(i)
            viewList.add(childAt)
        }
        addView(layout)
    }

    /**
     * Level 1 is strongest. Levels 1 to 4 light 4, 3, 2 and 1 bars, and any other value lights
     * none. For example, level 3 lights two bars in the bad colour.
     */
    fun setIntensity(int: Int) {
        //数量
        val count =
            when (int) {
                //4格
                1 -> 4
                //3格
                2 -> 3
                //2格
                3 -> 2
                //1格
                4 -> 1
                else -> 0
            }
        viewList.forEachIndexed { index, view ->
            //非bg部分的颜色
            val tint =
                when (int) {
                    //4格、3格
                    1, 2 -> {
                        ContextCompat.getColor(context, R.color.gps_intensity_good)
                    }
                    //2格
                    3 -> {
                        ContextCompat.getColor(context, R.color.gps_intensity_bad)
                    }
                    //1格
                    else -> {
                        // Level 4 and unmatched levels take the unknown colour.
                        ContextCompat.getColor(context, R.color.gps_intensity_unknown)
                    }
                }
            if (index < count) {
                view.backgroundTintList = ColorStateList.valueOf(tint)
            } else {
                // Bars past count return to the background colour, so a lower level clears bars
                // lit by an earlier call.
                view.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context, R.color.gps_intensity_bg
                        )
                    )
            }
        }
    }
}
