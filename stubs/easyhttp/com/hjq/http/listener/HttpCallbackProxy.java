// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): a listener that passes every callback on to another
// listener (may be null); subclasses override what they handle and call super to pass it on.
package com.hjq.http.listener;

import okhttp3.Call;

@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCallbackProxy<T> implements OnHttpListener<T> {

    private final OnHttpListener mListener;

    public HttpCallbackProxy(OnHttpListener listener) {
        mListener = listener;
    }

    @Override
    public void onHttpStart(Call call) {
        if (mListener != null) {
            mListener.onHttpStart(call);
        }
    }

    @Override
    public void onHttpSuccess(T result, boolean cache) {
        onHttpSuccess(result);
    }

    @Override
    public void onHttpSuccess(T result) {
        if (mListener != null) {
            mListener.onHttpSuccess(result);
        }
    }

    @Override
    public void onHttpFail(Exception e) {
        if (mListener != null) {
            mListener.onHttpFail(e);
        }
    }

    @Override
    public void onHttpEnd(Call call) {
        if (mListener != null) {
            mListener.onHttpEnd(call);
        }
    }
}
