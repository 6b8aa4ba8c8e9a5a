/*
 * Shows a paged list of match photo entries loaded over HTTP, where pull-to-refresh goes back to
 * page 1 and load-more moves to the next page. The `page` counter is shared state: each listener
 * changes it first and then calls loadMatchPhoto, which reads it to choose the page to fetch and
 * to decide whether to replace the list or add to it. A failed request undoes a load-more
 * increment, and the end callback stops both the refresh and load-more indicators. Tapping an
 * entry opens ImageList2Activity with that entry's id and name, and the search text opens
 * MatchSearchActivity.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.PhotoAdapter
import cn.ixvoro.ixvaren.databinding.FragmentMatchPhotoBinding
import cn.ixvoro.ixvaren.rpc.dto.AllMatchPhoto
import cn.ixvoro.ixvaren.rpc.dto.MatchPhoto
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.utils.LogUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call

//赛事照片
class MatchPhotoFragment : BaseBindingViewFragment<FragmentMatchPhotoBinding>(R.layout.fragment_match_photo){

    /**
     * 1-based page number, read by loadMatchPhoto; only the refresh listener resets it to 1.
     */
    private var page = 1
    /**
     * Holds every page loaded so far, in order; adapter positions index into it, so it must match
     * what the adapter shows.
     */
    private var dataArray = mutableListOf<MatchPhoto>()
    private lateinit var adapter: PhotoAdapter

    override fun initBinding(layoutInflater: LayoutInflater) = FragmentMatchPhotoBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = PhotoAdapter()
        binding.photoList.layoutManager = LinearLayoutManager(context)
        binding.photoList.adapter = adapter

        // The position lines up with dataArray because each successful load passes the whole
        // dataArray to setList.
        adapter.setOnItemClickListener { _, _, position ->
            val data = dataArray[position]
            val bundle = Bundle()
            bundle.putInt("gameId",data.id)
            bundle.putString("gameName",data.name)

            val intent = Intent(context, ImageList2Activity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadMatchPhoto()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; if the request fails, onHttpFail steps it back, so
            // page 3 failing returns to 2 and the next pull-up asks for 3 again.
            page++
            loadMatchPhoto()
        }

        binding.txtSearchPhoto.setOnClickListener {
            //跳转至搜索页面
            MatchSearchActivity.forward(requireActivity())
        }

        loadMatchPhoto()
    }

    fun loadMatchPhoto(){
        EasyHttp.get(activity)
            .api(PhotoApi.getMatchPhotoList(page))
            .request(object  : HttpCallbackProxy<AppResponse<AllMatchPhoto>>(onHttpListener){
                override fun onHttpSuccess(result: AppResponse<AllMatchPhoto>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("pht",result?.data.toString())

                    // When the response has no list, nothing changes, and on page 1 the old items
                    // stay on screen.
                    result?.data?.data?.let {
                        // Cleared here so page 1 replaces the old results instead of being added
                        // after them.
                        if (page == 1) dataArray.clear()
                        dataArray.addAll(it)
                        adapter.setList(dataArray)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // The guard keeps page at 1 or above when a refresh fails.
                    if (page > 1) page--
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    // Both are finished because this callback does not know which gesture started
                    // the request.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            })
    }

}
