// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): what a request reports back, on the main thread.
// The library calls onHttpStart / onHttpSuccess / onHttpFail / onHttpEnd; each passes on to the older
// names (onStart / onSucceed / onFail / onEnd) that some listeners still override.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {

    default void onHttpStart(Call call) {
        onStart(call);
    }

    /** cache is true when the result was read from the cache rather than the network. */
    default void onHttpSuccess(T result, boolean cache) {
        onHttpSuccess(result);
    }

    default void onHttpSuccess(T result) {
        onSucceed(result);
    }

    default void onHttpFail(Exception e) {
        onFail(e);
    }

    default void onHttpEnd(Call call) {
        onEnd(call);
    }

    default void onStart(Call call) {}

    default void onSucceed(T result) {}

    default void onFail(Exception e) {}

    default void onEnd(Call call) {}
}
