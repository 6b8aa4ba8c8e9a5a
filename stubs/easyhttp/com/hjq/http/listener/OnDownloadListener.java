// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): what a download reports back, on the main thread.
package com.hjq.http.listener;

import java.io.File;

public interface OnDownloadListener {

    default void onDownloadStart(File file) {}

    /** progress is 0..100; called each time it changes. */
    default void onDownloadProgressChange(File file, int progress) {}

    void onDownloadSuccess(File file);

    void onDownloadFail(File file, Exception e);

    default void onDownloadEnd(File file) {}
}
