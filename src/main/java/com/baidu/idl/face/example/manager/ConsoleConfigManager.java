/*
 * Hands every caller the same lazily created instance, and through it the same ConsoleConfig, so
 * config values read anywhere agree.
 */
package com.baidu.idl.face.example.manager;

import android.content.Context;

import com.baidu.idl.face.example.model.ConsoleConfig;

/**
 * 持有人脸核验方案配置（进程内一份）
 */
public class ConsoleConfigManager {

    private static ConsoleConfigManager instance;

    private final ConsoleConfig config = new ConsoleConfig();

    private ConsoleConfigManager() {
    }

    /**
     * synchronized so that two first calls on different threads cannot create two instances.
     */
    public static synchronized ConsoleConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsoleConfigManager();
        }
        return instance;
    }

    public ConsoleConfig getConfig() {
        return config;
    }
}
