// Stand-in for the X5 SDK's WebResourceRequest: the request a page makes, as the platform WebView reports it.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;
import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    Map<String, String> getRequestHeaders();
}
