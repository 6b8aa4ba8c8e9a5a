// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): one request. Built from the api object and
// server, sent over the configured OkHttpClient; the configured handler parses the response and the
// listener is called back on the main thread. The lifecycle owner's ON_DESTROY cancels the request.
package com.hjq.http.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.EasyUtils;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class HttpRequest<T extends HttpRequest<?>> {

    /** Requests waiting for their delay or running, so EasyHttp.cancel(tag) can reach them. */
    private static final Set<HttpRequest<?>> ACTIVE = ConcurrentHashMap.newKeySet();

    public static void cancelByTag(Object tag) {
        for (HttpRequest<?> request : ACTIVE) {
            if (Objects.equals(request.mTag, tag)) {
                request.cancel();
            }
        }
    }

    private final LifecycleOwner mLifecycleOwner;
    private final EasyConfig mConfig;
    private IRequestApi mRequestApi;
    private IRequestServer mRequestServer;
    private final IRequestHandler mRequestHandler;
    private IRequestInterceptor mInterceptor;
    private Object mTag;
    private long mDelayMillis;

    private volatile Call mCall;
    private volatile boolean mCancelled;
    private Runnable mPendingStart;
    private LifecycleEventObserver mLifecycleObserver;

    public HttpRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        mConfig = EasyConfig.getInstance();
        mRequestServer = mConfig.getServer();
        mRequestHandler = mConfig.getHandler();
        mInterceptor = mConfig.getInterceptor();
    }

    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    /** An api given as a path (or a whole URL when the server is ""). */
    public T api(String api) {
        mRequestApi = new PathApi(api);
        return (T) this;
    }

    public T server(IRequestServer server) {
        mRequestServer = server;
        return (T) this;
    }

    public T server(String host) {
        mRequestServer = () -> host;
        return (T) this;
    }

    /** Replaces the configured interceptor for this request; null means none. */
    public T interceptor(IRequestInterceptor interceptor) {
        mInterceptor = interceptor;
        return (T) this;
    }

    public T tag(Object tag) {
        mTag = tag;
        return (T) this;
    }

    /** Waits this long before sending. */
    public T delay(long delayMillis) {
        mDelayMillis = delayMillis;
        return (T) this;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public IRequestApi getRequestApi() {
        return mRequestApi;
    }

    public IRequestServer getRequestServer() {
        return mRequestServer;
    }

    public IRequestHandler getRequestHandler() {
        return mRequestHandler;
    }

    public Object getTag() {
        return mTag;
    }

    /** "GET", "POST", ... */
    public abstract String getRequestMethod();

    /** Server host followed by the api path. */
    public String getRequestUrl() {
        String host = mRequestServer == null ? "" : mRequestServer.getHost();
        String api = mRequestApi == null ? "" : mRequestApi.getApi();
        return (host == null ? "" : host) + (api == null ? "" : api);
    }

    /** Sends the request; the listener (may be null) hears of it on the main thread. */
    public void request(OnHttpListener<?> listener) {
        Type type = EasyUtils.getGenericType(listener);
        OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        schedule(() -> {
            Call call;
            try {
                call = newCall(createRequest(callback));
            } catch (Exception e) {
                finishWithFailure(null, callback, e);
                return;
            }
            mCall = call;
            EasyUtils.runOnMainThread(() -> {
                if (callback != null && isLifecycleActive()) {
                    callback.onHttpStart(call);
                }
            });
            call.enqueue(new RetryCallback(mConfig.getRetryCount()) {
                @Override
                void onResult(Call call, Response response) {
                    Object result;
                    try {
                        result = mRequestHandler.requestSuccess(HttpRequest.this, response, type);
                    } catch (Exception e) {
                        response.close();
                        finishWithFailure(call, callback, e);
                        return;
                    }
                    if (result != response) {
                        response.close();
                    }
                    EasyUtils.post(() -> {
                        finish();
                        if (callback != null && isLifecycleActive()) {
                            callback.onHttpSuccess(result, false);
                            callback.onHttpEnd(call);
                        }
                    });
                }

                @Override
                void onError(Call call, IOException e) {
                    finishWithFailure(call, callback, e);
                }
            });
        });
    }

    private void finishWithFailure(Call call, OnHttpListener<Object> callback, Exception e) {
        EasyUtils.runOnMainThread(() -> {
            finish();
            Exception reported = mRequestHandler.requestFail(this, e);
            if (callback != null && isLifecycleActive()) {
                callback.onHttpFail(reported);
                // A request that could not even be built was never started, so it does not end.
                if (call != null) {
                    callback.onHttpEnd(call);
                }
            }
        });
    }

    /**
     * Runs start now (or after the delay) unless the request was cancelled or its owner is gone, after
     * binding the request to the owner's lifecycle.
     */
    void schedule(Runnable start) {
        ACTIVE.add(this);
        Runnable guarded = () -> {
            mPendingStart = null;
            if (mCancelled || !isLifecycleActive()) {
                finish();
                return;
            }
            bindLifecycle();
            start.run();
        };
        if (mDelayMillis > 0) {
            mPendingStart = guarded;
            EasyUtils.postDelayed(guarded, mDelayMillis);
        } else {
            guarded.run();
        }
    }

    /** True while there is no owner, or the owner is not destroyed. */
    boolean isLifecycleActive() {
        return mLifecycleOwner == null
                || mLifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    private void bindLifecycle() {
        if (mLifecycleOwner == null) {
            return;
        }
        mLifecycleObserver = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                cancel();
            }
        };
        LifecycleEventObserver observer = mLifecycleObserver;
        EasyUtils.runOnMainThread(() -> mLifecycleOwner.getLifecycle().addObserver(observer));
    }

    /** Drops the request from the active set and from its owner's lifecycle; on the main thread. */
    void finish() {
        ACTIVE.remove(this);
        LifecycleEventObserver observer = mLifecycleObserver;
        if (observer != null && mLifecycleOwner != null) {
            mLifecycleObserver = null;
            mLifecycleOwner.getLifecycle().removeObserver(observer);
        }
    }

    /** Stops the request: a pending delayed start does not run, a running call is cancelled. */
    public void cancel() {
        mCancelled = true;
        EasyUtils.runOnMainThread(() -> {
            Runnable pending = mPendingStart;
            if (pending != null) {
                mPendingStart = null;
                EasyUtils.removeCallbacks(pending);
                finish();
            }
        });
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    Call newCall(Request request) {
        Call call = mConfig.getClient().newCall(request);
        if (mCancelled) {
            call.cancel();
        }
        return call;
    }

    /** The parameters sent: the api object's fields, then the configured common ones, then the interceptor's. */
    Request createRequest(Object listener) {
        HttpParams params = new HttpParams();
        if (mRequestApi != null) {
            EasyUtils.addFieldParams(mRequestApi, params);
        }
        for (Map.Entry<String, Object> entry : mConfig.getParams().entrySet()) {
            if (!params.getParams().containsKey(entry.getKey())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        HttpHeaders headers = new HttpHeaders();
        for (Map.Entry<String, String> entry : mConfig.getHeaders().entrySet()) {
            headers.put(entry.getKey(), entry.getValue());
        }
        if (mInterceptor != null) {
            mInterceptor.interceptArguments(this, params, headers);
        }

        String url = getRequestUrl();
        String method = getRequestMethod();
        Request.Builder builder = new Request.Builder();
        if (mTag != null) {
            builder.tag(mTag);
        }
        for (Map.Entry<String, String> entry : headers.getHeaders().entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), EasyUtils.toParamText(entry.getValue()));
            }
            builder.url(urlBuilder.build()).get();
        } else {
            builder.url(url).method(method, createBody(params, listener));
        }
        Request request = builder.build();
        EasyLog.printLog(this, method + " " + request.url() + (params.isEmpty() || "GET".equals(method) ? "" : " " + params.getParams().keySet()));
        return request;
    }

    /** The body of a request that has one: a form, or a multipart form when a parameter is a file. */
    RequestBody createBody(HttpParams params, Object listener) {
        boolean multipart = false;
        for (Object value : params.getParams().values()) {
            if (EasyUtils.isFileValue(value)) {
                multipart = true;
                break;
            }
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
                form.add(entry.getKey(), EasyUtils.toParamText(entry.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
            Object value = entry.getValue();
            if (EasyUtils.isFileValue(value)) {
                Iterable<?> files = value instanceof File ? java.util.Collections.singletonList(value) : (Iterable<?>) value;
                for (Object item : files) {
                    File file = (File) item;
                    body.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(file, MediaType.parse(guessContentType(file))));
                }
            } else {
                body.addFormDataPart(entry.getKey(), EasyUtils.toParamText(value));
            }
        }
        return body.build();
    }

    private static String guessContentType(File file) {
        String type = java.net.URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }

    /** Retries a call that failed with an I/O error (not a cancel) up to the configured count. */
    abstract class RetryCallback implements Callback {

        private int mRetriesLeft;

        RetryCallback(int retries) {
            mRetriesLeft = retries;
        }

        abstract void onResult(Call call, Response response);

        abstract void onError(Call call, IOException e);

        @Override
        public void onResponse(Call call, Response response) {
            onResult(call, response);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (mRetriesLeft > 0 && !call.isCanceled() && !mCancelled) {
                mRetriesLeft--;
                Call retry = call.clone();
                mCall = retry;
                retry.enqueue(this);
                return;
            }
            onError(call, e);
        }
    }

    /** An api given as a path; the path is not a parameter. */
    private static final class PathApi implements IRequestApi {

        private final transient String mPath;

        PathApi(String path) {
            mPath = path;
        }

        @Override
        public String getApi() {
            return mPath;
        }
    }
}
