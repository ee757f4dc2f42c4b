// Stand-in for the Salesforce service SDK's HttpUrl (not on the public registry): the members its OkHttp
// wrappers in com.salesforce.android.service.common.http.okhttp implement.
package com.salesforce.android.service.common.http;

public interface HttpUrl {
    okhttp3.HttpUrl unwrap();

    HttpUrlBuilder newBuilder(String link);
}
