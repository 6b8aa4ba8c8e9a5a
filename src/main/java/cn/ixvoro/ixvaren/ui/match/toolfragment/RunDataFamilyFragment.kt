/*
 * Shows one runner's live race panel: elapsed time, distance, pace, altitude, avatar, ranking and
 * a list of checkpoint results. Two sources feed the panel. An application-scoped
 * RunDataUIViewModel pushes time, distance and pace through LiveData. refreshCpData sends two HTTP
 * requests, one for checkpoints and one for head info, and it is triggered by a one-minute Timer,
 * by the activity's ClockInViewModel refresh event and by the view-all toggle. txtDistance and
 * txtSpeed are written both by observers and by refreshHead, so the latest write wins. onDestroy
 * stops the Timer, stops timing unless the host is RoadSimulateRunActivity, and unbinds any stored
 * service connection.
 */
package cn.ixvoro.ixvaren.ui.match.toolfragment

import android.content.ServiceConnection
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentToolRunDataFamilyBinding
import cn.ixvoro.ixvaren.db.bean.FamilyHeadBean
import cn.ixvoro.ixvaren.db.bean.PcClockbean
import cn.ixvoro.ixvaren.db.bean.Result
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.adapter.CpResultAdapter
import cn.ixvoro.ixvaren.ui.match.clockin.ClockInViewModel
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.RoadSimulateRunActivity
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataUIViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataUIViewModelFactory
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.brimetec.chat.kit.third.utils.UIUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ServiceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

class RunDataFamilyFragment() :
    BaseBindingViewFragment<FragmentToolRunDataFamilyBinding>(
        R.layout.fragment_tool_run_data_family
    ) {
    // The ids go into the arguments Bundle, so they are restored when the system recreates the
    // fragment through its no-argument constructor.
    constructor(playerId: Int, signupId: Int) : this() {
        arguments = bundleOf("playerId" to playerId, "signupId" to signupId)
    }
    /**
     * Reads the arguments Bundle on every access; requireArguments throws if the fragment was
     * built through the no-argument constructor and no arguments were set later.
     */
    private val playerId get() = requireArguments().getInt("playerId")
    private val signupId get() = requireArguments().getInt("signupId")
    private var cpType = 0
    private var matchRunServiceConnection: ServiceConnection? = null
    private val clockInViewModel by activityViewModels<ClockInViewModel>()
    private lateinit var viewModel: RunDataUIViewModel
    private var getLocationTask: TimerTask? = null
    private var getLocationTimer: Timer? = null
    private lateinit var pcClockAdapter: CpResultAdapter
    /**
     * Maximum number of checkpoint rows shown: 5 when collapsed, 999 when expanded through
     * txtViewAll.
     */
    private var dataSize = 5

    override fun initBinding(layoutInflater: LayoutInflater): FragmentToolRunDataFamilyBinding {
        return FragmentToolRunDataFamilyBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        // The asset font is loaded once here and shared by every metric text view below.
        val fontFace = Typeface.createFromAsset(mContext.assets, "fonts/runData.ttf")
        binding.txtTimeUsed.typeface = fontFace
        binding.txtDistance.typeface = fontFace
        binding.txtLeafDistance.typeface = fontFace
        binding.txtStep.typeface = fontFace
        binding.txtSpeed.typeface = fontFace
        binding.txtAveragePace.typeface = fontFace
        binding.txtAltitude.typeface = fontFace
        binding.txtTotalClimb.typeface = fontFace
        binding.txtTotalConsumption.typeface = fontFace
    }


    override fun initData() {
        super.initData()
        clockInViewModel.offlineEntityLiveData.observe(this) {
            cpType = it.cp_type
        }
        // The ViewModel is stored in the application's ViewModelStore rather than the fragment's,
        // so the timing state it holds outlives this fragment and its activity and is shared with
        // any other caller that obtains it the same way.
        viewModel = ViewModelProvider(
            CustomApp.sInstance as ViewModelStoreOwner,
            RunDataUIViewModelFactory()
        )[RunDataUIViewModel::class.java]
        // A value of zero or less leaves the previous text in place instead of showing an empty
        // time.
        viewModel.secondLD.observe(this) {
            if (it > 0) {
                binding.txtTimeUsed.text = DateUtils.secondToTime(it)
            }
        }
        viewModel.kilometerFormattedLD.observe(this) { kilometerFormatted ->
            binding.txtDistance.text = String.format("%sKM", kilometerFormatted)
        }
        viewModel.realtimePaceLiveData.observe(this) { pace ->
            binding.txtSpeed.text = DateUtils.getPace(pace)
        }
        viewModel.averagePaceLiveData.observe(this) { pace ->
            binding.txtAveragePace.text = DateUtils.getPace(pace)
        }

        initCpView()
        // Each refresh event from the shared clock-in view model reloads both the checkpoint list
        // and the head data.
        clockInViewModel.onRefreshTime.observe(this) {
            refreshCpData()
        }

        // Cancels any task scheduled by an earlier initData call so that it does not keep
        // refreshing alongside the new one.
        getLocationTask?.cancel()
        getLocationTask = object :TimerTask () {
            override fun run() {
                refreshCpData()
            }
        }
        // 定时刷新打卡数据
        getLocationTimer = Timer()
        // First run after 100 ms, then every 60000 ms; run() executes on the Timer's own
        // background thread, not the main thread.
        getLocationTimer!!.schedule(getLocationTask!!, 100, 1000 * 60) // 1min
    }

    private fun initCpView() {
        binding.rvCp.layoutManager = LinearLayoutManager(context)
        pcClockAdapter = CpResultAdapter()
        binding.rvCp.adapter = pcClockAdapter
        binding.txtViewAll.setOnClickListener {
            // Expanding raises the cap and hides the button; the list is then reloaded so the new
            // cap applies at once.
            if (dataSize == 5) {
                dataSize = 999
                binding.txtViewAll.visibility = GONE
            } else {
                dataSize = 5
                binding.txtViewAll.visibility = VISIBLE
            }
            refreshCpData()
        }
    }

    private fun refreshCpData() {
        // Both requests in this method are tied to the host activity's lifecycle through EasyHttp.
        EasyHttp.get(activity as LifecycleOwner?)
            .api(MatchApi.getPcClock2(playerId, signupId))
            .request(object : HttpCallbackProxy<AppResponse<PcClockbean>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<PcClockbean>?) {
                    super.onHttpSuccess(result)
                    Timber.i("获取PC数据成功 ${GsonUtils.toJson(result)}")
                    result?.data?.results?.let {
                        Timber.i("获取PC数据成功1 ${it.size}")
                        // subList gives a view of the first dataSize items, e.g. 8 results with
                        // dataSize 5 show 5 rows, and with 999 all 8 rows are shown.
                        val list =
                            if (it.size > dataSize) it.subList(0, dataSize)
                            else it
                        Timber.i("获取PC数据成功2 ${list.size}")
                        if (list.isNotEmpty()) {
                            pcClockAdapter.setList(list)
                        } else {
                            // An empty result list is replaced by one default Result, so the
                            // adapter shows a single placeholder row; a null results field leaves
                            // the adapter unchanged.
                            pcClockAdapter.setList(list + Result())
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    Timber.i("获取PC数据失败 ${e?.message}")
                }
            })
        // Sent right after the checkpoint request without waiting for it, so the two responses can
        // arrive in either order.
        refreshHead()
    }

    private fun refreshHead() {
        EasyHttp.get(activity as LifecycleOwner?)
            .api(MatchApi.getPlayerLive(signupId))
            .request(object : HttpCallbackProxy<AppResponse<FamilyHeadBean>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<FamilyHeadBean>?) {
                    super.onHttpSuccess(result)
                    Timber.i("获取其他数据成功 ")
                    result?.data?.let {
                        binding.tvName.text = it.name
                        Glide.with(this@RunDataFamilyFragment)
                            .load(it.image)
                            .apply(
                                RequestOptions()
                                    .placeholder(R.mipmap.tou_xiang_err) //图片加载出来前，显示的图片
                                    .error(R.mipmap.tou_xiang_err) //图片加载失败后，显示的图片
                                    .transforms(
                                        CenterCrop(),
                                        RoundedCorners(UIUtils.dip2Px(activity, 10))
                                    )
                            )
                            .into(binding.imgHead)
                        // order chooses between a medal image and a numeric rank.
                        changeRanking(it.order)

                        binding.txtDistance.text = "${it.distance_km}KM"
                        binding.txtLeafDistance.text = "${it.remain_distance}KM"
                        // Replaces the realtime pace set by the observer with the server's
                        // average, formatted by getPace2.
                        binding.txtSpeed.text = DateUtils.getPace2(it.avg)
                        // Altitude comes from the local "familyLastHeight" entry, not from the
                        // response; with no entry it shows 0M, and toInt truncates, so 123.9
                        // becomes 123M.
                        val familyLastHeight = EasyStorer.get("familyLastHeight", 0.0)
                        binding.txtAltitude.text = "${familyLastHeight.toInt()}M"

                    }

                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    Timber.i("获取PC数据失败 ${e?.message}")
                }
            })
    }

    private fun stopRun(isFinish: Boolean = false) {
        // Stops timing in the application-scoped view model, which affects every screen that
        // shares it.
        viewModel.stopTiming()
    }

    override fun onDestroy() {

        // Inside RoadSimulateRunActivity the timing is left running; under any other host it is
        // stopped, because the app-scoped view model would otherwise keep counting after this
        // fragment is gone.
        if (context !is RoadSimulateRunActivity) {
            stopRun()
        }

        getLocationTask?.cancel()
        getLocationTask = null
        // Cancelling the Timer ends its thread, so no refreshCpData call touches binding after
        // destruction.
        getLocationTimer?.cancel()
        getLocationTimer = null
        super.onDestroy()
        matchRunServiceConnection?.let {
            ServiceUtils.unbindService(it)
            matchRunServiceConnection = null
        }
    }

    /**
     * Called from outside to show or collapse the second info row.
     */
    fun changeExpanded(bool: Boolean) {
        if (bool) {
            binding.llInfo2.visibility = VISIBLE
        } else {
            binding.llInfo2.visibility = GONE
        }
    }

    fun changeRanking(rank: Int){
        // Ranks 1 to 3 show a medal image and hide the number. Any other value, including 0 or a
        // negative number, shows the number as text, e.g. rank 7 shows "7".
        if (rank in 1..3) {
            binding.imgHead2.visibility = VISIBLE
            binding.llRank.visibility = GONE
            val resourceId = when(rank){
                1-> R.mipmap.img_rank_1
                2-> R.mipmap.img_rank_2
                3-> R.mipmap.img_rank_3
                else -> R.mipmap.img_rank_1
            }
            Glide.with(this).load(resourceId).into(binding.imgHead2)
        } else {
            binding.imgHead2.visibility = GONE
            binding.llRank.visibility = VISIBLE
            binding.tvRank.text = rank.toString()
        }
    }
}
