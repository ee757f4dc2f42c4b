package com.alranor.zum.di.module;

import android.content.Context;

import com.alranor.zum.aplication.ZumApplication;

import kotlin.jvm.functions.Function0;

import zensavia.AuthSessionProvider;

/**
 * Gives the login screens the name of this app's module (its app type id, e.g. "customer").
 */
public class FlavorNameProvider implements AuthSessionProvider {

    /**
     * The context is not read: the module name is the app type's.
     */
    public FlavorNameProvider(Context context) {
    }

    @Override
    public Function0<String> getSession() {
        return () -> ZumApplication.APP_TYPE.getId();
    }
}
