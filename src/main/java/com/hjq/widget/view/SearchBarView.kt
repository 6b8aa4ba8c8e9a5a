/*
 * A search bar that inflates a layout with a back button, a text field, a clear button and a
 * search trigger, and sends all their clicks to one onClick. Keyboard search and Enter actions are
 * turned into a click on the search trigger, so typed and tapped searches run the same code. Text
 * changes show or hide the clear button. Back and search events reach the listener given to
 * setListener; until one is set, they are dropped.
 */
package com.hjq.widget.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import com.hjq.widget.R

/**
 *    desc   : 搜索栏 SearchBarView
 *
 */
class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    View.OnClickListener {

    private val editSearchWord: EditText
    private val btnClearWord: View

    /** 搜索栏事件监听  */
    private var mListener: OnSearchBarListener? = null

    init {
        // The attributes are read only for the hint. The array is recycled straight after the hint
        // is applied and must not be read after that.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.SearchBarView,
            defStyleAttr,
            defStyleRes
        )
        val view: View = inflate(context, R.layout.widget_search_bar, this)
        val btnBack = view.findViewById<View>(R.id.btnBack)
        btnBack.setOnClickListener(this)
        editSearchWord = view.findViewById<View>(R.id.editSearchWord) as EditText
        editSearchWord.setHint(array.getString(R.styleable.SearchBarView_android_hint))
        array.recycle()
        val txtSearch = view.findViewById<View>(R.id.txtSearch)
        // 设置搜索监听
        editSearchWord.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event != null && (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                // A hardware Enter key sends both a down and an up event, so only the down event
                // (or a null event from an IME action) triggers one search per press. True is
                // returned either way, so the up event is consumed too.
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    txtSearch.performClick()
                }
                return@setOnEditorActionListener true
            }
            false
        }
        btnClearWord = view.findViewById(R.id.btnClearWord)
        editSearchWord.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE rather than GONE keeps the button's layout space, so the field does
                // not resize as the text appears and disappears.
                btnClearWord.visibility =
                    if (s == null || s.length == 0) INVISIBLE else VISIBLE
            }
        })
        btnClearWord.setOnClickListener(this)
        // 默认不显示清除按钮
        btnClearWord.visibility = INVISIBLE
        txtSearch.setOnClickListener(this)
    }

    /**
     * [View.OnClickListener]
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> {
                if (mListener != null) {
                    mListener!!.onBack()
                }
            }
            R.id.btnClearWord -> {
                // 清除编辑框中的内容
                editSearchWord!!.setText("")
            }
            R.id.txtSearch -> {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                val text = editSearchWord!!.text
                // Empty text starts no search; the field is focused and the keyboard is shown
                // instead, so tapping search on "" never calls onSearch.
                if (text == null || text.length == 0) {
                    editSearchWord!!.requestFocus()
                    imm?.showSoftInput(editSearchWord, 0)
                } else {
                    imm?.hideSoftInputFromWindow(editSearchWord!!.windowToken, 0)
                    if (mListener != null) {
                        // The word is passed untrimmed, so text made only of spaces, such as "  "
                        // (length 2), still reaches onSearch as "  ".
                        mListener!!.onSearch(editSearchWord!!.text.toString())
                    }
                }
            }
        }
    }

    /**
     * 设置 EditText 的 Hint
     */
    fun setHint(hint: String?) {
        editSearchWord!!.hint = hint
    }

    /**
     * 设置搜索栏事件监听
     */
    fun setListener(listener: OnSearchBarListener) {
        mListener = listener
    }

    interface OnSearchBarListener {
        /**
         * 搜索事件
         *
         * @param word            搜索内容
         */
        fun onSearch(word: String?)

        /**
         * 点击了返回按钮
         */
        fun onBack()
    }
}
