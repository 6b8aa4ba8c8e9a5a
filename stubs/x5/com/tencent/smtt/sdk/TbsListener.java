// Stand-in for the X5 SDK's TbsListener: told how a download and install of the X5 core went.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int errCode);

    void onInstallFinish(int errCode);

    void onDownloadProgress(int progress);
}
