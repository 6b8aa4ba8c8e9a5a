/*
 * Extends the stock line renderer. The normal line is drawn first, then a marker is drawn over it
 * at each firstXY point. Each marker is three stacked circles of radius 30, 20 and 10 pixels,
 * going from a faint outer ring to a solid white centre. The point values are turned into pixels
 * with the chart's transformer for the first data set's axis.
 */
package com.ixvaren.realtimelive.ui.lineChart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.ixvaren.realtimelive.rpc.dto.ActivePointEntity

class MyChartDataRender(
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val xyData: ActivePointEntity?,
    private var context: Context?
) :
    LineChartRenderer(chart, animator, viewPortHandler) {
    override fun drawData(c: Canvas) {
        super.drawData(c)

        // This takes for granted that data set 0 exists and is a LineDataSet; any other type
        // throws on the cast.
        val dataSetByIndex =
            mChart.lineData.getDataSetByIndex(0)
        val lineDataSet: LineDataSet = dataSetByIndex as LineDataSet


        val lineChartRenderer = mChart.getTransformer(lineDataSet.axisDependency)
        xyData?.firstXY?.forEach {
            // it.x becomes the chart X value and it.height the Y value, both mapped into canvas
            // pixels.
            var pt = lineChartRenderer.getPixelForValues(it.x.toFloat(), it.height)

            // 创建 Paint 对象用于绘制圆点外面的浅色圆圈
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL // 设置为填充样式
                color = Color.parseColor("#4DF5F5F5") // 浅色
                strokeWidth = 1f
            }
            val paint1 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL // 设置为填充样式
                color = Color.parseColor("#80F9F9F9") // 浅色
                strokeWidth = 1f
            }
            val paint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL // 设置为填充样式
                color = Color.parseColor("#FFFFFF") // 白色
                strokeWidth = 1f
            }

            // 绘制圆点外面的浅色圆圈
            c.drawCircle(pt.x.toFloat(), pt.y.toFloat(), 30f, paint)
            c.drawCircle(pt.x.toFloat(), pt.y.toFloat(), 20f, paint1)
            // 绘制圆点
            c.drawCircle(pt.x.toFloat(), pt.y.toFloat(), 10f, paint2)


        }

    }
}
