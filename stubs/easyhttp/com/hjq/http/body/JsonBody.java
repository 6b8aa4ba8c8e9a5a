// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): a request body of JSON text, made from a map or
// given as text.
package com.hjq.http.body;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class JsonBody extends RequestBody {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String mJson;
    private final byte[] mBytes;

    public JsonBody(Map<?, ?> map) {
        this(new Gson().toJson(map));
    }

    public JsonBody(String json) {
        mJson = json == null ? "" : json;
        mBytes = mJson.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        return mBytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(mBytes);
    }

    @Override
    public String toString() {
        return mJson;
    }
}
