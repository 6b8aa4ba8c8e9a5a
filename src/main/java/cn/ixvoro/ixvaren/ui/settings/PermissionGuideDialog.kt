/*
 * A bottom-aligned dialog that shows a permission guide image and reports which of its two buttons
 * was pressed. The init block puts guideImageRes into one of two image views chosen by
 * manufacturer; onNoDoubleClick dismisses, then runs the matching optional callback.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import cn.ixvoro.ixvaren.R
import com.dortaza.androidbasic.dialog.BaseDialog

class PermissionGuideDialog(
    activity: Activity,
    private val guideImageRes: Int,
    private val onConfirm: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null
) : BaseDialog.Builder<PermissionGuideDialog>(activity) {

    init {
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setContentView(R.layout.dialog_permission_guide)
        setOnClickListener(R.id.tvCancel, R.id.tvConfirm)

        // The check ignores case; on HUAWEI the second view shows the image, and on any other
        // maker the first does.
        if (Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)){
            findViewById<ImageView>(R.id.ivGuideImage).apply {
                visibility = View.GONE
            }

            findViewById<ImageView>(R.id.ivGuideImage2).apply {
                visibility = View.VISIBLE
                setImageResource(guideImageRes)
            }
        }else{
            findViewById<ImageView>(R.id.ivGuideImage2).apply {
                visibility = View.GONE
            }

            findViewById<ImageView>(R.id.ivGuideImage).apply {
                visibility = View.VISIBLE
                setImageResource(guideImageRes)
            }
        }

    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.tvCancel -> {
                // It dismisses before the callback runs; with a null callback the button only
                // closes the dialog.
                dismiss()
                onCancel?.invoke()
            }
            R.id.tvConfirm -> {
                dismiss()
                onConfirm?.invoke()
            }
        }
    }

}
