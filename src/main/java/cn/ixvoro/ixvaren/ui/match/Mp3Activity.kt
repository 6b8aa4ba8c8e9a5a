/*
 * Screen whose four buttons drive a SoundPoolUtil: one starts playback through circulate(220f, 1),
 * one pauses, and two set the volume. The util is created in initView and released in onDestroy,
 * and every call uses a safe call, so a click made while it is null does nothing. forward opens
 * this screen from any FragmentActivity.
 */
package cn.ixvoro.ixvaren.ui.match

import android.content.Intent
import android.content.ServiceConnection
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMp3Binding
import cn.ixvoro.ixvaren.utils.SoundPoolUtil
import com.dortaza.androidbasic.base.MyActivity
import java.util.Timer

class Mp3Activity : MyActivity<ActivityMp3Binding>() {
    override fun initBind() {
        setBinding(ActivityMp3Binding.inflate(inflater))
    }


    private var serviceConnection: ServiceConnection? = null
    private var soundPoolUtil: SoundPoolUtil? = null

    override fun initView() {
        soundPoolUtil = SoundPoolUtil(activity)
        setOnClickListener(binding.btGongji, binding.jianxiao, binding.guanbi, binding.zengjia)

    }

    private var timer: Timer? = null


    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btGongji -> {
                soundPoolUtil?.circulate(220f, 1)
            }
            R.id.guanbi -> {
                soundPoolUtil?.pause()
            }
            R.id.jianxiao -> {
                // Both volume buttons set a fixed level rather than stepping it, so pressing this
                // button twice still leaves the volume at 0.3, and the other always restores 1.0.
                soundPoolUtil?.setVolume(0.3f)
            }
            R.id.zengjia -> {
                soundPoolUtil?.setVolume(1.0f)
            }
        }
    }

    companion object {
        fun forward(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, Mp3Activity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        soundPoolUtil?.release()
        serviceConnection = null
    }
}
