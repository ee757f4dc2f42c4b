package com.alranor.zum.ui.support;

import i7.a_2;

import app.session.SessionManager2;

public final class ViewPresenterInjector {
    private final a_2 provider;

    public ViewPresenterInjector(a_2 provider2) {
        this.provider = provider2;
    }

    /**
     * Sets authCacheFacade on ContactDistrictFragment directly; the held provider is not read
     * here.
     */
    public static void injectPresenter(ContactDistrictFragment contactDistrictFragment, SessionManager2 sessionManager) {
        contactDistrictFragment.authCacheFacade = sessionManager;
    }
}
