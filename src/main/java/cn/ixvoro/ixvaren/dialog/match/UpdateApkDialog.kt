/*
 * Shows a bottom update prompt with the version as its title and the release remark as linkified,
 * tappable text. setData binds the views and must be called before any view field is used; it also
 * hides the cancel button for forced updates. Button clicks only notify listeners: download goes
 * to OnSelectListener, while cancel and the close icon both go to OnDismissListener. None of them
 * dismisses the dialog here.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.VersionNewEntity

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.hjq.shape.view.ShapeTextView

class UpdateApkDialog(context: Context) : BaseDialog.Builder<UpdateApkDialog>(context), View.OnClickListener {

    private var selectListener: OnSelectListener? = null
    private var dismissListener: OnDismissListener?=null
    /**
     * Assigned in setData; reading these lateinit fields before that call throws.
     */
    private  lateinit var quXiaoBt:TextView
    private  lateinit var   xiaZaiBt: ShapeTextView
    private  lateinit var titleText  : ShapeTextView
    private  lateinit var   contentText   : TextView

    init {
        setContentView(R.layout.dialog_update_apk_layout)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(R.id.quXiaoBt,R.id.xiaZaiBt,R.id.ivClose)
    }

    fun setData(data: VersionNewEntity?): UpdateApkDialog {
        quXiaoBt = findViewById<TextView>(R.id.quXiaoBt)
        xiaZaiBt = findViewById<ShapeTextView>(R.id.xiaZaiBt)
        titleText = findViewById<ShapeTextView>(R.id.titleText)
        contentText = findViewById<TextView>(R.id.contentText)

        // A null data or version gives an empty title instead of the text null.
        titleText.text= data?.version?.let { it } ?:""
        contentText.text = data?.remark
        // Linkify wraps web URLs, email addresses, phone numbers and map addresses found in the
        // remark in URLSpans, which the loop below then colors.
        Linkify.addLinks(contentText, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES)
        val spannable = contentText.text
        // When the text is not a Spannable, the coloring step is skipped and the remark keeps its
        // default colors.
        if (spannable is Spannable) {
            val links = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            for (link in links) {
                val start = spannable.getSpanStart(link)
                val end = spannable.getSpanEnd(link)
                spannable.setSpan(ForegroundColorSpan(Color.BLUE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // LinkMovementMethod is what makes the URLSpans respond to taps.
        contentText.movementMethod = LinkMovementMethod.getInstance()

        if (data !=null ){
            // Only coerce equal to 1 hides cancel; the close icon stays wired to the dismiss
            // listener.
            if(data.coerce==1){//强制更新 没得取消按钮
                quXiaoBt.visibility=View.GONE
            }
        }


        return this
    }

    /**
     * Kotlin evaluates the infix and before ==, so the night bits of uiMode are masked out first
     * and then compared with UI_MODE_NIGHT_YES.
     */
    fun isDarkThemeOn(context: Context): Boolean {
        return context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun setListener(selectListener: OnSelectListener, dismissListener: OnDismissListener): UpdateApkDialog {
        this.selectListener = selectListener
        this.dismissListener = dismissListener
        return this
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.quXiaoBt -> {
                dismissListener?.onDismiss(this)
            }
            R.id.xiaZaiBt -> {
                selectListener?.onSubmitClicked(this)
            }
            R.id.ivClose -> {
                dismissListener?.onDismiss(this)
            }
            else -> {

            }
        }
    }

    fun interface OnSelectListener {
        fun onSubmitClicked(dialog: UpdateApkDialog)
    }

    fun interface OnDismissListener{
        fun onDismiss(updateApkDialog: UpdateApkDialog)
    }
}
