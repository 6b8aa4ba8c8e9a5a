/*
 * Keeps one speech engine and speaks clock-in and voice-navigation announcements one after
 * another, serving navigation first. Adding an entry replaces that queue's contents, stops any
 * current speech and calls doTask. doTask speaks the next entry, and the engine's onDone callback
 * calls doTask again until both queues are empty. The engine and both queues sit in the companion
 * object. release shuts the engine down, or waits for the current utterance to end when one is
 * playing, and a low music volume is raised before speaking.
 */
package cn.ixvoro.ixvaren.utils

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import cn.ixvoro.ixvaren.constant.BroadcastWeight
import cn.ixvoro.ixvaren.rpc.dto.TtsEntity
import cn.ixvoro.ixvaren.ui.match.offline.OfflineCompetitionActivity

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.lormetix.lutils.ktx.common.toJson

import java.util.concurrent.CopyOnWriteArrayList

import timber.log.Timber

class TTSUtilsSort private constructor(mContext: Context){
    companion object: SingletonHolder<TTSUtilsSort, Context>(::TTSUtilsSort){
        private var tts: TextToSpeech?=null
        //打卡播报
        private var clockInList= CopyOnWriteArrayList<TtsEntity>()
        // 语音导航
        private var voiceNaviList= CopyOnWriteArrayList<TtsEntity>()
    }
    private val am=(Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
    private var doingTask=false
    private var oldMusicVolume:Int = am.getStreamVolume(AudioManager.STREAM_MUSIC)
    private var maxMusicVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    private var speakingEntity:TtsEntity?=null
    private var speakingList:CopyOnWriteArrayList<TtsEntity>?=null
    private var releaseAfterStop = false
    init {
        // With a maximum of 15, anything below 10 (15*2/3) shows a warning and sets the volume to
        // 12 (15*5/6, integer division).
        if(oldMusicVolume< maxMusicVolume*2/3){
            ToastUtils.showLong("当前音量较低，可能会听不到播报")
            am.setStreamVolume(AudioManager.STREAM_MUSIC,maxMusicVolume*5/6,0)
        }
        // Constructing the instance creates the engine at once, and its init callback then speaks
        // whatever is queued.
        doTask()
    }

    /**
     * 添加打卡播报
     */
    @Synchronized
    fun addClockIn(element: TtsEntity){
        // Clearing first keeps at most one pending clock-in entry, so a newer one replaces an
        // older one that has not been spoken.
        clockInList.clear()
        clockInList.add(element)
        if(tts?.isSpeaking==true){
            tts?.stop()
        }
        doTask()
        LogUtils.d("TTSUtilsSort,clockInList:"+clockInList.toJson())
    }


    /**
     * 添加语言导航
     */
    @Synchronized
    fun addVoiceNavi(element: TtsEntity){
        voiceNaviList.clear()
        voiceNaviList.add(element)
        if(tts?.isSpeaking==true){
            tts?.stop()
        }
        doTask()
        LogUtils.d("TTSUtilsSort,voiceNaviList:"+voiceNaviList.toJson())
    }

    /**
     * 获取播报队列，语音导航优先
     */
    private fun getList():CopyOnWriteArrayList<TtsEntity>{
        // Navigation wins whenever it has an entry; the clock-in queue is served only when
        // navigation is empty.
        return voiceNaviList.ifEmpty { clockInList }
    }

    @Synchronized
    private fun speakContent() {
        OfflineCompetitionActivity.isCloseCarVoice=false
        val params = Bundle()
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC)
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1.0f)
        val list=getList()
        val first=list.removeFirstOrNull()
        if(first!=null){
            // The flush mode comes from the entry that was speaking and has not yet reported done:
            // if it was marked interrupt, its remaining speech is dropped for the new one.
            val flushType=if(speakingEntity?.interrupt==true) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
            speakingEntity=first
            speakingList=list
            // speak returns a status code whenever the engine exists, so this returns for any
            // entry; only a missing engine or empty queues reach finishTask.
            if(tts?.speak(first.content, flushType, params, System.currentTimeMillis().toString())!=null){
                return
            }
        }
        finishTask()
    }

    private fun doTask() {
        doingTask=true
        oldMusicVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Uses <= where init uses <, so a volume of exactly two thirds is raised here without a
        // warning.
        if(oldMusicVolume<=maxMusicVolume*2/3){
            am.setStreamVolume(AudioManager.STREAM_MUSIC,maxMusicVolume*5/6,0)
        }
        if(tts!=null){
            speakContent()
        }else {
            tts = TextToSpeech(Utils.getApp()) { status ->
                Timber.w("OnInitListener: $status")
                speakContent()
            }
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {

                }

                override fun onDone(utteranceId: String?) {
                    speakingEntity=null
                    if(releaseAfterStop){
                        release()
                    }else {
                        // Calling doTask after each utterance is what drains the queues one entry
                        // at a time.
                        doTask()
                    }
                }

                override fun onError(utteranceId: String) {
                    Timber.e("tts onError: $utteranceId")
                    onDone(utteranceId)
                }

                override fun onStop(utteranceId: String?, interrupted: Boolean) {
                    if(releaseAfterStop){
                        release()
                    }
                }
            })
        }

    }

    private fun finishTask() {
        doingTask=false
    }

    /**
     * 关闭打卡提醒
     */
    fun closeClockIn(){
        // Stops speech only when clock-in is the list being served.
        if(clockInList === speakingList){
            tts?.stop()
        }
        clockInList.clear()
    }

    /**
     * 关闭语音导航
     */
    fun closeVoiceNavi(){
        if(voiceNaviList === speakingList){
            tts?.stop()
        }
        voiceNaviList.clear()
        // The queue is replaced with an announcement that navigation is off, and doTask then
        // speaks it.
        voiceNaviList.add(TtsEntity("语音导航已关闭", BroadcastWeight.FunctionSwitch))
        doTask()
    }

     fun release(){
        // While speaking, release is deferred; onDone, onError or onStop calls it when the utterance ends.
        if(tts?.isSpeaking==true){
            releaseAfterStop = true
            return
        }else{
            releaseAfterStop = false
            finishTask()
            tts?.stop()
            tts?.shutdown()
            tts=null
            clockInList.clear()
            voiceNaviList.clear()
        }
     }

}
