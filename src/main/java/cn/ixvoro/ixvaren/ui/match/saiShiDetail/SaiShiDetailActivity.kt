/*
 * Shows one competition, chosen by the "gameId" extra, with a header, a horizontally snapping list
 * of signups, a four-page tab pager, group chat entry buttons and a title-bar right button whose
 * action comes from server data. Every onResume reloads the detail and the chat buttons. The
 * detail observer stores signId, packId, liveData and topRightBtnText, which the title-bar click
 * and child fragments read later, so they hold defaults until the first response. Chat buttons get
 * unread counts and last-message text from the chat SDK before reaching the pager adapter. A
 * one-second timer started in initData runs a single location fix; the first result, or onDestroy,
 * tears it down.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivitySaiShiDetailBinding
import cn.ixvoro.ixvaren.dialog.match.GroupListDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.GroupChatEntity
import cn.ixvoro.ixvaren.rpc.dto.GroupChatListEntity
import cn.ixvoro.ixvaren.ui.main.home.adapter.GroupChatBtnPagerAdapter
import cn.ixvoro.ixvaren.ui.match.YaoQingPosterWebActivity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.SaiShiDetailLiveDateEntity
import cn.ixvoro.ixvaren.ui.match.viewmodel.ClaimTeamViewModel
import cn.ixvoro.ixvaren.ui.profile.viewmodel.MatchManageViewModel
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.brimetec.chat.kit.conversation.Draft
import cn.brimetec.chat.kit.group.GroupViewModel
import cn.brimetec.chat.kit.utils.WfcTextUtils
import cn.wildfirechat.message.core.MessageDirection
import cn.wildfirechat.message.notification.NotificationMessageContent
import cn.wildfirechat.model.Conversation
import cn.wildfirechat.model.Conversation.ConversationType
import cn.wildfirechat.model.UnreadCount
import cn.wildfirechat.remote.ChatManager
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.umeng.UMengCollection
import com.example.playlive.LiveActivity
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import java.util.Timer
import java.util.TimerTask
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

/**
 * 赛事详情
 */
class SaiShiDetailActivity : MyActivity<ActivitySaiShiDetailBinding>() {

    /**
     * Set from each detail response and passed both to competitionInfoFragment and, as the live
     * room name, to LiveActivity.
     */
    private var gameName: String? = null

    private var signStart: String? = null

    private var signEnd: String? = null

    /**
     * Id of the first signup in the latest detail; stays 0, or keeps its previous value, when the
     * response has no signups. The poster screen and the schedule fragment read it.
     */
    private var signId: Int = 0

    /**
     * package_id of that same first signup, kept under the same rule as signId.
     */
    private var packId: Int = 0

    private var gameStart: String? = null

    private val viewModel: SaiShiDetailViewModel by viewModels()
    private val claimTeamViewModel: ClaimTeamViewModel by viewModels()

    private lateinit var adapter: SaiShiDetailAdapter
    /**
     * These four fragments are assigned in initData and handed out by MatchInfoPagerAdapter by
     * position, so they must be set before the pager asks for pages.
     */
    private var competitionScheduleFragment: CompetitionScheduleFragment? = null

    private var competitionInfoFragment: CompetitionInfoFragment? = null

    private var competitionOtherFragment: CompetitionOtherFragment? = null
    private var webviewFragment: SaiShiWebViewFragment? = null

    private var gameId: Int = 0
    /**
     * The top_right_btn type from the last detail; only "invite-poster" and "living" trigger an
     * action on right click, and null or any other value does nothing.
     */
    private var topRightBtnText: String? = null
    /**
     * Starts as an empty entity in initData and is then replaced by the response's live_data,
     * which may be null.
     */
    private var liveData: SaiShiDetailLiveDateEntity? = null

    override fun getUmPageName(): String {
        return "Um_raceDetailsPage"
    }

    override fun initBind() {
        binding = ActivitySaiShiDetailBinding.inflate(inflater)
    }

    //region 小组件
    private lateinit var groupChatBtnPagerAdapter: GroupChatBtnPagerAdapter
    /**
     * Built lazily and set back to null on dismiss, so the next group choice builds a fresh
     * dialog.
     */
    private var groupListDialog: GroupListDialog? = null
    private lateinit var matchManageViewModel: MatchManageViewModel
    //endregion

    private val handler1: Handler = Handler(Looper.getMainLooper())
    /**
     * Created in initLocationClient and released and nulled in stopLocationCheck; while it is
     * null, performLocation does nothing.
     */
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * The task and timer drive the once-per-second permission check and are cancelled together in
     * stopLocationCheck.
     */
    private var locationTask: TimerTask? = null
    private var locationTimer: Timer? = null

    override fun initView() {
        // A missing extra gives 0, which is then used for every request and event below.
        gameId = intent.getIntExtra("gameId", 0)
        UMengCollection.addEvent("Um_key_SourcePage", intent.getStringExtra("Um_key_SourcePage"))
        binding.title.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                UMengCollection.addEvent("Um_key_BackClick", gameId)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                UMengCollection.addEvent("Um_key_rightClick", topRightBtnText)
                when (topRightBtnText) {
                    "invite-poster" -> {
                        YaoQingPosterWebActivity.forward(
                            activity as AppCompatActivity,
                            gameId,
                            signId
                        )
                    }
                    "living" -> {
                        // All live fields are read with safe calls, so a null liveData passes
                        // nulls to LiveActivity rather than failing here.
                        val kId = liveData?.live_id
                        val snapUrl = liveData?.pull_url
                        val name = gameName
                        val pullImg = liveData?.image
                        val liveStartTime = liveData?.live_start_time
                        LiveActivity.forward(
                            activity,
                            gameId,
                            kId,
                            snapUrl,
                            name,
                            pullImg,
                            liveStartTime,
                            "${liveData?.live_count}"
                        )
                    }
                }
            }

        })
        adapter = SaiShiDetailAdapter(activity as ComponentActivity, gameId)

        // The snap helper stops the horizontal list on one signup per swipe, which lets the first
        // visible position act as the current index.
        val snapHelper = PagerSnapHelper()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Handled only once scrolling settles. The snapped first visible position moves
                // the indicator dot, and notifyDataSetChanged rebinds all rows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.bannerNumber.changeIndicator(linearLayoutManager.findFirstVisibleItemPosition())
                    adapter.notifyDataSetChanged()
                    UMengCollection.addEvent("Um_key_other", "组别切换")
                }
            }

        })

        // A pull reloads the detail, and the detail observer ends the refresh animation when data
        // arrives.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getSaiShiDetail(this, gameId)
        }

        groupChatBtnPagerAdapter =
            GroupChatBtnPagerAdapter(object : GroupChatBtnPagerAdapter.OnGroupChatBtnClickListener {
                override fun onItemClick(groupChatListEntity: GroupChatListEntity) {
                    // Exactly one group opens that group directly. Zero or several groups show the
                    // picker dialog, and a null group_list does nothing because both branches need
                    // a non-null list.
                    if (groupChatListEntity.group_list!=null&&groupChatListEntity.group_list!!.size == 1){
                        groupChatListEntity.group_list?.get(0)?.let {
                            requestGroupId(it,groupChatListEntity.type)
                        }
                    }else{
                        groupChatListEntity.group_list?.let {
                            initGroupListDialog(groupChatListEntity.type,it)
                        }
                    }
                }
            })
        binding.btnPager.adapter = groupChatBtnPagerAdapter
        // Keeps two pages on each side of the current button page built.
        binding.btnPager.offscreenPageLimit = 2
        binding.btnPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.btnBannerNumber.changeIndicator(position)
            }
        })
    }

    override fun initData() {
        super.initData()
        // Built directly with the activity rather than through a provider, so each initData call
        // gets a fresh instance and fresh observers.
        matchManageViewModel = MatchManageViewModel(this)
        liveData = SaiShiDetailLiveDateEntity()

        // Reuses a fragment that the fragment manager already holds, for example after recreation,
        // so that setData below reaches the instance on screen. Otherwise a new one is made.
        competitionScheduleFragment = supportFragmentManager.fragments.filterIsInstance<CompetitionScheduleFragment>().firstOrNull()
            ?: CompetitionScheduleFragment.instance(gameId)
        competitionInfoFragment = supportFragmentManager.fragments.filterIsInstance<CompetitionInfoFragment>().firstOrNull()
            ?: CompetitionInfoFragment.instance(gameId)
        competitionOtherFragment = supportFragmentManager.fragments.filterIsInstance<CompetitionOtherFragment>().firstOrNull()
            ?: CompetitionOtherFragment.instance(gameId)
        webviewFragment = supportFragmentManager.fragments.filterIsInstance<SaiShiWebViewFragment>().firstOrNull()
            ?: SaiShiWebViewFragment.instance(gameId.toString())

        // Must run before the tab selection below, so that the tab listener already moves the
        // pager.
        setupFragment()

        val column = intent.getStringExtra("column")
        // "rim" selects tab 3, which matches pager position 3, the web view page. Any other value,
        // including null, selects tab 0. A missing tab makes getTabAt return null and nothing is
        // selected.
        if (column == "rim") {
            binding.tabs.getTabAt(3)?.select()
        } else {
            binding.tabs.getTabAt(0)?.select()
        }

        viewModel.detailsEntityLiveData.observe(this) {
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            gameName = it.game_name
            signStart = it.sign_start
            signEnd = it.sign_end
            gameStart = it.game_start
            // Every signup gets the detail's cp_type copied in. With an empty list, signId and
            // packId keep their earlier values.
            if (it.signups.isNotEmpty()) {
                signId = it.signups[0].id
                packId = it.signups[0].package_id
                for (i in it.signups) {
                    i.cp_type = it.cp_type
                }
            }
            liveData = it.top_right_btn?.live_data
            competitionScheduleFragment?.setData(signId, packId)
            competitionInfoFragment?.setData(gameName, signStart, signEnd, gameStart)
            topRightBtnText = it.top_right_btn?.type
            when (it.top_right_btn?.type) {
                "invite-poster" -> binding.title.setRightIcon(
                    ContextCompat.getDrawable(
                        myContext,
                        R.mipmap.yaoqingbaoming
                    )
                )
                "living" -> binding.title.setRightIcon(
                    ContextCompat.getDrawable(
                        myContext,
                        R.mipmap.zhibozhong_icon
                    )
                )
                else -> binding.title.setRightIcon(null)
            }
            // Zero or one signup hides the indicator but keeps its space; three signups, for
            // example, show three dots.
            if (it.signups.size <= 1) {
                binding.bannerNumber.visibility = View.INVISIBLE
            } else {
                binding.bannerNumber.visibility = View.VISIBLE
                binding.bannerNumber.initIndicatorCount(it.signups.size)
            }
            adapter.setList(it.signups)
            // Returns to the first signup after each reload, the same one whose ids were just
            // passed to the schedule fragment.
            binding.recyclerView.scrollToPosition(0)//回到第一个
            it.image?.let { CoilEngine.create()?.loadImage(this, it, binding.image) }
            binding.saiShiName.text = it.game_name
            binding.saiShiShiJian.text = it.game_time
            binding.ivRanking.visibility = if (it.ranking_list == 1) View.VISIBLE else View.GONE
            // The listener is replaced on every emission, so a click opens the ranking URL from
            // the latest response.
            binding.ivRanking.setOnClickListener { v ->
                UMengCollection.addEvent("Um_key_suspension", "成绩榜")

                TitleWebViewActivity.forward(
                    activity,
                    it.ranking_list_url,
                    "",
                    false
                )

            }
            webviewFragment?.setUrl(it.surroundings_url)
        }

        // Each claim-team result triggers a detail reload; the claim request itself is sent once
        // per initData.
        claimTeamViewModel.claimedTeamLiveData.observe(this) {
            viewModel.getSaiShiDetail(this, gameId)
        }
        claimTeamViewModel.getToClaimTeam(this, gameId)

        // The data is a list of pages, each a list of buttons. Each button's unTotalRead is the
        // sum of its groups' unRead values as filled by getGroupInfo; groups with 2 and 3 unread
        // give 5. group_list is asserted non-null here.
        matchManageViewModel.groupChatBtnData.observe(this) {
            if (it.isNullOrEmpty()) {
                binding.linBtns.visibility = View.GONE
            } else {
                binding.linBtns.visibility = View.VISIBLE
                binding.btnBannerNumber.visibility =
                    if (it.size <= 1) View.GONE else View.VISIBLE
                // The dot count is set even for a single page, where the indicator is hidden.
                binding.btnBannerNumber.initIndicatorCount(it.size)

                it.forEach {
                    for (groupChatListEntity in it) {
                        var groupUnReadCount = 0
                        for (entity in groupChatListEntity.group_list!!) {
                            getGroupInfo(entity)
                            groupUnReadCount += entity.unRead ?: 0
                        }
                        groupChatListEntity.unTotalRead = groupUnReadCount
                    }
                }

                // Each page is copied into a mutable list before it goes to the adapter.
                groupChatBtnPagerAdapter.setList(it.map { page -> page.toMutableList() })
            }

        }

        // Delivers the group id from joinCityGroup. A null or empty id shows a toast, and anything
        // else opens that group conversation.
        matchManageViewModel.cityGroupIdData.observe(this) {
            if (TextUtils.isEmpty(it)) {
                ToastUtils.showShort("群聊id为空，进入群聊失败")
            } else {
                intoConversation(it!!)
            }
        }
        // Asks for location permission first; the timer then polls until the permission is
        // present.
        GuideJumper.requestLocation()
        startLocationPermissionCheck()
    }

    private fun startLocationPermissionCheck() {
        // 初始化AMapLocationClient
        initLocationClient()

        // The task runs on the timer's own thread. Posting to handler1 moves the permission check
        // and startLocation onto the main thread, and each tick with permission calls
        // startLocation again until a result stops the timer.
        locationTask = object : TimerTask() {
            override fun run() {
                handler1.post {
                    if (GuideJumper.hasBaseLocationPermission()) {
                        performLocation()
                    }
                }
            }
        }

        // Delay 0 with period 1000 means the first check runs at once and then every second.
        locationTimer = Timer("LocationPermissionCheckTimer")
        locationTimer?.schedule(locationTask, 0, 1000)
    }

    private fun initLocationClient() {
        try {
            // Any exception here is only printed. If the constructor throws, mLocationClient stays
            // null and later location calls do nothing.
            mLocationClient = AMapLocationClient(this)

            // 初始化定位参数
            mLocationOption = AMapLocationClientOption().apply {
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                isNeedAddress = true
                httpTimeOut = 5000
                // In continuous mode this asks for a fix every 1000 ms, but the listener stops the
                // client after its first callback.
                interval = 1000
            }

            mLocationClient?.setLocationOption(mLocationOption)
            // The first callback of any kind stops the checks. A non-empty country stores true for
            // "中国" or any case of "China", so "CHINA" gives true and "Japan" gives false. An empty
            // country leaves the stored flag unchanged.
            mLocationClient?.setLocationListener { location ->
                // 定位结果回调
                Timber.i("当前国家=${location.country}")
                if (location.country.isNotEmpty()) {
                    EasyStorer.put(
                        "IsLocDomestic",
                        "中国" == location.country || "China".equals(location.country, true)
                    )
                }
                // 停止定位检查
                stopLocationCheck()
                // Drops check runnables the timer has already posted, so none of them runs after
                // teardown.
                handler1.removeCallbacksAndMessages(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun performLocation() {
        try {
            mLocationClient?.startLocation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every step uses safe calls and nulls its field, so the second call from onDestroy after a
     * location result is harmless.
     */
    private fun stopLocationCheck() {
        locationTask?.cancel()
        locationTask = null
        locationTimer?.cancel()
        locationTimer = null
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // 确保在activity销毁时清理资源
        stopLocationCheck()
        handler1.removeCallbacksAndMessages(null)
    }


    /**
     * Keeps tabs and pager in step both ways. Each side acts only when the two positions differ,
     * which stops the callbacks from re-triggering each other and records each switch once.
     */
    private fun setupFragment() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab) {
                if (binding.pagerMatchInfo.currentItem != binding.tabs.selectedTabPosition) {
                    binding.pagerMatchInfo.currentItem = binding.tabs.selectedTabPosition
                    UMengCollection.addEvent("Um_key_tab", p0.text)
                }
            }

            override fun onTabUnselected(p0: TabLayout.Tab) {

            }

            override fun onTabReselected(p0: TabLayout.Tab) {

            }
        })
        binding.pagerMatchInfo.adapter = MatchInfoPagerAdapter()
        binding.pagerMatchInfo.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                if (binding.pagerMatchInfo.currentItem != binding.tabs.selectedTabPosition) {
                    binding.tabs.getTabAt(position)?.select()
                    UMengCollection.addEvent("Um_key_tab", binding.tabs.getTabAt(position)?.text)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
    }

    /**
     * Runs on every return to the screen, for example after leaving a chat, so the detail and
     * unread counts are fetched again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getSaiShiDetail(this, gameId)
        matchManageViewModel.getGroupChatBtn("", gameId.toString(), 2)
    }

    /**
     * Reuses an open dialog with new data. Submitting a group opens or joins it and then dismisses
     * the dialog.
     */
    private fun initGroupListDialog(type:String? ,mList: List<GroupChatEntity>) {
        if (null == groupListDialog) {
            groupListDialog = GroupListDialog(activity)
        }
        groupListDialog?.setData(mList.toMutableList(), activity)
            ?.setGravity(Gravity.CENTER)?.setListener(object : GroupListDialog.OnSelectListener {
                override fun onSubmitClicked(dialog: GroupListDialog?, data: GroupChatEntity) {

                        requestGroupId(data,type)
                    dialog?.dismiss()
                }
            },
                object : GroupListDialog.OnDismissListener {
                    override fun onDismiss(dialog: GroupListDialog?) {
                        dialog?.dismiss()
                        groupListDialog = null
                    }
                })
        // With cancel disabled, only a selection or the dialog's own dismiss path closes it.
        groupListDialog?.setCancelable(false)
        groupListDialog?.show()
    }

    //请求groupId
    private fun requestGroupId(data: GroupChatEntity,type:String?) {
        UMengCollection.addEvent("Um_key_other","群聊入口")
        if (data.im_group_id.isNotNullOrEmpty()) {
            data.im_group_id?.let { intoConversation(it) }
        } else {
            matchManageViewModel.joinCityGroup("", gameId.toString(), 2, type.orEmpty(), data.signup_id)
        }
    }

    private fun intoConversation(groupId: String) {
        val conversation = ConversationActivity.buildConversationIntent(
            activity,
            ConversationType.Group,
            groupId,
            0
        )
        startActivity(conversation!!)
    }

    /**
     * Fills the chat button entity in place. unRead is unread plus mentions plus mention-all, so
     * 2, 1 and 0 give 3. A draft takes priority over the mention label and also supplies the
     * preview text. A received, non-notification group message is shown as "sender name:digest",
     * and a failure gives empty text.
     */
    private fun getGroupInfo(item: GroupChatEntity) {
        //是否草稿、@我、未读数
        val conversation = Conversation()
        conversation.target = item.im_group_id
        conversation.type = ConversationType.Group
        conversation.line = 0
        val info = ChatManager.Instance().getConversation(conversation)
        //获取未读数目
        val unreadCount: UnreadCount = ChatManager.Instance().getUnreadCount(conversation)
        item.unRead = unreadCount.unread + unreadCount.unreadMention + unreadCount.unreadMentionAll
        val lastMsgSpanned: String
        val draft = Draft.fromDraftJson(info?.draft)
        if (draft != null) {
            // 有草稿时显示草稿内容
            lastMsgSpanned = draft.content
            item.isHasDraft = true
            item.draftContent = "[草稿]"
        } else {
            if (unreadCount.unreadMentionAll > 0 || unreadCount.unreadMention > 0) {
                item.isHasDraft = true
                item.draftContent = "[有人@我]"
            } else {
                item.isHasDraft = false
            }
            if (null != info?.lastMessage && null != info.lastMessage.content) {
                val lastMsg = info.lastMessage
                lastMsgSpanned = try {
                    if (info.conversation.type == ConversationType.Group && lastMsg.direction == MessageDirection.Receive && lastMsg.content !is NotificationMessageContent) {
                        ViewModelProviders.of(activity as FragmentActivity).get(
                            GroupViewModel::class.java
                        ).getGroupMemberDisplayName(
                            info.conversation.target,
                            info.lastMessage.sender
                        ) + ":" + lastMsg.digest()
                    } else lastMsg.digest()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else {
                lastMsgSpanned=""
            }
        }
        // The preview is stored as plain text with HTML markup removed.
        item.lastMessage = WfcTextUtils.htmlToText(lastMsgSpanned)
    }

    /**
     * Returns the held fragment instances by position. getItemCount fixes four pages, and every
     * position from 3 up gets the web view fragment.
     */
    private inner class MatchInfoPagerAdapter : FragmentStateAdapter(this@SaiShiDetailActivity) {

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> competitionScheduleFragment!!
                1 -> competitionInfoFragment!!
                2 -> competitionOtherFragment!!
                else -> webviewFragment!!
            }
        }

        override fun getItemCount(): Int {
            return 4
        }

    }

    companion object {
        /**
         * 跳转赛事主页
         * @param activity Activity?
         * @param gameId Int?
         */
        fun forward(
            activity: Activity?,
            gameId: Int?,
            sourceTitle: String?,
            column: String? = null
        ) {
            // Any open SaiShiDetailActivity is finished before the new one starts, so only one
            // detail screen sits in the stack.
            ActivityUtils.finishActivity(SaiShiDetailActivity::class.java, true)
            activity?.startActivity(Intent(activity, SaiShiDetailActivity::class.java).apply {
                putExtra("gameId", gameId)
                putExtra("Um_key_SourcePage", sourceTitle)
                putExtra("column", column)

            })
        }
    }

    override fun isStatusBarEnabled() = false
}
