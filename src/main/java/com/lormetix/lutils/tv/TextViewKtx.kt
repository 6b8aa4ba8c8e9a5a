package com.lormetix.lutils.tv

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes the characters from range.first up to (not including) range.last clickable, in [color],
 * underlined or not, calling [onClick] when tapped. [text], when given, replaces the view's text
 * first; [backgroundColor], when given, colours behind the clickable part. Earlier spans on the
 * text are kept, so calls can be chained. Returns the view.
 */
fun TextView.clickIntSpan(
    text: CharSequence? = null,
    backgroundColor: Int? = null,
    range: IntRange,
    color: Int = Color.BLUE,
    isUnderlineText: Boolean = false,
    onClick: () -> Unit
): TextView {
    val source = text ?: this.text ?: ""
    val spannable = source as? SpannableString ?: SpannableString(source)
    val start = range.first.coerceIn(0, spannable.length)
    val end = range.last.coerceIn(start, spannable.length)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = isUnderlineText
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (backgroundColor != null) {
        spannable.setSpan(BackgroundColorSpan(backgroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(spannable)
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
    return this
}
