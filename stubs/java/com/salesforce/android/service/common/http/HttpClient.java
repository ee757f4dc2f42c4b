// Stand-in for the Salesforce service SDK's HttpClient (not on the public registry): the members its OkHttp
// wrappers in com.salesforce.android.service.common.http.okhttp implement.
package com.salesforce.android.service.common.http;

public interface HttpClient {
    HttpClientBuilder newBuilder();

    HttpCall newCall(HttpRequest request);
}
