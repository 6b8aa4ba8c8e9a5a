package com.dortaza.androidbasic

import android.content.Context
import android.os.Build
import com.dortaza.logger.Logger
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 崩溃处理: writes the stack trace of an uncaught exception, with the device and app version, to
 * a file in the app's "crash" folder, then hands the exception to the handler that was in place
 * before, so the crash still goes on as usual.
 */
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    private var context: Context? = null
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Installs this handler; calling it again only updates the context.
     */
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        val current = Thread.getDefaultUncaughtExceptionHandler()
        if (current !== this) {
            defaultHandler = current
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            saveCrashInfo(throwable)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }

    /**
     * The file written, or null without a context.
     */
    fun saveCrashInfo(throwable: Throwable): File? {
        val ctx = context ?: return null
        val writer = StringWriter()
        PrintWriter(writer).use { throwable.printStackTrace(it) }
        val versionName = try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        val time = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())
        val content = buildString {
            append("time: ").append(time).append('\n')
            append("version: ").append(versionName).append('\n')
            append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", Android ").append(Build.VERSION.RELEASE).append('\n')
            append(writer.toString())
        }
        Logger.e(TAG, content)
        val dir = File(ctx.getExternalFilesDir(null) ?: ctx.filesDir, "crash")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "crash_$time.txt")
        file.writeText(content)
        return file
    }

    companion object {
        private const val TAG = "CrashHandler"
        private val INSTANCE = CrashHandler()

        @JvmStatic
        fun getInstance(): CrashHandler = INSTANCE
    }
}
