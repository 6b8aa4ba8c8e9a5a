package com.drarivio.util;

import com.blankj.utilcode.util.ProcessUtils;

public class ProcessUtil {

    /**
     * Name of the process this code runs in; the package name in the main process.
     */
    public static String getProcessName() {
        return ProcessUtils.getCurrentProcessName();
    }
}
