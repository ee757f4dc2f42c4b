/*
 * Adapts okhttp3.HttpUrl to HttpUrl, exposing its parts through getters and basing equality on the
 * wrapped url. OkHttpUrlBuilder forwards its setters to an okhttp3.HttpUrl.Builder and returns the
 * same builder for chaining. toBuilder copies this url's parts into a fresh builder, and
 * newBuilder resolves a link relative to this url.
 */
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpUrl;
import com.salesforce.android.service.common.http.HttpUrlBuilder;

import java.util.List;

public class OkHttpUrl implements HttpUrl {
    private okhttp3.HttpUrl url;


    protected OkHttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    /**
     * Wrap a okhttp http url in a {@link OkHttpUrl}.
     * @param url okhttp http url
     * @return wrapped url
     */
    public static OkHttpUrl wrap(okhttp3.HttpUrl url) {
        return new OkHttpUrl(url);
    }

    /**
     * Unwrap a {@link OkHttpUrl}.
     * @return okhttp http url
     */
    @Override
    public okhttp3.HttpUrl unwrap() {
        return url;
    }

    public String getUsername() {
        return url.username();
    }

    public String getEncodedPath() {
        return url.encodedPath();
    }

    public List<String> getPathSegments() {
        return url.pathSegments();
    }

    @Override
    public boolean equals(Object o) {
        // Any HttpUrl implementation is equal when its unwrapped value equals this url, which
        // matches hashCode, also taken from the wrapped url.
        return (o instanceof HttpUrl) && (url.equals(((HttpUrl) o).unwrap()));
    }

    public String getQuery() {
        return url.query();
    }

    public String getFragment() {
        return url.fragment();
    }

    public String getPassword() {
        return url.password();
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    public OkHttpUrlBuilder toBuilder() {
        OkHttpUrlBuilder builder = new OkHttpUrlBuilder();
        builder.setScheme(url.scheme());
        // The query is copied in encoded form, so percent-escapes already present are kept rather
        // than encoded a second time.
        builder.builder.encodedQuery(url.encodedQuery());
        builder.setPassword(getPassword());
        builder.setHost(getHost());
        // port returns the scheme's default when none was given, for example 443 for https, so the
        // copy always carries a port number.
        builder.setPort(getPort());
        // Each decoded segment is added back one at a time, and okhttp encodes it again.
        builder.addPathSegments(getPathSegments());
        builder.setFragment(getFragment());
        builder.setUsername(getUsername());
        return builder;
    }

    @Override
    public OkHttpUrlBuilder newBuilder(String link) {
        try {
            // okhttp returns null when the link cannot be read relative to this url; for example,
            // a link of ../a against a url whose path is /x/y/ gives the path /x/a.
            okhttp3.HttpUrl.Builder resolved = url.newBuilder(link);
            return resolved == null ? null : new OkHttpUrlBuilder(resolved);
        } catch (IllegalArgumentException ex) {
            // The link could not be resolved against this url
            return null;
        }
    }

    public int getPort() {
        return url.port();
    }

    public String getHost() {
        return url.host();
    }

    @Override
    public String toString() {
        return url.toString();
    }


    public static class OkHttpUrlBuilder implements HttpUrlBuilder {
        private okhttp3.HttpUrl.Builder builder;

        public OkHttpUrlBuilder() {
            builder = new okhttp3.HttpUrl.Builder();
        }

        OkHttpUrlBuilder(okhttp3.HttpUrl.Builder builder) {
            this.builder = builder;
        }

        @Override
        public HttpUrl build() {
            // okhttp's build throws IllegalStateException while the scheme or host is still unset.
            return new OkHttpUrl(builder.build());
        }

        @Override
        public HttpUrlBuilder parse(String url) {
            // Returns a new builder made from the parsed url rather than this one, so settings
            // already made here are not carried over. okhttp3.HttpUrl.get throws
            // IllegalArgumentException for text that is not a valid http or https url.
            return OkHttpUrl.wrap(okhttp3.HttpUrl.get(url)).toBuilder();
        }

        @Override
        public HttpUrlBuilder addQueryParameter(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public HttpUrlBuilder addPathSegment(String name) {
            builder.addPathSegment(name);
            return this;
        }

        public HttpUrlBuilder addPathSegments(List<String> pathSegments) {
            for (String key : pathSegments) {
                addPathSegment(key);
            }
            return this;
        }

        public HttpUrlBuilder setUsername(String username) {
            builder.username(username);
            return this;
        }

        public HttpUrlBuilder setPassword(String password) {
            builder.password(password);
            return this;
        }

        public HttpUrlBuilder setFragment(String fragment) {
            builder.fragment(fragment);
            return this;
        }

        public HttpUrlBuilder setQuery(String query) {
            builder.query(query);
            return this;
        }

        public HttpUrlBuilder setHost(String host) {
            builder.host(host);
            return this;
        }

        public HttpUrlBuilder setPort(int port) {
            builder.port(port);
            return this;
        }

        public HttpUrlBuilder setScheme(String scheme) {
            builder.scheme(scheme);
            return this;
        }
    }
}
