/*
 * Runs a combined search screen that merges a server search for matches and news with the chat
 * kit's local search of contacts, groups and conversations. Each non-empty query goes through
 * search, which clears the previous server results, hides the match and news tabs, selects the
 * "all" tab and sends the HTTP request. When that request ends, the contact, group and
 * conversation tabs are hidden and the SearchFragment runs with all three modules. Results
 * observed from SearchViewModel then show each of those tabs again if its module found anything.
 * The tab listener switches which sections are visible, so the server lists, their counts and
 * keyword must be kept current for tab changes to redraw correctly.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityChatSearchBinding
import cn.ixvoro.ixvaren.rpc.dto.ChatSearchResult
import cn.ixvoro.ixvaren.rpc.dto.IndexSearchResult
import cn.ixvoro.ixvaren.rpc.dto.NewsSearchResult
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.main.home.adapter.MatchSearchAdapter
import cn.ixvoro.ixvaren.ui.main.home.adapter.SearchNewsAdapter
import cn.ixvoro.ixvaren.ui.settings.HtmlWebViewActivity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.widget.SearchBarWithHistory
import cn.brimetec.chat.kit.search.SearchFragment
import cn.brimetec.chat.kit.search.SearchResult
import cn.brimetec.chat.kit.search.SearchViewModel
import cn.brimetec.chat.kit.search.SearchableModule
import cn.brimetec.chat.kit.search.module.ContactSearchModule
import cn.brimetec.chat.kit.search.module.ConversationSearchModule
import cn.brimetec.chat.kit.search.module.GroupSearchViewModule
import cn.wildfirechat.model.Conversation
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.eventbus.ChatSearchCancelEvent
import com.dortaza.net.AppResponse
import com.google.android.material.tabs.TabLayout
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Locale

class ChatSearchActivity : MyActivity<ActivityChatSearchBinding>() {
    /**
     * Last text passed to search, null after clearing; tab switches reuse it to rerun the fragment
     * search on the same text.
     */
    private var keyword: String? = null
    private var searchViewModel: SearchViewModel? = null
    private var searchFragment: SearchFragment? = null

    /**
     * Filled by initSearchModule with the contact, group and conversation modules; used for the
     * combined search on tab 0 and after each server request.
     */
    private val modules: MutableList<SearchableModule<*,*>> = ArrayList()
    /**
     * Full server lists; gameCount and newsCount hold their sizes, 0 when a list is null, and
     * decide the preview length and the "more" rows.
     */
    private var gameList:List<ChatSearchResult>? = null
    private var newsList:List<NewsSearchResult>? = null
    private var gameCount=0
    private var newsCount=0
    private var adapter:MatchSearchAdapter?=null
    private  var searchNewsAdapter:SearchNewsAdapter ?=null
    /**
     * True when the latest server response had any matches or news; passed to every fragment
     * search and used by onSearchResult to keep the tab bar visible.
     */
    private var isHaveData=false
    override fun initBind() {
        binding=ActivityChatSearchBinding.inflate(inflater)
    }

    override fun initView() {
        // Clicks on both "more" rows are handled in onNoDoubleClick.
        setOnClickListener(binding.linearRaceMore,binding.linearNewsMore)
        binding.searchBarWithHistory.setOnSearchBarHistoryListener(object: SearchBarWithHistory.OnSearchBarHistoryListener{
            override fun onBackClick() {
                finish()
            }
            // Clearing the bar goes through search(null), which resets the fragment and hides the
            // tab bar and both server sections.
            override fun onCleared() {
                search(null)
            }
            override fun onSearch(s: String) {
                search(s)
            }
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Tab positions are fixed: 0 all, 1 matches, 2 contacts, 3 groups, 4
                        // conversations, 5 news; setTabVisible, selectTab and the click handlers
                        // use the same numbers.
                        when(tab.position){
                            0->{//全选卡
                                binding.linRace.visibility=if(gameCount>0) View.VISIBLE else View.GONE
                                binding.txtLabelRace.visibility=View.VISIBLE
                                // Preview holds at most four items, e.g. gameCount 7 gives
                                // subList(0,4) and shows the "more" row because 7 > 4; with no
                                // list, setList receives null.
                                adapter?.setList(gameList?.subList(0,Math.min(gameCount,4)))
                                binding.linearRaceMore.visibility=if(gameCount>4)View.VISIBLE else View.GONE
                                binding.containerFrameLayout.visibility=View.VISIBLE
                                binding.txtLabelNews.visibility=View.VISIBLE
                                searchNewsAdapter?.setList(newsList?.subList(0,Math.min(newsCount,4)))
                                binding.linearNews.visibility=if(newsCount>0)View.VISIBLE else View.GONE
                                binding.linearNewsMore.visibility=if(newsCount>4)View.VISIBLE else View.GONE
                                // Reruns the combined search so the fragment leaves any
                                // single-module view from tabs 2–4.
                                searchFragment?.search(keyword, modules,isHaveData)
                            }
                            1->{//赛事卡片
                                binding.linRace.visibility = View.VISIBLE
                                binding.txtLabelRace.visibility = View.GONE
                                // Match tab shows the whole list with no label or "more" row, and
                                // hides the fragment and news.
                                adapter?.setList(gameList)
                                binding.linearRaceMore.visibility = View.GONE
                                binding.containerFrameLayout.visibility = View.GONE
                                binding.linearNews.visibility = View.GONE
                            }
                            2->{//Contact
                                binding.linRace.visibility=View.GONE
                                binding.containerFrameLayout.visibility=View.VISIBLE
                                // A new module is made on each selection and searched on its own
                                // with isExpandable set to false.
                                val module= ContactSearchModule()
                                module.isExpandable=false
                                searchFragment?.search(keyword, listOf(module), isHaveData)
                                binding.linearNews.visibility=View.GONE
                            }
                            3->{
                                binding.linRace.visibility=View.GONE
                                binding.containerFrameLayout.visibility=View.VISIBLE
                                val module= GroupSearchViewModule()
                                module.isExpandable=false
                                searchFragment?.search(keyword, listOf(module),isHaveData)
                                binding.linearNews.visibility=View.GONE
                            }
                            4->{
                                binding.linRace.visibility=View.GONE
                                binding.containerFrameLayout.visibility=View.VISIBLE
                                val module= ConversationSearchModule()
                                module.isExpandable=false
                                searchFragment?.search(keyword, listOf(module), isHaveData)
                                binding.linearNews.visibility=View.GONE
                            }
                            5->{
                                binding.linRace.visibility=View.GONE
                                binding.containerFrameLayout.visibility=View.GONE
                                binding.txtLabelNews.visibility=View.GONE
                                // News tab shows the whole news list and hides everything else.
                                searchNewsAdapter?.setList(newsList)
                                binding.linearNews.visibility=View.VISIBLE
                                binding.linearNewsMore.visibility=View.GONE
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
        adapter=MatchSearchAdapter()
        val layoutManager= LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.linRace.visibility = View.GONE
        // A match row opens MatchNoticeV2Activity with a Channel conversation whose target is the
        // row's cid.
        adapter?.setOnItemClickListener { adapter1, _, position ->
            val result = adapter1.getItem(position) as ChatSearchResult
            val conversation = Conversation()
            conversation.target = result.cid
            conversation.type = Conversation.ConversationType.Channel
            val intent = Intent(this, MatchNoticeV2Activity::class.java)
            intent.putExtra("conversation", conversation)
            startActivity(intent)
        }


        searchNewsAdapter= SearchNewsAdapter()
        binding.recyclerViewNews.layoutManager =LinearLayoutManager(this)
        binding.recyclerViewNews.adapter=searchNewsAdapter
        binding.linearNews.visibility=View.GONE
        searchNewsAdapter?.setOnItemClickListener { adapter, _, position ->
            val item=adapter.getItem(position) as NewsSearchResult
            // Type 2 news opens its url in a titled web page; any other type has its content
            // rendered as HTML.
            if(item.type==2){
                TitleWebViewActivity.forward(activity,item.url,item.title,false)
            }else{
                HtmlWebViewActivity.forward(activity as AppCompatActivity,item.content,item.title)
            }
        }
    }

    private fun selectTab(position:Int ){
        // TabLayout only calls onTabSelected when the tab changes; selecting the tab already
        // chosen calls onTabReselected, which does nothing here.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if(v == binding.linearRaceMore){
            selectTab(1)
        }else if(v==binding.linearNewsMore){
            selectTab(5)
        }
    }

    /**
     * The fragment and its modules are set up before the observer is registered, so results arrive
     * with the tabs already in place.
     */
    override fun initData() {
        super.initData()
        initSearchFragment()
        searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        // observeForever is not tied to the lifecycle, so onDestroy must remove this observer.
        searchViewModel?.resultLiveData?.observeForever(searchResultObserver)
    }

    private fun initSearchFragment() {
        searchFragment = SearchFragment()
        val bundle = Bundle()
        // hideSearchDescView always returns true, so the fragment is always told to hide its
        // description view.
        bundle.putBoolean("hideSearchDescView", hideSearchDescView())
        searchFragment?.arguments = bundle
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The fragment fills containerFrameLayout; the non-null assertion holds because it was
        // assigned just above.
        fragmentTransaction.replace(R.id.containerFrameLayout, searchFragment!!).commit()
        initSearchModule(modules)
        // A module-level click in the fragment jumps to that module's own tab.
        searchFragment?.setOnModuleResultClickListener {
            if (it is ContactSearchModule) {
                selectTab(2)
            } else if (it is GroupSearchViewModule) {
                selectTab(3)
            } else if (it is ConversationSearchModule) {
                selectTab(4)
            }
        }
    }

    private fun search(keyword: String?) {
        this.keyword = keyword
        // Any non-empty text starts a new search; null or empty text resets the screen instead.
        if (!TextUtils.isEmpty(keyword)) {
            gameList=null
            newsList=null
            gameCount=0
            newsCount=0
            // Cleared before the request so a failed or empty response leaves no stale data or
            // visible tabs.
            isHaveData=false
            setTabVisible(1,false)
            setTabVisible(5,false)
            binding.linRace.visibility=View.GONE
            binding.linearNews.visibility=View.GONE
            // If tab 0 is already selected this does not redraw it, which is why the two server
            // sections are hidden explicitly above.
            selectTab(0)

            // The local fragment search is not started here; it waits for onHttpEnd so that
            // isHaveData reflects the server result.
            getMatchNewsSearch()
        }  else {
            searchFragment?.reset()
            binding.tabLayout.visibility = View.GONE
            binding.linRace.visibility=View.GONE
            binding.linearNews.visibility=View.GONE
        }
    }
    private fun initSearchModule(modules: MutableList<SearchableModule<*,*>>) {
        modules.add(ContactSearchModule())
        modules.add(GroupSearchViewModule())
        modules.add(ConversationSearchModule())
    }
    private fun getMatchNewsSearch(){
        // The request is bound to this activity as lifecycle owner and sends the current keyword.
        EasyHttp.get(activity as LifecycleOwner).api(MatchApi.indexSearch(keyword)).request(object :
            HttpCallbackProxy<AppResponse<IndexSearchResult>?>(onHttpListener){
            override fun onHttpSuccess(result: AppResponse<IndexSearchResult>?) {
                super.onHttpSuccess(result)
                // A null response or null data leaves the lists and counts as search() cleared
                // them.
                if (result != null) {
                    result.data?.let {
                        gameList=it.game_list
                        gameCount=it.game_list?.size ?: 0
                        if(!it.game_list.isNullOrEmpty()){
                            // The match branch sets isHaveData first; the news branch can only set
                            // it to true, so game empty with 3 news ends true.
                            isHaveData=true
                            setTabVisible(1,true)
                            binding.linRace.visibility=View.VISIBLE
                            adapter?.setList(it.game_list?.subList(0,Math.min(gameCount,4)))
                            // Label shows the full count, e.g. 12 results gives "共12条", while the
                            // list shows at most four.
                            binding.txtRaceCount.text = String.format(Locale.getDefault(),"共%d条",gameCount)
                        }else{
                            isHaveData=false
                            setTabVisible(1,false)
                            binding.linRace.visibility= View.GONE
                        }
                        binding.linearRaceMore.visibility=if(gameCount>4) View.VISIBLE else View.GONE

                        newsList=it.news_list
                        newsCount=it.news_list?.size ?: 0
                        if(!it.news_list.isNullOrEmpty()){
                            isHaveData=true
                            setTabVisible(5,true)
                            binding.linearNews.visibility=View.VISIBLE
                            // The non-null assertion holds because the branch runs only when
                            // news_list is not null or empty.
                            searchNewsAdapter?.setList(it.news_list!!.subList(0,Math.min(newsCount,4)))
                            binding.txtNewsCount.text = String.format(Locale.getDefault(),"共%d条",newsCount)
                        }else{
                            setTabVisible(5,false)
                            binding.linearNews.visibility=View.GONE
                        }
                        binding.linearNewsMore.visibility=if(newsCount>4)View.VISIBLE else View.GONE

                    }

                }
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)

            }

            // Runs when the request finishes, after the success or failure callback.
            override fun onHttpEnd(call: Call?) {
                super.onHttpEnd(call)
                // Local result tabs stay hidden until onSearchResult reports a non-empty result
                // for each module.
                setTabVisible(2,false)
                setTabVisible(3,false)
                setTabVisible(4,false)
                searchFragment?.search(keyword, modules,isHaveData)
            }
        })
    }

    /**
     * Hides the tab's view instead of removing the tab, so positions 0–5 keep their meaning.
     */
    private fun setTabVisible(position: Int, isVisible: Boolean) {
        val tab = binding.tabLayout.getTabAt(position)
        tab?.view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private val searchResultObserver = Observer<SearchResult?> { result ->
        onSearchResult(
            result
        )
    }



    private fun onSearchResult(result: SearchResult?) {
        // The tab bar hides only when the server found nothing and the result is null; a non-null
        // result shows it even with zero matches.
        binding.tabLayout.visibility = if (!isHaveData && result==null) View.GONE else View.VISIBLE
        if (result != null) {
            val module = result.module
            if (module is ContactSearchModule) {
                // A null result counts as 0, so the tab stays hidden; a non-null result is cast to
                // Collection and its size decides.
                val count = if (result.result == null) 0 else (result.result as Collection<*>).size
                setTabVisible(2, count > 0)
            } else if (module is GroupSearchViewModule) {
                val count = if (result.result == null) 0 else (result.result as Collection<*>).size
                setTabVisible(3, count > 0)
            } else if (module is ConversationSearchModule) {
                val count = if (result.result == null) 0 else (result.result as Collection<*>).size
                setTabVisible(4, count > 0)
            }
        }
    }

    /**
     * Delivered on the main thread so the views below can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getChatSearchCancelEvent(event: ChatSearchCancelEvent){
        // Hides the tab bar and server sections but keeps keyword and the stored lists, so a later
        // tab change can show them again.
        binding.tabLayout.visibility = View.GONE
        binding.linRace.visibility=View.GONE
        binding.linearNews.visibility=View.GONE
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer added with observeForever in initData.
        searchViewModel?.resultLiveData?.removeObserver(searchResultObserver)
    }
    override fun getColorTitleBarBg(): Int {
       return R.color.gray_f6
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
    private fun hideSearchDescView(): Boolean {
        return true
    }
}
