/*
 * Shows a paged, pull-to-refresh list of matches fetched over HTTP, and opens UrlActivity when an
 * item is tapped. onCreateView wires the list and its listeners, then starts the first load.
 * loadMatchPhoto requests the current page and hands the results to the adapter. The refresh and
 * page fields are set by the listeners before each request, and they decide whether old rows are
 * cleared and whether the page is rolled back on failure.
 */
package cn.ixvoro.ixvaren.ui.main.board

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.adapter.AllEventListAdapter
import cn.ixvoro.ixvaren.databinding.FragmentMatchBoardBinding
import cn.ixvoro.ixvaren.rpc.All_match
import cn.ixvoro.ixvaren.rpc.Data
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.LogUtils
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call

class MatchBoardFragment : Fragment() {
    private var _binding: FragmentMatchBoardBinding? = null
    /**
     * Non-null view only between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding: FragmentMatchBoardBinding get() = _binding!!

    private lateinit var notificationsViewModel: MatchBoardViewModel
    private lateinit var adapter: AllEventListAdapter
    private val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Holds only the latest batch: it is cleared before each load-more and on refresh success, so
     * addData gets one page at a time.
     */
    private var allMatch = mutableListOf<Data>()
    /**
     * When true, the next successful response replaces the adapter contents instead of adding to
     * them.
     */
    private var refresh = false
    private var page = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        notificationsViewModel =
            ViewModelProvider(this)[MatchBoardViewModel::class.java]

        _binding = FragmentMatchBoardBinding.inflate(inflater, container, false)
        val root: View = binding.root
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.eventList.layoutManager = layoutManager
        adapter = AllEventListAdapter(context)
        binding.eventList.adapter = adapter
        // Passes the tapped item's id and name to UrlActivity under the two extra keys below.
        adapter.setOnItemClickListener { id: Int, name: String ->

            Log.d("TAG", "onItemClick: $id")

            startActivity(
                Intent(activity, UrlActivity::class.java)
                    .putExtra("赛事Id", id)
                    .putExtra("赛事Name", name)
            )
        }

        binding.refreshLayout.setOnRefreshListener {
            refresh = true
            page = 1
            loadMatchPhoto()
        }
        // Advances the page before the request, for example from 2 to 3; onHttpFail rolls it back
        // if the request fails.
        binding.refreshLayout.setOnLoadMoreListener {
            refresh = false
            page++
            allMatch.clear()
            loadMatchPhoto()
        }
        loadMatchPhoto()
        return root
    }

    private fun loadMatchPhoto() {
        EasyHttp.get(activity)
            .api(MatchApi.getMatchPhotoList(page))
            .request(object : HttpCallbackProxy<AppResponse<All_match?>>((getOnHttpListener())) {
                override fun onHttpSuccess(result: AppResponse<All_match?>?) {
                    super.onHttpSuccess(result)

                    LogUtils.e("pht", result?.data.toString())
                    if (refresh) {
                        allMatch.clear()
                        adapter.clearData()
                    }

                    // A null result or null data adds nothing, but addData is still called with
                    // the emptied list.
                    result?.data?.data?.forEach {
                        allMatch.add(it)
                    }
                    adapter.addData(allMatch)
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // A failed load-more from page 2 to 3 resets page to 2, so the next pull asks
                    // for 3 again; refresh already uses page 1.
                    if (!refresh && page > 1) {
                        page--
                    }
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    // Runs after success or failure; the safe calls cover a view that was
                    // destroyed before the response arrived.
                    _binding?.refreshLayout?.finishRefresh()
                    _binding?.refreshLayout?.finishLoadMore()
                }
            })
    }

    private fun getOnHttpListener(): OnHttpListener<AppResponse<*>> {

        return object : OnHttpListener<AppResponse<*>> {

            override fun onHttpStart(call: Call) {
            }

            override fun onHttpSuccess(result: AppResponse<*>?) {
                if (result != null) {
                    // Shows the server message only when it differs from the literal compared
                    // here.
                    if ("成功" != result.responseMessage) {
                        shortToast(result.responseMessage)
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {
                // Shows the exception message; e may be null, and so may the message.
                shortToast(e?.message)

            }

            override fun onHttpEnd(call: Call) {

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no view references after the view is destroyed.
        _binding = null
    }
}
