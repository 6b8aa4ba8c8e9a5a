/*
 * Shows a bottom-anchored advertisement dialog with a rounded banner image and title, time and
 * package text, all taken from one HomeAd3Entity. The init block inflates the layout and registers
 * the action and close icons for clicks. setData must run afterward to bind the views and fill
 * them. Clicks arrive in onNoDoubleClick, which passes each one to the select or dismiss listener
 * by view id. The dialog does not close itself.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.HomeAd3Entity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class HomeAdDialog(context: Context) : BaseDialog.Builder<HomeAdDialog>(context) {

    private var selectListener: OnSelectListener? = null
    private var dismissListener: OnDismissListener? = null

    private var ivPopClose: ImageView? = null
    private lateinit var ivPopGroup: ImageView
    private var ivPopBtn: ImageView? = null

    private lateinit var tvPopTitle: TextView
    private lateinit var tvPopTime: TextView
    private lateinit var tvPopGroup: TextView

    fun setData(data: HomeAd3Entity, context: Context): HomeAdDialog {
        ivPopClose = findViewById(R.id.iv_pop_close)
        ivPopGroup = findViewById(R.id.iv_pop_group)
        ivPopBtn = findViewById(R.id.iv_pop_btn)
        tvPopTitle = findViewById(R.id.tv_pop_title)
        tvPopTime = findViewById(R.id.tv_pop_time)
        tvPopGroup = findViewById(R.id.tv_pop_group)
        // The dimension is read in pixels and used only for the two top radii.
        // GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left, so (r, r,
        // 0, 0) leaves the banner's bottom corners square.
        val dp24 = resources.getDimension(R.dimen.dp_24)
        // If the image fails to load, Glide shows the no_data_bg mipmap instead.
        Glide.with(context).load(data.getBitmapImage())
            .error(R.mipmap.no_data_bg)
            .transform(GranularRoundedCorners(dp24, dp24, 0f, 0f)).into(ivPopGroup)
        // A null field becomes an empty string, so a missing value leaves its view blank.
        tvPopTitle.text = data.game_name ?: ""
        tvPopTime.text = data.game_time ?: ""
        tvPopGroup.text = data.game_package ?: ""
        return this
    }


    fun interface OnSelectListener {
        fun onSubmitClicked(dialog: HomeAdDialog)
    }

    fun interface OnDismissListener {
        fun onDismiss(dialog: HomeAdDialog)
    }

    /**
     * @param selectListener    选择监听
     * @param dismissListener   关闭监听
     */
    fun setListener(
        selectListener: OnSelectListener,
        dismissListener: OnDismissListener
    ): HomeAdDialog {
        this.selectListener = selectListener
        this.dismissListener = dismissListener
        return this
    }

    /**
     * The base implementation runs before dispatching. Ids other than the two registered in init
     * match no branch and are ignored.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.iv_pop_btn -> selectListener?.onSubmitClicked(this)
            R.id.iv_pop_close -> dismissListener?.onDismiss(this)
        }
    }

    init {
        setContentView(R.layout.dialog_home_ad)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(R.id.iv_pop_btn, R.id.iv_pop_close)
    }
}
