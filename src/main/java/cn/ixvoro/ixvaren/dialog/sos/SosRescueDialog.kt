/*
 * Shows a bottom-anchored SOS dialog with a spinning loading image and a call button. The caller
 * must call setData after construction to bind the real image view and start its endless rotation.
 * setListener supplies the handler that receives the dialog when the call button is tapped.
 */
package cn.ixvoro.ixvaren.dialog.sos

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import cn.ixvoro.ixvaren.R
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class SosRescueDialog(context: Context) :
    BaseDialog.Builder<SosRescueDialog?>(context) {

    private var animationSet: AnimationSet? = null
    private var phoneListener: OnPhoneListener? = null
    /**
     * This is a detached placeholder view until setData replaces it with the view from the layout.
     */
    private var loading: ImageView? = ImageView(context)

    init {
        setContentView(R.layout.dialog_sos_rescue_layout)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(
            R.id.btnCallTelephone
        )
    }

    /**
     * Each call builds a new animation set before starting it, so calling this again restarts the
     * spin.
     */
    fun setData():SosRescueDialog{
        loading = findViewById<ImageView>(R.id.loadingImage)
        loadIng()
        loading?.startAnimation(animationSet)
        return this
    }

    fun setListener(phoneListener:OnPhoneListener):SosRescueDialog{
        this.phoneListener = phoneListener
        return this
    }
    /**
     * Only the call button is handled. With no listener set, the tap does nothing, and the dialog
     * is not dismissed here.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btnCallTelephone -> {
                if (phoneListener != null) {
                    phoneListener!!.onPhone(this)
                }
                return
            }
        }
    }

    /**
     * Rotates 0 to 359 degrees around the view's center, taking 1000 ms per turn.
     */
    private fun loadIng() {
        animationSet = AnimationSet(true)
        val rotateAnimation = RotateAnimation(
            0f,
            359f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.repeatCount = -1//如为-1时，表示无限循环
        rotateAnimation.startOffset = 0
        rotateAnimation.duration = 1000
        val lin = LinearInterpolator()
        // The set shares this linear interpolator with its child animation, so the spin runs at a
        // constant speed.
        animationSet!!.interpolator = lin
        animationSet!!.addAnimation(rotateAnimation)
    }

    /**
     * The handler is passed the dialog itself, so it can act on it, for example by dismissing it.
     */
    interface OnPhoneListener{
        fun onPhone(dialog:SosRescueDialog)
    }
}
