// Stand-in for the Salesforce service SDK's HttpMediaType (not on the public registry): the members its OkHttp
// wrappers in com.salesforce.android.service.common.http.okhttp implement.
package com.salesforce.android.service.common.http;

import okhttp3.MediaType;

public interface HttpMediaType {
    MediaType unwrap();

    String getType();
}
