/*
 * Shows match events in a RecyclerView inside a pull-to-refresh layout. onViewCreated builds the
 * adapter, wires item clicks to a detail jump and starts the first load. Pull-to-refresh repeats
 * the same request with the fixed arguments 20 and 0. On success, the response decides the footer,
 * the empty view and load-more. onHttpEnd then stops the refresh animations.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.MatchEventAdapter
import cn.ixvoro.ixvaren.databinding.FragmentMatchEventBinding
import cn.ixvoro.ixvaren.db.bean.EventsBean
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail

import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import okhttp3.Call

import timber.log.Timber

/**
 * 赛事首页fragment
 */
class MatchEventFragment : BaseBindingViewFragment<FragmentMatchEventBinding>(R.layout.fragment_match_event) {


    private var matchEventAdapter: MatchEventAdapter? = null
    private var userId:String? = null
    private lateinit var bottomView: View

    override fun initBinding(inflater: LayoutInflater): FragmentMatchEventBinding =
        FragmentMatchEventBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // userId is read from the arguments but not used by the request below.
        arguments?.let { userId = it.getString("userId") }

        // Stays null when no context is attached, so the safe calls below then bind and update
        // nothing.
        matchEventAdapter = context?.let { MatchEventAdapter(it,true) }

        // 条目点击跳转赛事详情
        matchEventAdapter?.setOnItemClickListener { adapter, view, position ->
            matchEventAdapter!!.getItem(position).let { it ->
                Timber.e(it.id.toString())
                // The clicked item's id goes to JumpSaiShiDetail, and the activity is passed both
                // as lifecycle owner and as context.
                JumpSaiShiDetail(requireActivity() as LifecycleOwner).jumpToWhichOne(requireActivity(), it.id)
            }

        }

        // Inflated once with no parent, then reused as the footer on every successful load.
        bottomView = LayoutInflater.from(context).inflate(R.layout.item_bottom_run,null)
        binding.recyclerView.adapter = matchEventAdapter
        binding.recyclerView.layoutManager  = LinearLayoutManager(activity)
        // Load-more stays off until a load returns items, and only onHttpSuccess turns it on.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setRefreshHeader(binding.classicsHeader)
        binding.refreshLayout.setOnRefreshListener {
            loadMatchList()
        }
        loadMatchList()
    }

    /**
     * 请求赛事列表
     */
    private fun loadMatchList() {
        EasyHttp.post(activity)
            .api(MatchApi.getLoadMatchList(20,0))
            .request(object : HttpCallbackProxy<AppResponse<EventsBean>>(onHttpListener){
                override fun onHttpSuccess(result: AppResponse<EventsBean>?) {
                    super.onHttpSuccess(result)

                    // When the response or its data is null, the list, footer and empty view keep
                    // their current state.
                    val allEventBean = result?.data

                    allEventBean?.let {
                        if (it.data.isNotEmpty()) {
                            // Removing the footer before adding it keeps it from being attached
                            // twice when a refresh returns items again.
                            matchEventAdapter?.removeFooterView(bottomView)
                            matchEventAdapter?.addFooterView(bottomView)
                            binding.refreshLayout.setEnableLoadMore(true)
                            binding.idEmpty.root.visibility = View.GONE
                        } else {
                            matchEventAdapter?.removeFooterView(bottomView)
                            binding.idEmpty.root.visibility = View.VISIBLE
                        }

                        // This runs even when the data is empty, which clears the list. The empty
                        // view is shown above in that case.
                        matchEventAdapter?.setList(it.data)

                    }

                }

                // A failure leaves the current list and empty view as they were.
                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    // EasyHttp calls this after both success and failure, so the header stops
                    // spinning either way.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            })

    }

}
