/*
 * Adapts an OkHttp request body to HttpBody and turns per-write byte counts into running upload
 * progress. When the wrapped body is a ProgressRequestBody, setListener registers this object with
 * it, and each write then reaches onProgress, which adds to bytesWritten and passes that total and
 * the content length to the caller's listener.
 */
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpBody;
import com.salesforce.android.service.common.http.HttpMediaType;

import java.io.IOException;

import okhttp3.RequestBody;

public class OkHttpBody implements HttpBody, ProgressSink.ProgressListener {
    private final RequestBody body;
    /**
     * Running sum of bytes reported so far; for example, writes of 8192 and then 1808 bytes for a
     * 10000-byte body report 8192/10000, then 10000/10000.
     */
    private long bytesWritten;
    private HttpBody.ProgressListener listener;

    private OkHttpBody(RequestBody body) {
        this.body = body;
    }

    public static OkHttpBody create(HttpMediaType mediaType, byte[] bytes, int offset, int count) {
        return wrap(ProgressRequestBody.create(RequestBody.create(mediaType.unwrap(), bytes, offset, count)));
    }

    public static OkHttpBody wrap(RequestBody requestBody) {
        return new OkHttpBody(requestBody);
    }

    @Override
    public RequestBody unwrap() {
        return body;
    }

    @Override
    public void setListener(HttpBody.ProgressListener listener) {
        this.listener = listener;
        // A body wrapped from a plain RequestBody keeps the listener but never calls back, since
        // only ProgressRequestBody reports writes.
        if (body instanceof ProgressRequestBody) {
            ((ProgressRequestBody) body).setListener(this);
        }
    }

    public long getContentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void onProgress(long progress) throws IOException {
        // Accumulate the bytes written so far and report them against the total length
        bytesWritten += progress;
        if (listener != null) {
            listener.onProgress(bytesWritten, getContentLength());
        }
    }
}
