/*
 * Plays voice prompts during a run through a bound MusicService. startLocation binds the service
 * and keeps its binder once connected; the binder is cleared when the service disconnects. Until a
 * binder is present, every prompt method does nothing because of the safe calls. Each prompt stops
 * the current playback and then plays a state-specific clip. onCleared stops playback and unbinds.
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.ViewModel
import cn.ixvoro.ixvaren.constant.Mp3State
import cn.ixvoro.ixvaren.service.MusicService
import cn.ixvoro.ixvaren.utils.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import java.math.BigDecimal
import java.math.RoundingMode

class VoiceViewModel : ViewModel() {
    // "onServiceConnected" will be called when binding successfully
    private var musicBinder: MusicService.MusicServiceBinder? = null
    /**
     * Kept so unBindService can unbind the same connection that startLocation bound.
     */
    private var musicServiceConnection: ServiceConnection? = null

    fun startLocation() {
        // ------------------- 开启音乐服务 -------------------
        musicServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                LogUtils.w("$name 音乐服务已连接")
                musicBinder = service as? MusicService.MusicServiceBinder
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                LogUtils.w("$name 获得音乐服务已断开")
                musicBinder = null
            }
        }
        ServiceUtils.bindService(
            MusicService::class.java,
            musicServiceConnection!!,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * 开始比赛语音
     */
    fun goStart() {
        musicBinder?.playOrPause(Mp3State.Started)
    }

    /**
     * 每/特定公里语音
     */
    fun everyKm(mDistance: Double, totalTime: Long, runningTime: Long) {
        // The distance in metres is cut down to whole kilometres, so 5432.1 becomes 5. The value
        // totalTime - runningTime is passed as the third argument.
        musicBinder?.stop()
        musicBinder?.playOrPause(
            Mp3State.Running,
            // 距离向下取整为整公里数
            BigDecimal(mDistance / 1000).setScale(0, RoundingMode.DOWN).toInt(),
            totalTime - runningTime,
            totalTime
        )
    }

    /**
     * 每/特定公里语音
     */
    fun specified(mDistance: Double, totalTime: Long, achieveGoals: Boolean) {
        musicBinder?.stop()
        // A half-marathon or marathon clip is chosen only for an exact distance match in metres
        // with the goal not reached. 21097.5 selects HalfMarathon, while 21097.4 falls back to
        // Running.
        val state = when {
            !achieveGoals && mDistance == 21097.5 -> Mp3State.HalfMarathon
            !achieveGoals && mDistance == 42195.0 -> Mp3State.Marathon
            else -> Mp3State.Running
        }
        // Unlike everyKm, the distance is passed as fractional kilometres with 0 in the third
        // argument.
        musicBinder?.playOrPause(
            state,
            mDistance / 1000,
            0,
            totalTime
        )
    }

    /**
     * 达成目标语音
     */
    fun achieveGoals(mDistance: Double, totalTime: Long) {
        musicBinder?.stop()
        musicBinder?.playOrPause(
            Mp3State.Achieve,
            mDistance / 1000,
            0,
            totalTime
        )
    }

    private fun unBindService() {
        // Unbinds only when a connection exists. Nulling it afterwards makes a second call do
        // nothing.
        if (null != musicServiceConnection) {
            musicBinder?.stop()
            ServiceUtils.unbindService(musicServiceConnection!!)
        }
        musicServiceConnection = null
    }

    override fun onCleared() {
        super.onCleared()
        unBindService()
    }


}
