/*
 * Extends LeftSlideView so its background is drawn from the ShapeFrameLayout shape attributes
 * given in XML. The builder is built once in init and kept public so its shape settings can be
 * changed later.
 */
package cn.ixvoro.ixvaren.layout

import android.content.Context
import android.util.AttributeSet
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.utils.LeftSlideView
import com.hjq.shape.builder.ShapeDrawableBuilder
import com.hjq.shape.styleable.ShapeFrameLayoutStyleable

class ShapeLeftSlideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int = 0
): LeftSlideView(context,attrs,defStyleAttr) {

    private val styleable: ShapeFrameLayoutStyleable = ShapeFrameLayoutStyleable()

    val shapeDrawableBuilder: ShapeDrawableBuilder

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeFrameLayout)
        shapeDrawableBuilder = ShapeDrawableBuilder(this, typedArray, styleable)
        // The typed array is recycled only after the builder constructor has read it, since a
        // recycled array must not be read.
        typedArray.recycle()
        shapeDrawableBuilder.intoBackground()
    }
}
