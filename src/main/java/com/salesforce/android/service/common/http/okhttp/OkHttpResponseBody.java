/*
 * Adapts an OkHttp ResponseBody to HttpResponseBody by delegating each call. The content is
 * one-shot, so use only one of byteStream, charStream or string, and close the body afterwards.
 */
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import okhttp3.ResponseBody;

public class OkHttpResponseBody implements HttpResponseBody {
    private final ResponseBody body;

    OkHttpResponseBody(ResponseBody body) {
        this.body = body;
    }

    public static HttpResponseBody wrap(ResponseBody body) {
        return new OkHttpResponseBody(body);
    }

    @Override
    public InputStream byteStream() {
        return body.byteStream();
    }

    @Override
    public Reader charStream() {
        return body.charStream();
    }

    @Override
    public void close() {
        this.body.close();
    }

    @Override
    public String string() throws IOException {
        // Reads the whole body into memory and closes it.
        return body.string();
    }
}
