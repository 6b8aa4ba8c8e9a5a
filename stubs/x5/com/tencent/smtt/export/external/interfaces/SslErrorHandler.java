// Stand-in for the X5 SDK's SslErrorHandler: goes on with or cancels a load that hit a certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
