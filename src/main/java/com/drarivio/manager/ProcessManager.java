/*
 * Singleton that starts and stops the keep-alive services and their companion processes.
 * startServices starts DaemonService through its preference-gated start, then GuardService and
 * AliveService as foreground services. stopServices stops those two, then DaemonService.
 * startProcess wakes a process by calling "start" on a content provider whose authority is the
 * package name plus a suffix. stopProcess kills the running process named package, colon, suffix.
 * Both catch and print any failure instead of throwing.
 */
package com.drarivio.manager;

import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.drarivio.services.AliveService;
import com.drarivio.services.DaemonService;
import com.drarivio.services.GuardService;
import com.drarivio.util.StringUtil;

import java.util.List;

import timber.log.Timber;

public class ProcessManager {
    public static ProcessManager getInstance() {
        return INSTANCE.instance;
    }

    /**
     * Nested holder: the JVM creates instance once, when this class is first used, which gives
     * lazy and thread-safe initialisation.
     */
    public static class INSTANCE {
        public static final ProcessManager instance = new ProcessManager();
    }

    public Context context;
    private final String tag = "ProcessManager";

    /**
     * Android expects a service started this way to call startForeground soon after. BaseService
     * does this in onCreate and onStartCommand on Android 8.0 and later.
     */
    public void startServices(Context context) {
        this.context = context;
        //启动监听service job
        DaemonService.start();
        //开启两个模拟独立进程
        ContextCompat.startForegroundService(context, new Intent(context, GuardService.class));
        ContextCompat.startForegroundService(context, new Intent(context, AliveService.class));
    }

    /**
     * 开启不同模块进程
     *
     * @param subProcessName 子进程名称
     */
    public void startProcess(Context context, String subProcessName) {
        try {
            if (TextUtils.isEmpty(subProcessName)) {
                return;
            }
            String uriPath = StringUtil.combine("content://", context.getPackageName(), ".", subProcessName);
            Uri uri = Uri.parse(uriPath);
            //启动活跃进程
            ContentResolver contentResolver = context.getContentResolver();
            // An unstable client does not tie this process's life to the provider's process. A
            // null result means no provider matches, and the call is skipped.
            ContentProviderClient contentProviderClient = contentResolver.acquireUnstableContentProviderClient(uri);
            if (contentProviderClient != null) {
                try {
                    // The call makes Android start the provider's process if it is not running;
                    // the returned Bundle is ignored.
                    contentProviderClient.call("start", null, null);
                } finally {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        contentProviderClient.release();
                    } else {
                        contentProviderClient.release();
                    }
                }
            }
            // Logged even when no provider was found.
            Timber.tag(tag).w("startProcess：%s", subProcessName);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void stopProcess(Context context, String subProcessName) {
        try {
            if (TextUtils.isEmpty(subProcessName)) {
                return;
            }
            // Process names take the form package:suffix, so package com.example.app with suffix
            // keep gives com.example.app:keep.
            String process = StringUtil.combine(context.getPackageName(), ":", subProcessName);
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
                if (process.equals(appProcess.processName)) {
                    int pid = appProcess.pid;
                    // Only the first matching process is killed, and then the loop stops.
                    // Process.killProcess only affects processes this app's UID is allowed to
                    // kill.
                    Process.killProcess(pid);
                    Timber.tag(tag).w("关闭了子进程，subProcessName：%s，process：%s，pid：%d", subProcessName, process, pid);
                    break;
                }
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 关闭服务
     */
    public void stopServices(Context context) {
        // DaemonService.stop runs last, after both foreground services are stopped.
        this.context = context;
        context.stopService(new Intent(context, GuardService.class));
        context.stopService(new Intent(context, AliveService.class));
        //停止打开定时器
        DaemonService.stop();
    }

    /**
     * 关闭保活所有线程关闭服务
     */
    public void stopAllSubProcess(Context context) {
        // stopServices catches nothing itself, so this wrapper keeps a failure in any stop call
        // from reaching the caller.
        try {
            //关闭监听的service
            stopServices(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
