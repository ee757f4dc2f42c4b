/*
 * Stores seven Providers given to its constructor and offers a static setter that puts a
 * SessionManager2 into a DriverDetailActivity's presenter field. That field can't be private,
 * since this class writes it directly. The setter needs no instance of this class and doesn't
 * touch the stored providers.
 */
package com.alranor.zum.ui.driver;

import javax.inject.Provider;

import app.session.SessionManager2;

public final class DriverDetailActivity_MembersInjector {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;
    private final Provider fifthProvider;
    private final Provider sixthProvider;
    private final Provider seventhProvider;

    public DriverDetailActivity_MembersInjector(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    /**
     * Plain field assignment: passing null leaves presenter null, and calling it again replaces
     * the earlier value.
     */
    public static void injectPresenter(DriverDetailActivity instance, SessionManager2 presenter) {
        instance.presenter = presenter;
    }
}
