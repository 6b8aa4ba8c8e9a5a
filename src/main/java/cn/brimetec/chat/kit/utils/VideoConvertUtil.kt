/*
 * Checks whether a video is large enough to need re-encoding to H.264 and, if the user agrees,
 * transcodes it with FFmpeg before passing a file to the caller's callback. convertToAVC first
 * probes the file with getVideoMimeType. As a side effect, that probe fills the shared width,
 * height and duration fields, which both transcode commands and the progress logs read later, so
 * the probe must run before either transcode. Hardware encoding with h264_mediacodec is tried
 * first. If it reports an error or leaves no output file, the software libx264 encode runs with
 * the same arguments. A null result makes convertToAVC hand back the original file. Progress
 * percentages reach the wait dialog through a weak reference to its builder.
 */
package cn.brimetec.chat.kit.utils

import android.media.MediaExtractor
import android.media.MediaFormat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.coder.ffmpeg.call.IFFmpegCallBack
import com.coder.ffmpeg.jni.FFmpegCommand
import com.coder.ffmpeg.jni.FFmpegConfig
import com.coder.ffmpeg.utils.CommandParams
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.lang.ref.WeakReference

class VideoConvertUtil {

    /**
     * Set when the wait dialog is shown and cleared when transcoding ends, so progress callbacks
     * only update a builder that is still alive.
     */
    internal var waitDialogBuilderRef: WeakReference<WaitDialog.Builder>? = null

    fun convertToAVC(file: File, callback: (file: File) -> Unit) {
        val path = file.absolutePath
        // Besides returning the MIME type, this call sets width, height, widthOrigin, heightOrigin
        // and duration, which the checks and commands below depend on.
        val videoMimeType = getVideoMimeType(path)
        // A null type (probe failed or no video track) or a non-video type skips conversion and
        // returns the untouched file.
        if (videoMimeType?.startsWith("video/") != true) {
            callback.invoke(file)
            return
        } else {
            // Uses the stored, unrotated dimensions. For example, 1920x1080 = 2,073,600 is passed
            // through unchanged, while 3840x2160 = 8,294,400 leads to the prompt.
            if (widthOrigin * heightOrigin <= 4800000) {
                callback.invoke(file)
                return
            }
        }


        val activity = ActivityUtils.getTopActivity()
        MessageDialog.Builder(activity)
            .setMessage("该视频好友可能无法播放，是否转为兼容模式？\n（如果转换失败，请选择直接发送）")
            .setCancel("直接发送")
            .setConfirm("转换")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    val waitDialog = WaitDialog.Builder(activity)
                        .setMessage("视频正在转码，请稍候…")
                        .also {
                            waitDialogBuilderRef = WeakReference(it)
                        }
                        .show()

                    // Runs the transcode off the main thread. A null result from transcodeToAVC
                    // falls back to the original file, so the caller still receives something to
                    // send.
                    MainScope().launch(Dispatchers.IO) {
                        try {
                            transcodeToAVC(file) {
                                val outFile = it
                                val file = outFile ?: file
                                callback.invoke(file)
                                waitDialog.dismiss()
                                waitDialogBuilderRef?.clear()
                            }
                        } catch (e: Throwable) {
                            callback.invoke(file)
                            e.printStackTrace()
                            waitDialog.dismiss()
                            waitDialogBuilderRef?.clear()
                        }
                    }
                }

                // Declining conversion sends the original file as it is.
                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                    callback.invoke(file)
                }
            })
            .show()

    }

    /**
     * Starts at 1 and is only replaced by a positive media-info value, so the pts / duration
     * division in the progress logs never divides by zero.
     */
    var duration = 1

    /**
     * Target output size after rotation swap and scaling, used in the scale filter; widthOrigin
     * and heightOrigin keep the track's stored size for the size check.
     */
    private var width = 0
    private var height = 0
    private var widthOrigin = 0
    private var heightOrigin = 0

    /**
     * 获取视频文件的 MIME 类型
     *
     * @param filePath 视频文件路径
     * @return MIME 类型字符串，如 "video/avc"、"video/hevc" 等，如果获取失败返回 null
     */
    private fun getVideoMimeType(filePath: String): String? {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(filePath)

            // 获取第一个视频轨道
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime != null && mime.startsWith("video/")) {
                    width = format.getInteger(MediaFormat.KEY_WIDTH)
                    widthOrigin = width

                    height = format.getInteger(MediaFormat.KEY_HEIGHT)
                    heightOrigin = height
                    var rotationDegrees = 0
                    // The rotation key is optional, so 0 is assumed when it is absent.
                    if (format.containsKey("rotation-degrees")) {
                        rotationDegrees = format.getInteger("rotation-degrees")
                    }
                    Timber.i( "视频旋转角度：$rotationDegrees")
                    // For portrait clips stored sideways, swapping makes the scale target match
                    // the displayed orientation, e.g. stored 3840x2160 with rotation 90 becomes
                    // 2160x3840.
                    if (rotationDegrees == 90 || rotationDegrees == 270) {
                        // 交换宽高以匹配实际显示
                        val temp = width
                        width = height
                        height = temp
                    }
                    scaleSize()

                    // Only the first video track is used; the method returns as soon as one is
                    // found.
                    duration = FFmpegCommand.getMediaInfo(filePath, 0)?.takeIf {
                        it > 0
                    } ?: 1
                    return mime
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            extractor.release()
        }
        return null
    }

    /**
     * Caps the longer side at 1920 while keeping the aspect ratio, then rounds each side down to a
     * multiple of 16 with a minimum of 16. Example: 3840x2160 gives height 2160*1920/3840 = 1080
     * and width 1920, then 1080/16*16 = 1072, so the result is 1920x1072. Integer division makes
     * every step truncate.
     */
    private fun scaleSize() {
        if (width > 1920 || height > 1920) {
            if (width > height) {
                height = height * 1920 / width
                width = 1920
            } else {
                width = width * 1920 / height
                height = 1920
            }
        }

        width = width / 16 * 16
        height = height / 16 * 16
        if (width < 16) {
            width = 16
        }
        if (height < 16) {
            height = 16
        }
    }

    internal fun transcodeToAVC(inputFile: File, callback: (File?) -> Unit) {
        // Writes next to the input as "<name>_h264.mp4". The software fallback writes the same
        // path.
        val outputFile = File(inputFile.parent, "${inputFile.nameWithoutExtension}_h264.mp4")

        FFmpegConfig.setDebug(false)

        Timber.i( "当前库支持的封装格式：" + FFmpegCommand.getSupportFormat(1))
        Timber.i( "当前库支持的解封装格式：" + FFmpegCommand.getSupportFormat(2))
        Timber.i( "当前库支持的视频解码格式：" + FFmpegCommand.getSupportCodec(6))
        Timber.i( "当前库支持的视频编码格式：" + FFmpegCommand.getSupportCodec(5))

        Timber.i( "scale=$width:$height")
        // Hardware H.264 encode at 4000k video bitrate and 30 fps, with 128k stereo audio at 44100
        // Hz, scaled to the size computed by scaleSize.
        val cmds = CommandParams()
            .append("-i")
            .append(inputFile.absolutePath)
            .append("-b:v")
            .append("4000k")
            .append("-vf")
            .append("scale=$width:$height")
            .append("-r")
            .append("30")
            .append("-b:a")
            .append("128k")
            .append("-ar")
            .append("44100")
            .append("-ac")
            .append("2")
            .append("-c:v")
            .append("h264_mediacodec")
            .append(outputFile.absolutePath)
            .get()
        val t1 = System.currentTimeMillis()
        FFmpegCommand.runCmd(cmds, object : IFFmpegCallBack {
            override fun onComplete() {
                val t2 = System.currentTimeMillis()
                Timber.i( "硬转码耗时：${(t2 - t1) / 1000f}s")
                // A completed run without an output file is treated as a hardware failure and
                // retried in software.
                if (FileUtils.isFileExists(outputFile)) {
                    callback.invoke(outputFile)
                } else {
                    softTranscodeToAVC(inputFile, callback)
                }
            }

            override fun onCancel() {

            }

            // Any hardware encoder error falls back to the software encode, which then owns the
            // callback.
            override fun onError(errorCode: Int, errorMsg: String?) {
                val t2 = System.currentTimeMillis()
                Timber.w( "硬件转码失败，耗时：${(t2 - t1) / 1000f}s：$errorCode，$errorMsg，硬件加速失败，回退到软件编码")
                softTranscodeToAVC(inputFile, callback)

            }

            override fun onProgress(progress: Int, pts: Long) {
                Timber.i( "${Thread.currentThread().name} 硬件转码中：$progress，${pts / duration}")

                // Dialog text changes are posted to the main dispatcher because this callback may
                // not run on the main thread.
                waitDialogBuilderRef?.get()?.let { builder ->
                    MainScope().launch {
                        builder.setMessage("视频正在转码，请稍候…($progress%)")
                    }
                }
            }

            override fun onStart() {

            }
        })

    }

    /**
     * Same command as the hardware path except that libx264 is the encoder. It reports the output
     * file, or null when no file exists or FFmpeg reports an error.
     */
    internal fun softTranscodeToAVC(inputFile: File, callback: (File?) -> Unit) {
        System.gc()

        val outputFile = File(inputFile.parent, "${inputFile.nameWithoutExtension}_h264.mp4")
        val cmds = CommandParams()
            .append("-i")
            .append(inputFile.absolutePath)
            .append("-b:v")
            .append("4000k")
            .append("-vf")
            .append("scale=$width:$height")
            .append("-r")
            .append("30")
            .append("-b:a")
            .append("128k")
            .append("-ar")
            .append("44100")
            .append("-ac")
            .append("2")
            .append("-c:v")
            .append("libx264")
            .append(outputFile.absolutePath)
            .get()
        val t1 = System.currentTimeMillis()
        FFmpegCommand.runCmd(cmds, object : IFFmpegCallBack {
            override fun onComplete() {
                val t2 = System.currentTimeMillis()
                Timber.i( "软转码耗时：${(t2 - t1) / 1000f}s")
                // Existence of the output is the only success check; its contents are not
                // verified.
                val file = if (FileUtils.isFileExists(outputFile))
                    outputFile
                else
                    null
                callback.invoke(file)
            }

            override fun onCancel() {

            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                val t2 = System.currentTimeMillis()
                Timber.w( "软转码失败，耗时：${(t2 - t1) / 1000f}s：$errorCode，$errorMsg")
                // Null tells convertToAVC to send the original file instead.
                callback.invoke(null)
            }

            override fun onProgress(progress: Int, pts: Long) {
                Timber.i( "${Thread.currentThread().name} 软件转码中：$progress，${pts / duration}")
                waitDialogBuilderRef?.get()?.let { builder ->
                    MainScope().launch {
                        builder.setMessage("视频正在转码，请稍候…($progress%)")
                    }
                }
            }

            override fun onStart() {

            }
        })
    }


}
