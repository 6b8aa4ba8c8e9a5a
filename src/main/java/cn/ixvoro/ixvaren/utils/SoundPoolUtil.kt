/*
 * Plays a metronome tick through a SoundPool that allows only one stream. circulate starts a
 * daemon fixed-rate timer that asks for the tick each period. The first request only loads the
 * sound, and the load-complete listener plays it. Later requests reuse the cached id. pause and
 * release stop both the timer and the pool.
 */
package cn.ixvoro.ixvaren.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import cn.ixvoro.ixvaren.R
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

/**
 * @description: 音效播放
 */
class SoundPoolUtil(val context: Context) {

    private val steamType = AudioManager.STREAM_MUSIC
    private var mVolume = 1f
    private var maxStreams = 1
    /**
     * Maps a raw resource id to the sound id that load returns, so each resource loads only once.
     */
    private var streamMaps: MutableMap<Any, Int> = mutableMapOf()
    private var mStreamId = 0
    private var count = 1

    private var spool: SoundPool? = null
    private var audioManager: AudioManager? = null
    private var timer: Timer? = null


    init {
        val audioAttributes = AudioAttributes.Builder()
            .setLegacyStreamType(steamType)
            .build()
        spool = SoundPool.Builder()
            .setMaxStreams(maxStreams)
            .setAudioAttributes(audioAttributes)
            .build()
                    // 加载结束监听器
        spool?.setOnLoadCompleteListener { soundPool, soundId, status ->
            if (status == 0) {
                // Plays the sound as soon as it loads without error, which covers the first tick.
                play(soundId)
            }
        }

                // 初始化音量管理器
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager?.let {
            // 设置初始音量
            val streamVolumeCurrent = it.getStreamVolume(steamType)
            val streamVolumeMax = it.getStreamMaxVolume(steamType)
            mVolume = streamVolumeCurrent.toFloat()
        }
    }

    /**
     * 节拍器
     * @param bmp 一分钟节拍数量
     * @param time 小节数
     * */
    fun circulate(bmp: Float, time: Int) {
        count = 1
        // Milliseconds per period: at 120 beats per minute and a time of 2, 60 / 120 * 1000 * 2
        // gives 1000 ms.
        val period = (60 / bmp * 1000 * time).toLong()
                // 是否播放
        if (mStreamId == 0) {
            timer = fixedRateTimer("节拍器", true, period, period) {
                playByRes(R.raw.tick)
            }
        }
    }

    private fun playByRes(soundResId: Int) {
        var load: Int? = null
        if (streamMaps.containsKey(soundResId)) {
            load = streamMaps[soundResId]
        } else {
            // 首次加载后由加载结束监听器播放
            spool?.let {
                streamMaps[soundResId] = it.load(context, soundResId, 1)
            }
        }
        load?.let {
            mStreamId = it
            play(it)
        }
    }

    private fun play(streamId: Int) {
        if (mVolume == 0f) {
            // Falls back to a third of the maximum using integer division, so a maximum of 15
            // gives 5.
            audioManager?.getStreamMaxVolume(steamType)?.let {
                // 解决volume为0时播放无声音, 内容值只有1/3的音量
                mVolume = (it / 3).toFloat()
            }
        }

        val play = spool?.play(streamId, mVolume, mVolume, 100, 0, 1f)
    }

    fun setVolume(volume: Float) {
        mVolume = volume
    }

    fun pause() {
        mStreamId = 0
        timer?.cancel()
        spool?.autoPause()
    }

    fun resume() {
        spool?.autoResume()
    }

    fun release() {
        mStreamId = 0
        spool?.release()
        timer?.cancel()
    }

}
