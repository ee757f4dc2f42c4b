/*
 * Holds one Provider, and has a static helper that writes a SessionManager2 into a
 * ContactZumFragment's authCacheFacade field, with no null check.
 */
package com.alranor.zum.ui.support;

import javax.inject.Provider;

import app.session.SessionManager2;

public final class PresenterInjector {
    private final Provider provider;

    public PresenterInjector(Provider provider2) {
        this.provider = provider2;
    }

    public static void injectPresenter(ContactZumFragment contactZumFragment, SessionManager2 sessionManager) {
        contactZumFragment.authCacheFacade = sessionManager;
    }
}
