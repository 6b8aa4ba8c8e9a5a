/*
 * Shows the live check-in screen for an offline match: the list of checkpoint (CP) check-ins, the
 * elapsed race time, rolling notices and a location-permission tip. Data arrives through LiveData
 * observers registered in initData, mainly from the activity-scoped ClockInViewModel, and each
 * observer updates both the views and fields such as cpType and resultList. Click handlers then
 * read those fields, so a button press behaves according to the most recent emission. A one-second
 * background task redraws the race timer; onStop, onDestroy and the end-of-game status cancel it.
 * EventBus update events trigger a refetch of the check-in list.
 */
package cn.ixvoro.ixvaren.ui.match.clockin

import android.Manifest
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.clockin.OfflineCPClockInAdapter
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.databinding.FragmentClockInBinding
import cn.ixvoro.ixvaren.db.bean.CpResultFinal
import cn.ixvoro.ixvaren.db.bean.Voice
import cn.ixvoro.ixvaren.dialog.match.OfflineBroadcastDialog
import cn.ixvoro.ixvaren.dialog.match.OfflineCPClockInDialog
import cn.ixvoro.ixvaren.dialog.match.OfflineFollowDialog1
import cn.ixvoro.ixvaren.event.ClockUpdateListEvent
import cn.ixvoro.ixvaren.rpc.dto.TtsEntity
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.QRcodeActivity
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.MatchStatusModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataUIViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataUIViewModelFactory
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.ui.settings.PermissionSettingViewModel
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.TTSUtilsSort
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.widget.EmptyTextView
import com.hjq.permissions.XXPermissions
import com.hjq.xtoast.XToast
import com.lormetix.lutils.res.getDrawable
import com.lormetix.lutils.res.getResource
import com.tencent.mmkv.MMKV
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import priv.songxusheng.easystorer.EasyStorer

/**
 * Extends BaseBindingViewFragment, which supplies the binding, the no-double-click handling and
 * the initViews/initData hooks that this fragment overrides.
 */
class ClockInFragment : BaseBindingViewFragment<FragmentClockInBinding>(R.layout.fragment_clock_in) {
    private val clockInViewModel: ClockInViewModel by activityViewModels()
    private val matchStatusModel: MatchStatusModel by activityViewModels()
    /**
     * Holds the repeating timer task; null means no timer is running, and onSuccess checks for
     * that.
     */
    private var refreshTimeTask: ThreadUtils.SimpleTask<Int>? = null
    private var startTime: Long = 0
    override fun initBinding(layoutInflater: LayoutInflater): FragmentClockInBinding {
        return FragmentClockInBinding.inflate(layoutInflater)
    }

    private var gameId: Int = 0
    private var signupId = 0
    override fun initViews() {
        super.initViews()
        binding.txtMatchDuration.typeface = Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")
        binding.txtMatchDuration.setText(R.string.run_time_start)

        binding.recyclerClockIn.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerClockIn.itemAnimator = null
        // cpClockInAdapter is lateinit, so it must be assigned here before initData's cpPoints
        // observer calls setList.
        cpClockInAdapter = OfflineCPClockInAdapter()
        cpClockInAdapter.setEmptyView(EmptyTextView(requireActivity(), "暂无CP点打卡记录"))
        binding.recyclerClockIn.adapter = cpClockInAdapter
        cpClockInAdapter.setOnItemClickListener { _, _, position ->
            OfflineCPClockInDialog(requireActivity(), cpClockInAdapter.getItem(position)).show()
        }
        // These view models come from a provider keyed on CustomApp.sInstance rather than on this
        // fragment, so they are not scoped to this fragment's lifecycle.
        locViewModel = ViewModelProvider(
            CustomApp.sInstance,
            LFLocationViewModelFactory(this)
        ).get(LFLocationViewModel::class.java)

        setOnClickListener(
            binding.txtRefreshTime,
            binding.txtAllowBgRun,
            binding.btnAllowBgRunHint,
            binding.clockLayout,
            binding.followLayout,
            binding.noticLayout,
            binding.tvLocationTip
        )
        // Both ids fall back to 0 when nothing is stored; signupId is then used for every
        // getCPClocks call and for the notice dialog.
        signupId = MMKV.defaultMMKV().getInt("signupId", 0)
        gameId = EasyStorer.get("gameId", 0) as Int
        // The fragment instance outlives its view, so cpType here still holds the value from an
        // earlier view. On first creation it is 0, which leaves the check-in button visible until
        // the offlineEntity observer runs.
        if ((clockInViewModel.gunTime.value == null || clockInViewModel.gunTime.value != 0L) && cpType == 2) {
            binding.clockLayout.visibility = View.GONE
        } else {
            binding.clockLayout.visibility = View.VISIBLE
        }
        // Checking registration first stops a second register call, which EventBus rejects, when
        // the view is recreated while the fragment stays registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // userId and headImg stay null until these emit, and the follow dialog reads them as they
        // are at click time.
        profileViewModel.userIdLiveData.observe(viewLifecycleOwner) {
            userId = it.toString()
        }
        profileViewModel.avatarLiveData.observe(viewLifecycleOwner) {
            headImg = it
        }
    }


    private var xToast: XToast<*>? = null
    override fun initData() {
        super.initData()
        offlineCompetitionViewModel = ViewModelProvider(
            CustomApp.sInstance,
            RunDataUIViewModelFactory()
        )[RunDataUIViewModel::class.java]


        dbViewModel = ViewModelProvider(
            CustomApp.sInstance,
            RunDataDBViewModelFactory(this)
        )[RunDataDBViewModel::class.java]
        // Rebuilds the notice list from cpData.voice. When voice is null the list stays cleared
        // and the flipper is not rebuilt.
        clockInViewModel.cpDataLiveData.observe(viewLifecycleOwner) { cpData ->
            startTime = cpData.start_at
            myMatchDataList.clear()
            val voice = cpData.voice
            if (voice != null) {
                myMatchDataList.addAll(voice)
                initNotice()
            }
            binding.nameAndIDText.text = String.format("%s  %s", cpData.name, cpData.no)
            binding.rankText.text = String.format(Locale.getDefault(), "第%d名", cpData.order)
            rankString = cpData.order.toString()
            nameString = cpData.name
            binding.txtPackagePlayerName.text = cpData.package_name
            packageId = cpData.package_id
        }
        // Maps cp_type to the button: 0 and 3 hide it, 1 scans a QR code, and 2 starts the race by
        // location. For 2 the button is hidden once a non-zero gun time exists, and a null gun
        // time counts as 0.
        clockInViewModel.offlineEntityLiveData.observe(viewLifecycleOwner) {
            cpType = it.cp_type
            // cp_type 0 无打卡 1二维码打卡 2预约定位 3无cp打卡
            if (cpType == 3) {
                binding.clockLayout.visibility = View.GONE
                return@observe
            }
            when (it.cp_type) {
                0 -> {
                    binding.clockLayout.visibility = View.GONE
                }

                1 -> {
                    binding.clockBt.text = "扫码打卡"
                }

                2 -> {
                    if ((clockInViewModel.gunTime.value ?: 0L) != 0L) {
                        binding.clockLayout.visibility = View.GONE
                    }
                    binding.clockBt.text = "开始比赛"
                    binding.image.setImageDrawable(getDrawable(R.mipmap.start_run_icon))
                }
            }
        }
        matchStatusModel.gameStatus.observe(viewLifecycleOwner) {
            // Status 300 marks the run as ended. This stops the timer and replaces the duration
            // text, and it also stops the cpPoints observer from restarting the timer.
            if (it.status == 300) {
                offlineCompetitionViewModel.updateRunStatus(RunStatus.End)
                refreshTimeTask?.cancel()
                refreshTimeTask = null
                binding.txtMatchDuration.setText("已结束")
            }
        }

        // resultList still holds the previous emission here, so comparing it with the new list
        // detects status changes. For example, a first point that goes from 0 to 1 announces the
        // start. If both the first and the last point change in one emission, only the start is
        // spoken.
        clockInViewModel.cpPointsLiveData.observe(viewLifecycleOwner) {
            // 如果开启了语音播报，播报起点或终点打卡语音
            if (cpType == 1 && EasyStorer.get("isBroadcastClockIn", true)) {
                // When the previous list is empty, firstOrNull returns null, so neither
                // announcement fires on the first delivery.
                if (resultList.firstOrNull()?.status == 0 && it.firstOrNull()?.status == 1) {
                    val start = TtsEntity("起点打卡成功！新的征程已经开始，冲吧，去遇见那个更强大的自己！", 1)
                    TTSUtilsSort.getInstance(Utils.getApp()).addClockIn(start)
                } else if (resultList.lastOrNull()?.status == 0 && it.lastOrNull()?.status == 1) {
                    // 终点打卡成功
                    val cost = it.last().`when` - it.first().`when`
                    val end =
                        TtsEntity(
                            "终点打卡成功！恭喜你，你已顺利完赛。" + (if (cost > 0) "用时" + DateUtils.longTimeToHour(cost) else ""),
                            1
                        )
                    TTSUtilsSort.getInstance(Utils.getApp()).addClockIn(end)
                }
            }
            // Clearing must come after the comparison above, otherwise the old statuses would
            // already be gone.
            resultList.clear()
            binding.txtRefreshTime.text =
                String.format("更新时间：%s", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:mm:ss")))
            resultList.addAll(it)

            if (resultList.isNotEmpty()) {
                //1打卡二维码 2预约定位 ，3无需打卡
                if (cpType != 3 && it[0].status == 1) {
                    if (cpType != 1) {
                        binding.clockLayout.visibility = View.GONE
                    }
                }
                if (cpType != 3 && it[0].status == 1) {
                    // 最后点位
                    if (it.last().status == 1) {
                        // 完赛了，时间由终点时间-第一个打卡点的时间
                        if (it[it.size - 1].`when` > it[0].`when` && it[0].`when` > 0 && it[it.size - 1].status == 1) {
                            binding.txtMatchDuration.setText(DateUtils.haomiaoToTime(it[it.size - 1].`when` - it[0].`when`))
                        }
                    } else {
                        // 比赛未结束时刷新赛时
                        if (offlineCompetitionViewModel.runStatusLD.value != RunStatus.End) {
                            refreshTime()
                        }
                    }
                }

                // 打卡成功之后
                if (it.last().status == 1) {
                    // 重置导航播报状态
                    EasyStorer.put("isBroadcastNavi", false)
                }
            }

            // The adapter receives the same list object that resultList refers to.
            cpClockInAdapter.setList(resultList)
        }

        // Before the first location fix myLatLng stays at (0,0), so location check-ins fail the
        // distance test.
        locViewModel.aMapLocation.observe(viewLifecycleOwner) {
            // 获取当前位置
            myLatLng = LatLng(it.latitude, it.longitude)
        }

        clockInViewModel.clockedLiveData.observe(viewLifecycleOwner) {
            // 隐藏打卡按钮
            binding.clockLayout.visibility = View.GONE
        }
    }

    /**
     * After the timer is cancelled here it restarts only when refreshTime is called again from the
     * cpPoints observer.
     */
    override fun onStop() {
        super.onStop()
        refreshTimeTask?.cancel()
        refreshTimeTask = null
    }

    /**
     * Delivered on the main thread. viewLifecycleOwnerLiveData is null while there is no view,
     * whereas viewLifecycleOwner would throw, so events arriving then are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUpdateList(event: ClockUpdateListEvent) {
        if (event.update) {
            val owner = viewLifecycleOwnerLiveData.value ?: return
            clockInViewModel.getCPClocks(owner, signupId)
        }
    }

    private lateinit var cpClockInAdapter: OfflineCPClockInAdapter
    private var cpType = 0
    private var packageId: Int? = 0

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.clockLayout -> {
                when (cpType) {
                    1 -> QRcodeActivity.forward(requireActivity() as AppCompatActivity, gameId, signupId)
                    // calculateLineDistance returns metres, so pos_distance of the first result is
                    // compared in metres. For example, 80 m with pos_distance 100 uploads the
                    // check-in, while 120 m shows the out-of-range toast.
                    2 -> {
                        // 距离必须在打卡范围之内
                        if (resultList.isNotEmpty() && AMapUtils.calculateLineDistance(
                                myLatLng,
                                LatLng(
                                    resultList[0].latitude,
                                    resultList[0].longitude
                                )
                            ) <= resultList[0].pos_distance
                        ) {
                            clockInViewModel.uploadPunchOut(viewLifecycleOwner, resultList[0])
                        } else {
                            ToastUtils.showShort("不在打卡范围")
                        }

                    }
                }
            }

            R.id.followLayout -> {
                // 关注
                OfflineFollowDialog1(
                    requireContext(),
                    rankString,
                    nameString,
                    gameId,
                    userId,
                    headImg
                ) {}
                    .show()
            }


            // Tapping does nothing when there are no notices.
            R.id.noticLayout -> if (myMatchDataList.size != 0) {
                noticeDialog()
            }

            R.id.tvLocationTip -> {
                // If the location service is off, the user is sent to system settings, with a
                // toast if that jump fails; otherwise the permission dialog is shown.
                // isStartLocalService is refreshed on each onResume.
                if (!isStartLocalService) {
                    GuideJumper.openLocationService {
                        ToastUtils.showLong("跳转失败，请手动开启定位服务")
                    }
                } else {
                    permissionSettingViewModel.showLocationDialog(activity as AppCompatActivity)
                }
            }

            R.id.txtRefreshTime -> {
                clockInViewModel.getCPClocks(viewLifecycleOwner, signupId, true)

            }


            // The same button toggles the hint. A second tap cancels a visible hint, and onDismiss
            // clears xToast so that a hint that timed out (after 4000 ms) or was closed can be
            // opened again.
            R.id.btnAllowBgRunHint -> {
                if (xToast != null) {
                    xToast?.cancel()
                    xToast = null
                    return
                }
                xToast = XToast<XToast<*>>(requireActivity())
                    .setContentView(R.layout.dialog_hint_allow_bg_run)
                    .setDuration(4000)
                    .setOnClickListener(R.id.txtHintAllowBgRun) { toast, _ ->
                        toast.cancel()
                    }
                    .setOnToastLifecycle(object : XToast.OnLifecycle {
                        override fun onDismiss(toast: XToast<*>) {
                            super.onDismiss(toast)
                            xToast = null
                        }
                    })
                // The negative 37 dp offset moves the hint up so that it overlaps the anchor
                // rather than sitting below it.
                xToast?.showAsDropDown(v, Gravity.START or Gravity.TOP, 0, SizeUtils.dp2px(-37f))
            }
        }

    }

    /**
     * The last CP list delivered. Its first entry is the point whose distance is checked for
     * location check-ins, and the cpPoints observer compares new emissions against it.
     */
    private var resultList: MutableList<CpResultFinal> = ArrayList()
    private var myLatLng = LatLng(0.0, 0.0)//当前位置
    private var isStartLocalService = false
    private var myMatchDataList: MutableList<Voice> = ArrayList() //赛事公告
    /**
     * Rebuilds the flipper from scratch with one item per notice. Flipping starts only with two or
     * more items; a single item is stopped so it stays still.
     */
    private fun initNotice() {
        binding.vfNotice.removeAllViews()
        if (myMatchDataList.size != 0) {
            for (i in myMatchDataList.indices) {
                val view = View.inflate(activity, R.layout.new_notice_item, null)
                val tv = view.findViewById<TextView>(R.id.tv_value)
                tv.text = myMatchDataList[i].content
                binding.vfNotice.addView(view)
            }
            if (binding.vfNotice.childCount > 1) {
                binding.vfNotice.startFlipping()
            } else {
                binding.vfNotice.stopFlipping()
            }
        }
    }

    private lateinit var dbViewModel: RunDataDBViewModel
    private lateinit var offlineCompetitionViewModel: RunDataUIViewModel
    private lateinit var locViewModel: LFLocationViewModel
    private val profileViewModel: ProfileViewModel by viewModels()
    private val permissionSettingViewModel: PermissionSettingViewModel by viewModels()
    private var nameString: String? = null
    private var rankString: String? = null
    private var userId: String? = null
    private var headImg: String? = null
    /**
     * Cancels any earlier task before creating a new one, so only one timer updates the view at a
     * time.
     */
    private fun refreshTime() {
        refreshTimeTask?.cancel()
        refreshTimeTask = null
        refreshTimeTask = object : ThreadUtils.SimpleTask<Int>() {
            // The background step does no work; the task only serves to get onSuccess called on
            // the main thread once per second.
            override fun doInBackground(): Int {
                return 0
            }

            override fun onSuccess(result: Int) {
                // The task may fire once more after it is cancelled; the null check stops that
                // call from writing to the view.
                if (refreshTimeTask == null) return
                binding.txtMatchDuration.setText(DateUtils.timestampToTime(clockInViewModel.gunTime.value))
            }
        }

        ThreadUtils.executeByCachedAtFixRate(
            refreshTimeTask,
            1,
            TimeUnit.SECONDS
        )
    }

    /**
     * packageId comes from cpData and may still be its default 0 if cpData has not emitted yet.
     */
    private fun noticeDialog() {
        OfflineBroadcastDialog(mContext)
            .setData(signupId, packageId)
            .setGravity(Gravity.CENTER)
            .setCancelable(true).show()
    }

    /**
     * Unregistering happens here rather than when the view is destroyed, so the subscriber can
     * still receive events while the fragment has no view. getUpdateList guards against that case.
     */
    override fun onDestroy() {
        refreshTimeTask?.cancel()
        refreshTimeTask = null
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Rechecking on every resume updates the tip after the user returns from system settings.
     */
    override fun onResume() {
        super.onResume()
        requestLocationPermission()
    }

    private fun requestLocationPermission() {
        // 检查位置服务是否启用
        if (!GuideJumper.isLocationServiceEnabled(mContext)) {
            isStartLocalService = false
            binding.tvLocationTip.visibility = View.VISIBLE
            binding.tvLocationTip.text = "请开启定位服务"
        } else {
            isStartLocalService = true
            // The tip hides only when all three location permissions are granted, so a grant that
            // does not include background location still shows the "always allow" hint.
            if (!XXPermissions.isGranted(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            ) {
                binding.tvLocationTip.visibility = View.VISIBLE
                binding.tvLocationTip.text = "请开启定位权限且选择“始终允许"
            } else {
                binding.tvLocationTip.visibility = View.GONE
            }
        }
    }
}
