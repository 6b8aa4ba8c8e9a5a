package com.ixvaren.realtimelive.ui.lineChart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.ixvaren.realtimelive.rpc.dto.ActivePointEntity

/**
 * 爬升图: the height line of the route, the CP points set on it (marked with their names) and the
 * current points (drawn by [MyChartDataRender]).
 */
class MyLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LineChart(context, attrs, defStyle) {

    /**
     * The chart sits on a dark background: CP names are drawn white instead of black.
     */
    var backgroundDark = false
        set(value) {
            field = value
            invalidate()
        }

    private var points: ActivePointEntity? = null

    private val cpPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val cpNamePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    /**
     * Shows the CP points (fixedPoint) and the current points (firstXY) of [entity]; each call
     * replaces the points shown before.
     */
    fun currentLocation(entity: ActivePointEntity, context: Context) {
        points = entity
        mRenderer = MyChartDataRender(this, mAnimator, mViewPortHandler, entity, context)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mData == null || mData.entryCount == 0) return
        val transformer = getTransformer(YAxis.AxisDependency.LEFT)
        val color = if (backgroundDark) Color.WHITE else Color.BLACK
        cpPaint.color = color
        cpNamePaint.color = color
        cpNamePaint.textSize = dp(10f)
        points?.fixedPoint?.forEach {
            // A CP that lies on no route point has no place on the x axis.
            if (it.x < 0) return@forEach
            val pt = transformer.getPixelForValues(it.x.toFloat(), it.height)
            canvas.drawCircle(pt.x.toFloat(), pt.y.toFloat(), dp(3f), cpPaint)
            it.cpName?.let { name ->
                canvas.drawText(name, pt.x.toFloat(), pt.y.toFloat() - dp(6f), cpNamePaint)
            }
        }
    }
}
