/*
 * Shows a paged list of games fetched ten at a time, with pull-to-refresh, load-more, a refresh
 * button and an empty-state view. The page counter num drives each request through
 * getCancelAccount. On success the callback clears the shared dataArray when num is 1, appends the
 * new page and hands the whole list to the adapter. A failed later page moves num back. Tapping an
 * item's button stores its ids in MMKV and opens its web page.
 */
package com.ixrelin.matchhelper.personalcenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.databinding.FragmentGameListBinding
import com.ixrelin.matchhelper.personalcenter.adapter.GameItemAdapter
import com.ixrelin.matchhelper.personalcenter.bean.GameData
import com.ixrelin.matchhelper.personalcenter.bean.GameEntity
import com.ixrelin.matchhelper.personalcenter.request.RequstSet
import com.ixrelin.matchhelper.ui.BaseBindingViewFragment
import okhttp3.Call

/**
 *
 *    desc   : 赛事列表fragment
 */
 class GameListFragment:BaseBindingViewFragment<FragmentGameListBinding>(
    layoutId = R.layout.fragment_game_list
) {

    /**
     * Set in onViewCreated and nulled in onDestroy, so the listeners use safe calls on it.
     */
    private var racyApter: GameItemAdapter? =null
    private val kv: MMKV = MMKV.defaultMMKV()
    /**
     * The 1-based page counter that the request callbacks read and roll back.
     */
    private var num=1
    /**
     * Holds every page loaded so far, and the same instance is passed to setList each time.
     */
    private var dataArray: MutableList<GameData> = arrayListOf()

    override fun initBinding(layoutInflater: LayoutInflater): FragmentGameListBinding {
       return FragmentGameListBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //配置布局管理器
        val mLayoutM = LinearLayoutManager(context)
        mLayoutM.orientation = RecyclerView.VERTICAL
        binding.ryGameList.layoutManager = mLayoutM
        racyApter = GameItemAdapter()
        binding.ryGameList.adapter = racyApter

        // Starting at page 1 makes the first response replace rather than append.
        num=1
        getCancelAccount(num.toString())
        click()
    }

    private fun click(){

            racyApter?.setOnItemChildClickListener { _, view, position ->
                // 跳转到赛事详情H5页面
                    when(view.id){
                        R.id.bt_game_list->{
                            // QuitMatchRecordActivity reads rescueGameId back from the default
                            // MMKV to pick which game's records to list.
                            kv.encode("rescueGameId",racyApter!!.data[position].id)
                            kv.encode("volunteerId",racyApter!!.data[position].volunteer_id)
                            // Navigates by route string, so the target is resolved at runtime and
                            // not checked by the compiler.
                            TheRouter.build("cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity")
                                .withString("URL", racyApter!!.data[position].h5_url)
                                .withString("TITLE","")
                                .withBoolean("DOWNLOAD",false)
                                .withBoolean("isHideWebTitle",true)
                                .navigation(context)

                        }
                    }

            }

       binding. shapeableImageView.setOnClickListener {
            activity?.finish()
        }
        // 刷新按钮
        binding.btRefresh.setOnClickListener {
            // Restarts from page 1, which replaces the list when it arrives.
            num = 1
            getCancelAccount(num.toString())
        }
        // 刷新
        binding.refreshLayout.setOnRefreshListener {
            num = 1
            // This empties the list before the request, and the success handler also clears it
            // when num is 1.
            dataArray.clear()
            getCancelAccount(num.toString())
        }
        // 加载更多
        binding.refreshLayout.setOnLoadMoreListener {
            // The page number is raised before the request, and onHttpFail lowers it again if this
            // page fails.
            num++
            getCancelAccount(num.toString())
        }

    }

    /**
     * The parameter num shadows the field of the same name, and each request asks for 10 items.
     */
    private fun getCancelAccount(num:String){
        EasyHttp.get(activity as LifecycleOwner?)
            .api(RequstSet.gameList(num,"10"))
            .request(object : HttpCallbackProxy<AppResponse<GameEntity>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<GameEntity>?) {
                    super.onHttpSuccess(result)
                    val data: List<GameData>? = result?.data?.data
                    // This reads the field rather than the requested page, so the list is replaced
                    // whenever the current page is 1 when the response arrives.
                    if (this@GameListFragment.num ==1){
                        dataArray.clear()
                    }
                    if (data != null) {
                        dataArray.addAll(data)
                    }
                    // The empty state depends on the accumulated list, so an empty later page
                    // keeps the rows already shown.
                    if (dataArray.isEmpty()){
                        binding.llEmptyGameList.visibility=View.VISIBLE
                        binding.ryGameList.visibility=View.GONE
                    }else{
                        binding.llEmptyGameList.visibility=View.GONE
                        binding.ryGameList.visibility=View.VISIBLE
                        racyApter?.setList(dataArray)
                    }

                }

               override fun onHttpFail(e: Exception?) {
                   super.onHttpFail(e)
                   // Example: load-more raises num from 2 to 3 and page "3" fails. The field
                   // equals 3, so it goes back to 2. If a refresh has reset the field to 1 in the
                   // meantime, it is left alone. A failed page "1" never changes it.
                   if (num.toInt() > 1 && this@GameListFragment.num == num.toInt()) {
                       this@GameListFragment.num = num.toInt() - 1
                   }
                   // Any failure switches to the empty view, even when earlier pages were already
                   // loaded.
                   binding.llEmptyGameList.visibility=View.VISIBLE
                   binding.ryGameList.visibility=View.GONE
               }

               // Both indicators are stopped here because the same callback serves refresh and
               // load-more after success or failure.
               override fun onHttpEnd(call: Call?) {
                   super.onHttpEnd(call)
                   binding.refreshLayout.finishRefresh()
                   binding.refreshLayout.finishLoadMore()
               }
            })
    }

    /**
     * The counter and list are reset so that a later view starts again from page 1.
     */
    override fun onDestroy() {
        num=1
        dataArray.clear()
        racyApter=null
        super.onDestroy()
    }
}
