/*
 * Shared constants: the pending-job cap, the foreground notification id, and preference or MMKV
 * key names.
 */
package com.drarivio.constant;

public class Const {
    /**
     * 预估JobService最大任务量
     */
    public static final int MaxJobSize=88;

    public static final int NotificationId=5710;

    public static final String keyIsEnableKeepAlive="KeyIsEnableKeepAlive";

    public static final String noticeTitle="noticeTitle";

    public static final String guardWhich="GuardWhich";
}
