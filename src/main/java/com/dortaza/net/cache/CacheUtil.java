package com.dortaza.net.cache;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP cache for the app's clients: online every GET goes to the server (responses are only kept,
 * never served fresh from the cache); offline a kept response is served, however old.
 * <p>
 * Java, so that callers can use both the fields (CacheUtil.cache) and the getters
 * (CacheUtil.getCache()).
 */
public final class CacheUtil {

    private static final long CACHE_SIZE = 50L * 1024 * 1024;

    private CacheUtil() {
    }

    /** 50 MB in the app's cache folder, under "http_cache". */
    public static final Cache cache = new Cache(new File(Utils.getApp().getCacheDir(), "http_cache"), CACHE_SIZE);

    /**
     * Application interceptor: without a network the request may only be answered from the cache
     * (a 504 when nothing is kept).
     */
    public static final Interceptor cacheInterceptor = chain -> {
        Request request = chain.request();
        if (!NetworkUtils.isConnected()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    };

    /**
     * Network interceptor: marks what the server sends as storable but to be checked again on
     * every later request, so the cache only ever answers when offline.
     */
    public static final Interceptor onlineInterceptor = chain -> {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=0")
                .build();
    };

    public static Cache getCache() {
        return cache;
    }

    public static Interceptor getCacheInterceptor() {
        return cacheInterceptor;
    }

    public static Interceptor getOnlineInterceptor() {
        return onlineInterceptor;
    }
}
