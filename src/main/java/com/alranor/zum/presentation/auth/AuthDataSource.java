/*
 * Wraps the callback-based signIn and signUp calls of FirebaseDataSource in RxJava Flowables. Each
 * returned Flowable is cold: the Firebase call starts only on subscription, once per subscriber,
 * and a callback object relays the result or failure to that subscriber's emitter. LATEST
 * backpressure keeps only the newest unconsumed item.
 */
package com.alranor.zum.presentation.auth;

import com.alranor.zum.data.firebase.FirebaseDataSource;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

public class AuthDataSource {
    private final FirebaseDataSource firebaseSource;

    public AuthDataSource(FirebaseDataSource firebaseSource) {
        this.firebaseSource = firebaseSource;
    }

    public Flowable fetchUserObservable(String email) {
        return Flowable.create(emitter -> {
            fetchFirebaseUser(email, emitter);
        }, BackpressureStrategy.LATEST);
    }

    private void fetchFirebaseUser(String email, FlowableEmitter emitter) {
        // This path calls signIn with the email alone. FetchUserCallback sends one item or an
        // error and never calls onComplete.
        firebaseSource.signIn(email, new FetchUserCallback(this, emitter));
    }

    public Flowable authenticateObservable(String email, String password) {
        return Flowable.create(emitter -> {
            authenticateFirebase(email, password, emitter);
        }, BackpressureStrategy.LATEST);
    }

    private void authenticateFirebase(String email, String password, FlowableEmitter emitter) {
        // The email and password go to signUp. SignInCallback relays the outcome to this emitter.
        firebaseSource.signUp(email, password, new SignInCallback(this, emitter));
    }

}
