/*
 * Builds ACTION_SEND intents wrapped in a system chooser to share a file, a content uri or plain
 * text.
 */
package com.dortaza.androidbasic.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import androidx.core.content.FileProvider
import java.io.File

object ShareUtils {
    /**
     * 第三方应用跳转
     * @param file  文件
     */
    fun toShare(file: File, itemName: String, type: String,activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND) //系统通用发送动作
        intent.type = type
        // Needed because the chooser may start the target outside the current task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)//读权限
        // The file must lie under a path declared for this FileProvider authority; otherwise
        // getUriForFile throws IllegalArgumentException.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.bravedex.ixvaren.provider", file))
        activity.startActivity(Intent.createChooser(intent, itemName))
    }

    /**
     * 第三方应用跳转
     * @param uri  文件 uri
     */
    fun toShareV2(uri : Uri, itemName: String, type: String,activity: Activity) {
        // Resets the VM policy for every call, whatever the uri's scheme.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val intent = Intent(Intent.ACTION_SEND) //系统通用发送动作
        intent.type = type
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // Grants the receiving app both read and write access to the uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)//读写权限
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        activity.startActivity(Intent.createChooser(intent, itemName))
    }

    /**
     * 系统分享文字
     */
    fun shareText(context: Context, text: String?, title: String?) {
        // The context should be an Activity, since unlike the other methods no
        // FLAG_ACTIVITY_NEW_TASK is added.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, title))
    }
}
