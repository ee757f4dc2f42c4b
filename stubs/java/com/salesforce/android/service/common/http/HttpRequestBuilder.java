// Stand-in for the Salesforce service SDK's HttpRequestBuilder (not on the public registry): the members its OkHttp
// wrappers in com.salesforce.android.service.common.http.okhttp implement.
package com.salesforce.android.service.common.http;

import okhttp3.RequestBody;

public interface HttpRequestBuilder {
    HttpRequest build();

    HttpRequestBuilder url(String url);

    HttpRequestBuilder url(HttpUrl url);

    HttpRequestBuilder body(RequestBody body);

    HttpRequestBuilder body(HttpBody body);

    HttpRequestBuilder addHeader(String name, String value);

    HttpRequestBuilder delete();

    HttpRequestBuilder get();
}
