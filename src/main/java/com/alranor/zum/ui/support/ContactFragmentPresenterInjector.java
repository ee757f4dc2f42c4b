/*
 * Holds one Provider, and has a static helper that stores a SessionManager2 in a ContactFragment's
 * presenter field, with no null check.
 */
package com.alranor.zum.ui.support;

import javax.inject.Provider;

import app.session.SessionManager2;

public final class ContactFragmentPresenterInjector {
    private final Provider provider;

    public ContactFragmentPresenterInjector(Provider provider2) {
        this.provider = provider2;
    }

    public static void injectPresenter(ContactFragment contactFragment, SessionManager2 sessionManager) {
        contactFragment.presenter = sessionManager;
    }
}
