// Stand-in for the Salesforce service SDK's HttpRequest (not on the public registry): the members its OkHttp
// wrappers in com.salesforce.android.service.common.http.okhttp implement.
package com.salesforce.android.service.common.http;

import okhttp3.Headers;
import okhttp3.Request;

public interface HttpRequest {
    HttpBody body();

    String method();

    Headers headers();

    HttpUrl url();

    Request unwrap();
}
