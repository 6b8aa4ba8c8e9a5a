package cn.ixvoro.ixvaren.ui.match.navigate

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModel
import com.amap.api.maps.AMap
import com.blankj.utilcode.util.TimeUtils
import com.hjq.http.EasyHttp
import com.lormetix.lutils.res.getDimensionPixelSize
import com.tencent.mmkv.MMKV
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import com.ixvaren.realtimelive.viewModel.SupplyPointViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import priv.songxusheng.easystorer.EasyStorer

class TraceNavigateFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>() {

    private val playerAggregationVM: PlayerAggregationVM by lazy { getViewModel<PlayerAggregationVM>() }

    private lateinit var traceNavigateViewModel: TraceNavigateViewModel


    private lateinit var bindingInclude: FragmentRealTimePointBinding


    private lateinit var dbViewModel: RunDataDBViewModel

    private lateinit var aMap: AMap

    private var heightLineChartViewModel: HeightLineChartViewModel? = null


    private lateinit var supplyPointViewModel: SupplyPointViewModel

    // 是否正在进行路线绘制
    private var isDrawingRoute = false

    private var isTurningMarkerShown = false



    private fun resetRefreshBtn() {

        // Each margin object is changed in place and then assigned back, so the view lays itself
        // out again. The three bottom margins shrink from 256 to 206 to 136 dp, which stacks the
        // buttons above the refresh row.
        val param2 = binding.btnFamilyDefence.layoutParams as (ViewGroup.MarginLayoutParams)
        param2.topMargin = 0
        param2.leftMargin = 0
        param2.rightMargin = 0
        param2.bottomMargin = getDimensionPixelSize(R.dimen.dp_256)
        binding.btnFamilyDefence.layoutParams = param2

        val param = binding.btnMyLocation.layoutParams as (ViewGroup.MarginLayoutParams)
        param.topMargin = 0
        param.leftMargin = 0
        param.rightMargin = 0
        param.bottomMargin = getDimensionPixelSize(R.dimen.dp_206)
        binding.btnMyLocation.layoutParams = param


        val param1 = bindingInclude.linearRefresh.layoutParams as (ViewGroup.MarginLayoutParams)
        param1.topMargin = 0
        param1.leftMargin = 0
        param1.rightMargin = 0
        param1.bottomMargin = getDimensionPixelSize(R.dimen.dp_136)
        bindingInclude.linearRefresh.layoutParams = param1

    }


    fun goneUI() {
        bindingInclude.txtChangePackage.visibility = View.GONE
        bindingInclude.txtSelectWatchType.visibility = View.GONE
        bindingInclude.editPlayerName.visibility = View.GONE
        val dimensionPixelSize = getDimensionPixelSize(R.dimen.dp_0)
        val param =
            bindingInclude.linearCompass.layoutParams as (ViewGroup.MarginLayoutParams)
        param.topMargin = dimensionPixelSize
        param.leftMargin = 0
        param.rightMargin = 0
        param.bottomMargin = 0
        bindingInclude.linearCompass.layoutParams = param

        val param2 = bindingInclude.txtFullView.layoutParams as (ViewGroup.MarginLayoutParams)
        param2.topMargin = dimensionPixelSize
        param2.leftMargin = 0
        param2.rightMargin = 0
        param2.bottomMargin = 0
        bindingInclude.txtFullView.layoutParams = param2

        val param1 = bindingInclude.txtChangeType.layoutParams as (ViewGroup.MarginLayoutParams)
        param1.topMargin = dimensionPixelSize
        param1.leftMargin = 0
        param1.rightMargin = 0
        param1.bottomMargin = 0
        bindingInclude.txtChangeType.layoutParams = param1

        // 下面挡住刷新按钮
        val param3 = bindingInclude.linearRefresh.layoutParams as (ViewGroup.MarginLayoutParams)
        param3.topMargin = dimensionPixelSize
        param3.leftMargin = 0
        param3.rightMargin = 0
        param3.bottomMargin = getDimensionPixelSize(R.dimen.dp_136)
        bindingInclude.linearRefresh.layoutParams = param3


    }


    private fun showFollowPeopleSelectText() {
        bindingInclude.txtSelectWatchType.text = traceNavigateViewModel.followPeopleSelectText
    }

    private fun getTotalDistance() {
        // If no signup id has been stored, id 0 is sent.
        val signId = MMKV.defaultMMKV().getInt("signupId", 0)
        EasyHttp.get(activity).api(MatchApi.getPlayerLive(signId))
            .request(TotalDistanceHttpListener(getOnHttpListener()))
    }

    private fun showAllRoutePoints(queryAll: () -> Unit) {

        traceNavigateViewModel.allPointsDataLiveData.value?.let { vPathData ->
            isDrawingRoute = true
            // The whole draw runs only when route data is already loaded. Otherwise nothing is
            // drawn and queryAll is never called. The flag is set before the coroutine starts.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    aMap.clear(true)
                    // Clearing the map also removes any turning markers, so the flag must be reset
                    // to match.
                    isTurningMarkerShown = false

                    // 我的位置
                    showMyLocation()

                    // 起点 终点
                    showStartEndPoint(vPathData.qidian, vPathData.zhongdian)

                    // Index 0 of qidian is stored as longitude and index 1 as latitude. If qidian
                    // is null, the string "null" is stored.
                    EasyStorer.put("goToStartPointLon", vPathData.qidian?.get(0).toString())
                    EasyStorer.put("goToStartPointLat", vPathData.qidian?.get(1).toString())

                    heightLineChartViewModel?.getTotalData(traceNavigateViewModel.climbChartData)

                    withContext(Dispatchers.Main) {
                        // Marker drawing ran on the IO dispatcher, but this callback needs the
                        // main thread.
                        runMainPointsStep(this@TraceNavigateFragment)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // If any step up to the main-points callback throws, the error is logged and
                    // the second stage, including queryAll, is skipped.
                    return@launch
                }

                // 其他提示点
                try {
                    findPunchOuts()

                    supplyPointViewModel.showCPSupplyService(aMap, traceNavigateViewModel.punchOutPoints)
                    supplyPointViewModel.showSupplyPoints(aMap, traceNavigateViewModel.supplyPoints)

                    showTurningPoints()
                    withContext(Dispatchers.Main) {
                        runFinalPointsStep(queryAll, this@TraceNavigateFragment)
                    }
                } catch (e: Throwable) {
                    // A failure here is only logged, so queryAll does not run, but the markers
                    // drawn earlier stay on the map.
                    e.printStackTrace()
                }
            }
        }
    }


    override fun onStart() {
        super.onStart()
        refreshTime()

        if (dbViewModel.isAchieveMinDistance) {
            // The run is stopped locally only when the minimum distance was reached and no remote
            // run has started.
            if (!dbViewModel.isStartRunRemote) {
                getMyTrackViewModel().onRunStopped()
            }
        }

    }



    private fun refreshTime() {

        // 设置刷新时间
        bindingInclude.txtRefreshTime.text =
            TimeUtils.getNowString(TimeUtils.getSafeDateFormat("MM-dd HH:mm"))


    }

}
