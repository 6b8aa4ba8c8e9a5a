// Stand-in for the Baidu face SDK's LogicServiceManager (vendor AAR, native camera capture and a vendor
// server): face capture is not available on this device, so every recognition ends at once with a
// non-zero code and a "resultMsg" saying so.
package com.baidu.idl.face.api.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LogicServiceManager {
    /** Recognition did not run: capture is not available. */
    static final int CODE_NOT_AVAILABLE = -1;

    private static final LogicServiceManager INSTANCE = new LogicServiceManager();

    public static LogicServiceManager getInstance() {
        return INSTANCE;
    }

    public void startFaceRecognize(Context context, Map<String, Object> params, LogicServiceCallback callback) {
        Map<String, Object> result = new HashMap<>();
        result.put("resultMsg", "face capture is not available on this device");
        callback.onCallback(CODE_NOT_AVAILABLE, result);
    }
}
