// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served): keeps the signed-in user of this
// process. A custom token is a JWT whose payload carries the user id in "uid" (what the backend stand-in issues); any
// other token fails with FirebaseAuthInvalidCredentialsException.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private volatile FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** On success the token's user is the current user. */
    public Task<FirebaseUser> signInWithCustomToken(String customToken) {
        String uid;
        try {
            String[] parts = customToken.split("\\.");
            byte[] payload = Base64.getUrlDecoder().decode(parts[1]);
            uid = new JSONObject(new String(payload, StandardCharsets.UTF_8)).getString("uid");
        } catch (Exception e) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The custom token format is incorrect."));
        }
        currentUser = new FirebaseUser(uid);
        return Tasks.forResult(currentUser);
    }

    public void signOut() {
        currentUser = null;
    }
}
