/*
 * Shows a bottom-anchored dialog that fetches real-time broadcast groups for a signup and package
 * and lists them as one flat list. The constructor only sets the layout, animation, gravity and
 * close click. setData must be called next: it binds the RecyclerView and adapter, then starts the
 * request. On success, each group is flattened into a title row followed by its detail rows and
 * handed to the adapter.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.RealTimeBroadcast
import cn.ixvoro.ixvaren.model.match.OfflineBroadcastMultiEntity
import cn.ixvoro.ixvaren.rpc.dto.IdNumEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.match.clockin.OfflineBroadcastAdapter
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call
import java.io.InputStream

/**
 * 线下赛事实时播报弹窗
 */
class OfflineBroadcastDialog(context: Context) : BaseDialog.Builder<OfflineBroadcastDialog>(context) {
    private val inputStream: InputStream by lazy { context.assets.open("Content.json") }

    private var closeImage: ImageView = ImageView(context)
    private var recyclerView: RecyclerView = RecyclerView(context)
    /**
     * Assigned in setData before the request starts, because the success callback reads it.
     */
    private lateinit var offlineBroadcastAdapter: OfflineBroadcastAdapter

    init {
        setContentView(R.layout.dialog_offline_broadcast_layout)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(*intArrayOf(R.id.close))
    }

    fun setData(signupId: Int?, packageId: Int?): OfflineBroadcastDialog {
        // Swaps the placeholder views created at construction for the ones inflated from the
        // layout.
        closeImage = findViewById(R.id.close)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(myContext)
        offlineBroadcastAdapter = OfflineBroadcastAdapter()
        recyclerView.adapter = offlineBroadcastAdapter
        // Runs last so that the adapter is already attached when the response arrives.
        loadRealTimeBroadcasts(signupId, packageId)
        return this
    }

    @Suppress("Deprecated")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> {
                dismiss()
            }
        }
    }

    @Suppress("Deprecate")
    private fun loadRealTimeBroadcasts(signupId: Int?, packageId: Int?) {
        // The request uses the host activity as its lifecycle owner.
        EasyHttp.get(activity as LifecycleOwner?)
            .api(MatchApi.realTimeBroadcast(signupId, packageId))
            .request(object : OnHttpListener<AppResponse<List<RealTimeBroadcast>>> {

                override fun onHttpSuccess(result: AppResponse<List<RealTimeBroadcast>>) {
                    // A response without isSuccess leaves the list unchanged, and null data passes
                    // null to setList.
                    if (result.isSuccess) {
                        offlineBroadcastAdapter.setList(result.data?.let { dataReorganization(it) })
                    }
                }

                /**
                 * 请求失败回调方法
                 */
                override fun onHttpFail(e: Exception) {
                    e.printStackTrace()
                }

                /**
                 * 结束请求回调方法
                 */
                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Uses id_type 0 for group titles and 1 for detail lines, with the text carried in id_num. For
     * example, groups A(details x, y) and B(no details) become [A:0, x:1, y:1, B:0], so a group
     * without details still shows its title.
     */
    private fun dataReorganization(broadcastGroupList: List<RealTimeBroadcast>): MutableList<OfflineBroadcastMultiEntity> {
        val list = ArrayList<OfflineBroadcastMultiEntity>()
        for (broadcastGroup in broadcastGroupList) {
            val newIdNumEntity = IdNumEntity()
            newIdNumEntity.id_type = 0
            newIdNumEntity.id_num = broadcastGroup.title
            list.add(OfflineBroadcastMultiEntity(newIdNumEntity))
            for (broadcast in broadcastGroup.detail) {
                val newIdNumEntity = IdNumEntity()
                newIdNumEntity.id_type = 1
                newIdNumEntity.id_num = broadcast.content
                list.add(OfflineBroadcastMultiEntity(newIdNumEntity))
            }
        }
        return list
    }
}
