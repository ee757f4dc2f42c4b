/*
 * Turns the Flowables from AuthDataSource into streams of AuthResult by handing each
 * ResponseUserModel to SessionManager2.login. Whatever login returns becomes the emitted value. As
 * a result, every item from loadUser or signIn also writes the user into the session store, on
 * whatever thread the source emits. getCurrentUser and isLoggedIn read that same store directly.
 */
package com.alranor.zum.presentation.auth;

import app.session.SessionManager2;

import com.alranor.zum.data.model.ResponseUserModel;
import com.alranor.zum.data.model.person.UserModel;

import io.reactivex.Flowable;

public final class AuthInteractor {
    private final AuthDataSource dataSource;
    private final SessionManager2 sessionStore;

    public AuthInteractor(AuthDataSource dataSource, SessionManager2 sessionStore) {
        this.dataSource = dataSource;
        this.sessionStore = sessionStore;
    }

    /**
     * Wraps one mapped result in a single-item Flowable so that flatMap can merge it. login runs
     * as soon as this method is called, before the item reaches downstream.
     */
    private org.reactivestreams.Publisher<AuthResult> toLoginResult(ResponseUserModel userModel) {
        return Flowable.just(mapToAuthResult(userModel));
    }

    /**
     * Identical to toLoginResult; both go through mapToAuthResult and the session store.
     */
    private org.reactivestreams.Publisher<AuthResult> toRegisterResult(ResponseUserModel userModel) {
        return Flowable.just(mapToAuthResult(userModel));
    }

    private AuthResult mapToAuthResult(ResponseUserModel userModel) {
        return sessionStore.login(userModel);
    }

    public UserModel getCurrentUser() {
        return sessionStore.getUser();
    }

    public boolean isLoggedIn() {
        return sessionStore.isLoggedIn();
    }

    /**
     * Carrega dados do usuário via Firebase (Flowable).
     */
    public Flowable loadUser(String email) {
        // The source Flowable is untyped. If anything other than a ResponseUserModel arrives, the
        // cast throws a ClassCastException and it reaches subscribers as an error.
        return dataSource.fetchUserObservable(email)
                .flatMap(model -> toRegisterResult((ResponseUserModel) model));
    }

    /**
     * Autentica usuário via Firebase (Flowable).
     */
    public Flowable signIn(String email, String password) {
        return dataSource.authenticateObservable(email, password)
                .flatMap(model -> toLoginResult((ResponseUserModel) model));
    }

}
