/*
 * Search screen for friends, opened for a result with optional pre-filled text. It closes with the
 * typed text or a chosen history entry, returned under the "searchContent" extra with RESULT_OK.
 * Saved entries from SearchHistoryStorage are shown as clickable chips, rebuilt on each change,
 * and Cancel finishes without setting a result.
 */
package cn.ixvoro.ixvaren.ui.friends

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentFriendSearchBinding
import cn.ixvoro.ixvaren.storage.SearchHistoryStorage
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.google.android.material.chip.Chip

/**
 * <pre>
 *     desc   : 搜索页
 * </pre>
 */
class FriendSearchActivity : MyActivity<FragmentFriendSearchBinding>() {

    companion object {
        /**
         * The caller gets the chosen text back in onActivityResult under the same "searchContent"
         * key, matched by requestCode.
         */
        fun forward(activity: Activity, searchContent: String?, requestCode: Int) {
            val intent = Intent(activity, FriendSearchActivity::class.java)
            intent.putExtra("searchContent", searchContent)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initBind() {
        setBinding(FragmentFriendSearchBinding.inflate(inflater))
    }

    override fun initView() {
    }

    override fun initData() {
        super.initData()
        val searchContent = intent?.getStringExtra("searchContent")
        binding.searchView.setText(searchContent)
        // Puts the cursor after the pre-filled text so typing continues at its end.
        binding.searchView.setSelection(binding.searchView.length())

        binding.searchView.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                backWithContent(binding.searchView.text.toString())
                true
            } else {
                false
            }
        }
        KeyboardUtils.showSoftInput(binding.searchView)


        binding.btnCancel.setOnClickListener {
            finish()
        }

        val whiteColor = getColor(R.color.black)
        val borderColor = ColorStateList.valueOf(getColor(R.color.fragment_friends_seartch_history_border))
        val borderWidth = resources.getDimension(R.dimen.border_1)

        val clickListener = View.OnClickListener {
            backWithContent(it.tag.toString())
        }
        // Each emission clears the container and adds one chip per entry, so old chips never
        // linger, and a null list leaves the container empty. Each chip's tag holds its entry
        // text, which the shared click listener sends back.
        SearchHistoryStorage.searchListData.observe(this, Observer { it ->
            binding.historyContainer.removeAllViews()
            it?.forEach {
                val chip = Chip(activity).apply {
                    text = it
                    setTextColor(whiteColor)
                    setChipBackgroundColorResource(android.R.color.transparent)
                    chipStrokeColor
                    chipStrokeWidth = borderWidth
                    tag = it
                    chipStrokeColor = borderColor
                    setOnClickListener(clickListener)
                }
                binding.historyContainer.addView(chip)
            }
        })

    }

    private fun backWithContent(content: String) {
        val data = Intent();
        data.putExtra("searchContent", content)
        setResult(RESULT_OK, data)
        // The keyboard opened in initData is hidden before the activity closes.
        KeyboardUtils.hideSoftInput(activity)
        this@FriendSearchActivity.finish()
    }


}
