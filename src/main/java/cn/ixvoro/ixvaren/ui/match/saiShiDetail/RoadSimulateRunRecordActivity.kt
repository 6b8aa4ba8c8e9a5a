/*
 * Shows a signup's simulated run records in a pull-to-refresh list. Every resume and every pull
 * asks SaiShiDetailViewModel for the records. Its LiveData observer then stops any spinner and
 * replaces the adapter's whole list.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityRoadSimulateRunRecordBinding
import cn.ixvoro.ixvaren.rpc.dto.SimulateRecordEntity
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView

/*
路跑记录 界面
 */
class RoadSimulateRunRecordActivity: MyActivity<ActivityRoadSimulateRunRecordBinding>() {

    /**
     * Read from the "signupId" extra that forward writes. It stays 0 when the extra is absent and
     * is sent to the server as a string.
     */
    private var signupId: Int = 0

    override fun initBind() {
        binding = ActivityRoadSimulateRunRecordBinding.inflate(inflater)
    }   /// end of initBind

    private val viewModel : SaiShiDetailViewModel by viewModels()

    private lateinit var adapter : SimulateRunRecordAdapter

    private var page = 1

    override fun initView() {
        intent?.let {
            signupId = it.getIntExtra("signupId",0)
        }
        adapter = SimulateRunRecordAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.refreshLayout.setEnableRefresh(true)
        // Load-more is disabled, so each result is treated as the complete record set, not a page
        // to append.
        binding.refreshLayout.setEnableLoadMore(false)

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            list.clear()
            viewModel.getRoadSimulateRunRecord(this, signupId.toString())
        }

        viewModel.simulateRecordLiveData.observe(this){
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }

            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }

            // The list is cleared again because each delivery carries every record. An empty
            // result shows the empty-text view instead of rows.
            list.clear()
            list.addAll(it)
            adapter.setList(list)
            adapter.setEmptyView(EmptyTextView(activity,"暂无跑步记录"))
        }
    }   /// end of initView

    /**
     * This is initialised when the activity is constructed, so it exists before initView's
     * listeners use it, even though it is declared later.
     */
    private var list: MutableList<SimulateRecordEntity> = mutableListOf()

    override fun onResume() {
        super.onResume()
        // Refetches whenever the screen returns to the foreground, so newer records appear without
        // a pull.
        viewModel.getRoadSimulateRunRecord(this, signupId.toString())
    }

    companion object {
        fun forward(activity: Activity,signupId: Int) {
            val intent = Intent(activity, RoadSimulateRunRecordActivity::class.java)
            intent.putExtra("signupId", signupId)
            activity.startActivity(intent)
        }
    }
}
