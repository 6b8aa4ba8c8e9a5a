/*
 * Requests a list of MyMatchEntity from MatchApi.getMyMatchList and shows it in a vertical
 * RecyclerView. initView creates the adapter and sets up the title bar: the left button finishes
 * the activity and the right button opens SearchAllActivity. initData then starts the request, so
 * the adapter already exists when the response comes back.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityMyMatchBinding
import cn.ixvoro.ixvaren.db.bean.MyMatchEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.main.home.adapter.MyMatchAdapter
import cn.ixvoro.ixvaren.ui.wholeMatch.SearchAllActivity
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call

class MyMatchActivity : MyActivity<ActivityMyMatchBinding>() {

    override fun initBind() {
        setBinding(ActivityMyMatchBinding.inflate(inflater))
    }

    private lateinit var myMatAdapter: MyMatchAdapter
    companion object {
        fun forward(
            activity: Activity?,
        ) {
            val intent = Intent(activity, MyMatchActivity::class.java)
            activity?.startActivity(intent)

        }
    }

    override fun initView() {

        // Gets this activity as its constructor argument. It has to be attached to the
        // RecyclerView here, before loadMatchList runs, because the callback writes into it.
        myMatAdapter = MyMatchAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = myMatAdapter

        binding.title.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                SearchAllActivity.forward(activity)
            }
        })
    }

    override fun initData() {
        super.initData()
        loadMatchList()
    }

    private fun loadMatchList() {
        EasyHttp.get(activity)
            .api(MatchApi.getMyMatchList())
            .request(object :
                HttpCallbackProxy<AppResponse<List<MyMatchEntity>>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<List<MyMatchEntity>>?) {
                    super.onHttpSuccess(result)
                    // A null payload leaves the current list as it is. A non-null list, even an
                    // empty one, is handed to setList in full.
                    if (result?.data != null) {
                        myMatAdapter.setList(result.data)

                    }
                }

                // This override and onHttpEnd only delegate to the proxy, so failure and
                // end-of-request handling come from onHttpListener.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }
}
