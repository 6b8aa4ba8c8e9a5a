/*
 * Searches for users by a typed keyword and shares a ShareDataEntity with the user picked from the
 * results. The entity arrives as an intent extra. The search goes through ShareZhanNeiViewModel
 * with page and pageSize, and its zhanNeiList results fill dataList and the adapter. Tapping a row
 * rewrites the entity's recipient fields and opens SendChatDialog for a message. The view model's
 * finashActivity signal then closes the screen with an OK result.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.databinding.ActivityShareZhanNeiSouSuoBinding
import cn.ixvoro.ixvaren.db.bean.ShareZhanNeiItemEntity
import cn.ixvoro.ixvaren.dialog.team.SendChatDialog
import cn.ixvoro.ixvaren.ui.profile.adapter.ShareZhanNeiAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ShareZhanNeiViewModel

import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.widget.EmptyTextView

class ShareZhanNeiSouSuoActivity  :  MyActivity<ActivityShareZhanNeiSouSuoBinding>() {

    companion object {
        /**
         * Starts the screen with a plain startActivity; data may be null and is stored under the
         * "ShareDataEntity" key that initView reads back.
         */
        fun forward(activity: Activity, data: ShareDataEntity?) {
            var intent = Intent(activity,ShareZhanNeiSouSuoActivity::class.java)
            intent.putExtra("ShareDataEntity", data);
            activity.startActivity(intent)
        }
    }
    var shareDataEntity: ShareDataEntity? = null
    override fun initBind() {
        binding = ActivityShareZhanNeiSouSuoBinding.inflate(inflater)
    }

    override fun initView() {
        binding.apply {
            // The safe cast leaves shareDataEntity null when the extra is missing or of another
            // type, and later writes through ?. are then skipped.
            shareDataEntity = this@ShareZhanNeiSouSuoActivity?.intent?.getSerializableExtra("ShareDataEntity") as? ShareDataEntity
            viewModel = ShareZhanNeiViewModel(this@ShareZhanNeiSouSuoActivity)
            adapter = ShareZhanNeiAdapter()
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(activity)
            adapter?.setEmptyView(EmptyTextView(activity, "暂无好友"))
            // Pull-to-refresh re-runs the last submitted search from page 1, and that term may
            // still be null if no search was made.
            refreshLayout.setOnRefreshListener {
                page = 1
                viewModel.getShareZhanNeiSouSuo(searchCriteria, page, pageSize)
            }
            refreshLayout.setOnLoadMoreListener {
                // Without a search term there is nothing to page through, so only the loading
                // indicator is stopped and page stays unchanged.
                if (searchCriteria.isNullOrEmpty()) {
                    if (refreshLayout.isLoading) {
                        refreshLayout.finishLoadMore()
                    }
                } else {
                    page += 1
                    viewModel.getShareZhanNeiSouSuo(searchCriteria, page, pageSize)
                }
            }
            // Page 1 refills dataList with the response and shows it. Later pages append to
            // dataList and then show it.
            viewModel.zhanNeiList.observe(this@ShareZhanNeiSouSuoActivity) {
                if (page != 1) {
                    dataList.addAll(it!!)
                    adapter?.setList(dataList)
                } else {
                    dataList.clear()
                    it?.let { list -> dataList.addAll(list) }
                    adapter?.setList(it)
                }
            }
            editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the keyboard's search action starts a query; returning false leaves the
                    // action unconsumed for the editor's default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchCriteria = editText.text.toString()
                        KeyboardUtils.hideSoftInput(editText)
                        // A new search always restarts at page 1, so the observer replaces
                        // dataList instead of appending to it.
                        page = 1
                        viewModel.getShareZhanNeiSouSuo(searchCriteria, page, pageSize)
                    }
                    return false
                }
            })
            editText.requestFocus()
            quXiao.setOnClickListener {
                finish()
            }
            adapter?.setOnItemClickListener { _, _, position ->
                var shareZhanNeiItemEntity = adapter!!.getItem(position)
                // The tapped row becomes the only recipient: for example, user_ids of ["3","8"]
                // becomes just the tapped user's id, and the avatar and name follow that user.
                shareDataEntity?.head_img = shareZhanNeiItemEntity.head_img
                shareDataEntity?.name = shareZhanNeiItemEntity.nickname
                shareDataEntity?.user_ids?.clear()
                shareDataEntity?.user_ids?.add(shareZhanNeiItemEntity.user_id.toString())

                // The dialog shows the prepared entity; when it closes with the typed text, that
                // text becomes leave_word and isPhoto picks the image send or the plain send.
                SendChatDialog(activity).setListener(object : SendChatDialog.OnDismissListener {
                    override fun onDismiss(dialog: SendChatDialog, text: String) {
                        shareDataEntity?.leave_word = text
                        if (shareDataEntity?.isPhoto == true){
                            viewModel.getWithinImage(shareDataEntity)
                        }else{
                            viewModel.getWithin(shareDataEntity)
                        }
                    }
                }).setData(shareDataEntity).show()
            }
            // When the view model signals completion, the screen closes with result -1
            // (Activity.RESULT_OK) and returns its own launch intent as the data.
            viewModel.finashActivity.observe(this@ShareZhanNeiSouSuoActivity) {
                getActivity().setResult(-1, getActivity().intent)
                getActivity().finish()
            }
        }
    }

    private var page: Int = 1
    /**
     * Each request asks for 10 items per page.
     */
    private var pageSize: Int = 10
    /**
     * Set only on a search action, not on every keystroke, so refresh and load-more reuse the last
     * submitted term.
     */
    private var searchCriteria: String? = null
    /**
     * Holds every page loaded so far, so a later page can be appended before the whole list goes
     * to the adapter.
     */
    private var dataList = mutableListOf<ShareZhanNeiItemEntity>()

    private var adapter: ShareZhanNeiAdapter? = null

    lateinit var viewModel: ShareZhanNeiViewModel

    override fun isStatusBarEnabled() = false

}
