package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpCall;
import com.salesforce.android.service.common.http.HttpClient;
import com.salesforce.android.service.common.http.HttpClientBuilder;
import com.salesforce.android.service.common.http.HttpRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * A simple abstraction of a http client wrapping  a okhttp client that can be used to create
 * http calls.
 */
public class OkHttpClientWrapper implements HttpClient {
    protected final OkHttpClient client;

    OkHttpClientWrapper(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Creates a builder for the {@link OkHttpClientWrapper}.
     * @return client builder
     */
    public static HttpClientBuilder createBuilder() {
        return new OkHttpClientWrapperBuilder();
    }

    /**
     * Ceates a builder from an existing {@link OkHttpClientWrapper}.
     * @return client builder
     */
    @Override
    public HttpClientBuilder newBuilder() {
        // Unlike createBuilder, which starts from a fresh OkHttp builder, this one is derived from
        // this wrapper's client.
        return new OkHttpClientWrapperBuilder(this);
    }

    @Override
    public HttpCall newCall(HttpRequest request) {
        // The request is passed on unwrapped, so only requests backed by an OkHttp Request fit
        // here. Each call gets its own new OkHttp call.
        return OkHttpCall.create(client.newCall(request.unwrap()));
    }

    /**
     * The builder used to create a {@link OkHttpClientWrapper}.
     */
    public static class OkHttpClientWrapperBuilder implements HttpClientBuilder {
        /**
         * Cache and timeout calls change this builder in place and return it for chaining.
         */
        protected final OkHttpClient.Builder builder;

        public OkHttpClientWrapperBuilder() {
            this.builder = new OkHttpClient.Builder();
        }

        protected OkHttpClientWrapperBuilder(OkHttpClientWrapper client) {
            this.builder = client.client.newBuilder();
        }

        @Override
        public HttpClient build() {
            // Each build wraps a newly built OkHttp client in a new wrapper.
            return new OkHttpClientWrapper(builder.build());
        }

        @Override
        public HttpClientBuilder cache(Cache cache) {
            builder.cache(cache);
            return this;
        }

        @Override
        public HttpClientBuilder timeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }
    }
}
