// Stand-in for the Salesforce service SDK's HttpMultipartBuilder (not on the public registry): the members its OkHttp
// wrappers in com.salesforce.android.service.common.http.okhttp implement.
package com.salesforce.android.service.common.http;

import okhttp3.Headers;

public interface HttpMultipartBuilder {
    HttpBody build();

    HttpMultipartBuilder addPart(Headers headers, HttpBody body);

    HttpMultipartBuilder addFormDataPart(String fieldName, String value);

    HttpMultipartBuilder setType(HttpMediaType mediaType);
}
