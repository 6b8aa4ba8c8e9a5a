/*
 * Shows the user's message box as a list with pull-to-refresh, swipe-to-delete and mark-as-read.
 * initView wires the title bar, the refresh layout and a TiXingAdapter. listData is the single
 * loader: onStart, both refresh gestures, a RefreshMsgEvent and every successful mark-read or
 * delete call it, and it replaces the adapter's whole list. updateData marks messages read and
 * deleteItemData removes one; neither edits the adapter directly, so the screen only changes after
 * listData returns. The activity registers with EventBus in initData and unregisters in onDestroy.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityTiXingBinding
import cn.ixvoro.ixvaren.rpc.dto.MsgBox
import cn.ixvoro.ixvaren.rpc.dto.TabTiXingEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.main.home.adapter.TiXingAdapter
import cn.ixvoro.ixvaren.utils.ActivityUtil
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import com.demo.jiguang.event.RefreshMsgEvent
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TiXingActivity : MyActivity<ActivityTiXingBinding>() {

    private lateinit var msgAdapter: TiXingAdapter

    override fun initBind() {
        setBinding(ActivityTiXingBinding.inflate(inflater))
    }

    override fun initView() {
        // Left button closes the screen. Right button asks for confirmation, then calls updateData
        // with no id, which is the mark-all case that ends in a success toast.
        titleBar?.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                MessageDialog.Builder(myContext)
                    .setMessage("确定全部消息已读？")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            updateData()
                        }
                    })
                    .show()
            }
        })
        // Pull-down and load-more both call listData, which sends no page argument, so load-more
        // fetches the list again and replaces it rather than appending.
        binding.refreshLayout.setOnRefreshListener {
            listData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            listData()
        }

        // Clicks are routed by msgBox.type: "10001" opens MsgDetailNewActivity and "1" opens the
        // team sign web view. Any other type opens nothing, but every click still marks that one
        // message read.
        msgAdapter = TiXingAdapter(object : TiXingAdapter.IonSlidingViewClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val msgBox = msgAdapter.getItem(position)
                if (msgBox.type == "10001") {
                    MsgDetailNewActivity.forward(activity, msgBox.team_detail_id)
                } else if (msgBox.type == "1") {
                    TeamSignWebViewActivity.forward(activity, msgBox.game_id, msgBox.game_name, msgBox.sign_id, msgBox.team_url)
                }
                updateData(msgBox.id)
            }

            override fun onDeleteBtnCilck(view: View?, position: Int) {
                val msgBox = msgAdapter.getItem(position)
                deleteItemData(msgBox.id)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = msgAdapter
        // Shown by the adapter whenever the list is empty, including after a load that returns no
        // messages.
        msgAdapter.setEmptyView(EmptyTextView(this, "还没有消息"))

    }

    override fun initData() {
        super.initData()
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        GuideJumper.openNotificationService()
    }

    override fun onStart() {
        super.onStart()
        // Reloads each time the screen becomes visible, so returning from a detail screen shows
        // the new read state.
        listData()
    }

    private fun listData() {
        EasyHttp.get(activity)
            .api(MatchApi.getMsgboxList())
            .request(object : HttpCallbackProxy<AppResponse<TabTiXingEntity?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<TabTiXingEntity?>?) {
                    super.onHttpSuccess(result)
                    // A null response or null data leaves the current list unchanged.
                    result?.data?.let {
                        msgAdapter.setList(it.msgbox)
                    }
                }

                // Stops both indicators, because the same request serves both refresh and
                // load-more.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            })
    }

    /**
     * A null id means all messages. The toast appears only then (null or empty id); single-item
     * marks from row clicks reload silently.
     */
    private fun updateData(id: String? = null) {
        EasyHttp.get(activity)
            .api(MatchApi.getMsgboxEdit(id))
            .request(object : HttpCallbackProxy<AppResponse<MsgBox?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<MsgBox?>?) {
                    super.onHttpSuccess(result)
                    listData()
                    if (id.isNullOrEmpty()) {
                        toast("设置成功")
                    }
                }
            })
    }

    private fun deleteItemData(id: String? = null) {
        EasyHttp.get(activity)
            .api(MatchApi.deleteMsg(id))
            .request(object : HttpCallbackProxy<AppResponse<MsgBox?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<MsgBox?>?) {
                    super.onHttpSuccess(result)
                    listData()
                }
            })
    }

    /**
     * Events that arrive while the screen is not resumed are dropped. The onStart reload catches
     * up once the screen becomes visible again.
     */
    @Subscribe
    fun getRefreshMsgEvent(event: RefreshMsgEvent) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            listData()
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so ActivityUtil acts once this screen is already finishing.
        ActivityUtil.launchMainIfNoActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {

        /**
         * A null activity is ignored rather than failing.
         */
        fun forward(activity: Activity?) {
            if (activity == null) {
                return
            }
            activity.startActivity(Intent(activity, TiXingActivity::class.java))
        }
    }
}
