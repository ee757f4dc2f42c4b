// Stand-in for the Salesforce service SDK's HttpResponse (not on the public registry): the members its OkHttp
// wrappers in com.salesforce.android.service.common.http.okhttp implement.
package com.salesforce.android.service.common.http;

import okhttp3.Headers;

public interface HttpResponse {
    boolean isSuccessful();

    HttpRequest request();

    void close();

    HttpResponseBody body();

    Headers headers();

    int code();
}
