/*
 * Asks for a name in a bottom-anchored dialog and hands the entered text to the listener from
 * setListener. The field is bound in init, so no separate data call is needed. The close icon
 * dismisses the dialog, and the submit button checks the input before reporting it.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.toast.ToastUtils

class NamechekDialog(context: Context) : BaseDialog.Builder<NamechekDialog>(context) {

    private lateinit var editName: EditText
    private var listener: OnSelectListener? = null

    interface OnSelectListener {
        fun onSubmitClicked(dialog: NamechekDialog?, name: String)
    }

    fun setListener(listener: OnSelectListener): NamechekDialog {
        this.listener = listener
        return this
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.imgCloseNameCheck -> {
                dismiss()
            }
            R.id.btnSubmit -> {
                // Whitespace-only input counts as empty. The field's hint is shown as a toast, the
                // field is cleared and no listener is called.
                if (editName.text.toString().isBlank()) {
                    ToastUtils.showToast(editName.hint.toString())
                    editName.setText("")
                    return
                }
                // The text is trimmed before delivery, so "  abc " reaches the listener as "abc".
                // The field is then emptied and the dialog stays open.
                listener?.onSubmitClicked(this, editName.text.toString().trim())
                editName.setText("")
            }
        }
    }

    init {
        setContentView(R.layout.dialog_name_chek)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        editName = findViewById(R.id.editName)
        setOnClickListener(R.id.imgCloseNameCheck, R.id.btnSubmit)
    }
}
