/*
 * Speaks one piece of text as a task in the OptimusTask sequence, sending speech through the alarm
 * stream while the music stream is muted. doTask saves both stream volumes, silences music, raises
 * alarm and speaks, and finishTask puts the saved volumes back, so it relies on doTask having run
 * first. The speech engine lives in the companion object and is shared by all instances until
 * release shuts it down.
 */
package cn.ixvoro.ixvaren.utils

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import cn.ixvoro.ixvaren.utils.optimustask.OptimusTask

import timber.log.Timber

/**
 * tts 工具类
 */
class TTSUtils(var mContext: Context,var b:String):OptimusTask(){
    private val am = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager


    companion object{
        /**
         * Created by the first doTask that finds it null and reused after that; release makes the
         * next doTask create a new one.
         */
        private var tts:TextToSpeech?=null

        fun release(){
            tts?.stop()
            tts?.shutdown()
            tts=null
        }
    }


    private var oldMusicVolume:Int = 0
    private var oldAlarmVolume:Int = 0

    private fun speakContent() {
        val params = Bundle()
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_ALARM)
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1.0f)
        // QUEUE_ADD lets this text follow anything already queued; the utterance id is the current
        // time in milliseconds.
        tts?.speak(b, TextToSpeech.QUEUE_ADD, params, System.currentTimeMillis().toString())
    }

    override fun doTask() {
        oldMusicVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
        oldAlarmVolume = am.getStreamVolume(AudioManager.STREAM_ALARM)
        am.setStreamVolume(AudioManager.STREAM_MUSIC,0,0)
        // Alarm gets the louder of the two saved levels, e.g. music 7 and alarm 4 set alarm to 7.
        am.setStreamVolume(AudioManager.STREAM_ALARM,oldMusicVolume.coerceAtLeast(oldAlarmVolume),0)
        if(tts!=null){
            speakContent()
        }else {
            // The init callback speaks only when the engine started; otherwise it moves on.
            tts = TextToSpeech(mContext) { status ->
                Timber.w("OnInitListener: $status")
                if (status == TextToSpeech.SUCCESS) {
                    speakContent()
                } else {
                    release()
                    doNextTask()
                }
            }
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {

                }

                override fun onDone(utteranceId: String?) {
                    // A finished or failed utterance moves on to the next task.
                    doNextTask()
                }

                override fun onError(utteranceId: String) {
                    Timber.e("tts onError: $utteranceId")
                    doNextTask()
                }
            })
        }

    }

    override fun finishTask() {
        am.setStreamVolume(AudioManager.STREAM_MUSIC,oldMusicVolume,0)
        am.setStreamVolume(AudioManager.STREAM_ALARM,oldAlarmVolume,0)
    }

}
