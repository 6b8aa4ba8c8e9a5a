/*
 * Shows a paged list of members that can be invited to one team, sends an invite to a chosen
 * member and then opens a single chat with them, and shares a web page through WxShareUtil.
 * initView wires the view model, adapter and refresh layout, and its last step, loadData, makes
 * the first request. Each emission of inviteMemberList appends rows to dataList, hands the whole
 * list to the adapter, stores the latest share fields and starts setImg, which builds the
 * thumbnail bytes in the background. The share button sends whatever byteArray holds at click
 * time, so it is null until the first thumbnail is done.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityInviteMemberBinding
import cn.ixvoro.ixvaren.ui.league.adapter.InviteMemberAdapter
import cn.ixvoro.ixvaren.ui.league.bean.InviteMemberListBean
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.ixvoro.ixvaren.utils.WxShareUtil
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.wildfirechat.model.Conversation
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.androidbasic.widget.EmptyTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InviteMemberActivity : MyActivity<ActivityInviteMemberBinding>() {
    private var teamId = 0

    companion object {
        /**
         * Puts teamId under the same "teamId" key that initView reads; if the extra is missing,
         * initView falls back to 0.
         */
        fun forward(activity: Activity, teamId: Int) {
            val intent = Intent(activity, InviteMemberActivity::class.java)
            intent.putExtra("teamId", teamId)
            activity.startActivity(intent)
        }
    }

    private lateinit var adapter: InviteMemberAdapter
    private var leagueViewModel: LeagueViewModel? = null
    /**
     * Rows from every page loaded so far; only loadData clears it, so load-more pages accumulate
     * here.
     */
    private val dataList = arrayListOf<InviteMemberListBean.InviteMemberBean>()
    private lateinit var wxShareUtil: WxShareUtil
    private var mUserId: String? = null
    private var shareImgUrl: String? = null
    private var shareLink: String? = null
    private var shareDesc: String? = null
    private var shareTitle: String? = null
    /**
     * Compressed share thumbnail written by setImg's callback and read by the share click; it
     * stays null until that callback runs.
     */
    private var byteArray:ByteArray?=null
    private var page=1
    override fun initBind() {
        setBinding(ActivityInviteMemberBinding.inflate(inflater))

    }

    override fun initView() {
        intent?.let {
            teamId = it.getIntExtra("teamId", 0)
        }
        leagueViewModel =
            ViewModelProvider(
                this,
                LeagueViewModel.LeagueViewModelFactory()
            ).get(LeagueViewModel::class.java)
        wxShareUtil = WxShareUtil()
        adapter = InviteMemberAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter.setEmptyView(EmptyTextView(this, "暂无数据"))
        binding.refreshLayout.setEnableRefresh(true)//是否启用下拉刷新功能
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page number advances before the request, so after the initial page 1 the first
            // load-more asks for page 2.
            page++
            leagueViewModel?.getInviteMemberList(teamId,page)
        }
        leagueViewModel?.inviteMemberList?.observe(this) { bean ->
            if(binding.refreshLayout.isLoading){
                binding.refreshLayout.finishLoadMore()
            }
            if(binding.refreshLayout.isRefreshing){
                binding.refreshLayout.finishRefresh()
            }
            // Appending and then passing the full list means each page adds below the earlier
            // rows; the share fields below are overwritten by each page's wx_share_info, so the
            // newest page wins.
            dataList.addAll(bean.data)
            adapter.setList(dataList)
            shareTitle = bean.wx_share_info?.title
            shareDesc = bean.wx_share_info?.desc
            shareImgUrl = bean.wx_share_info?.imgUrl
            shareLink = bean.wx_share_info?.link
            setImg()
        }
        leagueViewModel?.inviteMemberResult?.observe(this) {
            // Only a true result opens the chat, using the mUserId stored when the invite button
            // was tapped.
            if (it) {
                val intent = ConversationActivity.buildConversationIntent(
                    activity,
                    Conversation.ConversationType.Single,
                    mUserId,
                    0
                )
                startActivity(intent!!)
            }
        }
        binding.title.rightView.setOnClickListener {
            wxShareUtil.wxWebpageShare(activity,shareLink,shareTitle,shareDesc,byteArray)
        }
        binding.llSearch.setOnClickListener {
            InviteMemberSearchActivity.forward(activity, teamId)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.iv_portrait -> {
                    PersonalPageActivity.forward(this,item.user_id)
                }
                R.id.tvSendInvite->{
                    // Stored before the request so the inviteMemberResult observer knows which
                    // user to open a conversation with.
                    mUserId=item.user_id.toString()
                    leagueViewModel?.appInvite(teamId,item.user_id)
                }
            }
        }
        loadData()
    }

    private fun setImg() {
        // Runs on the IO dispatcher after a 500 ms pause; if the image or scaling yields null,
        // byteArray keeps its earlier value.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            ImageUtil.loadImage(shareImgUrl) {
                it?.let { bitmap ->
                    WxShareUtil.scaleTo(bitmap, 300, 400)?.let { newBitmap ->

                        val ThumbBmp = drawableBitmapOnWhiteBg(newBitmap)
                        val byteArray = WxShareUtil().compressBitmap(ThumbBmp, 64)
                        // The qualified name is needed because the local val of the same name
                        // shadows the field.
                        this@InviteMemberActivity.byteArray = byteArray
                    }

                }
            }
        }
    }

    /**
     * Paints a same-size ARGB_8888 bitmap white and draws the source on top at the origin, so
     * transparent source pixels come out white.
     */
    fun drawableBitmapOnWhiteBg(bitmap: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(
            bitmap.width, bitmap.height,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(resources.getColor(android.R.color.white, null))
        canvas.drawBitmap(bitmap, 0f, 0f, Paint())
        return result
    }
    private fun loadData() {
        // Clearing the rows and resetting page before the request makes a refresh replace the list
        // instead of appending to it.
        dataList.clear()
        page=1
        leagueViewModel?.getInviteMemberList(teamId,page)
    }

}
