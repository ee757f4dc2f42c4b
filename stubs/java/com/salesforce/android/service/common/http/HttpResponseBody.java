// Stand-in for the Salesforce service SDK's HttpResponseBody (not on the public registry): the members its OkHttp
// wrappers in com.salesforce.android.service.common.http.okhttp implement.
package com.salesforce.android.service.common.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public interface HttpResponseBody {
    InputStream byteStream();

    Reader charStream();

    void close();

    String string() throws IOException;
}
