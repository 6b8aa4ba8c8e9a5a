// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): a download. The response body is written to
// the given file while the listener hears of the progress, on the main thread; a failed download leaves
// no file behind.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyUtils;
import com.hjq.http.exception.NullBodyException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest extends HttpRequest<DownloadRequest> {

    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest file(String path) {
        mFile = new File(path);
        return this;
    }

    /** The whole address to download from, used in place of server + api. */
    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public String getRequestMethod() {
        return mMethod.name();
    }

    @Override
    public String getRequestUrl() {
        return mUrl != null ? mUrl : super.getRequestUrl();
    }

    /**
     * This stub has no md5 option: start always downloads and overwrites the file. EasyHttp's
     * DownloadRequest can instead be given an md5, checks the saved file against it, and skips the
     * download when an existing file already matches.
     */
    public void start() {
        File file = mFile;
        OnDownloadListener listener = mListener;
        schedule(() -> {
            Call call;
            try {
                call = newCall(createRequest(null));
            } catch (Exception e) {
                fail(file, listener, e);
                return;
            }
            EasyUtils.runOnMainThread(() -> {
                if (listener != null && isLifecycleActive()) {
                    listener.onDownloadStart(file);
                }
            });
            call.enqueue(new RetryCallback(0) {
                @Override
                void onResult(Call call, Response response) {
                    try {
                        save(response, file, listener);
                    } catch (Exception e) {
                        fail(file, listener, e);
                        return;
                    } finally {
                        response.close();
                    }
                    EasyUtils.post(() -> {
                        finish();
                        if (listener != null && isLifecycleActive()) {
                            listener.onDownloadSuccess(file);
                            listener.onDownloadEnd(file);
                        }
                    });
                }

                @Override
                void onError(Call call, IOException e) {
                    fail(file, listener, e);
                }
            });
        });
    }

    private void save(Response response, File file, OnDownloadListener listener) throws Exception {
        if (!response.isSuccessful()) {
            throw new ResponseException(response.code() + " " + response.message(), response);
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new NullBodyException("The response has no body");
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    EasyUtils.post(() -> {
                        if (listener != null && isLifecycleActive()) {
                            listener.onDownloadProgressChange(file, progress);
                        }
                    });
                }
            }
        }
        if (lastProgress != 100) {
            EasyUtils.post(() -> {
                if (listener != null && isLifecycleActive()) {
                    listener.onDownloadProgressChange(file, 100);
                }
            });
        }
    }

    private void fail(File file, OnDownloadListener listener, Exception e) {
        if (file != null) {
            file.delete();
        }
        EasyUtils.runOnMainThread(() -> {
            finish();
            Exception reported = getRequestHandler().downloadFail(this, e);
            if (listener != null && isLifecycleActive()) {
                listener.onDownloadFail(file, reported);
                listener.onDownloadEnd(file);
            }
        });
    }
}
