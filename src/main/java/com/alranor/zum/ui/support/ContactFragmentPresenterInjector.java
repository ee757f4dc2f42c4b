package com.alranor.zum.ui.support;

import i7.a_2;

import app.session.SessionManager2;

public final class ContactFragmentPresenterInjector {
    private final a_2 provider;

    public ContactFragmentPresenterInjector(a_2 provider2) {
        this.provider = provider2;
    }

    /**
     * Stores the session manager in the fragment's presenter field, not in authCacheFacade.
     */
    public static void injectPresenter(ContactFragment contactFragment, SessionManager2 sessionManager) {
        contactFragment.presenter = sessionManager;
    }
}
