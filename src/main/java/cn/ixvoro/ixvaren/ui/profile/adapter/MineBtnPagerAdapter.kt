/*
 * Pages a menu of buttons, where each page item is a list of MineButtonItemBean shown by a nested
 * MineBtnItemAdapter in a four-column grid. All the grids share one click listener. It records an
 * analytics event with the button title, then routes on the button's type string to a screen. The
 * "activity_webview" type first posts the URL to the top-menu API and picks between two web
 * activities based on the reply.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.model.user.MineButtonItemBean
import cn.ixvoro.ixvaren.rpc.dto.WebViewMenuBean
import cn.ixvoro.ixvaren.rpc.request.ActivityApi
import cn.ixvoro.ixvaren.ui.activity.ActivityWeb2Activity
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity
import cn.ixvoro.ixvaren.ui.league.leaguev3.LeagueV2Activity
import cn.ixvoro.ixvaren.ui.profile.ITRAPointsWebViewActivity
import cn.ixvoro.ixvaren.ui.profile.OrderActivity
import cn.ixvoro.ixvaren.ui.profile.RunRecordActivity
import cn.ixvoro.ixvaren.ui.runGroup.activity.MyRunGroupActivity
import cn.ixvoro.ixvaren.ui.settings.MatchCareerActivity
import cn.ixvoro.ixvaren.ui.settings.MyPhotoActivity
import cn.ixvoro.ixvaren.utils.RealNameJumpActivityUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.ixrelin.matchhelper.personalcenter.ui.GameListActivity

class MineBtnPagerAdapter :
    BaseQuickAdapter<List<MineButtonItemBean>, BaseViewHolder>(
        R.layout.item_mine_btn_page
    ) {

    override fun convert(holder: BaseViewHolder, item: List<MineButtonItemBean>) {
        val recyclerView: RecyclerView = holder.getView(R.id.recyclerMineBtn) as RecyclerView
        // A new layout manager and child adapter are made on each bind, replacing whatever the
        // recycled page held.
        recyclerView.layoutManager = GridLayoutManager(holder.itemView.context, 4)
        // With no item animator, the grid does not animate when it is refilled.
        recyclerView.itemAnimator = null
        MineBtnItemAdapter().run {
            setList(item)
            setOnItemClickListener(onItemClickListener)
            recyclerView.adapter = this
        }
    }

    /**
     * Shared by all pages; adapter and position come from the child grid, so getItem yields a
     * MineButtonItemBean.
     */
    private val onItemClickListener = OnItemClickListener { adapter, view, position ->
        val item = adapter.getItem(position) as MineButtonItemBean
        UMengCollection.addEvent("Um_Event_List_Function", item.title)
        // The child adapter's context must be a FragmentActivity; any other context throws a
        // ClassCastException here.
        val activity: FragmentActivity = adapter.context as FragmentActivity
        // Type strings are matched exactly, and any type without a branch falls into the empty
        // else, so only the analytics event is sent.
        when (item.type) {
            "activity_webview" -> {
                // A web button with no URL does nothing beyond the analytics event.
                item.url?.let {
                    jumpWebView(activity, it)
                }
            }

            "real_name_auth" -> {
                RealNameJumpActivityUtils.jumpToRealName(activity)
            }

            "my_order" -> {
                OrderActivity.forward(activity)
            }

            "my_photo" -> {
                ActivityUtils.startActivity(MyPhotoActivity::class.java)
            }

            "running_group" -> {
                UMengCollection.addEvent("Um_Event_MyRunGrouppage", "点击跑团")
                ActivityUtils.startActivity(MyRunGroupActivity::class.java)
            }

            "running_record" -> {
                ActivityUtils.startActivity(RunRecordActivity::class.java)
            }

            "racing_career" -> {
                MatchCareerActivity.forward(activity)
            }

            "league_team" -> {
                ActivityUtils.startActivity(LeagueV2Activity::class.java)
            }

            "itra" -> {
                ITRAPointsWebViewActivity.forward(activity)
            }

            "volunteer" -> {
                ActivityUtils.startActivity(GameListActivity::class.java)
            }

            else -> {

            }
        }
    }

    /**
     * Asks the server for the page's top-menu config before choosing a web activity. Data with no
     * config opens ActivityWebActivity.
     */
    private fun jumpWebView(activity: FragmentActivity, url: String) {
        //判断是否是沉浸式标题栏
        EasyHttp.post(activity)
            .api(ActivityApi.getTopMenu(url))
            .request(object : HttpCallbackProxy<AppResponse<WebViewMenuBean?>?>(null) {
                override fun onHttpSuccess(result: AppResponse<WebViewMenuBean?>?) {
                    super.onHttpSuccess(result)
                    // A null response opens nothing, while a response with null data falls to the
                    // elvis branch below and opens ActivityWebActivity.
                    result?.let {
                        it.data?.run {
                            // Only an explicit false for isImmersiveTitleBar opens
                            // ActivityWeb2Activity; a true or null flag, or a missing theme, opens
                            // ActivityWebActivity.
                            if (theme?.isImmersiveTitleBar == false) {
                                ActivityWeb2Activity.forward(activity, url)
                            } else {
                                ActivityWebActivity.forward(activity, url)
                            }
                        } ?: ActivityWebActivity.forward(activity, url)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // On failure, the exception message is shown as a short toast and no page
                    // opens.
                    ToastUtils.showShort(e?.message)
                }
            })
    }
}
