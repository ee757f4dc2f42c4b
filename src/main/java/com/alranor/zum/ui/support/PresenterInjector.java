package com.alranor.zum.ui.support;

import i7.a_2;

import app.session.SessionManager2;

public final class PresenterInjector {
    private final a_2 provider;

    public PresenterInjector(a_2 provider2) {
        this.provider = provider2;
    }

    /**
     * Sets the fragment's authCacheFacade directly; the provider held by this class is not read
     * here.
     */
    public static void injectPresenter(ContactZumFragment contactZumFragment, SessionManager2 sessionManager) {
        contactZumFragment.authCacheFacade = sessionManager;
    }
}
