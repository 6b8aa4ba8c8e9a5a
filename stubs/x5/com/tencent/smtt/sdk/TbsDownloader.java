// Stand-in for the X5 SDK's TbsDownloader. There is no X5 core to download here: the platform WebView is
// used, so a download request ends at once as failed, told to the listener set on QbSdk.
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsDownloader {
    /** Code given to onDownloadFinish when no core can be downloaded. */
    static final int DOWNLOAD_NOT_AVAILABLE = -1;

    public static void startDownload(Context context) {
        TbsListener listener = QbSdk.listener;
        if (listener != null) {
            listener.onDownloadFinish(DOWNLOAD_NOT_AVAILABLE);
        }
    }
}
