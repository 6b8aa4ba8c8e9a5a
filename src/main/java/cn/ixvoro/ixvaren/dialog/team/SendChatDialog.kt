/*
 * Shows a centered preview of content about to be sent in a private chat, with the recipient's
 * name and avatar, a text field for an extra message, and cancel and send buttons. setData fills
 * the preview, setListener registers the callback, and tapping send hands the dialog and the typed
 * text to that callback. The dialog does not close itself on send, so it stays open unless the
 * listener dismisses it.
 */
package cn.ixvoro.ixvaren.dialog.team

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.hjq.shape.view.ShapeEditText

/**
 *
 * 发送私聊
 */
class SendChatDialog(context: Context) :
    BaseDialog.Builder<SendChatDialog?>(context) {

    private var data: ShareDataEntity? = null
    private var dismissListener: OnDismissListener? = null
    init {
        setContentView(R.layout.dialog_send_chat)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener(R.id.quXiaoBt, R.id.faSongBt)
    }

    fun setData(data: ShareDataEntity?) : SendChatDialog {
        this.data = data
        findViewById<TextView>(R.id.nameText).text = data?.name
        // Photo content shows a fixed image tag; any other content, including null data, shows the
        // link tag followed by the title.
        if (this.data?.isPhoto == true) { // 图片
            findViewById<TextView>(R.id.contentText).text = "[图片]"
        }
        else {
            findViewById<TextView>(R.id.contentText).text = "[链接]" + data?.title
        }
        data?.head_img?.let {
            CoilEngine.create()?.loadImageRounded(
                myContext, it, findViewById<ImageView>(R.id.touXiangImage), 3
            )
        }
        return this
    }

    fun setListener(listener: OnDismissListener) : SendChatDialog {
        this.dismissListener = listener
        return this
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.quXiaoBt -> {
                dismiss()
            }
            R.id.faSongBt -> {  // 发送
                // Only passes the text on: cancel dismisses here, but send leaves closing to the
                // listener, and nothing happens if no listener was set.
                dismissListener?.onDismiss(this, findViewById<ShapeEditText>(R.id.editText).text.toString())
            }
        }
    }



    interface OnDismissListener {
        fun onDismiss(dialog: SendChatDialog, text: String)
    }
}
