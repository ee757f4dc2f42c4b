/*
 * Builds LogoutManager by passing six dependencies straight to its constructor: Context,
 * FirebaseDataSource, SessionManager2, DevModeSettings, the auth_module AuthRepository and
 * ImageLoader. LogoutPresenterFactory calls this method with values from its providers.
 */
package com.alranor.zum.di.module;

import android.content.Context;

import app.session.SessionManager2;

import com.alranor.auth_module.data.repository.auth.AuthRepository;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.presentation.logout.LogoutManager;

import devmode.DevModeSettings;

public class LogoutModule {

    public LogoutManager provideLogoutPresenter(
            Context context,
            FirebaseDataSource firebaseDataSource,
            SessionManager2 userStore,
            DevModeSettings devModeSettings,
            AuthRepository authRepository,
            ImageLoader imageLoader) {
        return new LogoutManager(context, firebaseDataSource, userStore, devModeSettings, authRepository, imageLoader);
    }
}
