/*
 * Builds and plays spoken running announcements by joining short MP3 clips from the app's assets.
 * stringOrMp3 turns a state and the distance and time figures into an ordered list of asset
 * descriptors. It uses addForEach to map the digit and unit tokens from the utility converters to
 * clip files. The bound MusicServiceBinder swaps that list into musicDir and plays the first clip,
 * and a completion listener then steps position through the remaining clips one at a time.
 * musicDir, position and mp are shared between the binder and the service; stop or unbind releases
 * the player, and the next playOrPause creates a new one.
 */
package cn.ixvoro.ixvaren.service

import android.app.Service
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import cn.ixvoro.ixvaren.constant.Mp3State
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.NumberToChineseConverter
import cn.ixvoro.ixvaren.utils.Utils
import java.lang.ref.WeakReference

class MusicService : Service() {
    /**
     * Created when the service is constructed, set to null by stop and onDestroy, and recreated
     * lazily by playOrPause.
     */
    var mp: MediaPlayer? = MediaPlayer()
    /**
     * Index into musicDir of the clip now playing; it goes back to 0 for each new announcement and
     * after the last clip finishes.
     */
    var position = 0
    // 默认的播报声音
    private var voiceName = "defaultwoman/defaultwoman_"
    /**
     * Descriptors for the current announcement in speaking order; the previous list's descriptors
     * are closed before a new list replaces it.
     */
    var musicDir: MutableList<AssetFileDescriptor> = mutableListOf()
    /**
     * Replaced on every bind, so each bind gets a fresh binder whose player reference starts
     * empty.
     */
    private var binder: MusicServiceBinder? = null

    override fun onBind(intent: Intent): IBinder {
        binder = MusicServiceBinder()
        return binder as MusicServiceBinder
    }

    /**
     * Unbinding stops and releases the player through the binder before the binder is dropped.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        binder?.release()
        binder = null
        return super.onUnbind(intent)
    }

    inner class MusicServiceBinder : Binder() {
        /**
         * Weak handle to mp, taken on the first play after creation or stop; stop clears it
         * together with mp, so it always follows the current player.
         */
        private var mpRef: WeakReference<MediaPlayer?>? = null
        fun playOrPause(type: Mp3State) {
            playOrPause(type, 0, 0, 0)
        }

        /**
         * The Int distance is widened to Double, so whole and fractional kilometres follow the
         * same path.
         */
        fun playOrPause(type: Mp3State, kilometreNumber: Int, timeLastKm: Long, totalTime: Long) {
            playOrPause(type, kilometreNumber.toDouble(), timeLastKm, totalTime)
        }

        fun playOrPause(type: Mp3State, kilometreNumber: Double, timeLastKm: Long, totalTime: Long) {
            // Built outside the try below, so an asset that fails to open propagates to the caller
            // and leaves musicDir and the current clip untouched.
            val newDir = stringOrMp3(type, kilometreNumber, timeLastKm, totalTime)
            // Each old descriptor is closed before its list is dropped, which releases the file
            // handles of the announcement being replaced.
            musicDir.forEach { it.close() }
            musicDir = newDir
            position = 0
            if (mp == null) {
                mp = MediaPlayer()
            }
            if (mpRef == null) {
                mpRef = WeakReference(mp)
            }
            try {
                mpRef?.let {
                    // reset returns a player that has already played, or is mid-clip, to the idle
                    // state so setDataSource is allowed again; a new announcement therefore cuts
                    // off the previous one. An empty list, as produced for Mp3State.End, makes
                    // musicDir[0] throw, and the catch below absorbs it.
                    it.get()?.let { mp ->
                        mp.reset()
                        /**
                         * setDataSource(
                         * FileDescriptor fd, long offset, long length,
                         * )
                         * :Sets the data source (file-descriptor) to use.
                         */
                        musicDir[position].let { md ->
                            mp.setDataSource(md.fileDescriptor, md.startOffset, md.length)
                            // prepare blocks the calling thread until the clip is ready, which
                            // suits these local asset files.
                            mp.prepare() //缓冲文件，专用于本地文件获取
                            mp.start()
                        }
                        // The same player plays each clip in turn, so the clips run back to back.
                        // For a list of five clips this listener fires five times: four times it
                        // plays the next clip, and the last time it only resets position.
                        mp.setOnCompletionListener { _ ->
                            mpRef?.let { ref ->
                                ref.get()?.let { mp1 ->
                                    if (position < musicDir.size - 1) {
                                        // Runs only while a later clip exists. The player is reset
                                        // before it is given the next descriptor, because
                                        // setDataSource is not allowed in the completed state.
                                        mp1.reset()
                                        position++
                                        /**
                                         * setDataSource(
                                         * FileDescriptor fd, long offset, long length,
                                         * )
                                         * :Sets the data source (file-descriptor) to use.
                                         */
                                        musicDir[position].let { md ->
                                            mp1.setDataSource(
                                                md.fileDescriptor,
                                                md.startOffset,
                                                md.length
                                            )
                                            mp1.prepare() //缓冲文件，专用于本地文件获取
                                            mp1.start()
                                        }

                                    } else {
                                        // After the last clip, position goes back to 0 and the
                                        // player stays completed until the next playOrPause resets
                                        // it.
                                        position = 0
                                    }
                                }
                            }


                        }
                    }
                }

            } catch (e: Exception) {
                // Failures from setDataSource, prepare or an empty list are only logged here; the
                // listener's own calls run later, outside this try.
                e.printStackTrace()
            }

        }

        /**
         * Closes and empties the clip list, stops and releases the player, then drops both
         * references so the next playOrPause starts with a new MediaPlayer.
         */
        fun stop() {
            position = 0
            musicDir.forEach { it.close() }
            musicDir.clear()
            mpRef?.let {
                it.get()?.let { mp ->
                    if (mp.isPlaying) mp.stop()
                    // A released player can't be used again, which is why mp is set to null below.
                    mp.release()
                }
            }
            mpRef?.clear()
            mpRef = null
            mp = null
        }

        fun release() {
            // Called from onUnbind, and has the same effect as stop.
            stop()
        }
    }

    /**
     * 通过状态获取需要读的字符，或者初始话配置语音
     */
    fun stringOrMp3(
        type: Mp3State,
        kilometreNumber: Double,
        timeLastKm: Long,
        totalTime: Long
    ): MutableList<AssetFileDescriptor> {
        // Clips are appended in speaking order. Every descriptor opened here goes to the caller,
        // which closes it when it replaces musicDir.
        val mp3Names = mutableListOf<AssetFileDescriptor>()
        when (type) {
            Mp3State.Started -> {
                //游戏模式
                val md = assets.openFd(voiceName + "playGame.mp3")
                mp3Names.add(md)
            }
            Mp3State.Running -> {
                // 播报当前的运行状态
                // 里程
                if (kilometreNumber > 0) {
                    // The distance passes through the Chinese number converter and
                    // Utils.getSaveMP3 to become a list of character tokens, which addForEach maps
                    // to clips; a null result makes the non-null assertion throw.
                    val km = Utils.getSaveMP3(
                        NumberToChineseConverter.doubleToChinese(
                            kilometreNumber
                        )
                    )
                    val md = assets.openFd(voiceName + "run.mp3")
                    // Inserting at index 0 is the same as appending here, because this is the
                    // first clip this branch adds.
                    mp3Names.add(0, md)
                    mp3Names.addAll(addForEach(km!!))
                    val km2 = assets.openFd(voiceName + "km.mp3")
                    mp3Names.add(km2)
                }
                // 上一里程耗时
                if (timeLastKm > 0) {
                    // The formatted duration is split on ':' and its first three fields are parsed
                    // and passed in order; fewer than three fields or a non-numeric field makes
                    // this throw.
                    val timeStr = DateUtils.secondToTime(timeLastKm)!!
                    val list = timeStr.split(":")
                    val timeCur = Utils.getSaveTimeMp3(
                        list[0].toInt(),
                        list[1].toInt(),
                        list[2].toInt()
                    )
                    val md = assets.openFd(voiceName + "currentUser.mp3")
                    mp3Names.add(md)
                    mp3Names.addAll(addForEach(timeCur!!))
                }
                // 获取累计耗时 以及平均配速
                if (totalTime > 0) {
                    val timeStr = DateUtils.secondToTime(totalTime)!!
                    val list = timeStr.split(":")
                    val timeDo = Utils.getSaveTimeMp3(
                        list[0].toInt(),
                        list[1].toInt(),
                        list[2].toInt()
                    )
                    val md = assets.openFd(voiceName + "allTime.mp3")
                    mp3Names.add(md)
                    mp3Names.addAll(addForEach(timeDo!!))
                    if (kilometreNumber > 0) {
                        // Average pace is seconds per kilometre. For example, totalTime 1500 and
                        // kilometreNumber 5.0 give 300.0, which toLong truncates to 300 before
                        // formatting.
                        val time = totalTime / kilometreNumber
                        val timeStr1 = DateUtils.secondToTime(time.toLong())!!
                        val list1 = timeStr1.split(":")
                        val timeAvg = Utils.getSaveTimeMp3(
                            list1[0].toInt(),
                            list1[1].toInt(),
                            list1[2].toInt()
                        )
                        val md1 = assets.openFd(voiceName + "average_pace.mp3")
                        mp3Names.add(md1)
                        mp3Names.addAll(addForEach(timeAvg!!))
                        // The closing prompt is added only when both total time and distance are
                        // positive.
                        val md2 = assets.openFd(voiceName + "continue.mp3")
                        mp3Names.add(md2)
                    }
                }
            }
            Mp3State.Achieve -> {
                // The completion clip comes first, followed by total time and pace when they are
                // positive; this branch adds no closing prompt.
                val md = assets.openFd(voiceName + "complete.mp3")
                mp3Names.add(md)
                // 累计时间
                if (totalTime > 0) {
                    val timeStr = DateUtils.secondToTime(totalTime)!!
                    val list = timeStr.split(":")
                    val timeDo = Utils.getSaveTimeMp3(
                        list[0].toInt(),
                        list[1].toInt(),
                        list[2].toInt()
                    )
                    val md1 = assets.openFd(voiceName + "allTime.mp3")
                    mp3Names.add(md1)
                    mp3Names.addAll(addForEach(timeDo!!))
                    // 平均配速
                    if (kilometreNumber > 0) {
                        val time = totalTime / kilometreNumber
                        val timeStr1 = DateUtils.secondToTime(time.toLong())!!
                        val list1 = timeStr1.split(":")
                        val timeAvg = Utils.getSaveTimeMp3(
                            list1[0].toInt(),
                            list1[1].toInt(),
                            list1[2].toInt()
                        )
                        val md2 = assets.openFd(voiceName + "average_pace.mp3")
                        mp3Names.add(md2)
                        mp3Names.addAll(addForEach(timeAvg!!))
                    }
                }
            }
            Mp3State.HalfMarathon, Mp3State.Marathon -> {
                // Both marathon states give the same announcement and differ only in the opening
                // clip.
                val md = if (type == Mp3State.HalfMarathon) {
                    assets.openFd(voiceName + "half_marathon.mp3")
                } else {
                    assets.openFd(voiceName + "marathon.mp3")
                }
                mp3Names.add(md)
                if ((totalTime > 0)) {
                    // 播报累计时间
                    val timeStr = DateUtils.secondToTime(totalTime)!!
                    val list = timeStr.split(":")
                    val timeDo = Utils.getSaveTimeMp3(
                        list[0].toInt(),
                        list[1].toInt(),
                        list[2].toInt()
                    )
                    // Unlike Running and Achieve, no allTime prompt comes before the total-time
                    // digits here.
                    mp3Names.addAll(addForEach(timeDo!!))
                    if (kilometreNumber > 0) {
                        val time = totalTime / kilometreNumber
                        //平均配速
                        val timeStr1 = DateUtils.secondToTime(time.toLong())!!
                        val list1 = timeStr1.split(":")
                        val timeAvg = Utils.getSaveTimeMp3(
                            list1[0].toInt(),
                            list1[1].toInt(),
                            list1[2].toInt()
                        )
                        val md1 = assets.openFd(voiceName + "average_pace.mp3")
                        mp3Names.add(md1)
                        mp3Names.addAll(addForEach(timeAvg!!))
                    }
                }
            }
            // End adds nothing, so the binder receives an empty list.
            Mp3State.End -> {}
        }
        return mp3Names
    }

    /**
     * Maps each token to a clip in the current voice. The digits 一 to 九 and 零 become numbered
     * files, 十, 百, 千 and 万 become place-value clips, and 分, 秒, 时 and 点 become unit and
     * decimal-point clips. Any other token is skipped without a clip; for example, the tokens 三,
     * 十, 五 give the clips 3, ten and 5.
     */
    private fun addForEach(list: List<String>): MutableList<AssetFileDescriptor> {
        val md = mutableListOf<AssetFileDescriptor>()
        for (item in list) {
            when (item) {
                "一" -> {
                    val md1 = assets.openFd("${voiceName}1.mp3")
                    md.add(md1)
                }
                "二" -> {
                    val md1 = assets.openFd(voiceName + "2.mp3")
                    md.add(md1)
                }
                "三" -> {
                    val md1 = assets.openFd(voiceName + "3.mp3")
                    md.add(md1)
                }
                "四" -> {
                    val md1 = assets.openFd(voiceName + "4.mp3")
                    md.add(md1)
                }
                "五" -> {
                    val md1 = assets.openFd(voiceName + "5.mp3")
                    md.add(md1)
                }
                "六" -> {
                    val md1 = assets.openFd(voiceName + "6.mp3")
                    md.add(md1)
                }
                "七" -> {
                    val md1 = assets.openFd(voiceName + "7.mp3")
                    md.add(md1)
                }
                "八" -> {
                    val md1 = assets.openFd(voiceName + "8.mp3")
                    md.add(md1)
                }
                "九" -> {
                    val md1 = assets.openFd(voiceName + "9.mp3")
                    md.add(md1)
                }
                "零" -> {
                    val md1 = assets.openFd(voiceName + "0.mp3")
                    md.add(md1)
                }
                "十" -> {
                    val md1 = assets.openFd(voiceName + "ten.mp3")
                    md.add(md1)
                }
                "百" -> {
                    val md1 = assets.openFd(voiceName + "hundred.mp3")
                    md.add(md1)
                }
                "千" -> {
                    val md1 = assets.openFd(voiceName + "thousand.mp3")
                    md.add(md1)
                }
                "万" -> {
                    val md1 = assets.openFd(voiceName + "ten_thousand.mp3")
                    md.add(md1)
                }
                "分" -> {
                    val md1 = assets.openFd(voiceName + "min.mp3")
                    md.add(md1)
                }
                "秒" -> {
                    val md1 = assets.openFd(voiceName + "sec.mp3")
                    md.add(md1)
                }
                "时" -> {
                    val md1 = assets.openFd(voiceName + "hours.mp3")
                    md.add(md1)
                }
                "点" -> {
                    val md1 = assets.openFd(voiceName + "dot.mp3")
                    md.add(md1)
                }
            }
        }
        return md
    }

    /**
     * Resets the shared playback state on destruction; the player is stopped and released only if
     * stop has not already set mp to null.
     */
    override fun onDestroy() {
        position = 0
        musicDir.clear()
        mp?.let {
            it.stop()
            it.release()
        }
        mp = null
        super.onDestroy()
    }

}
