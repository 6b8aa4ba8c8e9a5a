/*
 * Shows one team's cooperative race: it reads the race and signup ids from the launching Intent,
 * loads the team through TeamViewModel and rebuilds the page each time teamData emits. Each
 * emission flows through competitionViewStatus, which picks the current member and calls
 * runBtStatus, then userList and, for distribution races, distribution. runBtStatus sets the
 * shared matchType and countTime, and daoJishi and the receive button read them later. Reordering
 * edits the current id list by drag and is submitted when the switch is turned off. The page also
 * binds WebSocketService, registers on EventBus once connected, reloads on a "relogin"
 * WantRunEvent, and releases the timer, binding and registration in onDestroy.
 */
package cn.ixvoro.ixvaren.ui.team

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.CountDownTimer
import android.os.IBinder
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.team.TeamCooperateAdapter
import cn.ixvoro.ixvaren.adapter.team.TeamDistributionAdapter
import cn.ixvoro.ixvaren.databinding.ActivityTeamCooperateRaceBinding
import cn.ixvoro.ixvaren.dialog.match.ClaimMileageDialog
import cn.ixvoro.ixvaren.event.StartMapEvent
import cn.ixvoro.ixvaren.event.WantRunEvent
import cn.ixvoro.ixvaren.listener.DefaultItemTouchHelpCallback
import cn.ixvoro.ixvaren.listener.ItemTouchDelegate
import cn.ixvoro.ixvaren.listener.OnUpdataMileageListener
import cn.ixvoro.ixvaren.rpc.dto.TeamDistributionBean
import cn.ixvoro.ixvaren.rpc.dto.TeamInfoBean
import cn.ixvoro.ixvaren.rpc.dto.TeamMemberInfoBean
import cn.ixvoro.ixvaren.service.WebSocketService
import cn.ixvoro.ixvaren.ui.main.DefaultItemTouchHelper
import cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.dortaza.androidbasic.base.MyActivity
import java.math.BigDecimal
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 合作竞速
 */
class TeamCooperateRacingActivity : MyActivity<ActivityTeamCooperateRaceBinding>(),OnUpdataMileageListener {

    /**
     * Only its userIdLiveData is observed, to fill userId as a string.
     */
    private val profileViewModel by viewModels<ProfileViewModel>()

    private var gameId = 0 //赛事的gameId
    private var signUpId = 0 //用户的signupId
    private lateinit var viewModel: TeamViewModel
    private lateinit var itemTouchHelper: DefaultItemTouchHelper
    private lateinit var distributionAdapter: TeamDistributionAdapter //里程分布适配器

    /**
     * Replaced with a new instance on every userList call, so references held elsewhere can go
     * stale after a reload.
     */
    internal lateinit var teamCooperateAdapter: TeamCooperateAdapter

    /**
     * True while reorder mode is on; flipped by the switch button and passed to setDragEnable, so
     * rows can only be dragged while it is true.
     */
    private var whetherSwitch = false


    //获取进入页面的userId
    private var userId: String? = null


    /**
     * runBtStatus also assigns 5 (result submitted) and 6 (runstatus 200); daoJishi reads 0, 1, 3,
     * 4, 5 and 6, and the click handler only tells 3 apart from the rest.
     */
    var matchType = 0 //0.赛前倒计时   1.初始   2.已完赛   3.里程为空  4 比赛开始四个条件（按钮显示）
    var intervalTime = 1000L //每次倒计时间隔
    /**
     * Milliseconds handed to the next daoJishi call, taken from difference_start or difference_end
     * in seconds times 1000, e.g. 90 becomes 90000.
     */
    var countTime = 0L
    /**
     * Set before userList runs so the new adapter receives the current value.
     */
    var toStart = false // 是否开始倒计时
    /**
     * Colour palette flag for distribution; it is never reset there, so the palette of the first
     * bar can depend on earlier calls.
     */
    private var ifColor = true
    /**
     * Taken from each teamData emission and sent with the sort and receive requests.
     */
    private var teamId = 0

    /**
     * Cleared and refilled by distribution, then handed to distributionAdapter.
     */
    private val mileageList: MutableList<TeamDistributionBean> = ArrayList()

    /**
     * Member ids in server order, captured on each userList call; sent with current so the view
     * model can compare the two orders.
     */
    private val original = ArrayList<Int>() //原始排序
    /**
     * Same ids as original, reordered in place by onMove while dragging.
     */
    internal val current = ArrayList<Int>() //当前排序

    /**
     * At most one timer is kept: daoJishi cancels the previous one before starting another, and
     * onDestroy cancels the last.
     */
    private var countTimer: CountDownTimer? = null

    private var serviceConnection: ServiceConnection? = null

    /**
     * Filled only when the bound IBinder is a WebSocketServiceBinder, otherwise null; cleared on
     * disconnect.
     */
    private var webSocketServiceBinder: WebSocketService.WebSocketServiceBinder? = null

    /**
     * Assigned only from updateTeamData, so updateDialog must not run before that observer has
     * fired.
     */
    private lateinit var dialogData: TeamInfoBean

    override fun initBind() {
        binding = ActivityTeamCooperateRaceBinding.inflate(inflater)
    }

    /**
     * Loading starts before the observers are attached; because LiveData hands its latest value to
     * a newly active observer, the result is not lost.
     */
    override fun initData() {
        super.initData()
        profileViewModel.userIdLiveData.observe(this) {
            userId = it.toString()
        }

        // Missing extras leave both ids at 0.
        intent?.let {
            gameId = it.getIntExtra("gameId", 0)
            signUpId = it.getIntExtra("signupId", 0)
        }
        viewModel = TeamViewModel(
            gameId, signUpId, onHttpListener
        )
        viewModel.getListData(activity)

        // Every emission recomputes the whole page; toStart must be set before userList because
        // the adapter constructor takes it.
        viewModel.teamData.observe(this) { data ->
            toStart = data.difference_start > 0
            teamId = data.team_id
            competitionViewStatus(data)
            userList(data.team, data.race_type, data.allow_receive)
            binding.title.setTitle(data.team_type_name + data.race_type_name)

        }

        // Each emission opens a new ClaimMileageDialog.
        viewModel.updateTeamData.observe(this) {
            dialogData = it
            updateDialog()
        }

        startService()
    }

    /**
     * 根据当前用户的信息设置页面状态
     */
    private fun competitionViewStatus(data: TeamInfoBean) {
        // Screen width in pixels, used by distribution to size the mileage bars.
        val metrics = resources.displayMetrics
        val width = metrics.widthPixels

        binding.teamNameText.text = data.team_name
        binding.ruleLayout.ruleText.text = data.reminderMsg

        // Only entries whose id equals signUpId drive the layout; if none match, the button and
        // status text keep whatever they showed before.
        for (teamData in data.team) {
            if (teamData.id == signUpId) { //先判断当前用户的信息
                //根据团队类型判断‘完成顺序’是否显示
                if (data.team_type == 2)
                {
                    // For team_type 2 the reorder switch is hidden whatever the run state.
                    binding.switchShunxu.visibility = View.GONE
                    //1是分配赛
                    if (data.race_type == 1) {
                        binding.inclueView.tuanduiFenpeiLayout.visibility = View.VISIBLE
                        // Shows the team target with a km suffix, e.g. 42 becomes "42km".
                        val allMileage = data.aim_total.toString() + "km"
                        binding.inclueView.countNumberMileage.text = allMileage

                        //里程分布条
                        distribution(data, width)

                        runBtStatus(data, teamData)
                    } else {
                        //其它的赛事类型则不显示第二排里程条件显示
                        binding.inclueView.tuanduiFenpeiLayout.visibility = View.GONE

                        runBtStatus(data, teamData)
                    }
                } else {
                    //未开赛允许调整 开赛后不允许调整
                    if (data.team[0].runstatus != 0) {
                        // team[0] can be read here because the loop is already visiting at least
                        // one member; reordering is offered only while that first member's
                        // runstatus is 0.
                        binding.switchShunxu.visibility = View.GONE
                    } else {
                        binding.switchShunxu.visibility = View.VISIBLE
                    }

                    //1是分配赛
                    if (data.race_type == 1) {
                        binding.inclueView.tuanduiFenpeiLayout.visibility = View.VISIBLE
                        val allMileage = data.aim_total.toString() + "km"
                        binding.inclueView.countNumberMileage.text = allMileage

                        //里程分布条
                        distribution(data, width)

                        runBtStatus(data, teamData)
                    } else {
                        //其它的赛事类型则不显示第二排里程条件显示
                        binding.inclueView.tuanduiFenpeiLayout.visibility = View.GONE

                        runBtStatus(data, teamData)
                    }
                }

            }
        }
    }

    /**
     * Splits on time: difference_start above 0 means not started, difference_start 0 with
     * difference_end above 0 means running, and any other pair counts as finished.
     */
    private fun runBtStatus(data:TeamInfoBean, teamData:TeamMemberInfoBean){
        if (data.difference_start > 0) {   //当前时间到比赛开始的时间
            // aim_total is compared as the exact string "0.00"; a distribution race (race_type 1)
            // member with nothing claimed gets the claim button, and no countdown is started in
            // this branch.
            if (teamData.aim_total == "0.00" && data.race_type == 1) { //首次进入领取里程
                binding.receiveButton.text = "领取里程"
                binding.receiveButton.isEnabled = true

                matchType = 3 //显示领取里程条件
            } else {
                binding.receiveButton.isEnabled = false
                // Counts down to the start; daoJishi then writes "…后开始" into the button while
                // matchType is 0.
                countTime = data.difference_start.toLong() * 1000

                daoJishi()

                matchType = 0 //显示开赛前倒计时
            }
            binding.topMatchText.text = "待开赛"
        } else if (data.difference_start == 0 && data.difference_end > 0) {  //到达比赛开始时间

            // In the running phase the countdown targets the end of the race.
            countTime = data.difference_end.toLong() * 1000


            if (teamData.myrun) {//personal 在判断运行状态

               when {
                    teamData.aim_total == "0.00" && data.race_type == 1 -> {
                        //团队分配赛展示领取里程文案
                        binding.receiveButton.text = "领取里程"
                        binding.receiveButton.isEnabled = true
                        matchType = 3
                    }
                    else -> {
                        // runstatus values other than 0, 100, 200 and 300 leave the button and
                        // matchType unchanged.
                        when (teamData.runstatus) {
                            0 -> {
                                matchType = 1
                                binding.receiveButton.text = "开始比赛"
                                binding.receiveButton.isEnabled = true
                            }
                            100 -> {
                                binding.receiveButton.text = "继续比赛"
                                binding.receiveButton.isEnabled = true
                                matchType = 1
                            }
                            200 -> {
                                matchType = 6
                                binding.receiveButton.text = "开始比赛"
                                binding.receiveButton.isEnabled = true

                            }
                            300 -> {
                                binding.receiveButton.text = "成绩已提交"
                                binding.receiveButton.isEnabled = false
                                matchType = 5
                            }
                        }
                    }
                }
            } else {
               //队员的runstatus,判断是否在比赛中
                when (teamData.runstatus) {
                    // For other members, runstatus 0 shows a waiting-for-relay label with the
                    // button disabled; 400 offers claiming; any other value is treated as
                    // submitted.
                    0 -> {
                        matchType = 1
                        binding.receiveButton.text = "等待接力"
                        binding.receiveButton.isEnabled = false
                    }
                    400 -> {
                        //领取里程
                        binding.receiveButton.text = "领取里程"
                        binding.receiveButton.isEnabled = true
                        matchType = 3
                    }
                    else -> {
                        matchType = 5
                        binding.receiveButton.text = "成绩已提交"
                        binding.receiveButton.isEnabled = false
                    }
                }
            }
            // Runs for every running-phase branch so the top text shows the time left until the
            // end.
            daoJishi()

        } else {
            // Finished: no timer is started here, and a timer already running keeps going until it
            // finishes or is replaced.
            matchType = 2
            binding.receiveButton.text = "比赛结束"
            binding.receiveButton.isEnabled = false
            binding.topMatchText.text = "已完赛"
        }
    }




    /**
     * Rebuilds the id lists, layout manager, adapter and drag helper on every call.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun userList(userListData : List<TeamMemberInfoBean>,raceType:Int,allowReceive:Boolean) {
        original.clear()
        current.clear()
        for (it in userListData){
            original.add(it.id)
            current.add(it.id)
        }
        binding.recyclerTeamCooperate.layoutManager = LinearLayoutManager(myContext)
        // The activity is passed as OnUpdataMileageListener, which is how the adapter reaches
        // callBack.
        teamCooperateAdapter = TeamCooperateAdapter(toStart, raceType,signUpId,allowReceive,this)
        teamCooperateAdapter.setList(userListData)
        binding.recyclerTeamCooperate.adapter = teamCooperateAdapter

        //拖拽逻辑
        //定义个拖拽类
        val callback = DefaultItemTouchHelpCallback(object : ItemTouchDelegate {

            // Swaps the ids at the two positions by inserting both, then removing the old copies.
            // For [A,B,C] with src 0 and target 1: add gives [B,A,B,C], then [B,A,A,B,C], and the
            // removals at 1 and 2 leave [B,A,C].
            override fun onMove(srcPosition: Int, targetPosition: Int): Boolean {
                // Positions are checked against the list that was shown, so moves outside it are
                // refused.
                if (srcPosition < userListData.size && targetPosition < userListData.size) {
                    val data2 = current[srcPosition]
                    val data3 = current[targetPosition]
                    current.add(srcPosition, data3)
                    current.add(targetPosition, data2)
                    //删除旧的
                    if (srcPosition < targetPosition) {
                        current.removeAt(srcPosition + 1)
                        current.removeAt(targetPosition + 1)
                    } else {
                        current.removeAt(srcPosition + 2)
                        current.removeAt(targetPosition + 1)
                    }
                    teamCooperateAdapter.notifyItemMoved(srcPosition, targetPosition)

                    return true
                }
                return false
            }
        })
        // Detaches the helper from the previous call so only one drag callback stays attached to
        // the RecyclerView.
        if (::itemTouchHelper.isInitialized) {
            itemTouchHelper.attachToRecyclerView(null)
        }
        itemTouchHelper = DefaultItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerTeamCooperate)
        // Keeps reorder mode as it was when the list is rebuilt during a reload.
        itemTouchHelper.setDragEnable(whetherSwitch)
    }

    /**
     * Builds one bar per member who has claimed mileage plus one for the unclaimed part, each
     * sized as its share of the team target times the screen width. The team aim_total must be
     * nonzero, because BigDecimal.divide throws ArithmeticException on a zero divisor.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun distribution(data: TeamInfoBean, width: Int) {
        mileageList.clear()
        val aimTotal = data.aim_total
        val size = data.team.size

        for ((index, it) in data.team.withIndex()) {

            //未领取里程的队员不显示
            if (it.aim_total != "0.00") {
                val distribution = TeamDistributionBean()

                // Odd positions (index+1) get one or three, and even positions get two or four and
                // flip the palette, so colours cycle one, two, three, four over every four
                // members.
                if (ifColor) {
                    if ((index + 1) % 2 != 0) {
                        distribution.color =
                            R.color.receive_color_one  //第一，三，五 position bg color
                    } else {
                        distribution.color =
                            R.color.receive_color_two  //第二, 四，六 position bg color

                        ifColor = !ifColor
                    }
                } else {
                    if ((index + 1) % 2 != 0) {
                        distribution.color =
                            R.color.receive_color_three  //第一，三，五 position bg color
                    } else {
                        distribution.color =
                            R.color.receive_color_four  //第二, 四，六 position bg color

                        ifColor = !ifColor
                    }
                }

                distribution.name = it.name
                //5人及以上时宽度加倍
                if (size < 5) {
                     // setScale(4) without a rounding mode throws if aim_total has more than four
                     // decimals. divide with only a rounding mode keeps scale 4. For example,
                     // "10.00" over 40 gives 0.2500, times width 1080 gives 270.
                     val measureScreenNameOnShape = BigDecimal(it.aim_total).setScale(4)
                     val qidsBig = BigDecimal.valueOf(aimTotal.toLong())
                     val cccc = measureScreenNameOnShape.divide(qidsBig, BigDecimal.ROUND_HALF_EVEN)  as BigDecimal?
                     val pIShapewidthBig = BigDecimal.valueOf(width.toLong())
                    distribution.width = cccc!!.multiply(pIShapewidthBig).toInt()
                } else {
                      // With five or more members the share is doubled, e.g. 270 becomes 540. The
                      // unclaimed bar below is not doubled.
                      val measureScreenNameOnShape = BigDecimal(it.aim_total).setScale(4)
                      val qidsBig = BigDecimal.valueOf(aimTotal.toLong())
                      val cccc = measureScreenNameOnShape.divide(qidsBig, BigDecimal.ROUND_HALF_EVEN)
                      val pIShapewidthBig = BigDecimal.valueOf(width.toLong())
                    distribution.width =
                        cccc!!.multiply(pIShapewidthBig).multiply(BigDecimal.valueOf(2))
                            .toInt()
                }

                //去掉小数点km
                val mileage = it.aim_total.substring(0, it.aim_total.indexOf("."))

                distribution.mileage = "${mileage}km"

                mileageList.add(distribution)
            }
        }

        //未领取的里程
        if (data.aim_surplus != 0) {
            val distribution = TeamDistributionBean()
            distribution.color = R.color.list_bg
            distribution.name = "未领取"

            // The scale is 2 here, so the ratio is rounded to hundredths. For example, 10 over 40
            // gives 0.25, times 1080 is 270.00, which becomes 270.
            val qids = BigDecimal.valueOf(data.aim_surplus.toLong())
            val qidsBig = qids.setScale(2, BigDecimal.ROUND_HALF_UP)
            val number = qidsBig.divide(BigDecimal.valueOf(aimTotal.toLong()),BigDecimal.ROUND_HALF_EVEN)


            val width1 = BigDecimal.valueOf(width.toLong())
            val s = number.multiply(width1).setScale(2, BigDecimal.ROUND_HALF_UP)

            distribution.width = (s.toInt())
            distribution.mileage = "${data.aim_surplus}km"

            mileageList.add(distribution)
        }

        // setList and then a full refresh, since the whole list has been rebuilt.
        distributionAdapter.setList(mileageList)
        distributionAdapter.notifyDataSetChanged()
    }


    override fun initView() {
        setOnClickListener(binding.switchShunxu, binding.receiveButton)

        binding.inclueView.liChengRecyclerView.layoutManager =
            LinearLayoutManager(myContext, RecyclerView.HORIZONTAL, false)
        // distribution writes to this adapter, so it must exist before the first teamData emission
        // reaches distribution.
        distributionAdapter = TeamDistributionAdapter()
        binding.inclueView.liChengRecyclerView.adapter = distributionAdapter
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            // Turning the switch off submits original and current together; original is only reset
            // on the next userList call.
            R.id.switchShunxu -> {
                //完成顺序
                whetherSwitch = !whetherSwitch

                if (whetherSwitch) {
                    binding.switchShunxu.text = "完成"
                } else {
                    binding.switchShunxu.text = "调整排序"

                    viewModel.getTeamSort(activity, teamId, original, current)
                }

                //false不可拖动
                itemTouchHelper.setDragEnable(whetherSwitch)
            }
            R.id.receiveButton -> {
                //3领取里程，其余进入比赛页面
                if (matchType == 3) {
                    // matchType 3 asks for the claim data, whose reply arrives through
                    // updateTeamData and opens the dialog.
                    viewModel.getUpdateMileage(activity)
                } else {
                    StartMapBoxActivity.forward(activity, signUpId)
                    // Disabled so a second tap cannot start the map page again; a StartMapEvent
                    // re-enables it.
                    binding.receiveButton.isEnabled = false //关闭按钮

                    finish()
                }
            }
        }
    }

    /**
     * 里程更新弹框
     */
    private fun updateDialog() {
        // The selected item must parse as an Int, or toInt throws NumberFormatException.
        // distributionAdapter is passed along so the request can update the bars.
        ClaimMileageDialog(myContext).setList(dialogData).setGravity(Gravity.CENTER)
            .setListener(object : ClaimMileageDialog.OnSelectListener {
                override fun onSubmitClicked(selectedItem: String) {
                    viewModel.getReceivePush(activity, teamId, selectedItem.toInt(),distributionAdapter)
                }
            }).show()
    }


    private fun daoJishi() {
        //取消之前的倒计时，避免多个倒计时同时运行
        countTimer?.cancel()
        countTimer = object : CountDownTimer(countTime, intervalTime) {
            override fun onTick(millisUntilFinished: Long) {
                // Splits the remaining time into parts. For example, 90061000 ms is 1 day, which
                // leaves 3661000, which is 1 hour, which leaves 61000, which is 1 minute and 1
                // second, shown as "1天1时1分1秒".
                val day = millisUntilFinished / (24 * 60 * 60 * 1000)  //the value how many days
                val excludeDay = millisUntilFinished - day * (24 * 60 * 60 * 1000)  //autually remainder

                val hour = excludeDay / (60 * 60 * 1000) //the value how many hours
                val excludeDayAndHour =
                    millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)

                val minute = excludeDayAndHour / (60 * 1000) //the value how many minutes
                val excludeDayAndHourAndMinute =
                    millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)

                val second = excludeDayAndHourAndMinute / 1000

                val count = "${day}天${hour}时${minute}分${second}秒"

                // matchType 2 has no branch, so no text changes on tick.
                when (matchType) {
                    0 -> {
                        binding.receiveButton.text = "$count"+"后开始"
                    }
                    6, 1, 3 -> {
                        binding.topMatchText.text = "已开赛${count}后结束"
                        binding.topMatchText.background =
                            getDrawable(R.color.notice_background_color) //背景
                        binding.topMatchText.setTextColor(activity.getColor(R.color.notice_text_color)) //字体颜色
                    }
                    4 -> {
                        binding.topMatchText.text = "已开赛${count}后结束"
                        binding.topMatchText.background =
                            getDrawable(R.color.notice_background_color) //背景
                        binding.topMatchText.setTextColor(activity.getColor(R.color.notice_text_color)) //字体颜色
                    }
                    5 -> {
                        binding.topMatchText.text = "已开赛${count}后结束"
                        binding.topMatchText.background =
                            getDrawable(R.color.notice_background_color) //背景
                        binding.topMatchText.setTextColor(activity.getColor(R.color.notice_text_color)) //字体颜色
                    }
                }
            }

            override fun onFinish() {

                //倒计时结束  刷新页面状态
                when (matchType) {
                    // When the pre-start countdown ends, the button is enabled at once and the
                    // page reloads to get the running-phase state.
                    0 -> {
                        binding.receiveButton.text = "开始比赛"
                        binding.receiveButton.isEnabled = true

                        viewModel.getListData(activity) //刷新页面
                    }
                    else -> {
                        binding.topMatchText.text = "已完赛"
                        binding.receiveButton.isEnabled = false
                        binding.receiveButton.text = "已完赛"
                    }
                }
            }
        }.start()
    }

    private fun startService() {
        // EventBus registration waits for the service connection, so events posted before the bind
        // completes are not received.
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                LogUtils.w("$name 获得是否刷新页面服务已连接")

                webSocketServiceBinder = if (service is WebSocketService.WebSocketServiceBinder) {
                    service
                } else {
                    null
                }

                //检测是否有页面刷新 赛前开赛前wantRun
                if (!EventBus.getDefault().isRegistered(activity)) {
                    EventBus.getDefault().register(activity)
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                LogUtils.w("$name 获得是否刷新页面服务已断开")
                webSocketServiceBinder = null
            }
        }
        // BIND_AUTO_CREATE creates the service if it is not already running.
        ServiceUtils.bindService(WebSocketService::class.java, serviceConnection!!, BIND_AUTO_CREATE)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wantRunEvent(runEvent: WantRunEvent) {
        // Only code 200 with msg "relogin" triggers a reload; other WantRunEvents are ignored.
        if (runEvent.runEvent.code == 200 && runEvent.runEvent.msg == "relogin") {
            viewModel.getListData(activity) //刷新UI
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getShowFollowEvent(runEvent: StartMapEvent) {
        // Re-enables the receive button that the map launch disabled.
        binding.receiveButton.isEnabled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from writing to views after the activity is gone.
        countTimer?.cancel()

        serviceConnection?.let { ServiceUtils.unbindService(it) }
        serviceConnection = null

        // Checked first because registration only happens after the service connects.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 刷新页面
     */
    override fun callBack(info: Boolean) {
       // The adapter reports through OnUpdataMileageListener; true sends the same claim request as
       // the receive button in matchType 3.
       if (info){
           viewModel.getUpdateMileage(activity)
       }
    }

    companion object {
        //接收参数 1.赛事 2.用户
        fun forward(activity: FragmentActivity, gameId: Int, signUpId: Int) {
            // The extra keys must match the ones initData reads: "signupId" and "gameId".
            val intent = Intent(activity, TeamCooperateRacingActivity::class.java).apply {
                putExtra("signupId", signUpId)
                putExtra("gameId", gameId)
            }
            activity.startActivity(intent)

        }
    }
}
