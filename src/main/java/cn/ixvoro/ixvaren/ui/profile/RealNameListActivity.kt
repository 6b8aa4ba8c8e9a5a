/*
 * Shows the user's real-name verification records and lets them start a face scan, redo an audit
 * or add another ID type. Each time the activity starts, it fetches the list from the server and
 * hands it to the adapter. The same response also rewrites the stored RealNameStatus value. Row
 * buttons are handled through the adapter's child-click listener. The add button is handled in
 * onNoDoubleClick, which reads the adapter's current rows to build the array of excluded types.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.profile.RealNameAdapter
import cn.ixvoro.ixvaren.databinding.ActivityRealNameListBinding
import cn.ixvoro.ixvaren.rpc.dto.RealNameInfoBean
import cn.ixvoro.ixvaren.ui.match.realName.RealNameActivity

import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

import priv.songxusheng.easystorer.EasyStorer

class RealNameListActivity : MyActivity<ActivityRealNameListBinding>() {
    private lateinit var adapter: RealNameAdapter

    override fun initBind() {
        binding = ActivityRealNameListBinding.inflate(inflater)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = RealNameAdapter()
        binding.recyclerView.adapter = adapter
        val activity = this@RealNameListActivity
        // Both row buttons open RealNameActivity with the tapped row's item. The face-scan button
        // also passes a null exclusion array and true.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // 刷脸
                R.id.btnVerifyFace -> {
                    val item = adapter.getItem(position as Int)
                    RealNameActivity.forward(activity,item,null,true)
                }
                // 重新认证
                R.id.txtReAudit -> {
                    val item = adapter.getItem(position as Int)
                    RealNameActivity.forward(activity, item)
                }
            }
        }
        setOnClickListener(binding.btnAddOtherID)
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if (v.id == R.id.btnAddOtherID) {
            // Collects the id_type of every row now shown, in list order. It is passed with a null
            // item so the new-entry screen receives the types already present; an empty list gives
            // an empty array.
            val excludedTypes = adapter.data.map { it.id_type }.toIntArray()
            RealNameActivity.forward(this,null,excludedTypes)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloading in onStart refreshes the list whenever the activity becomes visible again,
        // including after returning from RealNameActivity.
        getList()
    }

    private fun getList() {
        EasyHttp.get(this)
            .api("api/user/authentication/list")
            .request(object : OnHttpListener<AppResponse<List<RealNameInfoBean>>> {
                override fun onHttpSuccess(result: AppResponse<List<RealNameInfoBean>>?) {
                    adapter.setList(result?.data)
                    // The scan stops at the first row whose status is 0 or 2. For example,
                    // statuses [1, 2] store 3, while [1] stores 1. A null or empty list also
                    // stores 1.
                    var haveReal = false
                    result?.data?.let {
                        for (item in it) {
                            if(item.status == 0 || item.status == 2) {
                                haveReal = true
                                break
                            }
                        }
                    }
                    if (haveReal) {
                        EasyStorer.put("RealNameStatus", 3)
                    } else {
                        EasyStorer.put("RealNameStatus", 1)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                }

            })
    }
}
