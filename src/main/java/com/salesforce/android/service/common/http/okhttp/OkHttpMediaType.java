package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpMediaType;

import okhttp3.MediaType;

/**
 * A simple abstraction for http media types that wraps okhttp media type.
 */
public class OkHttpMediaType implements HttpMediaType {
    private final MediaType mediaType;

    /**
     * Keeping the constructor private makes wrap and parse the only entry points, which enforces
     * the non-null rule.
     */
    private OkHttpMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Parses the String into a OkHttpMediaType
     * @param mediaType the string media type
     * @return an {@link OkHttpMediaType}
     */
    public static OkHttpMediaType parse(String mediaType) {
        // This goes through wrap, so if parsing yields null, the result is null too.
        return wrap(MediaType.parse(mediaType));
    }

    /**
     * Wraps a okhttp while mediatype as a {@link OkHttpMediaType}.  If the mediaType provided is
     * null this function will return a null OkHttpMediaType
     * @param mediaType mediatype to wrap
     * @return an {@link OkHttpMediaType}
     */
    public static OkHttpMediaType wrap(MediaType mediaType) {
        // Callers must check for null. A wrapper is never created around null, so the accessors
        // below never see a null media type.
        if (mediaType == null) {
            return null;
        }
        return new OkHttpMediaType(mediaType);
    }

    @Override
    public MediaType unwrap() {
        return mediaType;
    }

    @Override
    public String getType() {
        return mediaType.type();
    }

    @Override
    public boolean equals(Object o) {
        // Any HttpMediaType whose unwrapped value equals this one counts as equal, which matches
        // hashCode.
        return (o instanceof HttpMediaType) && (mediaType.equals(((HttpMediaType) o).unwrap()));
    }

    @Override
    public int hashCode() {
        return mediaType.hashCode();
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
