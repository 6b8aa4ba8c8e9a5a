/*
 * Lists the user's competition notices and routes each tapped row by its type. onResume,
 * pull-to-refresh and load-more all call listData, which reloads the full list into the adapter. A
 * "signup" row opens CompetitionAppliedActivity for that game, and a "recommend" row opens
 * UrlActivity with the game's details as extras; other types do nothing. The title bar's right
 * button, after a confirmation, calls updateData, which marks notices read and then reloads the
 * list. Unlike the per-game screen, tapping a row here does not mark it read.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.databinding.ActivityCompetitionNoticeBinding
import cn.ixvoro.ixvaren.rpc.dto.CompetitionNoticeEntity
import cn.ixvoro.ixvaren.rpc.dto.MsgBox
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.main.home.adapter.CompetitionNoticeAdapter
import cn.ixvoro.ixvaren.utils.permission.GuideJumper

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

// 赛事通知页面
class CompetitionNoticeActivity : MyActivity<ActivityCompetitionNoticeBinding>() {
    private lateinit var adapter: CompetitionNoticeAdapter


    companion object {
        /**
         * A null activity starts nothing, and no extras are passed.
         */
        fun forward(activity: Activity?) {
            activity ?: return
            activity.startActivity(Intent(activity, CompetitionNoticeActivity::class.java))
        }
    }

    override fun initBind() {
        binding = ActivityCompetitionNoticeBinding.inflate(inflater)
    }

    override fun initView() {
        titleBar?.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                MessageDialog.Builder(myContext)
                    .setMessage("确定全部消息已读？")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            // Called with no id, so the request carries a null id and the success
                            // toast is shown.
                            updateData()
                        }
                    }).show()
            }
        })
        // Both gestures reload the whole list, and no page is tracked.
        binding.refreshLayout.setOnRefreshListener {
            listData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            listData()
        }
        adapter = CompetitionNoticeAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(EmptyTextView(this, "暂无赛事通知"))
        adapter.setOnItemClickListener { _, _, position ->
            val dto: CompetitionNoticeEntity.NoticeBox = adapter.getItem(position)
            // Only these two type values lead anywhere; any other type makes the tap a no-op.
            when(dto.type){
                "signup"->{
                    // Passes the notice's game_id and name, which become that screen's gameId and
                    // gameName extras.
                    CompetitionAppliedActivity.forward(activity,dto.game_id,dto.name)
                }
                "recommend"->{
                    // game may be null, and then every extra below is put as null.
                    val itemData = dto.game
                    val intent = Intent(activity, UrlActivity::class.java)
                    // The receiving screen has to read these exact Chinese keys. The game's image
                    // is passed under the key "url".
                    intent.putExtra("赛事Id", itemData?.id)
                    intent.putExtra("赛事Name", itemData?.name)
                    intent.putExtra("url", itemData?.image)
                    intent.putExtra("报名截止", itemData?.sign_end)
                    intent.putExtra("开赛日期", itemData?.game_start)
                    intent.putExtra("报名即将开始", itemData?.sign_start)
                    startActivity(intent)
                }
            }
        }

    }

    override fun initData() {
        super.initData()
        // Calls GuideJumper.openNotificationService each time initData runs, after the base
        // class's initData.
        GuideJumper.openNotificationService()
    }

    override fun onResume() {
        super.onResume()
        listData()
    }


    private fun listData() {
        EasyHttp.get(activity as LifecycleOwner)
            .api(MatchApi.getCompetitionNoticeList())
            .request(object :
                HttpCallbackProxy<AppResponse<List<CompetitionNoticeEntity.NoticeBox>>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<List<CompetitionNoticeEntity.NoticeBox>>?) {
                    super.onHttpSuccess(result)
                    // Null data keeps the current rows on screen.
                    result?.data?.let {
                        adapter.setList(it)
                    }
                }

                override fun onHttpEnd(call: Call?) {
                    // Runs when the request ends and clears both the refresh and load-more
                    // indicators.
                    super.onHttpEnd(call)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            })
    }

    /**
     * The only caller passes no id, so id is null here and the toast shows on every success.
     */
    private fun updateData(id: String? = null) {
        EasyHttp.get(activity as LifecycleOwner)
            .api(MatchApi.getMsgboxEdit(id))
            .request(object : HttpCallbackProxy<AppResponse<MsgBox>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<MsgBox>?) {
                    super.onHttpSuccess(result)
                    // Reloads so the read state reflects the server after the edit.
                    listData()
                    if (id.isNullOrEmpty()) {
                        toast("设置成功")
                    }
                }
            })
    }
}
