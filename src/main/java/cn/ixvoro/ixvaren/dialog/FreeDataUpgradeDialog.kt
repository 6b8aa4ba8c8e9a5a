/*
 * Builds a bottom-anchored upgrade prompt that shows a version string and one of two title and
 * message pairs. setData finds and fills the text views and picks the wording. setListener stores
 * the install and dismiss callbacks, and onNoDoubleClick routes the three registered buttons to
 * them. No click dismisses the dialog by itself, so callers close it from inside the callbacks.
 */
package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.hjq.shape.view.ShapeTextView

class FreeDataUpgradeDialog(context: Context) :
    BaseDialog.Builder<FreeDataUpgradeDialog>(context){


    private var selectListener: OnSelectListener? = null

    private var dismissListener: OnDismissListener? = null

    /**
     * These lateinit views are assigned only inside setData, so they must not be read before
     * setData has run.
     */
    private lateinit var contentText:TextView
    private lateinit var tvVersion: TextView
    private lateinit var quXiaoBt:TextView
    private lateinit var installBt:ShapeTextView
    private lateinit var titleText:TextView

    init {
        setContentView(R.layout.dialog_free_data_upgrade)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(R.id.quXiaoBt,R.id.installBt,R.id.ivClose)

    }

    fun setData(versionStr: String?,isUpgradeOrFreeData: Int):FreeDataUpgradeDialog{
        quXiaoBt = findViewById(R.id.quXiaoBt)
        installBt = findViewById(R.id.installBt)
        tvVersion = findViewById(R.id.tvVersion)
        contentText = findViewById(R.id.contentText)
        titleText = findViewById(R.id.titleText)
        tvVersion.text=versionStr
        // Only 0 selects the plain upgrade wording; any other value, such as 1 or -1, selects the
        // wording about the package being pre-downloaded on Wi-Fi.
        if(isUpgradeOrFreeData==0){
            titleText.text="更新升级"
            contentText.text="安装包已准备就绪，\n点击安装即可享受新版本～"
        }else{
            titleText.text="免流量升级"
            contentText.text="安装包已在WiFi环境下自动下载，\n点击安装即可享受新版本～"
        }

        return this
    }
    fun setListener(selectListener: OnSelectListener,dismissListener: OnDismissListener
    ) :FreeDataUpgradeDialog {
        this.selectListener = selectListener
        this.dismissListener = dismissListener
        return this
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            // ivClose and quXiaoBt both go to the same dismiss callback, so the caller cannot tell
            // which one was tapped.
            R.id.ivClose->{
                dismissListener?.onDismiss(this)
            }
            R.id.quXiaoBt -> {
                dismissListener?.onDismiss(this)
            }
            R.id.installBt -> {
                selectListener?.onSubmitClicked(this)
                return
            }
        }
    }

    /**
     * Declared as fun interface so Kotlin callers can pass a lambda for each argument of
     * setListener.
     */
    fun interface OnSelectListener {
        fun onSubmitClicked(dialog: FreeDataUpgradeDialog)
    }

    fun interface OnDismissListener {
        fun onDismiss(dialog: FreeDataUpgradeDialog)
    }
}
