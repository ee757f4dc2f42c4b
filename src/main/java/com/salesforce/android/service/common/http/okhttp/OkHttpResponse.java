/*
 * Adapts an OkHttp Response to HttpResponse by delegating each query to it and wrapping its
 * request and body in this package's adapters. close releases the underlying response, so call it
 * once the body is no longer needed.
 */
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpRequest;
import com.salesforce.android.service.common.http.HttpResponse;
import com.salesforce.android.service.common.http.HttpResponseBody;

import okhttp3.Headers;
import okhttp3.Response;

public class OkHttpResponse implements HttpResponse {
    private final Response response;

    OkHttpResponse(Response response) {
        this.response = response;
    }

    public static HttpResponse wrap(Response response) {
        return new OkHttpResponse(response);
    }

    @Override
    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    @Override
    public HttpRequest request() {
        return OkHttpRequest.wrap(response.request());
    }

    @Override
    public void close() {
        this.response.close();
    }

    @Override
    public HttpResponseBody body() {
        // Each call makes a new wrapper over the same OkHttp body, whose content can be consumed
        // only once across all wrappers.
        return OkHttpResponseBody.wrap(response.body());
    }

    @Override
    public Headers headers() {
        return response.headers();
    }

    @Override
    public String toString() {
        return response.toString();
    }

    @Override
    public int code() {
        return response.code();
    }
}
