// Stand-in for the X5 SDK's SslError: the certificate error of a page, as the platform WebView reports it.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
