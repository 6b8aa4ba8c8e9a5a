package cn.ixvoro.ixvaren.keepalive.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import cn.ixvoro.ixvaren.databinding.ActivityLockScreenBinding
import cn.ixvoro.ixvaren.keepalive.event.FloatingWindowEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shown over the lock screen during an online run: the clock, and the distance and time used as the run
 * reports them. A tap on the screen closes it.
 */
class LockScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLockScreenBinding
    private val handler = Handler(Looper.getMainLooper())

    /** Redraws the clock every 10 seconds while the screen is in front. */
    private val clockTask = object : Runnable {
        override fun run() {
            showLockScreenClock(binding.timeText, binding.monthText, binding.weekText)
            handler.postDelayed(this, 10_000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showOverLockScreen()
        binding = ActivityLockScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layout.setOnClickListener { finish() }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        handler.removeCallbacks(clockTask)
        clockTask.run()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(clockTask)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRunDataEvent(event: FloatingWindowEvent) {
        binding.juliText.text = event.runDistance
        binding.aTimeText.text = event.timeUsed
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        handler.removeCallbacks(clockTask)
        super.onDestroy()
    }
}
