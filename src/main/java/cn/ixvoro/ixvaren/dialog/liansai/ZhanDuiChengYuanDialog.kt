/*
 * Shows a team's members in a four-column grid, loaded page by page from the match API with the
 * refresh layout's pull-to-refresh and load-more. The page counter and accumulated list are shared
 * by the refresh, load-more and show listeners and by the HTTP callbacks. Each handler updates
 * page before it requests, and a failed later page rolls the counter back. Every request end,
 * success or failure, stops both refresh indicators.
 */
package cn.ixvoro.ixvaren.dialog.liansai

import android.app.Activity
import android.view.Gravity
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.league.adapter.ZhanDuiChengYuanAdapter
import cn.ixvoro.ixvaren.ui.league.bean.MoreFriendDataEntity
import cn.ixvoro.ixvaren.ui.league.bean.MoreFriendEntity
import cn.brimetec.chat.kit.CenterItemDecoration

import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import okhttp3.Call

class ZhanDuiChengYuanDialog(activity: Activity,id:Int) : BaseDialog.Builder<ZhanDuiChengYuanDialog>(activity) {
    private val quanZuHeadAdapter: ZhanDuiChengYuanAdapter
    /**
     * The page number is 1-based, and each request asks for pageSize (12) members.
     */
    private var page = 1
    private var pageSize = 12

    /**
     * Holds every member loaded since the last refresh, and each success passes the whole list to
     * the adapter.
     */
    private var dataArray: MutableList<MoreFriendDataEntity> = mutableListOf()
    private var activity1:Activity = Activity()
    init {
        activity1 = activity
        setCancelable(false)
        setGravity(Gravity.CENTER)
        setContentView(R.layout.dialog_quan_zu_layout)


        quanZuHeadAdapter = ZhanDuiChengYuanAdapter(activity)

        val view = findViewById<RecyclerView>(R.id.recyclerView)
        view.addItemDecoration(CenterItemDecoration())
        // With no item animator, rebinding the full list on each page does not animate existing
        // cells.
        view.itemAnimator = null
        // Four columns, so one full page of 12 members fills three rows.
        view.layoutManager = GridLayoutManager(view.context, 4)
        view.adapter = quanZuHeadAdapter
        setOnClickListener(R.id.closeBt)


        // Resets to page 1 and empties the list before requesting, so the response replaces the
        // old contents instead of being appended to them.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            page = 1
            dataArray.clear()
            getChengYuanList(id, page, pageSize)
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // The counter is advanced before the request; if the request fails, onHttpFail steps
            // it back.
            page++
            getChengYuanList(id, page, pageSize)
        }
        // The first load runs when the dialog is shown and uses the current page value, which is 1
        // at that point.
        this.addOnShowListener(object : BaseDialog.OnShowListener {
            override fun onShow(dialog: BaseDialog) {
                getChengYuanList(id,page,pageSize)
            }
        })

    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.closeBt -> {
                dismiss()
            }
        }
    }
    private fun getChengYuanList(id:Int,page:Int, pageSize: Int){
        // The request is tied to the dialog as a LifecycleOwner, so this cast requires the built
        // dialog to implement that interface.
        EasyHttp.get(getDialog() as LifecycleOwner)
                .api(MatchApi.zhanDuiChengYuanList(id,null,page,pageSize, 1))
                .request(object : OnHttpListener<AppResponse<MoreFriendEntity>> {
                    override fun onHttpSuccess(result: AppResponse<MoreFriendEntity>?) {
                        if (result != null) {
                            val list = result.data
                            if (list != null) {
                                // Appends the page to the accumulated list; a null result or null
                                // data adds nothing, but the indicators are still stopped in
                                // onHttpEnd.
                                dataArray.addAll(list.data)
                                quanZuHeadAdapter.setList(dataArray)
                            }
                        }
                    }

                    // Failures are logged, the items already shown stay in place, and a failed
                    // later page is stepped back so the next load-more requests it again.
                    override fun onHttpFail(e: java.lang.Exception?) {
                        if (e != null) {
                            e.printStackTrace()
                        }
                        // The parameter page is the requested page and the field is the current
                        // counter; if page 3 fails while the field is still 3, it becomes 2, but
                        // if a refresh has since reset the field to 1, nothing changes.
                        if (page > 1 && this@ZhanDuiChengYuanDialog.page == page) {
                            this@ZhanDuiChengYuanDialog.page = page - 1
                        }
                    }

                    // Runs after both success and failure, so the spinner from either gesture is
                    // always stopped.
                    override fun onHttpEnd(call: Call) {
                        super.onHttpEnd(call)
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    }
                })
    }
}
