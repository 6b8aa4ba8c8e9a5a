/*
 * A TextWatcher that limits an EditText to a number with at most a set count of decimals. All its
 * work happens in onTextChanged, which rewrites the field's text. Each setText call re-enters
 * onTextChanged, so a rewritten value is checked again by the same rules. setDigits returns the
 * watcher so calls can be chained.
 */
package cn.ixvoro.ixvaren.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class EditTextDecimalWatcher(et: EditText) : TextWatcher {
    private var editText: EditText = et
    /**
     * Maximum number of digits kept after the decimal point; setDigits changes it.
     */
    private var digits = 2
    //不四舍五入
    fun setDigits(d: Int): EditTextDecimalWatcher {
        digits = d
        return this
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {//三个方法都需要重写
        var s = s
        if (s.contains(".")) {//如果包含.，找到小数点的位置
            val doc = s.indexOf(".")
            var subLen: String
            subLen = s.subSequence(doc + 1, s.length).toString()
            // Keeps digits decimals without rounding, e.g. with digits = 2, "3.456" becomes "3.45".
            if (subLen.length > digits) {//如果小数点后超过两位，截取字符串
                editText.setText(s.subSequence(0, doc + digits + 1).toString())
                editText.setSelection(editText.text.length)//重新设置光标位置
            }
        }
        if (s.isNotEmpty()) {
            //没有小数点且不小于1000时，只保留前三位
            if (!s.contains(".") && s.toString().toDouble() >= 1000) {
                s = s.subSequence(0, 3)
                editText.setText(s)
                editText.setSelection(editText.text.length) //重新设置光标位置
                return
            }
        }
        if (s.toString().contains(".")) {
            if (s.length - 1 - s.toString().indexOf(".") > digits) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1)
                editText.setText(s)
                editText.setSelection(s.length)
            }
        }
        // Only a lone "." matches here, and it becomes "0." with the cursor after the point.
        if (s.toString().trim { it <= ' ' }.substring(0) == ".") {
            //如果第一位是.则前面加上0
            s = "0$s"
            editText.setText(s)
            editText.setSelection(2)
        }
        if (s.toString().startsWith("0")
            && s.toString().trim { it <= ' ' }.length > 1
        ) { //如果第一位是0第二位不是点，则第一位删除，只留一位0
            // A leading zero followed by a digit collapses to "0", e.g. "05" becomes "0" with the
            // cursor at 1.
            if (s.toString().substring(1, 2) != ".") { // 0后面还有数字，则移除掉0后面的数字
                editText.setText(s.subSequence(0, 1))
                editText.setSelection(1)
                return
            } else {
                if (s.toString().length > 2) {
                    val di = s.toString().substring(2)
                    // Example: with digits = 2, "0.00" is set to ".", and the nested callback turns
                    // that into "0."; "0.0" and "0.05" stay as typed.
                    if (di == "0".repeat(digits)) {
                        editText.setText(s.subSequence(1, 2))
                        editText.setSelection(2)
                    }
                }
                return
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
