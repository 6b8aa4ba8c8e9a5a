/*
 * Service that starts only when the keep-alive preference is on. On creation it schedules
 * DaemonJobService and ListenerJobService, whose runs call start again; on destruction it cancels
 * both jobs. Its companion process suffix is main.
 */
package com.drarivio.services;

import android.content.Intent;

import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.Utils;
import com.drarivio.constant.Const;
import com.drarivio.util.SharePreferenceUtils;

public class DaemonService extends BaseService {

    public static void start() {
        try {
            //判断是否需要后台运行
            boolean isEnableKeepAlive = SharePreferenceUtils.getBoolean(Utils.getApp(), Const.keyIsEnableKeepAlive, false);
            if (isEnableKeepAlive) {
                ServiceUtils.startService(DaemonService.class);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 停止服务
     */
    public static void stop() {
        // Stops the service whatever the preference is set to.
        ServiceUtils.stopService(DaemonService.class);
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first, so the service is already in the foreground and its companion
        // process woken before the jobs are scheduled.
        super.onCreate();
        //启动保活任务
        DaemonJobService.startJob(this);
        //对实现后台保活监听
        ListenerJobService.startJob(this);
    }

    @Override
    public void onDestroy() {
        // Jobs are cancelled by their static jobId, so only jobs scheduled in this process are
        // cancelled.
        super.onDestroy();
        DaemonJobService.stopJob(this);
        ListenerJobService.stopJob(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int n = super.onStartCommand(intent, flags, startId);

        return n;
    }

    @Override
    protected String getSubProcessName() {
        return "main";
    }
}
