// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): a POST request. The parameters go as a form (a
// multipart form when one is a file) unless a body or JSON text is given, which is then sent instead.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.body.JsonBody;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.model.HttpParams;

import okhttp3.RequestBody;

public final class PostRequest extends HttpRequest<PostRequest> {

    private RequestBody mBody;

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public PostRequest body(RequestBody body) {
        mBody = body;
        return this;
    }

    public PostRequest json(String json) {
        mBody = new JsonBody(json);
        return this;
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }

    @Override
    RequestBody createBody(HttpParams params, Object listener) {
        RequestBody body = mBody != null ? mBody : super.createBody(params, listener);
        if (listener instanceof OnUpdateListener) {
            return new ProgressBody(body, (OnUpdateListener<?>) listener, this);
        }
        return body;
    }
}
