// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): a request body that reports how much of it has been
// sent to an OnUpdateListener, on the main thread.
package com.hjq.http.request;

import com.hjq.http.EasyUtils;
import com.hjq.http.listener.OnUpdateListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

final class ProgressBody extends RequestBody {

    private final RequestBody mBody;
    private final OnUpdateListener<?> mListener;
    private final HttpRequest<?> mRequest;

    ProgressBody(RequestBody body, OnUpdateListener<?> listener, HttpRequest<?> request) {
        mBody = body;
        mListener = listener;
        mRequest = request;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long mWritten;
            private int mLastProgress = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                mWritten += byteCount;
                if (total <= 0) {
                    return;
                }
                int progress = (int) (mWritten * 100 / total);
                if (progress != mLastProgress) {
                    mLastProgress = progress;
                    EasyUtils.post(() -> {
                        if (mRequest.isLifecycleActive()) {
                            mListener.onUpdateProgressChange(progress);
                        }
                    });
                }
            }
        });
        mBody.writeTo(counting);
        counting.flush();
    }
}
