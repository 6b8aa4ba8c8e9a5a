// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): the global set-up every request starts from
// (client, server, handler, interceptor, common headers and params, retries, logging).
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;

import java.util.HashMap;

import okhttp3.OkHttpClient;

public final class EasyConfig {

    private static volatile EasyConfig sConfig;

    public static EasyConfig getInstance() {
        if (sConfig == null) {
            throw new IllegalStateException("EasyConfig has not been set up: call EasyConfig.with(client)...into() first");
        }
        return sConfig;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    private final OkHttpClient mClient;
    private IRequestServer mServer;
    private IRequestHandler mHandler;
    private IRequestInterceptor mInterceptor;
    /**
     * This stub has no addParam, so these common params stay empty unless a caller fills the
     * returned map; the library adds them through addParam.
     */
    private final HashMap<String, Object> mParams = new HashMap<>();
    private final HashMap<String, String> mHeaders = new HashMap<>();
    private boolean mLogEnabled;
    private int mRetryCount;

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    public EasyConfig setInterceptor(IRequestInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    public EasyConfig setRetryCount(int count) {
        mRetryCount = Math.max(0, count);
        return this;
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
        return this;
    }

    public EasyConfig addHeader(String key, String value) {
        if (key != null && value != null) {
            mHeaders.put(key, value);
        }
        return this;
    }

    /** Makes this the configuration all later requests use. */
    public void into() {
        // Unlike the library, which rejects a missing client, server or handler at this point,
        // this stub installs the configuration with any of them null.
        sConfig = this;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public IRequestServer getServer() {
        return mServer;
    }

    public IRequestHandler getHandler() {
        return mHandler;
    }

    public IRequestInterceptor getInterceptor() {
        return mInterceptor;
    }

    public HashMap<String, Object> getParams() {
        return mParams;
    }

    public HashMap<String, String> getHeaders() {
        return mHeaders;
    }

    public boolean isLogEnabled() {
        return mLogEnabled;
    }

    public int getRetryCount() {
        return mRetryCount;
    }
}
