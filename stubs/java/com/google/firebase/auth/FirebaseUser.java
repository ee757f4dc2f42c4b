// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth, not served): the signed-in user and its ID
// token. The ID token is an unsigned JWT (alg "none") whose payload holds "user_id"/"sub" (the uid), "iat" and "exp"
// (one hour later): the backend stand-in reads the uid from it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FirebaseUser {
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final String uid;
    private String idToken;
    private long expiresAtSeconds;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** The cached token while it is valid, a new one when it has expired or when forceRefresh is set. */
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        if (forceRefresh || idToken == null || now >= expiresAtSeconds) {
            try {
                JSONObject payload = new JSONObject()
                        .put("user_id", uid).put("sub", uid).put("iat", now).put("exp", now + TOKEN_LIFETIME_SECONDS);
                idToken = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(payload.toString()) + ".";
            } catch (JSONException e) {
                return Tasks.forException(e);
            }
            expiresAtSeconds = now + TOKEN_LIFETIME_SECONDS;
        }
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    private static String encode(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
