/*
 * Shows the locally stored punch-out records for one signup in a list and re-sends any that have
 * not been uploaded yet. initData builds the adapter, wires the row upload button and reads
 * signupId from the arguments. onResume reloads the records from the DAO, hands them to the
 * adapter and calls reUploadPunchOut for every record whose whetherSurfing is 0. The list field is
 * shared by the click handler and onResume, so a tapped position indexes the same list the adapter
 * displays.
 */
package cn.ixvoro.ixvaren.ui.punchout

import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.punchout.PunchOutRecordAdapter
import cn.ixvoro.ixvaren.databinding.FragmentCpPunchOutRecordBinding
import cn.ixvoro.ixvaren.db.bean.PunchOutRecordEntity
import cn.ixvoro.ixvaren.objectbox.match.PunchOutRecordDao
import cn.ixvoro.ixvaren.rpc.exception.ResultException
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.dortaza.net.NetConstant
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import kotlinx.coroutines.launch

class PunchOutRecordFragment :
    BaseBindingViewFragment<FragmentCpPunchOutRecordBinding>(R.layout.fragment_cp_punch_out_record) {
    override fun initBinding(layoutInflater: LayoutInflater): FragmentCpPunchOutRecordBinding {
        return FragmentCpPunchOutRecordBinding.inflate(layoutInflater);
    }

    var adapter: PunchOutRecordAdapter? = null
    private var list: List<PunchOutRecordEntity>? = null
    private var signupId = 0
    var dao: PunchOutRecordDao? = null
    override fun initData() {
        super.initData()
        adapter = PunchOutRecordAdapter()
        adapter!!.setEmptyView(EmptyTextView(mContext, "还没有打卡记录"))
        adapter!!.setOnItemChildClickListener { _, view, position ->
            val entity = list?.get(position)
            if (entity != null) {
                if (view.id == R.id.btnUpload) {
                    reUploadPunchOut(position, entity)
                }
            }
        }
        binding.recyclerViewRecord.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerViewRecord.adapter = adapter;

        // Bundle.getInt yields 0 when "signupId" is absent, so without that argument the query
        // runs for signupId 0.
        dao = PunchOutRecordDao()
        arguments?.let {
            signupId = it.getInt("signupId")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up flags changed elsewhere and retries any record still
        // at 0.
        lifecycleScope.launch {
            list = dao?.getListBySignupId(signupId)
            adapter?.setList(list);
            // index equals the adapter row because the adapter was just given this same list.
            list?.forEachIndexed { index, recordEntity ->
                if (recordEntity.whetherSurfing == 0) {
                    reUploadPunchOut(index, recordEntity)
                }
            }
        }
    }


    /**
     * position must be the record's row in the adapter. On success, or when the server answers that
     * it is already recorded, that row is redrawn and flag 1 is persisted. Otherwise the flag stays
     * 0 and the record is retried on the next resume.
     */
    private fun reUploadPunchOut(position: Int, recordEntity: PunchOutRecordEntity) {
        EasyHttp.post(activity as LifecycleOwner?)
            .api(MatchApi.punchOut(recordEntity))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>) {
                    // Treating RESPONSE_CODE_REPEATED as success stops a record the server already
                    // holds from being retried on every resume.
                    if (result.isSuccess || result.responseCode == NetConstant.RESPONSE_CODE_REPEATED) {
                        recordEntity.whetherSurfing = 1
                        // The row is redrawn at once, while the database write runs separately in
                        // a lifecycle coroutine.
                        adapter?.setData(position, recordEntity)
                        lifecycleScope.launch {
                            dao?.updateData(recordEntity)
                        }
                    } else {
                        ToastUtils.showLong(result.responseMessage)
                    }
                }

                override fun onHttpFail(e: Exception) {
                    // A repeated-code answer can arrive as a ResultException; routing it into
                    // onHttpSuccess marks the record exactly as a normal success would.
                    if (e is ResultException && e.httpData.responseCode == NetConstant.RESPONSE_CODE_REPEATED) {
                        @Suppress("UNCHECKED_CAST")
                        onHttpSuccess(e.httpData as AppResponse<Any>)
                        return
                    }
                    // Any other failure leaves whetherSurfing at 0, so the record is sent again on
                    // the next resume.
                    e.printStackTrace()
                    ToastUtils.showLong(e.message)
                }

            })
    }
}
