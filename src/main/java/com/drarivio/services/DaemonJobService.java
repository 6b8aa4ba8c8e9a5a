/*
 * Schedules a one-shot, persisted job that runs about 60 s after scheduling and calls
 * DaemonService.start. Each run calls jobFinished with needsReschedule true, so the next run
 * follows the linear backoff that starts at 30 s. The last scheduled id is kept in the static
 * jobId: startJob replaces that job and stopJob cancels it.
 */
package com.drarivio.services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.drarivio.constant.Const;

import java.util.List;
import java.util.Random;

/**
 * JobService 轮询和检测job的状态，来拉取后台想要的服务。
 * JobService实现类的onStartJob和onStopJob都是处在主线程中的，我们需要手动创建子线程处理耗时操作，否则会阻塞主线程
 */
public class DaemonJobService extends JobService {
    /**
     * 延迟时间
     */
    public static long MinimumLatency = 60L * 1000;
    /**
     * Equal to MinimumLatency, so the window shrinks to about 60 s, when the deadline forces the
     * job to run whatever its constraints.
     */
    public static long OverrideDeadline = 60L * 1000;//60s
    /**
     * -1 means nothing has been scheduled in this process. The value lives only in memory, so a
     * new process starts again at -1.
     */
    public static int jobId = -1;

    /**
     * 轮询
     */
    public static void startJob(Context context) {
        try {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // The previous job is cancelled before a new id is drawn, so repeated calls in one
            // process do not pile up jobs of this class.
            if (jobId != -1) {
                jobScheduler.cancel(jobId);
            }
            List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
            int desiredSize = Const.MaxJobSize;
            // With more than 88 pending jobs (Const.MaxJobSize), every job of this app is
            // cancelled, ListenerJobService's included.
            if (jobs.size() > desiredSize) {
                //如果当前已存在这么多任务，则先cancel这次任务
                jobScheduler.cancelAll();
            }
            ComponentName componentName = new ComponentName(context, DaemonJobService.class);
            // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so the new id is never the -1
            // sentinel.
            jobId = new Random().nextInt(Integer.MAX_VALUE);
            JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName)
                    //设置退避策略(时间>=30000，坐标0或1)
                    .setBackoffCriteria(30000, JobInfo.BACKOFF_POLICY_LINEAR)
                    //必须插入充电器
                    .setRequiresCharging(false)
                    //设备必须空闲，不能唤醒屏幕或者并行处理其他任务，否是不会触发
                    .setRequiresDeviceIdle(false)
                    //任务最小延迟时间
                    .setMinimumLatency(MinimumLatency)
                    //允许延迟的最长时间
                    .setOverrideDeadline(OverrideDeadline)
                    //设备关机重启动后该任务是否还存活
                    .setPersisted(true);
            //>=8.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //设置电池会否在低位状态时不允许执行
                builder.setRequiresBatteryNotLow(false);
                //设置该设备的存储空间是否在正常水平才能执行该任务。
                builder.setRequiresStorageNotLow(false);
            }
            jobScheduler.schedule(builder.build());
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }

    public static void stopJob(Context context) {
        try {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobId != -1) {
                jobScheduler.cancel(jobId);
            }
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public boolean onStartJob(JobParameters parameters) {
        //确保存在service
        try {
            // Runs on the main thread. DaemonService.start only starts the service when the
            // keep-alive preference is true.
            DaemonService.start();
            // needsReschedule true makes the scheduler run this job again after the backoff delay:
            // 30 s at first, growing linearly.
            jobFinished(parameters, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters parameters) {
        // Called when the system stops the job before it finishes. Returning true also asks for a
        // reschedule.
        jobFinished(parameters, false);
        return true;
    }
}
