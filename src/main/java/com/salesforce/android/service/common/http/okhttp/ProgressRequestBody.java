package com.salesforce.android.service.common.http.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

/**
 * A simple abstraction of a http request body with support for progress tracking.
 */
abstract class ProgressRequestBody extends RequestBody {
    private ProgressSink.ProgressListener listener;

    /**
     * Creates a {@link ProgressRequestBody} that builds on top of a okhttp {@link RequestBody}
     * and is capable of tracking the progress of written bytes.
     * @param body the okhttp request body
     * @return the ProgressRequestBody
     */
    public static ProgressRequestBody create(final RequestBody body) {
        // Length and type come from the wrapped body, so the total that progress is measured
        // against matches what is actually written.
        return new ProgressRequestBody() {
            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeContent(BufferedSink sink) throws IOException {
                body.writeTo(sink);
            }
        };
    }

    /**
     * Set the listener for progress events.
     * @param listener progress listener
     */
    public void setListener(ProgressSink.ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Classes extending ProgressRequestBody must implement this method to write the body content
     * to the provided sink.
     *
     * @param sink the body sink that will be written to
     */
    public abstract void writeContent(BufferedSink sink) throws IOException;

    /**
     * Writes the request content to the {@link BufferedSink}.  If a progress listener has been
     * set then it will track the progress of {@link ProgressRequestBody#writeContent}.
     *
     * @param sink the body sink that will be written to
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // With no listener, the content goes straight to the given sink with no extra buffering
        // layer.
        if (listener == null) {
            writeContent(sink);
        } else {
            // The buffer sits in front of ProgressSink, so progress is reported per chunk that
            // passes through it, not once per call to writeContent.
            BufferedSink progressBufferedSink = Okio.buffer(new ProgressSink(sink, listener));
            writeContent(progressBufferedSink);
            // This flush is required. Without it, bytes still held in the wrapping buffer would
            // never reach the real sink and would never be reported.
            progressBufferedSink.flush();
        }
    }
}
