/*
 * Holds seven Provider references given at construction, and has a static helper that writes a
 * SessionManager2 into a ContactSupportActivity's authCacheFacade field.
 */
package com.alranor.zum.ui.support;

import javax.inject.Provider;

import app.session.SessionManager2;

public final class ContactActivityInjector {
    private final Provider providerA;
    private final Provider providerB;
    private final Provider providerC;
    private final Provider providerD;
    private final Provider providerE;
    private final Provider providerF;
    private final Provider providerG;

    public ContactActivityInjector(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.providerA = provider;
        this.providerB = provider2;
        this.providerC = provider3;
        this.providerD = provider4;
        this.providerE = provider5;
        this.providerF = provider6;
        this.providerG = provider7;
    }

    /**
     * A plain assignment with no null check. ContactFragment.startChat later reads authCacheFacade
     * from the activity, so this must run before a chat can start.
     */
    public static void injectModel(ContactSupportActivity contactSupportActivity, SessionManager2 sessionManager) {
        contactSupportActivity.authCacheFacade = sessionManager;
    }
}
