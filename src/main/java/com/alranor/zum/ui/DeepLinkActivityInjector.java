/*
 * Holds one provider per injected member of DeepLinkActivity, six for its base class and one for
 * its session state, and writes the session field through a static method.
 */
package com.alranor.zum.ui;

import app.session.SessionManager2;

import javax.inject.Provider;

public final class DeepLinkActivityInjector {
  // Providers for the base activity's injected members, then for the session state
  private final Provider firstBaseProvider;
  private final Provider secondBaseProvider;
  private final Provider thirdBaseProvider;
  private final Provider fourthBaseProvider;
  private final Provider fifthBaseProvider;
  private final Provider sixthBaseProvider;
  private final Provider sessionStateProvider;

  public DeepLinkActivityInjector(Provider firstBaseProvider, Provider secondBaseProvider,
      Provider thirdBaseProvider, Provider fourthBaseProvider, Provider fifthBaseProvider,
      Provider sixthBaseProvider, Provider sessionStateProvider) {
    this.firstBaseProvider = firstBaseProvider;
    this.secondBaseProvider = secondBaseProvider;
    this.thirdBaseProvider = thirdBaseProvider;
    this.fourthBaseProvider = fourthBaseProvider;
    this.fifthBaseProvider = fifthBaseProvider;
    this.sixthBaseProvider = sixthBaseProvider;
    this.sessionStateProvider = sessionStateProvider;
  }

  /**
   * Can write the field directly because it is protected and in the same package; reportStatus
   * reads it, so it must be set before any status is reported.
   */
  public static void injectSessionState(DeepLinkActivity instance, SessionManager2 sessionState) {
    instance.sessionState = sessionState;
  }
}
