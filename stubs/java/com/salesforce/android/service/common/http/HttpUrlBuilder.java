// Stand-in for the Salesforce service SDK's HttpUrlBuilder (not on the public registry): the members its OkHttp
// wrappers in com.salesforce.android.service.common.http.okhttp implement.
package com.salesforce.android.service.common.http;

public interface HttpUrlBuilder {
    HttpUrl build();

    HttpUrlBuilder parse(String url);

    HttpUrlBuilder addQueryParameter(String name, String value);
}
