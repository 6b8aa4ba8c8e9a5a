// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UploadManager (qiniu-android-sdk):
// syncPut sends the file as Qiniu's form upload does (a multipart POST of token, key and file) to the
// upload host, which here is the backend stand-in at the system property backend.url, and answers
// with what the host said. The real SDK looks its zone's hosts up on the internet.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class UploadManager {

    public UploadManager() {
    }

    /** Uploads the file under the key with the upload token; blocks until the host answers. */
    public ResponseInfo syncPut(String file, String key, String token, UploadOptions options) {
        String host = System.getProperty("backend.url");
        if (host == null || host.isEmpty()) {
            return new ResponseInfo(-1, null, "no upload host");
        }
        byte[] data;
        try {
            data = Files.readAllBytes(new File(file).toPath());
        } catch (IOException | RuntimeException e) {
            return new ResponseInfo(-1, null, "file unreadable: " + e.getMessage());
        }
        String boundary = "qiniu" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            field(body, boundary, "token", token);
            if (key != null) {
                field(body, boundary, "key", key);
            }
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + new File(file).getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            body.write(data);
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            HttpURLConnection connection = (HttpURLConnection) new URL(host).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                body.writeTo(out);
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            connection.disconnect();
            JSONObject json = text.isEmpty() ? null : new JSONObject(text);
            String error = status == 200 ? null : json != null ? json.optString("error", "HTTP " + status) : "HTTP " + status;
            return new ResponseInfo(status, json, error);
        } catch (IOException | JSONException e) {
            return new ResponseInfo(-1, null, e.toString());
        }
    }

    private static void field(ByteArrayOutputStream body, String boundary, String name, String value) throws IOException {
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + (value == null ? "" : value) + "\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
