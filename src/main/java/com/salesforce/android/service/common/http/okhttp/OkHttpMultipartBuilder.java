/*
 * Collects parts in an OkHttp MultipartBody.Builder and hands back the finished body as an
 * OkHttpBody. Every setter returns this builder, so calls can be chained before build.
 */
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpBody;
import com.salesforce.android.service.common.http.HttpMediaType;
import com.salesforce.android.service.common.http.HttpMultipartBuilder;

import okhttp3.Headers;
import okhttp3.MultipartBody;

public class OkHttpMultipartBuilder implements HttpMultipartBuilder {

    private MultipartBody.Builder builder;

    public OkHttpMultipartBuilder() {
        builder = new MultipartBody.Builder();
    }

    @Override
    public OkHttpBody build() {
        // Wrapping in ProgressRequestBody lets a listener set on the returned OkHttpBody follow
        // the upload of the whole multipart payload.
        return OkHttpBody.wrap(ProgressRequestBody.create(builder.build()));
    }

    @Override
    public OkHttpMultipartBuilder addPart(Headers headers, HttpBody httpBody) {
        builder.addPart(headers, httpBody.unwrap());
        return this;
    }

    @Override
    public OkHttpMultipartBuilder addFormDataPart(String fieldName, String value) {
        builder.addFormDataPart(fieldName, value);
        return this;
    }

    @Override
    public OkHttpMultipartBuilder setType(HttpMediaType mediaType) {
        // Without this call OkHttp uses multipart/mixed.
        builder.setType(mediaType.unwrap());
        return this;
    }
}
