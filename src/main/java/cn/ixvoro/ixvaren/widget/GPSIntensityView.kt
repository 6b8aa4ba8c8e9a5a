/*
 * Shows GPS signal strength as a row of bars taken from the child views of the view_gps_intensity
 * layout. init inflates that layout, records its direct children in layout order and adds the root
 * to this frame. setIntensity tints a number of leading bars for levels 1 to 4 and gives every
 * remaining bar the background color. Level 1 indexes four children, so the layout must supply at
 * least four.
 */
package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bravedex.ixvaren.R

class GPSIntensityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Kept in layout child order, because setIntensity addresses bars by index from the left.
     */
    private val childViews = mutableListOf<View>()

    init {
        val rootView = View.inflate(context, R.layout.view_gps_intensity, null) as LinearLayout

        for (index in 0 until rootView.childCount) {
            val childView = rootView.getChildAt(index)
            childViews.add(childView)
        }

        addView(rootView)
    }

    /**
     * 1 好
     * 2 中
     * 3 差
     * 4 无信号
     * 其他值全部显示为背景色
     *
     * @param value 强度值 1, 2, 3, 4
     */
    fun setIntensity(value: Int) {
        // Counts the leading bars that the when tints. Every bar from here to the end gets
        // gps_intensity_bg. Any value outside 1 to 4 leaves it at 0, so every bar shows the
        // background color.
        var until = 0
        when (value) {
            1 -> {//好
                for (index in 0 until 4) {
                    childViews[index].backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.gps_intensity_good))
                }
                until = 4
            }
            2 -> {//中
                // For example, value 2 tints indices 0 to 2 with the good color and sets until to
                // 3, so index 3 and later get the background color.
                for (index in 0 until 3) {
                    childViews[index].backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.gps_intensity_good))
                }
                until = 3
            }
            3 -> {//差
                // Level 3 tints two bars with gps_intensity_bad instead of the good color.
                for (index in 0 until 2) {
                    childViews[index].backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.gps_intensity_bad))
                }
                until = 2
            }

            4 -> {//无信号
                // Level 4 marks only the first bar, with gps_intensity_unknown.
                childViews[0].backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.gps_intensity_unknown))
                until = 1
            }
        }

        for (index in until until childViews.size) {
            childViews[index].backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.gps_intensity_bg))
        }
    }

}
