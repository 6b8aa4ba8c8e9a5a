/*
 * Shows one game's sign-up notices and lets the user open, mark read or delete each one. The game
 * id and name arrive as intent extras from forward and are copied into fields in initView, and
 * every list request then uses that id. onResume, pull-to-refresh and load-more all call listData,
 * which reloads the full list. A row tap routes on the link_type in the row's extra JSON and then
 * marks that notice read. The title bar's right button marks every notice of the game read after a
 * confirmation. Each successful edit reloads the list, while a delete only removes its row
 * locally.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.databinding.ActivityCompetitionAppliedBinding
import cn.ixvoro.ixvaren.rpc.dto.CompetitionAppliedEntity
import cn.ixvoro.ixvaren.rpc.dto.MsgBox
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.main.home.adapter.CompetitionAppliedAdapter
import cn.ixvoro.ixvaren.ui.main.photo.ImageList2Activity
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail

import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.ui.WebViewActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.example.playlive.QianBaoActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import okhttp3.Call

import org.json.JSONObject

class CompetitionAppliedActivity : MyActivity<ActivityCompetitionAppliedBinding>() {
    private lateinit var msgAdapter: CompetitionAppliedAdapter
    /**
     * Stays 0 until initView reads the extra, and a missing extra also yields 0. That 0 is then
     * sent to the list and mark-all requests.
     */
    private var gameId = 0
    private var gameName: String? = null

    companion object {
        /**
         * A null activity starts nothing. The keys "gameId" and "gameName" must match the ones
         * initView reads back.
         */
        fun forward(activity: Activity?, gameId: Int?, gameName: String?) {
            activity ?: return
            activity.startActivity(Intent(activity, CompetitionAppliedActivity::class.java).apply {
                putExtra("gameId", gameId)
                putExtra("gameName", gameName)
            })
        }
    }

    override fun initBind() {
        binding = ActivityCompetitionAppliedBinding.inflate(inflater)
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
                            // Passes only the game id and leaves id null, so updateData shows the
                            // success toast after reloading.
                            updateData(gameId.toString())
                        }
                    }).show()
            }
        })


        // Refresh and load-more call the same full reload and pass no page number, so load-more
        // fetches the whole list again.
        binding.refreshLayout.setOnRefreshListener {
            listData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            listData()
        }

        msgAdapter = CompetitionAppliedAdapter(object : CompetitionAppliedAdapter.IonSlidingViewClickListener {

            override fun onItemClick(view: View?, position: Int) {
                val dto = msgAdapter.getItem(position)
                // optString returns an empty string when a key is absent. A notice without
                // link_type therefore matches no branch below and is only marked read.
                val jsonObj= JSONObject(dto.extra)
                val linkType = jsonObj.optString("link_type")
                val url = jsonObj.optString("url")
                when(linkType){
                    "open_wallet"->{
                        Intent(activity, QianBaoActivity::class.java).apply {
                            startActivity(this)
                        }
                    }
                    "open_photo"->{
                        val bundle = Bundle()
                        // gameId is put only when the row has one. gameName comes from this
                        // screen's own extras, not from the row.
                        dto.game_id?.let { bundle.putInt("gameId", it) }
                        bundle.putString("gameName",gameName)
                        Intent(activity, ImageList2Activity::class.java).apply {
                            putExtras(bundle)
                            startActivity(this)
                        }
                    }
                    "webview"->{
                        // Opens the url from the extra JSON with an empty title.
                        WebViewActivity.open(activity, "", url)
                    }
                    "open_game_detail"->{
                        JumpSaiShiDetail(activity as LifecycleOwner).jumpToWhichOne(activity,dto.game_id)
                    }
                }
                // Runs for every tap, after any navigation above. It sends both the game id and
                // the notice id, so only this notice is marked read, and because id is set no
                // toast is shown.
                updateData(dto.game_id?.toString(), dto.id.toString())
            }

            override fun onDeleteBtnCilck(view: View?, position: Int) {
                val dto = msgAdapter.getItem(position)
                // position is captured here and used only after the delete succeeds, to remove the
                // row.
                deleteItemData(position, dto.id.toString(), dto.game_id?.toString())
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = msgAdapter
        msgAdapter.setEmptyView(EmptyTextView(this, "暂无赛事通知"))
        // listData reads gameId, so this copy must happen before the first listData call from
        // onResume.
        intent?.run {
            gameId = getIntExtra("gameId", 0)
            gameName = getStringExtra("gameName")
        }

    }

    override fun onResume() {
        super.onResume()
        listData()
    }


    private fun listData() {
        EasyHttp.get(activity as LifecycleOwner)
            .api(MatchApi.getCompetitionAppliedList(gameId))
            .request(object :
                HttpCallbackProxy<AppResponse<List<CompetitionAppliedEntity>>>(onHttpListener) {
                // A null result or null data leaves the current rows on screen unchanged.
                override fun onHttpSuccess(result: AppResponse<List<CompetitionAppliedEntity>>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let {
                        msgAdapter.setList(it)
                    }
                }

                // Runs when the request ends. It stops both indicators, whichever gesture started
                // the request.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            })
    }

    private fun updateData(gameId: String? = null, id: String? = null) {
        EasyHttp.get(activity as LifecycleOwner)
            .api(MatchApi.getGameNoticeEdit(gameId, id))
            .request(object : HttpCallbackProxy<AppResponse<MsgBox>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<MsgBox>?) {
                    super.onHttpSuccess(result)
                    // Reloads so the read state shown comes from the server after the edit.
                    listData()
                    // Only the mark-all path, which has no notice id, shows the toast;
                    // single-notice taps stay silent.
                    if (id.isNullOrEmpty()) {
                        toast("设置成功")
                    }
                }
            })
    }

    private fun deleteItemData(position: Int, id: String? = null, gameId: String? = null) {
        EasyHttp.get(activity as LifecycleOwner)
            .api(MatchApi.deleteNotice(id, gameId))
            .request(object : HttpCallbackProxy<AppResponse<MsgBox>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<MsgBox>?) {
                    super.onHttpSuccess(result)
                    // Removes the row locally without reloading the list.
                    msgAdapter.removeAt(position)
                }
            })
    }

}
