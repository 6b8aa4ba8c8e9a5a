/*
 * Plays a live stream with a Tencent V2TXLivePlayer and shows the room's chat, gifts, player list
 * and message input around it. onViewCreated wires everything: initData reads the arguments and
 * builds both lists, then the player starts and forever-observers attach to the shared websocket
 * ViewModel, each feeding courseDataArrayList, which backs the chat adapter. Outgoing chat, likes
 * and history requests all go through that ViewModel's sendMessage with a token read from
 * EasyStorer. After a playback error, a fixed-rate task restarts playback until statistics show
 * bitrate again. onStop hands the stream to a floating window, onStart closes it, and onDestroy
 * stops the player and detaches the observers.
 */
package com.example.playlive.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dortaza.androidbasic.BaseApplication
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.logger.Logger
import com.dortaza.net.receiver.NetworkReceiverVM
import com.example.playlive.ChartViewAdapter
import com.example.playlive.R
import com.example.playlive.adapter.PlayerAdapter
import com.example.playlive.anim.ShowBottomDialogCallBack
import com.example.playlive.bean.ChartBean
import com.example.playlive.bean.RewardData
import com.example.playlive.bean.ws.Chat
import com.example.playlive.bean.ws.Gift
import com.example.playlive.bean.ws.Good
import com.example.playlive.bean.ws.History
import com.example.playlive.bean.ws.Join
import com.example.playlive.bean.ws.Rank
import com.example.playlive.bean.ws.Welcome
import com.example.playlive.databinding.FragmentPlayNewBinding
import com.example.playlive.dialog.SearchPlayerDialog
import com.example.playlive.util.SuspensionWindowUtil
import com.example.playlive.view.GiftLayout
import com.example.playlive.viewmodel.WsViewNewModel
import com.scwang.smart.refresh.header.MaterialHeader
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import priv.songxusheng.easystorer.EasyStorer

/**
 * Also acts as the click listener for several views; onClick tells them apart by view id.
 */
class PlayFragment : Fragment(), View.OnClickListener {


    /**
     * Assigned in onCreateView; any access before that throws, so initData and every observer rely
     * on the view already existing.
     */
    private lateinit var binding: FragmentPlayNewBinding

    /**
     * Read from the "activity_id" argument, so it stays 0 when the argument is missing; it is
     * passed to every searchPlayer call and to the search dialog.
     */
    private var activityId: Int = 0
    /**
     * Used for the first play, each retry in refreshVideoView and the floating window in onStop.
     */
    internal var rtmpUrl: String? = null
    private var chartID: Int = 0

    /**
     * Null until onViewCreated has built and configured the player; every use goes through a safe
     * call.
     */
    internal var mLivePlayer: V2TXLivePlayer? = null
    /**
     * Width and height come from the latest statistics callback, stay 0 until the first one
     * arrives, and are only passed on to the floating window.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * True only while the last statistics report has audio or video bitrate above 0; it stops the
     * retry loop and decides whether onStop moves playback to a floating window.
     */
    internal var isLivePlaying = false
    /**
     * Set when a floating window is opened and cleared in onStart, so one background trip opens at
     * most one window.
     */
    private var isSuspensionWindowShown = false
    /**
     * Guards against stacking a second permission dialog when onStop runs again before the first
     * dialog is answered.
     */
    private var isShowMessageDialog = false

    /**
     * The single list behind the chat adapter: live events are appended, history pages are
     * inserted at index 0, and a welcome event empties it.
     */
    private val courseDataArrayList: MutableList<ChartBean> = mutableListOf()

    private var chartViewAdapter: ChartViewAdapter? = null
    private var mWsViewModel: WsViewNewModel? = null
    private var playViewModel: PlayViewModel? = null
    private var playerAdapter: PlayerAdapter? = null
    private var playerRewardListData: List<RewardData> = mutableListOf()
    /**
     * Last vertical scroll delta from onScrolled; a negative value means the last movement was
     * upward, which keeps auto-scroll off.
     */
    private var mDy = 0
    /**
     * The next history page to request, counting down from the newest page. The historyNum
     * observer sets it and every history reply lowers it by one, so each pull fetches older
     * messages.
     */
    private var page = 1
    /**
     * Total message count reported by the server; it is sent back unchanged with each history
     * request.
     */
    private var historyNum = 0


    /**
     * Kept as fields because observeForever registrations must be removed with the same instances
     * in onDestroy.
     */
    private var welcomeObserver: Observer<Welcome>? = null
    private var joinObserver: Observer<Join>? = null
    private var chatObserver: Observer<Chat.Receive>? = null
    private var rankObserver: Observer<Rank>? = null
    private var giftObserver: Observer<Gift>? = null
    private var historyObserver: Observer<History.ReceiveContent>? = null

    private var giftLayout: GiftLayout? = null
    private var searchPlayerDialog: SearchPlayerDialog? = null
    /**
     * New chat lines scroll the list down only while this is true; the scroll listener recomputes
     * it each time scrolling stops.
     */
    private var moveToBottom = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlayNewBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Must run before anything touches the adapters or ViewModels, which is why onViewCreated
     * calls it first; the keyboard listener registered at the end is unregistered in onDestroy.
     */
    fun initData() {
        arguments?.apply {
            chartID = getInt("receiver_id")
            activityId = getInt("activity_id")
            rtmpUrl = getString("rtmp_url")
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        binding.rvXuanshou.layoutManager = linearLayoutManager
        playerAdapter = PlayerAdapter()
        binding.rvXuanshou.adapter = playerAdapter
        val playViewModelFactory = PlayViewModel.PlayViewModelFactory()
        // Scoped to the activity, so other fragments of the same activity share this instance and
        // its LiveData.
        playViewModel = ViewModelProvider(requireActivity(), playViewModelFactory)[PlayViewModel::class.java]
        // This ViewModel is owned by the application, so it outlives the fragment. The
        // observeForever observers below must be removed in onDestroy. It watches the live
        // screen, whose onDestroy clears it, not this page, which may go before it.
        mWsViewModel = ViewModelProvider(
            BaseApplication.sInstance, WsViewNewModel.WsViewModelModelFactory(requireActivity())
        )[WsViewNewModel::class.java]
        chartViewAdapter = ChartViewAdapter()
        val linearLayoutManager1 = LinearLayoutManager(context)
        linearLayoutManager1.orientation = RecyclerView.VERTICAL
        binding.rvChat.adapter = chartViewAdapter
        binding.rvChat.layoutManager = linearLayoutManager1

        // Draws gift animations inside linGiftContainer; onDestroy releases it.
        giftLayout = GiftLayout(requireContext(), binding.linGiftContainer)

        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), onKeyboardChanged)
    }

    /**
     * Only reacts when the reported keyboard height drops to 0 or below; the input bar is made
     * visible by the tvSpeak click, so closing the keyboard undoes that.
     */
    private val onKeyboardChanged = KeyboardUtils.OnSoftInputChangedListener { height ->
        if (height <= 0) {
            //键盘消失后的处理
            binding.linEtInput.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        // Makes the video area 16:9 from the screen width. The integer division runs first, so a
        // 1080 px screen gives 1080 / 16 = 67, then 67 * 9 = 603 px rather than 607.5.
        binding.videoView.layoutParams.height = ScreenUtils.getScreenWidth() / 16 * 9
        // The error overlay is 5 dp taller than the video area so it fully covers it.
        binding.relLiveError.layoutParams.height = (ScreenUtils.getScreenWidth() / 16 * 9) + SizeUtils.dp2px(5f)
        binding.relLiveError.layoutParams.width = binding.videoView.layoutParams.width

        val vodPlayer = V2TXLivePlayerImpl(context)
        vodPlayer.setRenderView(binding.videoView)
        vodPlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
        vodPlayer.startLivePlay(rtmpUrl)
        // Statistics callbacks decide playing versus paused from bitrate alone. Errors start the
        // retry loop and pick the tip text from network state.
        vodPlayer.setObserver(object : V2TXLivePlayerObserver() {
            override fun onStatisticsUpdate(player: V2TXLivePlayer?, statistics: V2TXLiveDef.V2TXLivePlayerStatistics?) {
                super.onStatisticsUpdate(player, statistics)
                statistics?.also {
                    isLivePlaying = (it.audioBitrate > 0 || it.videoBitrate > 0)
                    //流恢复播放时才取消上一次刷新任务
                    if (isLivePlaying) {
                        // Stops the retry loop only once data flows again; while bitrate stays at
                        // 0 the loop keeps restarting playback.
                        refreshVideoViewTask?.cancel()
                        refreshVideoViewTask = null
                    }
                    Logger.d("PlayFragment", "boolean:$isLivePlaying")
                    videoHeight = it.height
                    videoWidth = it.width
                    // The tip is reset on every report but is visible only while isLivePlaying is
                    // false.
                    binding.tvErrorTip.text = "主播暂时离开，请稍后~"
                    binding.relLiveError.isVisible = !isLivePlaying
                    // Keeps the screen awake only while the stream carries data.
                    binding.rootParent.keepScreenOn = isLivePlaying
                }
            }

            override fun onError(player: V2TXLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
                super.onError(player, code, msg, extraInfo)
                Logger.d("PlayFragment", "onError ------")
                // Restarts the 3-second retry loop, which replaces any loop already running.
                refreshVideoView()
                if (!NetworkReceiverVM.isAvailable()) binding.tvErrorTip.text = "呀，网络开小差了，刷新下试试吧~"
                else binding.tvErrorTip.text = "主播暂时离开，请稍后~"
                binding.relLiveError.isVisible = true
                binding.rootParent.keepScreenOn = false
            }
        })
        mLivePlayer = vodPlayer
        // A welcome starts a fresh chat: the list is cleared to hold only the greeting, then the
        // message count is requested, and its reply sets page for later history pulls.
        welcomeObserver = Observer<Welcome> { welcome ->
            courseDataArrayList.clear()
            courseDataArrayList.add(ChartBean(welcome.username, welcome.content, welcome.type))
            chartViewAdapter?.setList(courseDataArrayList)
            binding.rvChat.smoothScrollToPosition(courseDataArrayList.size)
            sendHistoryNum()
        }.also {
            mWsViewModel?.wsCome?.observeForever(it)
        }
        // Join, chat and rank events each append one line and follow the bottom only if the user
        // was already there, so reading older messages is not interrupted.
        joinObserver = Observer<Join> { joinBean ->
            courseDataArrayList.add(ChartBean(joinBean.username, joinBean.content, joinBean.type))
            chartViewAdapter?.setList(courseDataArrayList)
            if (moveToBottom) {
                binding.rvChat.smoothScrollToPosition(courseDataArrayList.size)
            }
        }.also {
            mWsViewModel?.wsJoin?.observeForever(it)
        }
        giftObserver = Observer<Gift> {
            giftLayout?.addGift(it)
        }.also {
            mWsViewModel?.wsGiftListBean?.observeForever(it)
        }
        chatObserver = Observer<Chat.Receive> { chatBean ->
            courseDataArrayList.add(ChartBean(chatBean.username, chatBean.content, chatBean.type))
            chartViewAdapter?.setList(courseDataArrayList)
            if (moveToBottom) {
                binding.rvChat.smoothScrollToPosition(courseDataArrayList.size)
            }
        }.also {
            mWsViewModel?.wsChat?.observeForever(it)
        }
        // Rank entries carry an empty content and the rank order as an extra field.
        rankObserver = Observer<Rank> { rankBean ->
            courseDataArrayList.add(ChartBean(rankBean.username, "", rankBean.type, rankBean.order))
            chartViewAdapter?.setList(courseDataArrayList)
            if (moveToBottom) {
                binding.rvChat.smoothScrollToPosition(courseDataArrayList.size)
            }
        }.also {
            mWsViewModel?.wsRank?.observeForever(it)
        }

        // A history reply ends the pull-to-refresh spinner and lowers page. It then inserts the
        // batch at the top and notifies only that range instead of calling setList, so the visible
        // rows keep their place.
        historyObserver = Observer<History.ReceiveContent> { historyRes ->
            if (binding.refreshLayout.isRefreshing)
                binding.refreshLayout.finishRefresh()
            // Lowered on every reply whatever its size; for example, a request for page 3 leaves
            // page at 2, so the next pull asks for page 2.
            page--
            val array = historyRes.content.map { receive ->
                ChartBean(receive.username, receive.content, receive.type)
            }
            courseDataArrayList.addAll(0, array.toList())
            chartViewAdapter?.notifyItemRangeInserted(0, array.size)
        }.also {
            mWsViewModel?.historyChat?.observeForever(it)
        }

        // Works out the page count by rounding up with a page size of 10, the same size
        // sendHistoryChat uses: 23 messages give j = 3 and k = 2, so page 3; 20 give j = 0, so
        // page 2. toInt throws if the content is not a number.
        mWsViewModel?.historyNum?.observe(viewLifecycleOwner) {
            val his = it.content.toInt()
            historyNum = his
            val j = his % 10
            val k = his / 10
            page = if (j != 0) k + 1 else k
        }

        // Unlike the websocket observers, these are tied to viewLifecycleOwner, so they detach on
        // their own when the view is destroyed.
        playViewModel?.playerRewardList?.observe(viewLifecycleOwner) {
            playerRewardListData = it
            playerAdapter?.setList(it)
        }
        // First load of the player list; gift and follow results below trigger a reload.
        playViewModel?.searchPlayer(activityId)
        // After a gift completes, the list reloads, and an open search dialog also refreshes its
        // own data.
        playViewModel?.giftComp?.observe(viewLifecycleOwner) {
            playViewModel?.searchPlayer(activityId)
            if (searchPlayerDialog != null && searchPlayerDialog!!.isShowing) {
                //刷新dialog数据
                searchPlayerDialog!!.searchPlayer()
            }
        }
        playViewModel?.followResult?.observe(viewLifecycleOwner) {
            if (it) {
                playViewModel?.searchPlayer(activityId)
            }
        }
        // Only configures pull-to-refresh and the scroll tracking; no history is requested until
        // the user pulls.
        loadHistoryChat()

        // For the send action, empty text keeps focus and consumes the event. Non-empty text is
        // sent, but false is returned, so the IME still handles the action itself.
        binding.etSpeak.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val keywords = binding.etSpeak.text.toString()
                if (keywords.isEmpty()) {
                    binding.etSpeak.requestFocus()
                    return@setOnEditorActionListener true
                }
                sendMsg(keywords)
            }
            return@setOnEditorActionListener false
        }

        // When the keyboard is up, the first tap only hides it and a second tap opens the dialog.
        binding.linearSearchPlayer.setOnClickListener {
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity())
            } else {
                showSearchPlayerDialog()
            }
        }
        binding.ivGift.setOnClickListener {
            showSearchPlayerDialog()
        }

        binding.rootPlay.setOnClickListener(this)
        binding.tvSendMsg.setOnClickListener(this)
        binding.tvSpeak.setOnClickListener(this)
        binding.ivThumbsUp.setOnClickListener(this)
        binding.videoView.setOnClickListener(this)
        binding.linParent.setOnClickListener(this)
    }

    private fun loadHistoryChat() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        val materialHeader = MaterialHeader(context)
        // A transparent progress background and a 1-unit header height keep the refresh header
        // nearly invisible while loading.
        materialHeader.setProgressBackgroundColorSchemeColor(Color.parseColor("#00000000"))
        binding.refreshLayout.setRefreshHeader(materialHeader)
        binding.refreshLayout.setHeaderHeight(1f)
        // The spinner keeps running until historyObserver calls finishRefresh when the reply
        // arrives.
        binding.refreshLayout.setOnRefreshListener {
            sendHistoryChat()
        }

        binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Auto-scroll turns on only if the last movement was not upward and the list
                // cannot scroll further down, i.e. the user rests at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否滑动到底部
                    moveToBottom = mDy >= 0 && !recyclerView.canScrollVertically(1)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mDy = dy
            }
        })
    }

    //视频黑屏时刷新视频窗口
    internal var refreshVideoViewTask: ThreadUtils.SimpleTask<Int>? = null
    /**
     * Runs a task every 3 seconds whose background work does nothing. Its onSuccess launches on
     * lifecycleScope and restarts playback when the network is up and no bitrate is flowing. The
     * loop ends only when the task is cancelled: by a statistics report with bitrate, by the next
     * call here, or by onDestroy.
     */
    private fun refreshVideoView() {
        //先取消上一个刷新任务
        refreshVideoViewTask?.cancel()
        refreshVideoViewTask = null
        refreshVideoViewTask = object : ThreadUtils.SimpleTask<Int>() {
            override fun doInBackground(): Int = 0
            override fun onSuccess(result: Int) {
                lifecycleScope.launch {
                    // A run that was already queued when the task was cancelled sees the field as
                    // null and does nothing.
                    if (refreshVideoViewTask == null) return@launch
                    if (!NetworkReceiverVM.isAvailable()) return@launch
                    if (!isLivePlaying) {
                        mLivePlayer?.startLivePlay(rtmpUrl)
                    }
                }
            }
        }
        ThreadUtils.executeByCachedAtFixRate(refreshVideoViewTask, 3, TimeUnit.SECONDS)
    }

    /**
     * Created on first use and then reused. Its callback opens the bottom gift panel for the
     * chosen player through ShowBottomDialogCallBack.listener.
     */
    private fun showSearchPlayerDialog() {
        if (searchPlayerDialog == null) {
            searchPlayerDialog = SearchPlayerDialog(requireContext(), activityId, {
                //直接赠送礼物
                ShowBottomDialogCallBack.listener.isShow(true, it.player_id, it.name, it.head_img,true)
            })
        }
        // Prevents calling show on a dialog that is already open.
        if (searchPlayerDialog?.isShowing == true) {
            return
        }
        searchPlayerDialog?.show()
    }

    /**
     * Hides the keyboard first, builds a "chat" message from the stored nickname and token (empty
     * strings if absent), and clears the input so the same text is not sent twice.
     */
    private fun sendMsg(keywords: String) {
        KeyboardUtils.hideSoftInput(binding.etSpeak)
        val nickName = EasyStorer.get("nick_name", "") as String
        val apiToken = EasyStorer.get("apiToken", "") as String
        val send = Chat.Send("chat", nickName, keywords, "", apiToken)
        mWsViewModel?.sendMessage(send)
        binding.etSpeak.text?.clear()
        binding.etSpeak.clearFocus()
    }

    /**
     * Each tap sends one "good" message with a count of "1".
     */
    private fun sendThumbUp() {
        val apiToken = EasyStorer.get("apiToken", "") as String
        val send = Good.Send("good", "1", apiToken)
        mWsViewModel?.sendMessage(send)
    }

    /**
     * Asks for the total message count; the reply comes back on historyNum and sets page.
     */
    private fun sendHistoryNum() {
        val apiToken = EasyStorer.get("apiToken", "") as String
        val sendNum = History.SendNum("show_num", apiToken)
        mWsViewModel?.sendMessage(sendNum)
    }

    /**
     * Requests page `page` with 10 items, which matches the divisor used when page was computed.
     */
    private fun sendHistoryChat() {
        val apiToken = EasyStorer.get("apiToken", "") as String
        val history = History.SendRequest("history", apiToken, historyNum, page, 10)
        mWsViewModel?.sendMessage(history)
    }

    /**
     * rootPlay has an empty branch: registering the listener makes it clickable, so taps on it do
     * nothing further. The video and parent taps only dismiss the keyboard.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rootPlay -> {
            }
            R.id.tv_send_msg -> {
                val keywords = binding.etSpeak.text.toString()
                if (keywords.isEmpty()) {
                    binding.etSpeak.requestFocus()
                    return
                }
                sendMsg(keywords)
            }
            // Shows the input bar together with the keyboard; onKeyboardChanged hides the bar
            // again when the keyboard closes.
            R.id.tvSpeak -> {
                binding.linEtInput.visibility = View.VISIBLE
                KeyboardUtils.showSoftInput(binding.etSpeak)
            }
            R.id.iv_thumbs_up -> {
                sendThumbUp()
            }
            R.id.video_view -> {
                if (KeyboardUtils.isSoftInputVisible(requireActivity())) KeyboardUtils.hideSoftInput(requireActivity())
            }
            R.id.lin_parent -> {
                if (KeyboardUtils.isSoftInputVisible(requireActivity())) KeyboardUtils.hideSoftInput(requireActivity())
            }
        }
    }

    /**
     * Coming back to the foreground resumes local playback and closes any floating window opened
     * by onStop.
     */
    override fun onStart() {
        super.onStart()
        mLivePlayer?.resumeAudio()
        mLivePlayer?.resumeVideo()
        SuspensionWindowUtil.closeLiveWindow()
        isSuspensionWindowShown = false
    }

    /**
     * Acts only while the stream has data and no floating window is up. It pauses local playback,
     * then either asks for the overlay permission or, if already allowed, opens the floating
     * window at the last reported video size.
     */
    override fun onStop() {
        super.onStop()
        if (mLivePlayer != null && mLivePlayer!!.isPlaying != 0 && isLivePlaying && !isSuspensionWindowShown) {
            //暂停视频但不停止视频
            mLivePlayer?.pauseAudio()
            mLivePlayer?.pauseVideo()
            //弹窗提醒开启权限
            val activity = requireActivity()
            if (!SuspensionWindowUtil.isAllowShowUIFromBg(activity)) {
                // Leaves playback paused without a second dialog while one is still waiting for an
                // answer.
                if (isShowMessageDialog) return
                MessageDialog.Builder(activity)
                    .setMessage("开启悬浮窗权限，体验小窗口功能")
                    .setCancelable(false)
                    .setConfirm("去开启")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onCancel(dialog: BaseDialog?) {
                            super.onCancel(dialog)
                            isShowMessageDialog = false
                        }

                        override fun onConfirm(dialog: BaseDialog) {
                            // The floating window opens only if the permission screen reports
                            // success; either way the dialog flag is cleared.
                            SuspensionWindowUtil.toFloatWindow { success ->
                                if (success) {
                                    SuspensionWindowUtil.showLiveWindow(rtmpUrl, videoHeight, videoWidth)
                                    isSuspensionWindowShown = true
                                } else {
                                    shortToast("未开启悬浮窗，请手动开启")
                                }
                                isShowMessageDialog = false
                            }
                        }
                    }).show()
                // Set after show so later onStop calls skip the dialog. The confirm callback
                // clears it again, and so does the cancel callback.
                isShowMessageDialog = true
            } else {
                SuspensionWindowUtil.showLiveWindow(rtmpUrl, videoHeight, videoWidth)
                isSuspensionWindowShown = true
            }
        }
    }

    /**
     * Stops the player and the retry loop first, so no restart fires after the page is gone. It
     * then removes every observeForever registration and drops the references before
     * super.onDestroy. Gift views and the keyboard listener are released last.
     */
    override fun onDestroy() {
        //退出播放页面则停止播放
        mLivePlayer?.stopPlay()
        refreshVideoViewTask?.cancel()
        refreshVideoViewTask = null
        //销毁消息订阅
        mWsViewModel?.wsCome?.removeObserverNullable(welcomeObserver)
        mWsViewModel?.wsJoin?.removeObserverNullable(joinObserver)
        mWsViewModel?.wsChat?.removeObserverNullable(chatObserver)
        mWsViewModel?.wsRank?.removeObserverNullable(rankObserver)
        mWsViewModel?.wsGiftListBean?.removeObserverNullable(giftObserver)
        mWsViewModel?.historyChat?.removeObserverNullable(historyObserver)

        welcomeObserver = null
        joinObserver = null
        chatObserver = null
        rankObserver = null
        giftObserver = null
        historyObserver = null
        super.onDestroy()
        giftLayout?.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(activity?.window!!)
    }
}
