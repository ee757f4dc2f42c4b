/*
 * Assigns a presenter straight into a MaintenanceService's field, which is protected and reachable
 * from this package.
 */
package com.alranor.core.maintenance;

import javax.inject.Provider;

public final class MaintenanceServiceInjector {
  private final Provider provider;

  public MaintenanceServiceInjector(Provider provider) {
    this.provider = provider;
  }

  public static void injectPresenter(MaintenanceService instance, MaintenancePresenter presenter) {
    instance.presenter = presenter;
  }
}
