// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): entry points that start a request bound to a
// lifecycle owner, and cancelling by tag.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DownloadRequest;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;

public final class EasyHttp {

    private EasyHttp() {}

    public static GetRequest get(LifecycleOwner lifecycleOwner) {
        return new GetRequest(lifecycleOwner);
    }

    public static PostRequest post(LifecycleOwner lifecycleOwner) {
        return new PostRequest(lifecycleOwner);
    }

    public static DownloadRequest download(LifecycleOwner lifecycleOwner) {
        return new DownloadRequest(lifecycleOwner);
    }

    /** Cancels every request that is waiting or running with this tag. */
    public static void cancel(Object tag) {
        HttpRequest.cancelByTag(tag);
    }
}
