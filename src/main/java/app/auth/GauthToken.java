/*
 * Turns a string of the form "gauth|" followed by a JSON object into an immutable pair: a token
 * string read from the object's "token" key and an auth map read from its "auth" key.
 */
package app.auth;

import java.io.IOException;
import java.util.Map;

public class GauthToken {
    private final Map auth;
    private final String token;

    public GauthToken(String str, Map<String, Object> map) {
        this.token = str;
        this.auth = map;
    }

    public static GauthToken parse(String str) {
        // Input without the prefix gives null rather than an exception, while malformed JSON after
        // the prefix is rethrown unchecked.
        if (!str.startsWith("gauth|")) {
            return null;
        }
        try {
            // Skip the "gauth|" prefix; the rest is a JSON object.
            Map parseObject = JsonUtils.parseObject(str.substring(6));
            return new GauthToken((String) parseObject.get("token"), (Map) parseObject.get("auth"));
        } catch (IOException e) {
            throw new RuntimeException("Failed to parse gauth token", e);
        }
    }

    public Map getAuth() {
        return this.auth;
    }

    public String getToken() {
        return this.token;
    }
}
