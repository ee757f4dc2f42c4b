/*
 * Form-encodes and decodes text with the UTF-8 charset, so a space becomes "+" and back. UTF-8
 * must be supported on every Java platform, so the checked exception is rethrown unchecked instead
 * of being declared.
 */
package codec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * UTF-8 form encoding of query keys and values.
 */
public final class UrlCodec {
    private UrlCodec() {
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
