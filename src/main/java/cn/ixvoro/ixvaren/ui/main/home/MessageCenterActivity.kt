package cn.ixvoro.ixvaren.ui.main.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMessageCenterBinding
import cn.ixvoro.ixvaren.rpc.dto.TabTiXingEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.utils.ActivityUtil
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.brimetec.chat.kit.conversationlist.ConversationListFragment
import cn.brimetec.chat.kit.utils.ConversationUtil
import com.blankj.utilcode.util.ActivityUtils
import com.demo.jiguang.event.RefreshMsgEvent
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import kotlinx.coroutines.launch
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import priv.songxusheng.easystorer.EasyStorer

/**
 * 消息列表
 */
class MessageCenterActivity : MyActivity<ActivityMessageCenterBinding>() {

    companion object {
        fun forward(activity: Activity?) {
            if (activity == null) {
                return;
            }
            val intent = Intent(activity, MessageCenterActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun initBind() {
        binding = ActivityMessageCenterBinding.inflate(inflater)
    }

    override fun initView() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            //case: 刷新消息列表
            getTeamMsg()
        }
        //case: 初始化消息列表视图
        if (supportFragmentManager.findFragmentById(R.id.linearMessageCenterBody) == null) {
            val conversationListFragment: ConversationListFragment = ConversationListFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.linearMessageCenterBody, conversationListFragment)
                .commit()
        }
        setOnClickListener(
            binding.linearTeamMsg,
            binding.linearCompetitionMsg
        )
    }

    override fun initData() {
        super.initData()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //case: 根据传入的会话 JSON 打开会话
        val intent = intent
        if (intent != null) {
            val json = intent.getStringExtra("conversationJson")
            if (json != null) {
                lifecycleScope.launch {
                    val token: String? = EasyStorer["apiToken", ""]
                    if (token.isNullOrEmpty()) {
                        shortToast("请先登录")
                        if (ActivityUtils.getActivityList().size == 1) {
                            ActivityUtils.startLauncherActivity()
                        }
                        finish()
                        return@launch
                    }
                    ConversationUtil.goFromJson(json)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getTeamMsg()
    }

    /**
     * 站内信
     */
    private fun getTeamMsg() {
        EasyHttp.get(activity)
            .api(MatchApi.getMsgboxList("list"))
            .request(object :
                HttpCallbackProxy<AppResponse<TabTiXingEntity>>(onHttpListener) {

                override fun onHttpSuccess(response: AppResponse<TabTiXingEntity>?) {
                    super.onHttpSuccess(response)
                    response?.data?.let {
                        //case: 战队消息
                        val teamMsg = it.msgbox?.firstOrNull()
                        if (teamMsg != null) {
                            binding.txtUnreadMsgCount.visibility =
                                if (teamMsg.count > 0) View.VISIBLE else View.INVISIBLE
                            binding.txtUnreadMsgCount.text = if (teamMsg.count > 99) "99+"
                            else teamMsg.count.toString()
                            binding.txtLatestTeamMsg.text =
                                StringUtil.orReplace(teamMsg.title, "暂无战队消息")
                            binding.txtLatestTeamMsgTime.text = teamMsg.team_time
                        } else {
                            binding.txtLatestTeamMsg.text = "暂无战队消息"
                        }
                        //case: 赛事通知
                        val competitionMsg = it.msgbox?.getOrNull(1)
                        if (competitionMsg != null) {
                            binding.txtUnreadCompetitionCount.visibility =
                                if (competitionMsg.count > 0) View.VISIBLE else View.INVISIBLE
                            binding.txtUnreadCompetitionCount.text = if (competitionMsg.count > 99) "99+"
                            else competitionMsg.count.toString()
                            binding.txtCompetitionMsg.text =
                                StringUtil.orReplace(competitionMsg.title, "暂无赛事通知")
                            binding.txtCompetitionTime.text = competitionMsg.team_time
                        } else {
                            binding.txtCompetitionMsg.text = "暂无赛事通知"
                        }
                    }
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    binding.refreshLayout.finishRefresh()
                }
            })
    }

    public override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.linearTeamMsg -> {
                //case: 跳转战队通知列表
                TiXingActivity.forward(this.activity)
            }
            R.id.linearCompetitionMsg -> {
                //case: 跳转赛事通知列表
                CompetitionNoticeActivity.forward(this.activity)
            }
        }
    }

    @Subscribe
    fun getRefreshMsgEvent(refreshMsgEvent: RefreshMsgEvent) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        //case: 刷新消息列表
        getTeamMsg()
    }

    override fun finish() {
        super.finish()
        //case: 没有其他 Activity 时启动主页
        ActivityUtil.launchMainIfNoActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
