/*
 * Shows the user's matches as a paged list filtered by a status picked from tabs, with
 * pull-to-refresh and load-more. Tab changes, refresh and onResume all go through requestMatch,
 * which resets to page 1, while load-more asks for the next page with the same status. A single
 * observer on the view model's myMatchV2 data ends the refresh or load animation, merges the
 * results into matchList, marks year changes and decides between a list footer and an inline
 * claim-match prompt. After the data setup, a real-name prompt may be shown, depending on two
 * stored values.
 */
package cn.ixvoro.ixvaren.ui.main.match

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMyMatchV2Binding
import cn.ixvoro.ixvaren.rpc.dto.MyMatchV2Entity
import cn.ixvoro.ixvaren.ui.main.match.adapter.MyMatchV2Adapter
import cn.ixvoro.ixvaren.ui.main.match.viewmodel.MatchV2ViewModel
import cn.ixvoro.ixvaren.utils.RealNameJumpActivityUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.androidbasic.widget.EmptyTextView
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import priv.songxusheng.easystorer.EasyStorer

class MyMatchV2Activity : MyActivity<ActivityMyMatchV2Binding>() {
    private var adapter: MyMatchV2Adapter? = null
    private lateinit var bottomView: View
    private lateinit var viewModel: MatchV2ViewModel

    /**
     * Holds the rows from every page loaded so far; the adapter is always handed this same list.
     */
    private val matchList: MutableList<MyMatchV2Entity.GameData> = ArrayList()
    /**
     * Status code sent with each request; "200" matches tab 0, which is the starting filter.
     */
    private var status = "200"
    private var page = 1

    override fun initBind() {
        setBinding(ActivityMyMatchV2Binding.inflate(inflater))
    }

    override fun initView() {
        viewModel = ViewModelProvider(this, MatchV2ViewModel.MatchV2Factory())[MatchV2ViewModel::class.java]
        binding.matchTitle
            .setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }

                override fun onRightClick(titleBar: TitleBar) {
                    startActivity(Intent(activity, MyMatchV2SearchActivity::class.java))
                }

            })
        // Inflated once with no parent and reused as the adapter footer, so it can be removed and
        // added again on each emission.
        bottomView = LayoutInflater.from(activity).inflate(R.layout.footer_match_view, null)
        val tvClaimMatch = bottomView.findViewById<TextView>(R.id.tvClaimMatch)
        // OR-ing the flag keeps the paint's existing flags and adds the underline.
        tvClaimMatch.paint.flags = tvClaimMatch.paint.flags or Paint.UNDERLINE_TEXT_FLAG //下划线
        tvClaimMatch.paint.isAntiAlias = true
        tvClaimMatch.setOnClickListener {
            startActivity(Intent(activity, MyMatchSearchActivity::class.java))
        }

        // This inline copy of the link is the one shown when the list is empty; the footer copy is
        // used when rows exist.
        binding.layoutClaimMatch.tvClaimMatch.paint.flags = binding.layoutClaimMatch.tvClaimMatch.paint.flags or Paint.UNDERLINE_TEXT_FLAG //下划线
        binding.layoutClaimMatch.tvClaimMatch.paint.isAntiAlias = true
        binding.layoutClaimMatch.tvClaimMatch.setOnClickListener {
            startActivity(Intent(activity, MyMatchSearchActivity::class.java))
        }

        adapter = MyMatchV2Adapter(activity)
        binding.recyclerViewMatch.layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewMatch.adapter = adapter
        adapter?.setEmptyView(EmptyTextView(activity, "您还没有相关赛事信息"))

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab change always updates the status, bolds the tab and fires a fresh request,
                // even while an earlier request is still in flight.
                tab?.apply {
                    // This return leaves onTabSelected entirely, so a tab without text neither
                    // changes the status nor requests data.
                    if (tab.text == null) return
                    val text = tab.text.toString().trim()
                    val boldSpan = SpannableString(text) // 创建 SpannableString 用于加粗文本
                    boldSpan.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) // 设置加粗样式
                    tab.text = boldSpan // 设置加粗文本
                    // Tab 1 maps to "100" and tab 2 to "300"; any other position falls back to the
                    // default "200".
                    status = when (tab.position) {
                        0 -> "200"
                        1 -> "100"
                        2 -> "300"
                        else -> "200"
                    }
                    requestMatch()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    if (tab.text == null) return
                    val text = tab.text.toString().trim()
                    val normalSpan = SpannableString(text) // 创建 SpannableString 用于常规文本
                    normalSpan.setSpan(StyleSpan(Typeface.NORMAL), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) // 设置常规样式
                    tab.text = normalSpan
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun initData() {
        super.initData()
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            requestMatch()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is bumped before the request, so the observer sees a page other than 1 and
            // appends instead of replacing.
            page++
            viewModel.getMyMatchV2(activity, page, status, null)
        }

        viewModel.myMatchV2.observe(this, Observer { result: List<MyMatchV2Entity.GameData>? ->
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            // A page-1 result replaces the list, while later pages are appended, for example page
            // 2 rows go after page 1 rows.
            if (page == 1) matchList.clear()

            result?.let { matchList.addAll(result) }

            // Flags each row whose year differs from the row before it; with years A, A, B only
            // the third row is flagged. The first row is never flagged here, and flags are only
            // set to true, never reset.
            matchList.forEachIndexed { index: Int, entity: MyMatchV2Entity.GameData ->
                if (index != 0 && entity.year != matchList[index - 1].year) entity.is_show_Date = true
            }

            if (matchList.isNotEmpty()) {
                if (adapter != null) {
                    // Removing before adding keeps the footer from being attached twice across
                    // repeated emissions.
                    adapter?.removeFooterView(bottomView)
                }
                // The footer link appears only for statuses "100" and "200", that is tabs 1 and 0.
                if (status == "100" || status == "200") {
                    adapter?.addFooterView(bottomView)
                }
                binding.layoutClaimMatch.linClaimMatch.visibility = View.GONE
            } else {
                // With no rows, the same two statuses show the inline claim prompt instead, and
                // status "300" shows nothing.
                if (status == "100" || status == "200") {
                    binding.layoutClaimMatch.linClaimMatch.visibility = View.VISIBLE
                } else {
                    binding.layoutClaimMatch.linClaimMatch.visibility = View.GONE
                }
            }
            adapter?.setList(matchList)
        })

        // Missing values default to status 1 and false, so the dialog shows unless the stored
        // status is 3 or the flag is true.
        val realNameStatus = EasyStorer.get("RealNameStatus", 1)
        val isOpenRealNameDialog = EasyStorer.get("isOpenRealNameDialog", false)
        if (realNameStatus != 3 && !isOpenRealNameDialog) {
            MessageDialog.Builder(activity)
                .setMessage("实名后可匹配您已报名的线下赛")
                .setCancelable(false)
                .setCancel(R.string.realname_temp_ignore)
                .setConfirm(R.string.realname_to_realname)
                .setListener(object : MessageDialog.OnListener{
                    override fun onConfirm(dialog: BaseDialog?) {
                        RealNameJumpActivityUtils.jumpToRealName(activity)
                    }
                    override fun onCancel(dialog: BaseDialog?) {
                        super.onCancel(dialog)
                        ToastUtils.showToast(R.string.realname_ignore_hint)
                    }
                })
                .show()
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloading page 1 here means data is refreshed on each return to this screen, such as
        // from the search or real-name screens.
        requestMatch()
    }

    /**
     * Resets paging and clears the rows before the request, so the next emission starts a fresh
     * list for the current status.
     */
    private fun requestMatch() {
        page = 1
        matchList.clear()
        viewModel.getMyMatchV2(activity, page, status, null)
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

}
