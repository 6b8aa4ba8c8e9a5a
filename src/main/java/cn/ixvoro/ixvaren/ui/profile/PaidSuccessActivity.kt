/*
 * Confirms a successful payment and then closes itself. Tapping tvBar finishes at once; otherwise
 * a countdown from 3 shows the seconds left in tvPaidSurplusTime and finishes the activity when it
 * reaches 0.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent
import cn.ixvoro.ixvaren.databinding.ActivityPaidSuccessBinding
import com.dortaza.androidbasic.base.MyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class PaidSuccessActivity : MyActivity<ActivityPaidSuccessBinding>(){
    override fun initBind() {
        setBinding( ActivityPaidSuccessBinding.inflate(layoutInflater))
    }

    companion object {
        fun forward(activity: Activity) {
            val intent = Intent(activity, PaidSuccessActivity::class.java)
            activity.startActivity(intent)
        }
    }


    override fun initView() {
        binding.tvBar.setOnClickListener { finish() }
        // Scope of the running countdown, cancelled once it reaches zero
        var timeDownScope: CoroutineScope? = null
        countDown(
            3,
            {
                // Keeps the countdown's scope so that the tick handler below can cancel it.
                timeDownScope = this
            },
            { }) {
            binding.tvPaidSurplusTime.text = "$it 秒钟后返回"
            // At zero the countdown is stopped before the screen closes.
            if (it == 0L) {
                timeDownScope?.cancel()
                finish()
            }
        }
    }

}
