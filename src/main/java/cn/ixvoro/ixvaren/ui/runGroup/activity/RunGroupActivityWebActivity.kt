package cn.ixvoro.ixvaren.ui.runGroup.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityRunGroupWebBinding
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.event.DissRunGroupEvent
import cn.ixvoro.ixvaren.event.UpdateRunGroupInfoEvent
import cn.ixvoro.ixvaren.rpc.dto.GroupItemEntity
import cn.ixvoro.ixvaren.rpc.dto.RunGroupDetailBtn
import cn.ixvoro.ixvaren.rpc.dto.WebViewMenuBean
import cn.ixvoro.ixvaren.rpc.request.ActivityApi
import cn.ixvoro.ixvaren.ui.activity.BaseWebViewActivity
import cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity
import cn.ixvoro.ixvaren.ui.runGroup.dialog.RunGroupListDialog
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.brimetec.chat.kit.utils.ConversationUtil
import cn.wildfirechat.model.Conversation
import cn.wildfirechat.model.UnreadCount
import cn.wildfirechat.remote.ChatManager

import coil.load

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.helper.DebounceHelper
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.gyf.immersionbar.ktx.setFitsSystemWindows
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize
import com.tencent.smtt.sdk.WebView

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import priv.songxusheng.easystorer.EasyStorer

class RunGroupActivityWebActivity : BaseWebViewActivity<ActivityRunGroupWebBinding>() {
    private var groupListDialog: RunGroupListDialog? = null

    companion object {
        fun forward(
            context: Context,
            url: String,
            runGroupId: String?,
            isHideWebTitle: Boolean = false,
            runningGroupMessageId: String? = null,
        ) {
            val intent = Intent(context, RunGroupActivityWebActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("isHideWebTitle", isHideWebTitle)
            intent.putExtra("runGroupId", runGroupId)
            intent.putExtra("runningGroupMessageId", runningGroupMessageId)
            if (context !is Activity)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun initBind() {
        binding = ActivityRunGroupWebBinding.inflate(inflater)
    }

    override val webView: WebView
        get() = binding.webView

    private val viewModel by viewModels<RunGroupViewModel>()
    private var isHideWebTitle = false
    private var runGroupId: String? = null
    private var runGroupMessageId: String? = null
    private var url = ""
    var urlToLoad = ""

    override fun initView() {
        super.initView()
        layoutTitleBar = binding.layoutTitleBar
        layoutVideo = binding.flVideo
        setOnClickListener(binding.btnBack)

        binding.webView.webViewClient = object : MyWebViewClient() {
            override fun onPageStarted(wv: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(wv, url, bitmap)
                urlPageStarted = url
                getTopMenu()
            }

            override fun onPageFinished(wv: WebView, url: String) {
                super.onPageFinished(wv, url)
                urlPageFinished = url
                getTopMenu()

            }
        }
        binding.webView.webChromeClient = object : MyWebChromeClient() {
            override fun onReceivedTitle(webView: WebView?, webTitle: String?) {
                super.onReceivedTitle(webView, webTitle)
                showWebTitle()
            }
        }
    }

    var urlPageStarted: String? = null
    var urlPageFinished: String? = null

    fun showWebTitle() {
        if (isObtainWebTitle) {
            if (StringUtil.isShowWebTitle(webView.title)) {
                binding.txtTitle.text = webView.title
            }
        } else {
            binding.txtTitle.text = ""
        }
    }

    private var isObtainWebTitle = false

    override fun initData() {
        super.initData()
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity)
        }
        intent?.let {
            runGroupId = it.getStringExtra("runGroupId") ?: ""
            runGroupMessageId = it.getStringExtra("runningGroupMessageId") ?: ""
            if (runGroupMessageId.isNotNullOrEmpty()) {
                viewModel.runGroupMessageRead(activity as LifecycleOwner, runGroupMessageId!!)
            }
            isHideWebTitle = it.getBooleanExtra("isHideWebTitle", false)
            if (isHideWebTitle) {
                val layoutParams = binding.webView.layoutParams
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = -getDimensionPixelSize(this, R.dimen.title_bar_height)
                    binding.webView.layoutParams = it
                }
            }
            // Append token, platform and app version query parameters when missing
            val builder = StringBuilder()
            url = it.getStringExtra("URL") ?: ""
            builder.append(url)
            if (!url.contains("?")) {
                builder.append("?")
            }
            if (!builder.contains("token=") && StringUtil.isApiHost(url)) {
                if (!builder.endsWith("?"))
                    builder.append("&")
                builder.append("token=")
                builder.append(EasyStorer.get("apiToken", ""))
            }
            if (!builder.contains("platform=")) {
                if (!builder.endsWith("?"))
                    builder.append("&")
                builder.append("platform=app")
            }
            if (!builder.contains("app_version=")) {
                if (!builder.endsWith("?"))
                    builder.append("&")
                builder.append("app_version=")
                builder.append(AppUtils.getAppVersionName())
            }
            url = builder.toString()
            urlToLoad = builder.toString()
        }
        getTopMenu()
        viewModel.getRunGroupBtn.observe(activity as LifecycleOwner) {
            setBtnUi(it)
        }
        viewModel.quitRunGroup.observe(activity as LifecycleOwner) {
            if (it) {
                ToastUtils.showShort("已成功退出跑团")
                EventBus.getDefault().post(DissRunGroupEvent())
                finish()
            }
        }
    }


    override fun onBackPressed() {
        val url = webView.url
        if (url != null) {
            if (url.contains("web/ixvaren/#/pagesC/pages/group-details/group-details")) {
                finish()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        viewModel.getRunGroupBtn(activity as LifecycleOwner, runGroupId, binding.webView.url ?: urlToLoad)
        if (startToMessageList) {
            getTopMenu()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val url = webView.url
        if (url != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (url.contains("web/ixvaren/#/pagesC/pages/group-details/group-details")) {
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNoDoubleClick(view: View) {
        super.onNoDoubleClick(view)
        if (view.id == R.id.btnBack)
            onBackPressed()
    }

    private fun setBtnUi(entity: RunGroupDetailBtn? = null) {
        if (entity == null || entity.buttons.isEmpty()) {
            binding.linBottomBtn.visibility = View.GONE
        } else {
            binding.linBottomBtn.visibility = View.VISIBLE
            val buttons = entity.buttons
            Glide.with(activity as FragmentActivity).load(buttons[0].menu_icon).into(binding.ivIcon1)
            binding.tvTitle1.text = buttons[0].title
            if (buttons.size > 1) {
                Glide.with(activity as FragmentActivity).load(buttons[1].menu_icon).into(binding.ivIcon2)
                binding.tvTitle2.text = buttons[1].title
                val spannableStringBuilder =
                    SpannableStringBuilder(buttons[1].label?.text ?: "")
                val indexOfKeyText = spannableStringBuilder.indexOf(buttons[1].label?.key_text ?: "")
                val endIndex =
                    indexOfKeyText + (buttons[1].label?.key_text?.length ?: 0)
                val colorSpan = ForegroundColorSpan(
                    Color.parseColor(
                        buttons[1].label?.key_text_color ?: "#7D7E7F"
                    )
                )
                if (indexOfKeyText >= 0)
                    spannableStringBuilder.setSpan(colorSpan, indexOfKeyText, endIndex, 33)
                binding.tvRunNum.text = spannableStringBuilder

            }
            var unReadCount = 0
            entity.groups.forEach {
                getGroupInfo(it)
                unReadCount += it.unRead ?: 0
            }
            setUnReadCount(binding.tvRot, unReadCount)
            binding.linRunGroupChat.setOnClickListener {
                if (entity.groups.isEmpty()) {
                    ToastUtils.showShort("进入群聊失败")
                } else if (entity.groups.size == 1) {
                    entity.groups[0].group_id?.let { it1 -> intoConversation(it1) }
                } else {
                    initGroupListDialog(entity.groups)
                }
            }
            binding.linGotoRun.setOnClickListener {
                StartMapBoxActivity.forward(this@RunGroupActivityWebActivity, 0, runningGroupId = runGroupId)
            }
        }
    }

    private fun intoConversation(groupId: String) {
        val intent: Intent = ConversationActivity.buildConversationIntent(
            activity,
            Conversation.ConversationType.Group,
            groupId,
            0
        )
        startActivity(intent)
    }

    private fun initGroupListDialog(list: List<GroupItemEntity>) {
        if (groupListDialog == null) {
            groupListDialog = RunGroupListDialog(activity)
        }
        groupListDialog?.setData(list, activity)
            ?.setGravity(Gravity.BOTTOM)
            ?.setListener(object : RunGroupListDialog.OnSelectListener {
                override fun onSubmitClicked(dialog: RunGroupListDialog, data: GroupItemEntity) {
                    intoConversation(data.group_id ?: "")
                }
            }, object : RunGroupListDialog.OnDismissListener {
                override fun onDismiss(dialog: RunGroupListDialog) {
                    dialog.dismiss()
                    groupListDialog = null
                }
            })
        groupListDialog?.setCancelable(false)
        groupListDialog?.show()
    }

    private fun getGroupInfo(item: GroupItemEntity) {
        val conversation = Conversation()
        conversation.target = item.group_id
        conversation.type = Conversation.ConversationType.Group
        conversation.line = 0
        val unreadCount: UnreadCount = ChatManager.Instance().getUnreadCount(conversation)
        item.unRead = unreadCount.unread + unreadCount.unreadMention + unreadCount.unreadMentionAll
    }

    private fun setUnReadCount(textview: TextView, unReadCount: Int) {
        textview.visibility = if (unReadCount > 0) View.VISIBLE else View.GONE
        textview.text = if (unReadCount > 99) "99+" else unReadCount.toString()
        if (unReadCount < 10) {
            textview.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                activity.resources.getDimension(R.dimen.sp_13)
            )
        } else if (unReadCount < 100) {
            textview.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                activity.resources.getDimension(R.dimen.sp_12)
            )
        } else {
            textview.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                activity.resources.getDimension(R.dimen.sp_11)
            )
        }
    }

    private val debounceHelper = DebounceHelper()
    fun getTopMenu() {
        debounceHelper.run(200L) {
            // Skip when the page has already finished loading the URL it started with,
            // unless returning from the message list
            if (startToMessageList || urlPageStarted == null || urlPageStarted != urlPageFinished) {
                if (urlPageFinished != null) {
                    urlPageStarted = null
                }
                startToMessageList = false
                viewModel.getRunGroupBtn(activity as LifecycleOwner, runGroupId, binding.webView.url ?: urlToLoad)
                EasyHttp.post(activity as LifecycleOwner)
                    .api(ActivityApi.getRunGroupTopMenu(binding.webView.url ?: urlToLoad))
                    .request(object :
                        HttpCallbackProxy<AppResponse<WebViewMenuBean>>(onHttpListener) {
                        override fun onHttpSuccess(result: AppResponse<WebViewMenuBean>?) {
                            super.onHttpSuccess(result)
                            result?.let {
                                it.data?.run {
                                    try {
                                        setStatusTitleBar(this)
                                    } catch (e: Throwable) {
                                        BuglyUtil.uploadException(e)
                                    }
                                }
                            }
                            loadPendingUrl()
                        }

                        override fun onHttpFail(e: Exception?) {
                            super.onHttpFail(e)
                            loadPendingUrl()
                        }
                    })
            }
        }
    }

    private var startToMessageList = false

    /** Loads the page that waited for the menu answer, once. */
    private fun loadPendingUrl() {
        if (urlToLoad.isNotEmpty()) {
            webView.loadUrl(urlToLoad)
            urlToLoad = ""
        }
    }

    fun setStatusTitleBar(menuBean: WebViewMenuBean) {
        menuBean.theme?.let {
            isObtainWebTitle = it.titleStatus
            showWebTitle()
            if (it.backIconUrl.isNotNullOrEmpty()) {
                binding.btnBack.run {
                    visibility = View.VISIBLE
                    load(it.backIconUrl)
                }
            } else {
                binding.btnBack.visibility = View.GONE
                binding.btnBack.setImageBitmap(null)
            }

            if (it.titleColor.isNotNullOrEmpty())
                binding.txtTitle.setTextColor(Color.parseColor(it.titleColor ?: "#000000"))
            BarUtils.setStatusBarLightMode(activity, it.isStatusBarDarkFont)
            if (it.isImmersiveTitleBar) {
                BarUtils.setStatusBarColor(activity, Color.TRANSPARENT)
                binding.layoutTitleBar.background = null
            } else {
                ImageUtil.loadImage(it.statusBarBgUrl) {
                    lifecycleScope.launch {
                        it?.run {
                            binding.layoutTitleBar.background = BitmapDrawable(resources, it)
                        }
                    }
                }
                val layoutParams = binding.webView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin =
                    resources.getDimensionPixelSize(if (it.webBlockStatus || isHideWebTitle) R.dimen.dp_5 else R.dimen.dp_50)
                binding.webView.layoutParams = layoutParams
                setFitsSystemWindows()
                (binding.layoutTitle.layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = 0
                    binding.layoutTitle.layoutParams = this
                }
            }
        }
        loadPendingUrl()
        val menuWidth = getDimensionPixelSize(this, R.dimen.dp_40)
        val padding = getDimensionPixelSize(this, R.dimen.dp_10)
        binding.linearMenu.removeAllViews()
        val menuList = menuBean.menu ?: arrayListOf()
        menuList.forEach { bean ->
            val imageButton = ImageButton(myContext)
            imageButton.background = null
            imageButton.setPadding(padding, padding, padding, padding)
            imageButton.minimumWidth = menuWidth
            imageButton.scaleType = ImageView.ScaleType.CENTER_CROP
            imageButton.load(bean.menu_icon)
            imageButton.setOnClickListener {
                when (bean.menu_type) {
                    "manage_run_group" -> {
                        RunGroupManageActivity.forward(activity, runGroupId)
                    }

                    "message_run_group" -> {
                        RunGroupMessageListActivity.forward(activity, runGroupId)
                        startToMessageList = true
                    }

                    "share" -> {
                        toShareRunGroup()
                        viewModel.shareRunGroupToPoint(activity as LifecycleOwner, runGroupId)
                    }

                    "quit_run_group" -> {
                        MenuDialog.Builder(this@RunGroupActivityWebActivity)
                            .setList("退出跑团")
                            .setListItemColor("#FF2A4D")
                            .setListener(object : MenuDialog.OnListener<String> {
                                override fun onSelected(
                                    dialog: BaseDialog?,
                                    position: Int,
                                    data: String
                                ) {
                                    if (position == 0) {
                                        showDialog()
                                    }
                                }
                            })
                            .show()
                    }

                    "redirect" -> {
                        bean.url?.let {
                            forward(activity, it, runGroupId, isHideWebTitle)
                        }
                    }

                    "chat" -> {
                        ConversationUtil.toChat(bean.im_id, bean.chat_type)
                    }
                }
            }
            binding.linearMenu.addView(
                imageButton,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    menuWidth
                )
            )
            if (menuBean.theme?.isImmersiveTitleBar == false && menuBean.theme?.titleColor?.isNotNullOrEmpty() == true)
                imageButton.imageTintList = ColorStateList.valueOf(
                    Color.parseColor(
                        menuBean.theme?.titleColor ?: "#000000"
                    )
                )
            if (bean.menu_type == "share") {
                shareMenuBean = bean
            }
        }
        val linearWidth = menuWidth * (menuList.size.coerceAtLeast(1))
        (binding.txtTitle.layoutParams as ViewGroup.MarginLayoutParams).run {
            marginStart = linearWidth
            marginEnd = linearWidth
            binding.txtTitle.layoutParams = this
        }
    }

    fun showDialog() {
        MessageDialog.Builder(activity)
            .setTitle("确定要退出该跑团吗？")
            .setMessage("退出后数据会清空，谨慎操作！")
            .setCancelable(false)
            .setCancel("取消")
            .setConfirm("退出")
            .setListener(object : MessageDialog.OnListener{
                override fun onConfirm(dialog: BaseDialog?) {
                    viewModel.quitRunGroup(activity as LifecycleOwner, runGroupId)
                }

            })
            .show()
    }

    private fun toShareRunGroup() {
        shareMenuBean?.let {
            val data = ShareDataEntity().apply {
                title = it.title
                desc = it.desc
                imageUrl = it.imageUrl
                url = it.url
                urlDic = it.station_share_params?.urlDic
                wxImage = it.imageUrl
            }
            ShareDialog(activity as FragmentActivity, data, mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内, ShareEnum.生成海报)) { shareType ->
                when (shareType) {
                    ShareEnum.生成海报 -> {
                        it.extended_fields?.card_info?.let { card ->
                            RunGroupSharePosterActivity.open(activity, card)
                        } ?: run {
                            toast("未获取到分享信息，请重新进入页面再次尝试")
                        }
                    }
                    else -> {
                        ToastUtils.showShort("未处理此分享功能")
                    }
                }
            }.show() ?: run {
                toast("未获取到分享信息，请重新进入页面再次尝试")

            }
        } ?: run {
            toast("未获取到分享信息，请重新进入页面再次尝试")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDissRunGroupEvent(e: DissRunGroupEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUpdateRunGroupInfoEvent(e: UpdateRunGroupInfoEvent) {
        if (url.length > 0) {
            webView.loadUrl(url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(activity)
    }

    override fun getColorTitleBarBg() = R.color.transparent
    override fun isStatus() = false
    override fun isStatusBarDarkFont() = false
}
