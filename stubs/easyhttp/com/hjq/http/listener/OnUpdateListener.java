// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): a listener for a request that uploads a body, with
// the upload's progress.
package com.hjq.http.listener;

public interface OnUpdateListener<T> extends OnHttpListener<T> {

    /** progress is 0..100; called each time it changes while the body is sent. */
    default void onUpdateProgressChange(int progress) {}

    void onUpdateSuccess(T result);

    void onUpdateFail(Exception e);

    @Override
    default void onHttpSuccess(T result) {
        onUpdateSuccess(result);
    }

    @Override
    default void onHttpFail(Exception e) {
        onUpdateFail(e);
    }
}
