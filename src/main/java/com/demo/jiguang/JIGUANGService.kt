/*
 * Extends the JPush common service and adds only a debug log of the dump arguments, as JSON,
 * before the default dump runs; attachBaseContext simply delegates.
 */
package com.demo.jiguang

import android.content.Context
import cn.jpush.android.helper.Logger
import cn.jpush.android.service.JCommonService
import com.blankj.utilcode.util.GsonUtils
import java.io.FileDescriptor
import java.io.PrintWriter

class JIGUANGService : JCommonService() {
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun dump(fd: FileDescriptor?, writer: PrintWriter?, args: Array<out String>?) {
        Logger.d("JIGUANGService", GsonUtils.toJson(args))
        super.dump(fd, writer, args)
    }
}
