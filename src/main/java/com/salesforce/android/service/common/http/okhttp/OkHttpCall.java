package com.salesforce.android.service.common.http.okhttp;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.salesforce.android.service.common.http.HttpCall;
import com.salesforce.android.service.common.http.HttpResponse;

import java.io.IOException;

import okhttp3.Call;

/**
 * A simple abstraction of a http call wrapping a okhttp call that can be executed.
 */
public class OkHttpCall implements HttpCall {
    private final Call call;

    OkHttpCall(Call call) {
        this.call = call;
    }

    /**
     * Wraps a okhttp call in a {@link OkHttpCall} that can then be executed.
     * @param call okhttp call
     * @return http call
     */
    public static HttpCall create(Call call) {
        return new OkHttpCall(call);
    }


    @Override
    public HttpResponse execute() throws IOException {
        // This runs synchronously on the calling thread through the Firebase Performance OkHttp
        // wrapper. Any IOException reaches the caller unchanged. An OkHttp call can be executed
        // only once.
        return OkHttpResponse.wrap(FirebasePerfOkHttpClient.execute(call));
    }
}
