/*
 * Shows a match's notice feed in a RecyclerView, with title-bar and button shortcuts to settings,
 * sending a notice, a group chat and two sign-up web pages. initView reads the intent and wires
 * the clicks. initData then builds the view model and adapter and observes the view model's live
 * data, so responses drive the screen. A special notice is wrapped as a type-4 item, and its id
 * anchors a request for older history, which is prepended. Load-more appends newer notices after
 * the last id, and every result goes into the one shared `list`, which is handed whole to the
 * adapter.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityMatchManageDetailBinding
import cn.ixvoro.ixvaren.rpc.dto.NoticeItem
import cn.ixvoro.ixvaren.ui.profile.adapter.MatchManageNoticeAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.MatchManageViewModel
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.wildfirechat.model.Conversation
import com.blankj.utilcode.util.GsonUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.WaitDialog
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import priv.songxusheng.easystorer.EasyStorer

class MatchManageNoticeActivity : MyActivity<ActivityMatchManageDetailBinding>() {

    companion object {
        /**
         * Starts this screen. initView reads "gameName" as the title and "gameId" for every
         * request made here.
         */
        fun forward(activity: Activity, gameId: String, gameName: String?, groupId: String) {
            val intent = Intent(activity, MatchManageNoticeActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("gameName", gameName)
            intent.putExtra("groupId", groupId)
            activity.startActivity(intent)
        }
    }

    private var gameId = "0"

    /**
     * Copied from the settings response; broadcastStatus == 1 is what enables load-more.
     */
    private var groupChatStatus = 0
    private var broadcastStatus = 0
    private var url: String? = null
    private var signupIncomeUrl: String? = null
    /**
     * Paging anchors: the id of the oldest (first) and the newest (last) item in `list` at the
     * time of a request.
     */
    private var firstMessageId: String? = null
    private var lastMessageId: String? = null

    /**
     * Set to 1 before a pull-to-refresh for older notices and 0 before a load-more for newer ones.
     */
    private var upOrDown = 0

    /**
     * Ordered oldest to newest: history is inserted at index 0 and new notices are added at the
     * end.
     */
    private val list = mutableListOf<NoticeItem>()

    private lateinit var matchManageViewModel: MatchManageViewModel

    private lateinit var adapter: MatchManageNoticeAdapter

    override fun initBind() {
        setBinding(ActivityMatchManageDetailBinding.inflate(inflater))
    }

    override fun initView() {
        val intent = intent
        intent?.let {
            setTitle(it.getStringExtra("gameName"))
            gameId = it.getStringExtra("gameId").toString()
        }
        binding.title.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                super.onRightClick(titleBar)
                MatchManageSettingActivity.forward(getActivity(), gameId)
            }
        })

        binding.sendNotice.setOnClickListener {
            MatchManageSendNoticeActivity.forward(getActivity(), gameId)
        }
        binding.intoGroupChat.setOnClickListener {
            matchManageViewModel.intoGroup(gameId)
        }
        binding.signUpStatistics.setOnClickListener {
            // Appends "&platform=app" and, only when StringUtil.isApiHost accepts the stored url,
            // also the "apiToken" value from EasyStorer as a token parameter.
            val url = this@MatchManageNoticeActivity.url + "&platform=app${if (StringUtil.isApiHost(this@MatchManageNoticeActivity.url.orEmpty())) "&token=${EasyStorer.get("apiToken", "")}" else ""}"
            TitleWebViewActivity.forward(getActivity(), url, "", false)
        }
        binding.signUpIncome.setOnClickListener {
            TitleWebViewActivity.forward(getActivity(), signupIncomeUrl, "", false)
        }
    }

    override fun initData() {
        super.initData()
        // Dismissed by whichever of the settings or special-notice observers fires first; each
        // checks isShowing so a second dismiss is skipped.
        val waitDialog = WaitDialog.Builder(getActivity()).show()
        matchManageViewModel = MatchManageViewModel(this)
        adapter = MatchManageNoticeAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(getActivity())
        binding.refreshLayout.setOnRefreshListener {
            upOrDown = 1
            // With an empty list there is no anchor id, so no request is sent.
            firstMessageId = list.firstOrNull()?.id
            firstMessageId?.let {
                matchManageViewModel.getMatchNoticeHistoryList(gameId, it)
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            upOrDown = 0
            lastMessageId = list.lastOrNull()?.id
            lastMessageId?.let {
                matchManageViewModel.getMatchNoticeNewList(it, gameId)
            }
        }
        // The safe call means no observer is registered if matchManageSetting is null.
        matchManageViewModel.matchManageSetting?.observe(this, Observer {
            if (waitDialog.isShowing) {
                waitDialog.dismiss()
            }
            groupChatStatus = it.group_chat_status
            broadcastStatus = it.broadcast_status
            url = it.h5_signup_count_url
            signupIncomeUrl = it.h5_signup_income_url
            // The group-chat button is hidden on every settings update, whatever groupChatStatus
            // holds.
            binding.intoGroupChat.visibility = View.GONE
            binding.refreshLayout.setEnableLoadMore(broadcastStatus == 1)
            binding.signUpStatistics.visibility = if (url.isNotNullOrEmpty()) View.VISIBLE else View.GONE
            binding.signUpIncome.visibility = if (signupIncomeUrl.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        })
        matchManageViewModel.matchManageNoticeSpe.observe(this, Observer {
            if (waitDialog.isShowing) {
                waitDialog.dismiss()
            }
            val jsonString = GsonUtils.toJson(it)
            val noticeItem = NoticeItem()
            // Type 4 marks this item for the adapter; the whole object is kept as JSON in content,
            // and its message_id becomes the item id used as a paging anchor.
            noticeItem.type = 4
            noticeItem.content = jsonString
            noticeItem.created_at = it.created_at
            noticeItem.id = it.message_id
            list.add(noticeItem)
            adapter.setList(list)
            firstMessageId = list.firstOrNull()?.id
            // Each emission re-requests history older than the current first item.
            firstMessageId?.let {id ->
                matchManageViewModel.getMatchNoticeHistoryList(gameId, id)
            }
        })
        matchManageViewModel.matchManageNoticeHistoryList.observe(this, Observer { list1 ->
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            // Prepending shifts the old items down. Scrolling to list1.size keeps the previously
            // first item in view: with 10 older items inserted, the item that was at position 0 is
            // now at 10.
            list.addAll(0, list1)
            adapter.setList(list)
            binding.recyclerView.scrollToPosition(list1.size)
        })
        matchManageViewModel.matchManageNoticeNewList.observe(this, Observer {
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
            list.addAll(it)
            adapter.setList(list)
        })
        matchManageViewModel.matchGroupId.observe(this, Observer {
            // Opens the group conversation for the id the view model returns after intoGroup.
            val intent = ConversationActivity.buildConversationIntent(getActivity(), Conversation.ConversationType.Group, it, 0)
            startActivity(intent!!)
        })
        // Initial load; the observers above must already be registered to receive its result.
        matchManageViewModel.getMatchSignUpData(gameId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the privacy request for gameId repeats whenever the user
        // returns from the settings, send-notice or web screens opened here.
        matchManageViewModel.getMatchManagePrivacy(gameId)
    }
}
