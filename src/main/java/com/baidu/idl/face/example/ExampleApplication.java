/*
 * Keeps the open pages of one flow in a static map so they can all be finished together.
 */
package com.baidu.idl.face.example;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 人脸核验流程中打开的页面，按类名登记，核验完成后一起关闭
 */
public class ExampleApplication {

    private static final Map<String, Activity> destroyMap = new LinkedHashMap<>();

    /**
     * A second page registered under the same name replaces the first in the map.
     */
    public static void addDestroyActivity(Activity activity, String activityName) {
        destroyMap.put(activityName, activity);
    }

    public static void removeDestroyActivity(String activityName) {
        destroyMap.remove(activityName);
    }

    /**
     * Finishes every registered page; each removes itself again in its onDestroy.
     */
    public static void destroyAllActivitys() {
        // Loops over a copy of the values, so removals from the map during the loop cannot disturb
        // it.
        for (Activity activity : destroyMap.values().toArray(new Activity[0])) {
            activity.finish();
        }
    }
}
