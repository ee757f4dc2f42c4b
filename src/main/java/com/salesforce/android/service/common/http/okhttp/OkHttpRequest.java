/*
 * Wraps an OkHttp Request behind HttpRequest, and builds one through OkHttpRequestBuilder, which
 * forwards each setting to an OkHttp Request.Builder. build passes that builder to the package
 * constructor, which turns it into an immutable Request. The getters then read from that Request,
 * wrapping its body and url in this package's adapter types.
 */
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpBody;
import com.salesforce.android.service.common.http.HttpRequest;
import com.salesforce.android.service.common.http.HttpRequestBuilder;
import com.salesforce.android.service.common.http.HttpUrl;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpRequest implements HttpRequest {
    protected Request request;


    OkHttpRequest(OkHttpRequest.OkHttpRequestBuilder builder) {
        // Request.Builder.build throws IllegalStateException when no url was set, so url must be
        // called before build.
        request = builder.builder.build();
    }

    OkHttpRequest(Request request) {
        this.request = request;
    }

    public static HttpRequestBuilder createBuilder() {
        return new OkHttpRequestBuilder();
    }

    public static HttpRequest wrap(Request request) {
        return new OkHttpRequest(request);
    }

    @Override
    public HttpBody body() {
        // Wraps whatever the request holds, including null for a bodyless request such as a GET.
        return OkHttpBody.wrap(request.body());
    }

    @Override
    public String method() {
        return request.method();
    }

    @Override
    public Headers headers() {
        return request.headers();
    }

    @Override
    public HttpUrl url() {
        return OkHttpUrl.wrap(request.url());
    }

    @Override
    public Request unwrap() {
        return request;
    }

    @Override
    public String toString() {
        return request.toString();
    }

    public static class OkHttpRequestBuilder implements HttpRequestBuilder {
        protected final Request.Builder builder;

        public OkHttpRequestBuilder() {
            this.builder = new Request.Builder();
        }

        protected OkHttpRequestBuilder(OkHttpRequest request) {
            // Starts from a copy of an existing request's settings, so changes made here leave
            // that request as it was.
            this.builder = request.request.newBuilder();
        }

        @Override
        public HttpRequest build() {
            return new OkHttpRequest(this);
        }

        @Override
        public HttpRequestBuilder url(String url) {
            builder.url(url);
            return this;
        }

        @Override
        public HttpRequestBuilder url(HttpUrl url) {
            builder.url(url.unwrap());
            return this;
        }

        @Override
        public HttpRequestBuilder body(RequestBody requestBody) {
            // Both body overloads set the method to POST; a later get or delete on the same
            // builder replaces the method, and the last of these calls wins.
            builder.post(requestBody);
            return this;
        }

        @Override
        public HttpRequestBuilder addHeader(String name, String value) {
            // addHeader keeps earlier values for the same name, so repeated calls send the header
            // several times.
            builder.addHeader(name, value);
            return this;
        }

        @Override
        public HttpRequestBuilder body(HttpBody httpBody) {
            builder.post(httpBody.unwrap());
            return this;
        }

        @Override
        public HttpRequestBuilder delete() {
            builder.delete();
            return this;
        }

        @Override
        public HttpRequestBuilder get() {
            builder.get();
            return this;
        }
    }
}
