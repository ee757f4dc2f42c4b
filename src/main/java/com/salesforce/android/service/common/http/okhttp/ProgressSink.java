/*
 * Forwards writes to a wrapped okio sink and tells a listener how many bytes each write passed on.
 */
package com.salesforce.android.service.common.http.okhttp;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class ProgressSink extends ForwardingSink {
    interface ProgressListener {
        void onProgress(long progress) throws IOException;
    }
    private final ProgressListener listener;

    public ProgressSink(final Sink sink, ProgressListener listener) {
        super(sink);
        this.listener = listener;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // Reported only after the delegate accepts the bytes, so a write that throws reports
        // nothing.
        listener.onProgress(byteCount);
    }
}
