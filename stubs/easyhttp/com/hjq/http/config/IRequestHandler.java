// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): turns a response into the listener's result type,
// and a failure into the exception the listener gets.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    /** Called off the main thread with the response of a finished call; may throw to fail it. */
    Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Exception;

    /** Called on the main thread with what made the request fail; returns what the listener gets. */
    Exception requestFail(HttpRequest<?> httpRequest, Exception e);

    /** As requestFail, for a download. */
    default Exception downloadFail(HttpRequest<?> httpRequest, Exception e) {
        return requestFail(httpRequest, e);
    }

    default Object readCache(HttpRequest<?> httpRequest, Type type, long cacheTime) {
        return null;
    }

    default boolean writeCache(HttpRequest<?> httpRequest, Response response, Object result) {
        return false;
    }

    default void clearCache() {}
}
