/*
 * Lists match photos page by page, fed by TabViewModel. Every non-empty result from photoLiveData
 * is appended to list, and the adapter is always handed the whole list. Pull-to-refresh and a new
 * search word from contentLiveData both clear list and restart at page 1, while load-more asks for
 * the next page with the same keyword. Tapping a row opens ImageList2Activity with that photo's id
 * and name.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.adapter.PhotoAdapter
import cn.ixvoro.ixvaren.databinding.ActivityPhotoListBinding
import cn.ixvoro.ixvaren.rpc.dto.MatchPhoto
import cn.ixvoro.ixvaren.ui.main.home.TabViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class PhotoListActivity : MyActivity<ActivityPhotoListBinding>() {

    private lateinit var viewModel: TabViewModel
    private lateinit var photoAdapter: PhotoAdapter

    /**
     * Search keyword taken from contentLiveData; it stays null until one arrives and is reused by
     * refresh and load-more.
     */
    private var kw:String? = null
    /**
     * Last page requested. After page 1 returns 10 rows and one load-more returns 5, page is 2 and
     * list holds 15 rows, all passed to setList.
     */
    private var page:Int = 1

    private val list = mutableListOf<MatchPhoto>()

    override fun initBind() {
        binding = ActivityPhotoListBinding.inflate(inflater)
    }

    override fun initView() {
        binding.titleBar.setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {

            }
        })
    }

    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(
            activity as ViewModelStoreOwner,
            TabViewModel.TabViewModelFactory()
        ).get(TabViewModel::class.java)
        photoAdapter = PhotoAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = photoAdapter

        viewModel.getTabPohoList(activity as ComponentActivity,1,null)

        viewModel.photoLiveData.observeForever{
            // Both finish calls run on every result, so the indicator stops whether refresh or
            // load-more started the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // An empty page leaves the list and adapter untouched; noData shows only over an empty
            // list.
            if(it.isEmpty()){
                if (list.isEmpty()) binding.noData.visibility = View.VISIBLE
                return@observeForever
            }
            binding.noData.visibility = View.GONE
            list.addAll(it)
            photoAdapter.setList(list)
        }

        viewModel.contentLiveData.observeForever{
            // Clearing before the request makes the page-1 results replace the old keyword's rows
            // instead of extending them.
            list.clear()
            kw = it
            page = 1
            viewModel.getTabPohoList(activity as ComponentActivity,1,kw)
        }

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            list.clear()
            viewModel.getTabPohoList(activity as ComponentActivity,page,kw)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // page is advanced before the request and stays advanced even if that page comes back
            // empty.
            page += 1
            viewModel.getTabPohoList(activity as ComponentActivity,page,kw)
        }

        photoAdapter.setOnItemClickListener { _, _, position ->
            val gudEntity: MatchPhoto = list.getOrNull(position) ?: return@setOnItemClickListener
            val bundle = Bundle()
            bundle.putInt("gameId", gudEntity.id)
            bundle.putString("gameName", gudEntity.name)

            val intent = Intent(activity, ImageList2Activity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    companion object{
        fun forward(activity: Activity?){
            val intent = Intent(activity,PhotoListActivity::class.java)
            activity?.startActivity(intent)
        }
    }
}
