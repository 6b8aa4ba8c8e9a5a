/*
 * Shows a game's notice feed in a pull-to-refresh list backed by MatchManageViewModel. initData
 * reads the game id, wires the refresh and load-more gestures, and observes four LiveData streams
 * that all change the shared list before passing it to the adapter. A special notice is added as a
 * list item, and its id then keys a fetch of older history. Pulling down prepends older notices by
 * the first item's id, while load-more appends newer ones by the last item's id.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentMatchManageDetailBinding
import cn.ixvoro.ixvaren.rpc.dto.NoticeItem
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.profile.adapter.MatchManageNoticeAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.MatchManageViewModel
import com.blankj.utilcode.util.GsonUtils
import com.dortaza.androidbasic.dialog.WaitDialog

class MatchManageNoticeFragment :
    BaseBindingViewFragment<FragmentMatchManageDetailBinding>(R.layout.fragment_match_manage_detail) {

    private lateinit var matchManageViewModel: MatchManageViewModel
    private lateinit var adapter: MatchManageNoticeAdapter
    /**
     * Ordered with older notices at the front, so its first and last ids serve as the paging
     * cursors in each direction.
     */
    private val list: ArrayList<NoticeItem> = ArrayList()

    /**
     * Replaced in initData by the "gameId" argument, or by an empty string when arguments exist
     * without that key.
     */
    private var gameId = "0"
    private var broadcastStatus = 0
    private var firstMessageId: String? = null
    private var lastMessageId: String? = null

    /**
     * Set to 1 before a history (refresh) request and to 0 before a new-notice (load-more)
     * request.
     */
    private var upOrDown = 0
    override fun initBinding(layoutInflater: LayoutInflater) =
        FragmentMatchManageDetailBinding.inflate(layoutInflater)

    companion object {
        fun instance(gameId: String): MatchManageNoticeFragment {
            val args = Bundle()
            args.putString("gameId", gameId)
            val fragment = MatchManageNoticeFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun initData() {
        super.initData()
        arguments?.let {
            gameId = it.getString(
                "gameId",
                ""
            )
        }
        // Dismissed by whichever of the settings or special-notice observers fires first.
        val dialog = WaitDialog.Builder(requireContext()).show()
        matchManageViewModel = MatchManageViewModel(this)
        adapter = MatchManageNoticeAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
        binding.refreshLayout.setOnRefreshListener {
            upOrDown = 1
            // With an empty list, firstOrNull gives null and no history request is sent.
            firstMessageId = list.firstOrNull()?.id
            firstMessageId?.let { it1 ->
                matchManageViewModel.getMatchNoticeHistoryList(
                    gameId,
                    it1
                )
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            upOrDown = 0
            lastMessageId = list.lastOrNull()?.id
            lastMessageId?.let { it1 ->
                matchManageViewModel.getMatchNoticeNewList(
                    it1,
                    gameId,
                )
            }
        }
        matchManageViewModel.matchManageSetting.observe(this, {
            if(dialog.isShowing){
                dialog.dismiss()
            }
            broadcastStatus = it?.broadcast_status ?: 0
            // Load-more is enabled only when broadcast_status is exactly 1; a null setting falls
            // back to 0 and disables it.
            binding.refreshLayout.setEnableLoadMore(broadcastStatus == 1)
        });
        matchManageViewModel.matchManageNoticeSpe.observe(this, {
            if(dialog.isShowing){
                dialog.dismiss()
            }
            // The whole special notice is stored as JSON in a type 4 item, so the adapter can show
            // it alongside ordinary notices.
            val dataStr = GsonUtils.toJson(it)
            val noticeItem = NoticeItem()
            noticeItem.type = 4
            noticeItem.content = dataStr
            noticeItem.created_at = it.created_at
            noticeItem.id = it.message_id
            list.add(noticeItem)
            adapter.setList(list)
            firstMessageId = list.firstOrNull()?.id
            firstMessageId?.let { it1 ->
                matchManageViewModel.getMatchNoticeHistoryList(
                    gameId,
                    it1
                )
            }
        });
        matchManageViewModel.matchManageNoticeHistoryList.observe(this, {
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            // Older notices go in front; keep the previously first item in view
            list.addAll(0, it)
            adapter.setList(list)
            // If 5 older notices are inserted, the old first item moves to index 5, and scrolling
            // to 5 keeps it in view.
            binding.recyclerView.scrollToPosition(it.size)
        });
        matchManageViewModel.matchManageNoticeNewList.observe(this, {
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
            list.addAll(it)
            adapter.setList(list)
        });
        matchManageViewModel.getMatchSignUpData(gameId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so the request is sent again whenever the fragment
        // comes back to the foreground.
        matchManageViewModel.getMatchManagePrivacy(gameId)
    }
}
