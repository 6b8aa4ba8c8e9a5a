/*
 * Starts and stops the app's keep-alive process machinery and forwards native crash logs.
 * launchDaemon acts only in the main process and works on a background coroutine. It prepares a
 * crash dump directory, hands it to the native crash handler, asks ProcessManager to start
 * services, then runs the callback and uploads any saved dumps. quitDaemon turns off the stored
 * keep-alive flag before stopping sub-processes. closeSubProcess kills sub-processes with fixed
 * names directly.
 */
package com.drarivio.core

import android.app.ActivityManager
import android.content.Context
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.drarivio.manager.ProcessManager
import com.drarivio.util.ProcessUtil
import com.drarivio.util.SharePreferenceUtils
import com.dortaza.logger.util.BuglyUtil
import com.peakmain.breakpad.NativeCrashHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DaemonCore {

    /**
     * Acts only when the current process name equals the package name, which is the default
     * process; calls from other processes do nothing.
     */
    internal fun startDaemonService(context: Context) {
        if (ProcessUtil.getProcessName() == context.packageName) {
            ProcessManager.getInstance().startServices(context)
        }
    }

    fun launchDaemon(context: Context, callback: () -> Unit) {
        if (!ProcessUtils.isMainProcess()) return
        // The scope is never stored, so the job cannot be cancelled later. Any Exception inside it
        // is reported through BuglyUtil instead of escaping.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val directory = "${PathUtils.getExternalAppCachePath()}/nativeCrash"
                FileUtils.createOrExistsDir(directory)
                NativeCrashHandler.init(directory)
                startDaemonService(context)
                if (context.packageName == ProcessUtil.getProcessName()) {
                    callback()
                    // Runs after the handler is initialised, so dumps left by earlier runs are
                    // sent and then removed.
                    uploadNativeException(directory)
                }
            } catch (e: Exception) {
                BuglyUtil.uploadException(e)
            }
        }
    }

    fun quitDaemon(callback: () -> Unit) {
        val context = Utils.getApp()
        // Written before the coroutine starts, so the flag is stored even if stopping the
        // sub-processes later fails.
        SharePreferenceUtils.putBool(context, "KeyIsEnableKeepAlive", false)
        CoroutineScope(Dispatchers.Default).launch {
            try {
                ProcessManager.getInstance().stopAllSubProcess(context)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Runs on the Default dispatcher, not the main thread, and runs even when stopping
            // threw.
            callback()
        }
    }

    internal fun uploadNativeException(directory: String) {
        val builder = StringBuilder()
        val files = FileUtils.listFilesInDir(directory)
        files.forEach {
            builder.append(FileIOUtils.readFile2String(it))
            builder.append('\n')
        }
        // Files are deleted only when some content was read, so an empty or missing directory is
        // left alone.
        if (!builder.isBlank()) {
            BuglyUtil.uploadNativeLog(builder.toString())
            FileUtils.deleteFilesInDir(directory)
        }
    }

    //如果子进程起得太多，调用这个函数可以关闭
    fun closeSubProcess() {
        try {
            val mActivityManager =
                Utils
                    .getApp()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mList = mActivityManager.runningAppProcesses
            if (mList == null || mList.size == 0) return
            val myPkgName = Utils.getApp().packageName
            val filters = arrayOf(
                "${myPkgName}:watch",
                "${myPkgName}:listen",
                "${myPkgName}:keep",
                "${myPkgName}:loop",
                "${myPkgName}:sync"
            )
            mList.forEach {
                // Only exact name matches are killed; the main process and processes with any
                // other suffix keep running.
                if (filters.contains(it.processName)) {
                    android.os.Process.killProcess(it.pid)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
