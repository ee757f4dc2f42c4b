package com.alranor.zum.ui.driver;

import app.session.SessionManager2;

/**
 * The constructor stores seven providers, and the only injection method here is injectPresenter.
 */
public final class DriverDetailActivity_MembersInjector {
    private final i7.a_2 firstProvider;
    private final i7.a_2 secondProvider;
    private final i7.a_2 thirdProvider;
    private final i7.a_2 fourthProvider;
    private final i7.a_2 fifthProvider;
    private final i7.a_2 sixthProvider;
    private final i7.a_2 seventhProvider;

    public DriverDetailActivity_MembersInjector(i7.a_2 firstProvider, i7.a_2 secondProvider, i7.a_2 thirdProvider, i7.a_2 fourthProvider, i7.a_2 fifthProvider, i7.a_2 sixthProvider, i7.a_2 seventhProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    /**
     * Writes the field directly, so presenter must stay non-private in DriverDetailActivity.
     */
    public static void injectPresenter(DriverDetailActivity instance, SessionManager2 presenter) {
        instance.presenter = presenter;
    }
}
