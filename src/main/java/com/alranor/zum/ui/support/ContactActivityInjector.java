package com.alranor.zum.ui.support;

import i7.a_2;

import app.session.SessionManager2;

public final class ContactActivityInjector {
    private final a_2 providerA;
    private final a_2 providerB;
    private final a_2 providerC;
    private final a_2 providerD;
    private final a_2 providerE;
    private final a_2 providerF;
    private final a_2 providerG;

    /**
     * Keeps the seven providers in argument order as providerA through providerG.
     */
    public ContactActivityInjector(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5, a_2 provider6, a_2 provider7) {
        this.providerA = provider;
        this.providerB = provider2;
        this.providerC = provider3;
        this.providerD = provider4;
        this.providerE = provider5;
        this.providerF = provider6;
        this.providerG = provider7;
    }

    /**
     * Only the session manager is set here. ContactFragment.startChat reads it from the activity
     * as authCacheFacade.
     */
    public static void injectModel(ContactSupportActivity contactSupportActivity, SessionManager2 sessionManager) {
        contactSupportActivity.authCacheFacade = sessionManager;
    }
}
