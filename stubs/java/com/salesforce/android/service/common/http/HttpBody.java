// Stand-in for the Salesforce service SDK's HttpBody (not on the public registry): the members its OkHttp
// wrappers in com.salesforce.android.service.common.http.okhttp implement.
package com.salesforce.android.service.common.http;

import okhttp3.RequestBody;

public interface HttpBody {
    RequestBody unwrap();

    void setListener(ProgressListener listener);

    interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength);
    }
}
