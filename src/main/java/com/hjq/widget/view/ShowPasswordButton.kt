/*
 * An image button that switches a given EditText between masked and visible password input. Init
 * loads the show and hide icons from attributes, with built-in fallbacks, and starts in the hidden
 * state. setPasswordEdit installs the click handler, which flips the shared isShowPassword flag,
 * changes the field's input type and icon, and moves the cursor to the end.
 */
package com.hjq.widget.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.hjq.widget.R

/**
 * 显示或隐藏密码按钮
 *
 */
class ShowPasswordButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    /**
     * 是否显示密码
     */
    private var isShowPassword = false

    private var showDrawable: Drawable? = null
    private var hideDrawable: Drawable? = null

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.ShowPasswordButton,
            defStyleAttr,
            0
        )
        // Each icon falls back to a bundled drawable when its attribute is absent, so both icons
        // can be left unset in XML.
        val hideDrawable: Drawable? = typedArray.getDrawable(R.styleable.ShowPasswordButton_hideImg)
        if (hideDrawable != null) {
            this.hideDrawable = hideDrawable
        } else {
            this.hideDrawable = ContextCompat.getDrawable(context, R.drawable.login_hide_password)
        }
        val showDrawable: Drawable? = typedArray.getDrawable(R.styleable.ShowPasswordButton_showImg)
        if (showDrawable != null) {
            this.showDrawable = showDrawable
        } else {
            this.showDrawable = ContextCompat.getDrawable(context, R.drawable.register_show_password)
        }
        typedArray.recycle()
        val padding: Int = resources.getDimensionPixelSize(R.dimen.show_password_btn_padding)
        setPadding(padding, padding, padding, padding)
        scaleType = ImageView.ScaleType.FIT_CENTER
        // The hide icon matches isShowPassword being false; the field's own input type is not
        // touched until the first click.
        setImageDrawable(this.hideDrawable)
    }

    /**
     * Each call replaces the click listener, but isShowPassword carries over, so a new field may
     * be out of step with the icon until clicked. With null, clicks do nothing.
     */
    fun setPasswordEdit(passwordEdit: EditText?) {

        setOnClickListener {
            if (passwordEdit != null) {
                isShowPassword = !isShowPassword
                passwordEdit.inputType = if (isShowPassword) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
                        InputType.TYPE_CLASS_TEXT else
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                setImageDrawable(if (isShowPassword) showDrawable else hideDrawable)
                // After the input type changes, the cursor is moved to the end of the text, so
                // typing continues after the existing password.
                passwordEdit.setSelection(passwordEdit.length())
            }
        }
    }
}
