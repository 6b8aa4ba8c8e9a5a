// Stand-in for the Qiniu Android SDK's com.qiniu.android.http.ResponseInfo: the answer to one upload,
// with the members the app reads (isOK(), response) and the status and error behind them.
package com.qiniu.android.http;

import org.json.JSONObject;

public final class ResponseInfo {

    /** The HTTP status, or -1 when the upload host could not be reached. */
    public final int statusCode;
    /** The JSON body the upload host answered, or null. */
    public final JSONObject response;
    /** Why the upload failed, or null. */
    public final String error;

    public ResponseInfo(int statusCode, JSONObject response, String error) {
        this.statusCode = statusCode;
        this.response = response;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null && response != null;
    }
}
