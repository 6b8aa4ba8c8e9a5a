// Stand-in for the Baidu face SDK's recognition callback (vendor AAR): a result code (0 = success)
// and a result map ("resultJson" on success, "resultMsg" otherwise).
package com.baidu.idl.face.api.manager;

import java.util.Map;

public interface LogicServiceCallback {
    void onCallback(int resultCode, Map<String, Object> resultMap);
}
