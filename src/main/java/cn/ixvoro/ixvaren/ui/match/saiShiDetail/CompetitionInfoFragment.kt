/*
 * Shows the info tab of a competition detail screen as a clickable list fetched from MatchApi with
 * the tab key "xinxi". It reloads on every resume and whenever refreshData is called. A
 * LoadMatchInfoViewModel scoped to the host activity supplies route points: listData asks it to
 * load them when the list holds a "luxiantu" entry, and the observer caches a non-empty result in
 * routeList for the route screen. Clicks dispatch on entry type to a web page, a mini program or
 * fallback page, a news screen or the route screen. setData stores header strings that only the
 * fallback page uses.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentCompetitionInfoBinding
import cn.ixvoro.ixvaren.rpc.dto.MiniAppProgramData
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.CompetitionInfoEntity
import cn.ixvoro.ixvaren.ui.matchrun.RouteActivity
import cn.ixvoro.ixvaren.ui.matchrun.bean.PointRouteBean
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.LoadMatchInfoViewModel
import cn.ixvoro.ixvaren.utils.WXMiniProgramUtil

import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import okhttp3.Call

/**
 * 赛事详情
 */
class CompetitionInfoFragment :
    BaseBindingViewFragment<FragmentCompetitionInfoBinding>(R.layout.fragment_competition_info) {
    /**
     * Stays 0 when there are no arguments or no ARG_GAME_ID entry, and is sent as-is in every
     * request.
     */
    private var gameId = 0

    private lateinit var adapter: CompetitionInfoAdapter

    private var mViewModel: LoadMatchInfoViewModel? = null

    /**
     * Null until the ViewModel emits a non-empty list; a route click replaces a null value with an
     * empty list.
     */
    private var routeList: ArrayList<PointRouteBean>? = null

    /**
     * Public hook that reloads the list the same way onResume does.
     */
    fun refreshData() {
        listData()
    }

    override fun initBinding(layoutInflater: LayoutInflater): FragmentCompetitionInfoBinding {
        return FragmentCompetitionInfoBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            gameId = it.getInt(ARG_GAME_ID, 0)
        }

        // ViewModelProvider uses the factory only when the activity has no instance yet, so the
        // gameId passed here matters only on first creation.
        mViewModel = ViewModelProvider(
            requireActivity(),
            LoadMatchInfoViewModel.LoadMatchInfoViewModelFactory(gameId)
        )[LoadMatchInfoViewModel::class.java]
        // Empty emissions are skipped, so a previously cached route list is kept.
        mViewModel?.packageListLiveData?.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) return@observe
            routeList = list
        }

        adapter = CompetitionInfoAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        // The adapter shows this view whenever the list set on it is empty.
        adapter.setEmptyView(EmptyTextView(requireContext(), "暂无赛事信息"))
        adapter.setOnItemClickListener { _, _, position ->
            val entity = adapter.getItem(position)
            // Types other than these four do nothing on click.
            when (entity.type) {
                "lingwu" -> {
                    TitleWebViewActivity.forward(context as AppCompatActivity, entity.url, "领物须知", false)
                }
                "zhangcheng" -> {
                    // Where this entry leads is known only after a server reply, so the click only
                    // starts that request.
                    getMiniAppProgram()
                }
                "match_news_notice" -> {
                    MatchNewsPushActivity.forward(requireActivity(), gameId.toString())
                }

                "luxiantu" -> {
                    // RouteActivity always gets a list, even an empty one if route points have not
                    // arrived yet, along with the entry's own route value.
                    if (routeList == null) routeList = ArrayList()
                    RouteActivity.forward(requireActivity(), routeList, entity.route)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the fragment returns to the foreground, so changes made on other
        // screens show up.
        listData()
    }

    /**
     * Header values pushed in by setData; only the fallback branch of getMiniAppProgram reads
     * them.
     */
    private var gameName: String? = null
    private var signEnd: String? = null
    private var signStart: String? = null
    private var gameStart: String? = null

    /**
     * Only stores the values and refreshes nothing; they take effect the next time the fallback
     * page is opened.
     */
    fun setData(game_name: String?, sign_end: String?, sign_start: String?, game_start: String?) {
        gameName = game_name
        signEnd = sign_end
        signStart = sign_start
        gameStart = game_start
    }


    private fun listData() {
        // Binds the request to the host activity as lifecycle owner; the cast needs the fragment
        // to be attached.
        EasyHttp.get(activity as LifecycleOwner)
            .api(MatchApi.getCompetitionTabInfo(gameId, "xinxi"))
            .request(object :
                HttpCallbackProxy<AppResponse<List<CompetitionInfoEntity>>>(onHttpListener) {
                override fun onHttpSuccess(data: AppResponse<List<CompetitionInfoEntity>>?) {
                    super.onHttpSuccess(data)
                    if (data != null) {
                        // A null response or null data leaves the current list untouched.
                        data.data?.let { list ->
                            adapter.setList(list)
                            // getPointRouteList runs once per "luxiantu" entry, so two such
                            // entries trigger two calls.
                            for (entity in list) {
                                if (entity.type == "luxiantu") {
                                    mViewModel?.getPointRouteList()
                                }
                            }
                        }
                    }
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // Failures are shown as a long toast, and the list keeps its previous
                    // contents.
                    ToastUtils.showLong(e?.message)
                }
            })
    }

    /*获取小程序*/
    private fun getMiniAppProgram() {
        // Asks the server how the "zhangcheng" entry opens: type "open_mini_program" launches a
        // WeChat mini program, and any other type opens UrlActivity.
        EasyHttp.get(activity as LifecycleOwner)
            .api(MatchApi.getMiniAppProgram(gameId.toString()))
            .request(object :
                HttpCallbackProxy<AppResponse<MiniAppProgramData>>(onHttpListener) {
                override fun onHttpSuccess(data: AppResponse<MiniAppProgramData>?) {
                    super.onHttpSuccess(data)
                    if (data != null) {
                        val entity = data.data
                        if (entity != null) {
                            if (entity.type == "open_mini_program") {
                                // Without wx_original_id nothing is opened at all.
                                entity.wx_original_id?.let {
                                    WXMiniProgramUtil().skipToMiniProgram(
                                        mContext, it, entity.wx_path
                                    )
                                }
                            } else {
                                // Extras carry the game id and the header strings from setData;
                                // values that were never set go in as null.
                                val intent = Intent(activity, UrlActivity::class.java)
                                intent.putExtra("赛事Id", gameId)
                                intent.putExtra("赛事Name", gameName)
                                intent.putExtra("报名截止", signEnd)
                                // The start date is reformatted through DateUtils and left out
                                // entirely when gameStart is null.
                                gameStart?.let {
                                    intent.putExtra(
                                        "开赛日期", DateUtils.getWhippletreeOrDrop(
                                            it
                                        )
                                    )
                                }
                                intent.putExtra("报名即将开始", signStart)
                                startActivity(intent)
                            }
                        }
                    }
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }

                override fun onHttpFail(e: Exception?) {
                    // Unlike listData, a failure here shows no toast.
                    super.onHttpFail(e)
                }
            })
    }


    companion object {
        const val ARG_GAME_ID = "game_id"
        /**
         * Puts gameId into the arguments bundle, which the framework keeps across fragment
         * recreation; onViewCreated reads it back from there.
         */
        fun instance(gameId: Int): CompetitionInfoFragment {
            val bundle = Bundle()
            bundle.putInt(ARG_GAME_ID, gameId)
            val fragment = CompetitionInfoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
