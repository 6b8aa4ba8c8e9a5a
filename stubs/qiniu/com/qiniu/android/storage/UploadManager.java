// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UploadManager (qiniu-android-sdk):
// syncPut sends the file as Qiniu's form upload does (a multipart POST of token, key and file, over
// OkHttp as the SDK does) to the upload host, which here is the backend stand-in at the system property
// backend.url, and answers with what the host said. The real SDK looks its zone's hosts up on the internet.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    private final OkHttpClient client = new OkHttpClient();

    public UploadManager() {
    }

    /** Uploads the file under the key with the upload token; blocks until the host answers. */
    public ResponseInfo syncPut(String file, String key, String token, UploadOptions options) {
        String host = System.getProperty("backend.url");
        if (host == null || host.isEmpty()) {
            return new ResponseInfo(-1, null, "no upload host");
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token);
        if (key != null) {
            body.addFormDataPart("key", key);
        }
        body.addFormDataPart("file", new File(file).getName(),
                RequestBody.create(new File(file), MediaType.get("application/octet-stream")));
        try (Response response = client.newCall(new Request.Builder().url(host).post(body.build()).build()).execute()) {
            int status = response.code();
            String text = response.body() == null ? "" : response.body().string();
            JSONObject json = text.isEmpty() ? null : new JSONObject(text);
            String error = status == 200 ? null : json != null ? json.optString("error", "HTTP " + status) : "HTTP " + status;
            return new ResponseInfo(status, json, error);
        } catch (IOException | JSONException e) {
            return new ResponseInfo(-1, null, e.toString());
        }
    }
}
