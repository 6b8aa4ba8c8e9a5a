package cn.ixvoro.ixvaren.ui.match.navigate

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModel
import com.blankj.utilcode.util.TimeUtils
import com.lormetix.lutils.res.getDimensionPixelSize
import com.mapbox.maps.MapView
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import com.ixvaren.realtimelive.viewModel.SupplyPointViewModel
import kotlinx.coroutines.launch

class TraceNavMapboxFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>() {
    private var isDrawingRoute = false

    private val playerAggregationVM: PlayerAggregationVM by viewModels()

    private var isTurningMarkerShown = false

    private lateinit var dbViewModel: RunDataDBViewModel

    /**
     * Nullable: while it is null the height chart simply gets no data when the route is drawn.
     */
    private var heightLineChartViewModel: HeightLineChartViewModel? = null

    private lateinit var viewAnnotationManager: ViewAnnotationManager

    private lateinit var mMapView: MapView

    // 补给点管理 ViewModel
    private lateinit var supplyPointViewModel: SupplyPointViewModel

    // 本地导航管理 ViewModel
    private lateinit var traceNavigateViewModel: TraceNavigateViewModel

    private lateinit var bindingInclude: FragmentRealTimePointBinding

    private fun resetRefreshBtn() {
        // 恢复 btnFamilyDefence 位置
        val compassParams =
            binding.btnFamilyDefence.layoutParams as ViewGroup.MarginLayoutParams
        compassParams.topMargin = 0
        compassParams.leftMargin = 0
        compassParams.rightMargin = 0
        // Bottom margins stack the buttons upward: 256dp here, 206dp for the location button,
        // 136dp for refresh, leaving 50dp and 70dp steps between them.
        compassParams.bottomMargin = getDimensionPixelSize(R.dimen.dp_256)
        // Assigning the params back makes the view lay out again with the new margins.
        binding.btnFamilyDefence.layoutParams = compassParams
        // 恢复定位按钮（btnMyLocation）
        val btnMyLocationParams =
            binding.btnMyLocation.layoutParams as ViewGroup.MarginLayoutParams
        btnMyLocationParams.topMargin = 0
        btnMyLocationParams.leftMargin = 0
        btnMyLocationParams.rightMargin = 0
        btnMyLocationParams.bottomMargin = getDimensionPixelSize(R.dimen.dp_206)
        binding.btnMyLocation.layoutParams = btnMyLocationParams
        // 恢复刷新按钮（linear_refresh）
        val refreshParams =
            bindingInclude.linearRefresh.layoutParams as ViewGroup.MarginLayoutParams
        refreshParams.topMargin = 0
        refreshParams.leftMargin = 0
        refreshParams.rightMargin = 0
        refreshParams.bottomMargin = getDimensionPixelSize(R.dimen.dp_136)
        bindingInclude.linearRefresh.layoutParams = refreshParams
    }

    /**
     * 隐藏不必要的UI
     */
    fun goneUI() {
        //隐藏切换包按钮
        bindingInclude.txtChangePackage.isVisible = false
        //隐藏观看类型选择
        bindingInclude.txtSelectWatchType.isVisible = false
        //隐藏选手名输入框
        bindingInclude.editPlayerName.isVisible = false

        // A zero-size dimension, used as the top margin of the compass, full-view, type and
        // refresh controls.
        val defaultBottomMargin = getDimensionPixelSize(R.dimen.dp_0)
        //指南针位置调整
        val compassParams =
            bindingInclude.linearCompass.layoutParams as ViewGroup.MarginLayoutParams
        compassParams.topMargin = defaultBottomMargin
        compassParams.leftMargin = 0
        compassParams.rightMargin = 0
        compassParams.bottomMargin = 0
        bindingInclude.linearCompass.layoutParams = compassParams

        //全览按钮位置调整
        val fullViewParams =
            bindingInclude.txtFullView.layoutParams as ViewGroup.MarginLayoutParams
        fullViewParams.topMargin = defaultBottomMargin
        fullViewParams.leftMargin = 0
        fullViewParams.rightMargin = 0
        fullViewParams.bottomMargin = 0
        bindingInclude.txtFullView.layoutParams = fullViewParams

        //切换类型按钮位置调整
        val changeSizeTypeParams =
            bindingInclude.txtChangeType.layoutParams as ViewGroup.MarginLayoutParams
        changeSizeTypeParams.topMargin = defaultBottomMargin
        changeSizeTypeParams.leftMargin = 0
        changeSizeTypeParams.rightMargin = 0
        changeSizeTypeParams.bottomMargin = 0
        bindingInclude.txtChangeType.layoutParams = changeSizeTypeParams
        //刷新位置及时间
        val refreshParams =
            bindingInclude.linearRefresh.layoutParams as ViewGroup.MarginLayoutParams
        refreshParams.topMargin = defaultBottomMargin
        refreshParams.leftMargin = 0
        refreshParams.rightMargin = 0
        // Same 136dp refresh offset as in resetRefreshBtn, so both layouts place it identically.
        refreshParams.bottomMargin = getDimensionPixelSize(R.dimen.dp_136)
        bindingInclude.linearRefresh.layoutParams = refreshParams
    }

    private fun showFollowPeopleSelectText() {
        bindingInclude.txtSelectWatchType.text = traceNavigateViewModel.followPeopleSelectText
    }

    private fun showAllRoutePoints(callBack: () -> Unit) {
        // When the points LiveData holds no value yet, nothing is cleared or drawn and callBack is
        // never invoked.
        traceNavigateViewModel.allPointsDataLiveData.value?.let { its ->
            isDrawingRoute = true
            lifecycleScope.launch {
                try {
                    // Markers are cleared before redrawing so a repeat call does not stack
                    // duplicate annotations; the turning-marker flag is reset to match the now
                    // empty map.
                    viewAnnotationManager.removeAllViewAnnotations()
                    isTurningMarkerShown = false
                    heightLineChartViewModel?.getTotalData(traceNavigateViewModel.climbChartData)

                    // 显示路线
                    showRoute()

                    // 显示拐点
                    showTurningPoints()

                    // 显示起始点和终点
                    showStartEndPoint(its.qidian, its.zhongdian)

                    // 查找打点信息
                    findPunchOuts()

                    // 显示打点的补给服务
                    supplyPointViewModel.showCPSupplyService(
                        mMapView,
                        traceNavigateViewModel.punchOutPoints
                    )

                    // 显示补给点
                    supplyPointViewModel.showSupplyPoints(
                        mMapView,
                        traceNavigateViewModel.supplyPoints
                    )

                    // callBack runs only after every drawing step above has returned; if any step
                    // throws, it is skipped and the trace is printed instead.
                    callBack()
                    isDrawingRoute = false
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }


    override fun onStart() {
        super.onStart()
        refreshTime()
        // The run is stopped only when the minimum distance was reached and the run is not a
        // remote one.
        if (dbViewModel.isAchieveMinDistance) {
            if (!dbViewModel.isStartRunRemote) {
                getMyTrackViewModel().onRunStopped()
            }
        }
    }

    /**
     * 刷新时间显示
     */
    private fun refreshTime() {
        // Month-day and hour:minute only, with no year or seconds.
        val formatCNDateTimeDefault = TimeUtils.getSafeDateFormat("MM-dd HH:mm")
        // 将其转换为字符串
        val nowString = TimeUtils.getNowString(formatCNDateTimeDefault)
        bindingInclude.txtRefreshTime.text = nowString
    }
}
