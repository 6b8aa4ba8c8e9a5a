/*
 * Shows the climb altitude profile as a filled, smoothed line chart. It reads three LiveData
 * streams from a ViewModel scoped to the activity. Full track updates rebuild the chart through
 * init. Fixed-point and first-point updates are packed into an ActivePointEntity and passed to the
 * chart's currentLocation. The latest fixed points are kept in a field so a later first-point
 * update can carry them. isBackgroundDark must be set before track data arrives, because init
 * reads it to pick the text colours.
 */
package com.ixvaren.realtimelive.ui.lineChart

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.LogUtils
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.ixvaren.realtimelive.R
import com.ixvaren.realtimelive.databinding.FragmentHeightLineChartBinding
import com.ixvaren.realtimelive.rpc.dto.ActivePointEntity
import com.ixvaren.realtimelive.rpc.dto.Coordinate
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel

class HeightLineChartFragment() :
    BaseBindingViewFragment<FragmentHeightLineChartBinding>(R.layout.fragment_height_line_chart) {
    private lateinit var viewModel: HeightLineChartViewModel
    var isBackgroundDark = false

    private val fixedPointXYListData: MutableList<Coordinate> = arrayListOf()

    private var totalXYListData: MutableList<Entry> = arrayListOf()


    override fun initBinding(layoutInflater: LayoutInflater): FragmentHeightLineChartBinding {
        return FragmentHeightLineChartBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because the owner is the activity, this fragment shares one ViewModel instance with any
        // other fragment in the same activity.
        viewModel = ViewModelProvider(
            requireActivity(),
            HeightLineChartViewModel.HeightLineChartFactory()
        ).get(HeightLineChartViewModel::class.java)
        // Each emission replaces the whole track. The chart is cleared, rebuilt from scratch, and
        // then told its data changed.
        viewModel.totalXYLiveData.observe(viewLifecycleOwner) { xyArrData ->
            totalXYListData.clear()
            totalXYListData.addAll(xyArrData)
            binding.lineChart.clear()

            init()
            (binding.lineChart.data as LineData).notifyDataChanged()
            binding.lineChart.notifyDataSetChanged()

        }



        // The copy kept here is the list the firstXY observer attaches later.
        viewModel.fixedPointXYLiveData.observe(viewLifecycleOwner) { fixedPointXYListData ->
            this.fixedPointXYListData.clear()
            this.fixedPointXYListData.addAll(fixedPointXYListData)
            // This entity carries only fixed points, so its firstXY stays unset.
            val entity = ActivePointEntity()
            entity.fixedPoint = this.fixedPointXYListData
            binding.lineChart.currentLocation(
                entity,
                requireActivity()
            )

        }

        viewModel.firstXYLiveData.observe(viewLifecycleOwner) { firstData ->
            val entity = ActivePointEntity()
            entity.firstXY = firstData
            // The entity holds the same mutable list as the field, so a later fixed-point update
            // clears and refills what this entity points to.
            entity.fixedPoint = fixedPointXYListData
            binding.lineChart.currentLocation(
                entity, requireActivity()
            )

        }



        // Shown only until track data arrives. init then sets a different no-data text.
        binding.lineChart.setNoDataText("暂无爬升数据")
    }


    /**
     * Builds a new data set from totalXYListData and sets up the chart on every call, so styling
     * and animation are applied again with each track update.
     */
    private fun init() {


        //得到一条线的数据

        // 创建 LineDataSet 对象
        val lineDataSet =
            LineDataSet(totalXYListData, "lineChart")
        lineDataSet.setDrawCircles(false)//使像素圆点不显示
        lineDataSet.setDrawFilled(true)
        // The low intensity keeps the cubic curve close to straight segments between points. It
        // only matters because the mode below is CUBIC_BEZIER.
        lineDataSet.cubicIntensity = 0.05f
        //显示渐变色
        val drawable = activity?.resources?.let {
            ResourcesCompat.getDrawable(
                it,
                R.drawable.line_chart_shapes,
                null
            )
        }
        lineDataSet.fillDrawable = drawable
        //不显示默认折线
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.setDrawValues(false)
        lineDataSet.setColor(Color.rgb(255, 255, 255))// 白色
        lineDataSet.isHighlightEnabled = true


        // The fill ends at the left axis minimum, so the gradient reaches the bottom of the
        // visible range, not zero. For example, with altitudes of 800 to 1200 and an axis minimum
        // of 780, the fill stops at 780.
        lineDataSet.fillFormatter = IFillFormatter { _, _ ->

            binding.lineChart.axisLeft.axisMinimum
        }


        // 将 LineDataSet 对象包装为 LineData 对象
        val lineData = LineData(lineDataSet)


        binding.lineChart.run {
            // 设置Y轴动画
            animateY(1000, Easing.EaseOutCirc)
            setScaleXEnabled(false)//是否可以缩放 仅x轴
            setScaleYEnabled(false)//是否可以缩放 仅y轴
            // 是否可以点击高亮
            isHighlightPerTapEnabled = true
            // Only long press, single tap and fling do anything, and they just write log lines.
            onChartGestureListener = object : OnChartGestureListener {
                override fun onChartGestureStart(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) {

                }

                override fun onChartGestureEnd(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) {

                }

                override fun onChartLongPressed(me: MotionEvent) {
                    LogUtils.i("长按了")
                }

                override fun onChartDoubleTapped(me: MotionEvent) {

                }

                override fun onChartSingleTapped(me: MotionEvent) {

                    LogUtils.i("点击")
                }

                override fun onChartFling(
                    me1: MotionEvent, me2: MotionEvent,
                    velocityX: Float, velocityY: Float
                ) {
                    LogUtils.i("甩动")
                }

                override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {

                }

                override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {

                }
            }

            //隐藏边框
            setDrawBorders(false)

            // 隐藏网格背景
            setDrawGridBackground(false)
            //隐藏右轴
            axisRight.isEnabled = false

            // 获取 X 轴对象
            val xAxis = xAxis
            // 隐藏 X 轴的网格线
            xAxis.setDrawGridLines(false)
            //显示X轴，但不显示标签
            xAxis.isEnabled = true
            xAxis.setDrawLabels(false)

            var axisLeft = binding.lineChart.axisLeft
            axisLeft.setDrawGridLines(true)
            axisLeft.labelCount = 5// Y 轴上的标签数量。
            xAxis.isAvoidFirstLastClipping = true
            // The Y range follows the entries currently in view, together with the five-label left
            // axis.
            setAutoScaleMinMaxEnabled(true)

            // 设置最小缩放为1倍（即不能缩小）
            setScaleMinima(1f, 1f)
            // 清空描述文字
            val desc = Description()
            desc.text = ""
            description = desc

            // 设置无数据时的提示
            setNoDataText("暂无数据")
            // 关闭图例
            legend.isEnabled = false


            // 为图表设置数据
            data = lineData

            // The colour is chosen from isBackgroundDark as it is when init runs. Changing the
            // flag later has no effect until the next track update.
            if (isBackgroundDark) {
                binding.lineChart.axisLeft.textColor = Color.WHITE
                binding.txtClimbTitle.setTextColor(Color.WHITE)
            } else {
                binding.lineChart.axisLeft.textColor = Color.BLACK
                binding.txtClimbTitle.setTextColor(Color.BLACK)
            }

            // backgroundDark is handed to the custom chart view so it can match the theme.
            binding.lineChart.backgroundDark = isBackgroundDark
        }
    }

    /**
     * This reads binding, so it can only be called after the fragment's view exists.
     */
    fun setIsShowTitle(isShowTitle: Boolean) {
        if (isShowTitle) {
            binding.linTitle.visibility = View.VISIBLE
        } else {
            binding.linTitle.visibility = View.GONE
        }
    }


}
