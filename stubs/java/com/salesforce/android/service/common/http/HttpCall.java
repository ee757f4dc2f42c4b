// Stand-in for the Salesforce service SDK's HttpCall (not on the public registry): the members its OkHttp
// wrappers in com.salesforce.android.service.common.http.okhttp implement.
package com.salesforce.android.service.common.http;

import java.io.IOException;

public interface HttpCall {
    HttpResponse execute() throws IOException;
}
