// Stand-in for the Salesforce service SDK's HttpClientBuilder (not on the public registry): the members its OkHttp
// wrappers in com.salesforce.android.service.common.http.okhttp implement.
package com.salesforce.android.service.common.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;

public interface HttpClientBuilder {
    HttpClient build();

    HttpClientBuilder cache(Cache cache);

    HttpClientBuilder timeout(long timeout, TimeUnit unit);
}
