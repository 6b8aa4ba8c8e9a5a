// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): the older form of HttpCallbackProxy, overridden
// through onStart / onSucceed / onFail / onEnd; passes each on to another listener (may be null).
package com.hjq.http.listener;

import okhttp3.Call;

@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener mListener;

    public HttpCallback(OnHttpListener listener) {
        mListener = listener;
    }

    @Override
    public void onStart(Call call) {
        if (mListener != null) {
            mListener.onHttpStart(call);
        }
    }

    @Override
    public void onSucceed(T result) {
        if (mListener != null) {
            mListener.onHttpSuccess(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (mListener != null) {
            mListener.onHttpFail(e);
        }
    }

    @Override
    public void onEnd(Call call) {
        if (mListener != null) {
            mListener.onHttpEnd(call);
        }
    }
}
