/*
 * Lists the device sources bound to the account and opens the detail screen for a tapped entry.
 * getData fetches the list through MatchApi.getEquipList and replaces the adapter's contents. It
 * is called from initData and again on every onResume.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.databinding.ActivityBindingEquipmentBinding
import cn.ixvoro.ixvaren.db.bean.BindingEquipmentEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.profile.adapter.BindingEquipmentAdapter

import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import okhttp3.Call

/**
 * 绑定的设备
 */
class BindingEquipmentActivity: MyActivity<ActivityBindingEquipmentBinding>() {
    companion object {
        /**
         * Started without extras. The list comes entirely from the server request.
         */
        fun forward(activity: Activity) {
            activity.startActivity(Intent(activity, BindingEquipmentActivity::class.java))
        }
    }

    /**
     * Created in initView. getData and the click listener depend on it, so initView must run
     * before either.
     */
    private lateinit var adapter: BindingEquipmentAdapter

    override fun initBind() {
        binding = ActivityBindingEquipmentBinding.inflate(inflater)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(myContext)
        adapter = BindingEquipmentAdapter()
        binding.recyclerView.adapter = adapter
        // The tapped row's source is passed on as the key for the detail screen.
        adapter.setOnItemClickListener { _, _, position ->
            BindingEquipmentDetailActivity.forward(this@BindingEquipmentActivity, adapter.getItem(position).source)
        }
    }

    override fun initData() {
        super.initData()
        getData()
    }

    /**
     * Fetches again on each resume, so coming back from the detail screen shows the server's
     * current list.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData() {
        EasyHttp.get(activity)
                .api(MatchApi.getEquipList())
                .request(object:HttpCallbackProxy<AppResponse<List<BindingEquipmentEntity>>>(onHttpListener) {
                    override fun onHttpSuccess(result: AppResponse<List<BindingEquipmentEntity>>?) {
                        super.onHttpSuccess(result)
                        // setList replaces the whole list. A null response or null data leaves the
                        // current rows unchanged.
                        result?.data?.apply { adapter.setList(this) }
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
