package com.hjq.widget.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.hjq.widget.R
import java.util.regex.Pattern

/**
 * 正则输入框: only input that keeps the whole text matching the regex is taken. The regex comes
 * from [setInputRegex], or from the attributes inputRegex / regexType (mobile, chinese, english,
 * count, name, nonnull). Deleting is always possible unless it would leave a non-empty text that
 * does not match.
 */
class RegexEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), InputFilter {

    private var pattern: Pattern? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RegexEditText)
        val regex = array.getString(R.styleable.RegexEditText_inputRegex)
        if (!regex.isNullOrEmpty()) {
            setInputRegex(regex)
        } else {
            when (array.getInt(R.styleable.RegexEditText_regexType, 0)) {
                TYPE_MOBILE -> {
                    setInputRegex(REGEX_MOBILE)
                    inputType = InputType.TYPE_CLASS_NUMBER
                }
                TYPE_CHINESE -> setInputRegex(REGEX_CHINESE)
                TYPE_ENGLISH -> setInputRegex(REGEX_ENGLISH)
                TYPE_COUNT -> {
                    setInputRegex(REGEX_COUNT)
                    inputType = InputType.TYPE_CLASS_NUMBER
                }
                TYPE_NAME -> setInputRegex(REGEX_NAME)
                TYPE_NONNULL -> setInputRegex(REGEX_NONNULL)
            }
        }
        array.recycle()
    }

    fun isInputRegex(regex: String): Boolean = pattern?.pattern() == regex

    fun getInputRegex(): String? = pattern?.pattern()

    /**
     * Empty or null turns the check off.
     */
    fun setInputRegex(regex: String?) {
        if (regex.isNullOrEmpty()) {
            pattern = null
            return
        }
        pattern = Pattern.compile(regex)
        addFilters(this)
    }

    private fun addFilters(filter: InputFilter) {
        if (filters.contains(filter)) return
        filters = filters + filter
    }

    /**
     * [InputFilter]: null keeps the change, "" refuses an insertion, the removed text refuses a
     * deletion.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val regex = pattern ?: return null
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        if (result.isEmpty() || regex.matcher(result).matches()) {
            return null
        }
        return dest.subSequence(dstart, dend)
    }

    companion object {
        const val REGEX_MOBILE = "[1]\\d{0,10}"
        const val REGEX_CHINESE = "[\\u4e00-\\u9fa5]*"
        const val REGEX_ENGLISH = "[a-zA-Z]*"
        const val REGEX_COUNT = "[1-9]\\d*"
        const val REGEX_NAME = "[[\\u4e00-\\u9fa5]|[a-zA-Z]|\\d]*"
        const val REGEX_NONNULL = "\\S+"

        private const val TYPE_MOBILE = 1
        private const val TYPE_CHINESE = 2
        private const val TYPE_ENGLISH = 3
        private const val TYPE_COUNT = 4
        private const val TYPE_NAME = 5
        private const val TYPE_NONNULL = 6
    }
}
