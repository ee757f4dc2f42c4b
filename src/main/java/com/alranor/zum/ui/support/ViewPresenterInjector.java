/*
 * Holds one Provider, and has a static helper that writes a SessionManager2 into a
 * ContactDistrictFragment's authCacheFacade field, with no null check.
 */
package com.alranor.zum.ui.support;

import javax.inject.Provider;

import app.session.SessionManager2;

public final class ViewPresenterInjector {
    private final Provider provider;

    public ViewPresenterInjector(Provider provider2) {
        this.provider = provider2;
    }

    public static void injectPresenter(ContactDistrictFragment contactDistrictFragment, SessionManager2 sessionManager) {
        contactDistrictFragment.authCacheFacade = sessionManager;
    }
}
