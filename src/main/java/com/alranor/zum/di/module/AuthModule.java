/*
 * Wires sign-in from two sources. Retrofit turns the auth API interface into a client, and the
 * login module's AuthRepositoryImpl sits on the remote auth source. On the app side,
 * FirebaseDataSource feeds AuthDataSource, which AuthInteractor pairs with the session manager.
 * The same pieces, plus a context, make the AuthLoginHandler handed out as the LoginDelegate.
 */
package com.alranor.zum.di.module;

import android.content.Context;

import app.session.SessionManager2;
import authapi.AuthApi;

import com.alranor.auth_module.data.network.source.RemoteAuthSource;
import com.alranor.auth_module.data.repository.auth.AuthRepository;
import com.alranor.auth_module.data.repository.auth.AuthRepositoryImpl;
import com.alranor.consumer.login.ui.main.LoginDelegate;
import com.alranor.zum.aplication.AuthLoginHandler;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.presentation.auth.AuthDataSource;
import com.alranor.zum.presentation.auth.AuthInteractor;

import retrofit2.Retrofit;

/**
 * Sign-in: the auth API and repository of the login module, and the app's sign-in handlers.
 */
public class AuthModule {

    AuthApi provideAuthApi(Retrofit retrofit) {
        // The proxy that Retrofit creates uses the base URL, client and converters of the instance
        // passed in.
        return retrofit.create(AuthApi.class);
    }

    AuthRepository provideAuthRepository(RemoteAuthSource remoteAuthSource) {
        return new AuthRepositoryImpl(remoteAuthSource);
    }

    AuthDataSource provideRxLoginManager(FirebaseDataSource firebaseDataSource) {
        return new AuthDataSource(firebaseDataSource);
    }

    AuthInteractor provideAuthPresenter(AuthDataSource authDataSource, SessionManager2 sessionManager) {
        return new AuthInteractor(authDataSource, sessionManager);
    }

    LoginDelegate provideLoginManager(FirebaseDataSource firebaseDataSource, SessionManager2 sessionManager, Context context) {
        return new AuthLoginHandler(firebaseDataSource, sessionManager, context);
    }
}
