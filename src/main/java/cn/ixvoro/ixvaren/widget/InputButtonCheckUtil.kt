/*
 * Button extensions for input checks. addInputConstraint sets the button's initial enabled state
 * from whether its EditTexts are filled, and then lets a caller-supplied check decide after every
 * edit. setClickListener sends each tap either to an empty handler or to the normal handler,
 * depending on one field.
 */
package cn.ixvoro.ixvaren.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText

/**
 * 输入框约束，确保用户输入
 * @receiver Button
 * @param inputViews Array<out View>
 * @param function Function0<Boolean>
 */
fun Button.addInputConstraint(vararg inputViews: View, function: () -> Boolean) {
    // The button starts enabled only if every EditText is non-empty. Views that are not EditTexts
    // are skipped, so with none of them the button starts enabled.
    var passed = true
    for (view in inputViews) {
        if (view is EditText) {
            passed = if (passed) {
                view.text.isNotEmpty()
            } else {
                false
            }
            view.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // After any edit, the enabled state comes only from function. The emptiness
                    // check above applies only at setup.
                    isEnabled = function.invoke()
                }

            })
        }
    }
    // set passed
    this.isEnabled = passed
}


/**
 * 按钮点击检测
 * 为空时的特别处理[emptyFunc]
 * [clicked]正常情况
 * @receiver Button
 * @param inputView EditText
 */
fun Button.setClickListener(inputView: EditText, emptyFunc: () -> Unit, clicked: () -> Unit) {
    setOnClickListener {
        // isBlank treats a field holding only whitespace as empty.
        if (inputView.text.isBlank()) {
            emptyFunc.invoke()
        } else {
            clicked.invoke()
        }
    }
}
