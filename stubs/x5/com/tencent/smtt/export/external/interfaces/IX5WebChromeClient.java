// Stand-in for the X5 SDK's IX5WebChromeClient; only its CustomViewCallback (closing a full-screen view) is used.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
