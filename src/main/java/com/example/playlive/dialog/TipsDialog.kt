/*
 * Builds a toast-like tip that shows an icon and a short message, then closes itself. The Builder
 * inflates the layout, then sets the toast animation, no dimming, no cancelling, and itself as
 * show listener. Callers chain setIcon and setMessage before showing. On show, onShow posts the
 * Builder itself as a Runnable, and run dismisses the dialog once DURATION has passed.
 */
package com.example.playlive.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import com.dortaza.androidbasic.dialog.BaseDialog
import com.example.playlive.R
import com.example.playlive.databinding.TipsDialogBinding

/**
 * 提示对话框: an icon and a short message, shown like a toast and closed on its own after
 * [Builder.DURATION] ms.
 */
class TipsDialog {

    companion object {
        /** 完成 (e.g. "付款完成", "设置成功") */
        @JvmField
        val ICON_FINISH = R.mipmap.ic_checked_blue
    }

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), Runnable,
        BaseDialog.OnShowListener {

        private val binding = TipsDialogBinding.inflate(LayoutInflater.from(context))

        init {
            setContentView(binding.root)
            setAnimStyle(android.R.style.Animation_Toast)
            setBackgroundDimEnabled(false)
            // With cancelling off, the delayed run is what closes the tip.
            setCancelable(false)
            addOnShowListener(this)
        }

        fun setIcon(@DrawableRes id: Int): Builder {
            binding.ivTipsIcon.setImageResource(id)
            return this
        }

        fun setMessage(text: CharSequence?): Builder {
            binding.tvTipsMessage.text = text
            return this
        }

        override fun onShow(dialog: BaseDialog) {
            // Each show posts a fresh run, so the tip closes 2000 ms after it appears.
            postDelayed(this, DURATION)
        }

        override fun run() {
            // The dialog may already be closed by then, so dismiss is called only while it is
            // still showing.
            if (isShowing) {
                dismiss()
            }
        }

        companion object {
            const val DURATION = 2000L
        }
    }
}
