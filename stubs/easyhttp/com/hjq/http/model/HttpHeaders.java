// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): the headers of one request, in the order added.
package com.hjq.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpHeaders {

    private final LinkedHashMap<String, String> mHeaders = new LinkedHashMap<>();

    /** A null value removes the header. */
    public void put(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            mHeaders.remove(key);
        } else {
            mHeaders.put(key, value);
        }
    }

    public String get(String key) {
        return mHeaders.get(key);
    }

    public void remove(String key) {
        mHeaders.remove(key);
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
