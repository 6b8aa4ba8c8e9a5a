/*
 * Lists users who can be invited to a team, filtered by the text in the search field, and sends an
 * invite to a chosen user. A search action or pull-to-refresh runs loadData, which resets paging
 * and asks LeagueViewModel for page 1; load-more asks for the next page. The inviteMemberList
 * observer closes any running refresh or load-more and appends each returned page to dataList
 * before handing it to the adapter. Tapping the invite button stores the user id and calls
 * appInvite. When inviteMemberResult reports true, a single chat with that stored user is opened.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityInviteMemberSearchBinding
import cn.ixvoro.ixvaren.ui.league.adapter.InviteMemberAdapter
import cn.ixvoro.ixvaren.ui.league.bean.InviteMemberListBean
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.wildfirechat.model.Conversation
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView

class InviteMemberSearchActivity : MyActivity<ActivityInviteMemberSearchBinding>() {

    /**
     * Read from the "teamId" extra in initView and sent with every list and invite request; stays
     * 0 when the extra is missing.
     */
    private var teamId: Int = 0
    private var leagueViewModel: LeagueViewModel? = null
    private lateinit var adapter: InviteMemberAdapter

    /**
     * Set when the invite button is tapped and read later by the inviteMemberResult observer, so
     * the chat opens with the last user invited.
     */
    private var mUserId: String? = null
    private var keyword: String? = null

    /**
     * Page last requested: loadData sets it to 1, and each load-more raises it first, so the first
     * load-more after a search asks for page 2.
     */
    private var page: Int = 1
    /**
     * Holds every page received since the last loadData; the list observer appends to it and
     * loadData empties it.
     */
    private var dataList: MutableList<InviteMemberListBean.InviteMemberBean> = mutableListOf()

    companion object {
        // Puts teamId under the "teamId" key that initView reads back.
        fun forward(activity: Activity, teamId: Int) {
            val intent = Intent(activity, InviteMemberSearchActivity::class.java)
            intent.putExtra("teamId", teamId)
            activity.startActivity(intent)
        }
    }

    override fun initBind() {
        binding = ActivityInviteMemberSearchBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val i = intent
        if (i != null) {
            teamId = i.getIntExtra("teamId", 0)
        }
        leagueViewModel = ViewModelProvider(
            this,
            LeagueViewModel.LeagueViewModelFactory()
        )[LeagueViewModel::class.java]

        adapter = InviteMemberAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter.setEmptyView(EmptyTextView(this, "暂无数据"))

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)

        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The keyword is read again from the field here, so a next page uses whatever text is
            // in the field at that moment.
            keyword = binding.etSearch.text.toString()
            // The pre-increment updates page before the request is sent.
            leagueViewModel?.getInviteMemberList(teamId, ++page, keyword)
        }

        leagueViewModel?.inviteMemberList?.observe(this) {
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            // Appending rather than replacing builds the full list from the pages; a fresh search
            // starts empty because loadData clears dataList first.
            dataList.addAll(it.data)
            adapter.setList(dataList)
        }

        // A false result does nothing; only true opens the chat.
        leagueViewModel?.inviteMemberResult?.observe(this) {
            if (it) {
                val inviteIntent = ConversationActivity.buildConversationIntent(
                    activity,
                    Conversation.ConversationType.Single,
                    mUserId,
                    0
                )
                startActivity(inviteIntent)
            }
        }

        binding.etSearch.requestFocus()
        binding.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                // Key events other than ACTION_DOWN are consumed without searching, so one press
                // of a key searches once rather than on both down and up.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return@OnEditorActionListener true
                binding.etSearch.performClick()
                KeyboardUtils.hideSoftInput(binding.etSearch)
                loadData()
                return@OnEditorActionListener true
            }
            false
        })

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // INVISIBLE keeps the clear button's layout space while the field is empty.
                binding.tvClearSearch.visibility =
                    if (editable.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }

        })

        binding.tvClearSearch.setOnClickListener {
            // Clearing the text only hides the clear button through the watcher; the list shown is
            // not reloaded.
            binding.etSearch.setText("")
            binding.etSearch.requestFocus()
            KeyboardUtils.showSoftInput(binding.etSearch)
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.getItem(position)
            when(view.id) {
                R.id.iv_portrait -> {
                    PersonalPageActivity.forward(this, bean.user_id)
                }
                R.id.tvSendInvite -> {
                    // Stored as a String because the conversation intent takes the user id in that
                    // form.
                    mUserId = bean.user_id.toString()
                    leagueViewModel?.appInvite(teamId, bean.user_id)
                }
            }
        }
    }

    /**
     * Starts a new search from page 1 with the current text, discarding earlier pages.
     */
    private fun loadData() {
        keyword = binding.etSearch.text.toString()
        dataList.clear()
        page = 1
        leagueViewModel?.getInviteMemberList(teamId, 1, keyword)
    }
}
