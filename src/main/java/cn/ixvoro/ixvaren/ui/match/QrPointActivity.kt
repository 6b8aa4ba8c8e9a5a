/*
 * Lists the QR check-in records for one game. initView wires the RecyclerView to a QrPointAdapter
 * and reads gameId from the intent. initData then requests the list from TeamApi through EasyHttp,
 * bound to this activity's lifecycle, and fills the adapter from the first entry of the response.
 */
package cn.ixvoro.ixvaren.ui.match

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.databinding.ActivityQrPointBinding
import cn.ixvoro.ixvaren.rpc.dto.QrPointEntity
import cn.ixvoro.ixvaren.rpc.request.TeamApi

import com.blankj.utilcode.util.LogUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import okhttp3.Call

class QrPointActivity : MyActivity<ActivityQrPointBinding>() {
    private lateinit var qrPointAdapter: QrPointAdapter
    /**
     * Falls back to 0 when the intent carries no gameId.
     */
    private var gameId: Int = 0

    override fun initBind() {
        setBinding(ActivityQrPointBinding.inflate(inflater))
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(myContext)
        qrPointAdapter = QrPointAdapter(this)
        binding.recyclerView.adapter = qrPointAdapter

        intent?.let {
            gameId = it.getIntExtra("gameId", 0)
        }
    }

    override fun initData() {
        super.initData()
        // Runs after initView, which must already have created qrPointAdapter and read gameId.
        getListData(gameId)
    }

    companion object {
        fun forward(activity: AppCompatActivity, gameId: Int) {
            val intent = Intent(activity, QrPointActivity::class.java)
            intent.putExtra("gameId", gameId)
            activity.startActivity(intent)
        }
    }

    /**
     * The proxy passes request events on to the page's HTTP listener, and the overrides below only
     * call through to it.
     */
    fun getListData(gameId: Int) {
        EasyHttp.get(getActivity() as LifecycleOwner)
            .api(TeamApi.getQrList(gameId))
            .request(object : HttpCallbackProxy<AppResponse<List<QrPointEntity>>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<List<QrPointEntity>>?) {
                    super.onHttpSuccess(result)
                    LogUtils.i("获取列表数据", result?.data.toString())
                    // A null or empty data list leaves the adapter untouched.
                    result?.data?.let {
                        if (it.isNotEmpty()) {
                            // Only the first entry's cp_log is shown. With two entries returned,
                            // the second one's records are ignored.
                            qrPointAdapter.setList(it[0].cp_log)
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

}
