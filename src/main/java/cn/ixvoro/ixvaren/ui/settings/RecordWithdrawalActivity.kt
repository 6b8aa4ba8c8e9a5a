/*
 * Shows withdrawal records 20 at a time from PlayViewModel.cashLogLiveData in a RecyclerView, with
 * pull-to-refresh and load-more. Each page that arrives is appended to cashLogList, and the whole
 * list is handed to the adapter again. Refresh clears the list and resets page to 1 before it asks
 * for data. Load-more increments page first. Every path through the observer ends both the refresh
 * and the load-more animations.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.adapter.RecordWithdrawalAdapter
import cn.ixvoro.ixvaren.databinding.ActivityRecordWithdrawalBinding

import com.dortaza.androidbasic.base.MyActivity
import com.example.playlive.bean.CashLog
import com.example.playlive.ui.PlayViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class RecordWithdrawalActivity : MyActivity<ActivityRecordWithdrawalBinding>() {

    private var recordWithdrawalAdapter: RecordWithdrawalAdapter? = null

    private val mViewModel: PlayViewModel by viewModels()

    /**
     * Page numbers start at 1, and each load-more raises this by one before its request.
     */
    private var page = 1

    /**
     * Collects every page loaded so far, and the adapter receives this same instance each time.
     */
    private var cashLogList = mutableListOf<CashLog>()
    override fun initBind() {
        setBinding(ActivityRecordWithdrawalBinding.inflate(inflater))
    }

    override fun initView() {

        binding.barRecordWithdrawal.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }


        })

        recordWithdrawalAdapter = RecordWithdrawalAdapter()
        binding.rvRecord.layoutManager = LinearLayoutManager(this)
        binding.rvRecord.adapter = recordWithdrawalAdapter

        // The first page of 20 is requested before observing. LiveData still delivers the latest
        // value once the observer is attached.
        // A value held from before this screen was created belongs to an earlier session and is
        // not shown again.
        val heldLog = mViewModel.cashLogLiveData.value
        mViewModel.getCashLogList(20,page)
        mViewModel.cashLogLiveData.observe(this) {
            // The check uses identity, so only that exact held object is skipped; a new object
            // with equal content still goes through.
            if (heldLog != null && it === heldLog) return@observe
            // A null cash_log adds nothing, but the code still goes on to stop the animations.
            it.cash_log?.forEach {
                cashLogList.add(it)
            }

            // This tests the whole collected list, not the page. If page 2 comes back empty after
            // 20 rows, the 20 rows stay shown.
            if (cashLogList.size == 0) {
                binding.emptyText.visibility = View.VISIBLE
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                return@observe
            }
            binding.emptyText.visibility = View.GONE
            recordWithdrawalAdapter?.setList(cashLogList)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        binding.refreshLayout.setEnableRefresh(true)
        //启用加载更多功能
        binding.refreshLayout.setEnableLoadMore(true)
        //设置下拉分页更新
        binding.refreshLayout.setOnRefreshListener {
            // The list is cleared first so the new page 1 is not added after the old rows. The
            // adapter keeps showing the old rows until the response arrives.
            cashLogList.clear()
            page = 1
            mViewModel.getCashLogList(20,page)
        }
        //设置上拉加载更多功能
        binding.refreshLayout.setOnLoadMoreListener {
            // For example, after page 1 this asks for page 2 with 20 rows.
            page++
            mViewModel.getCashLogList(20,page)
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    companion object {
        /**
         * Starts this screen from any Context.
         */
        fun forward(activity: Context) {
            Intent(activity, RecordWithdrawalActivity::class.java).let {
                activity.startActivity(it)
            }
        }
    }
}
