/*
 * Assigns a DeleteAccountViewModelFactory to the mvFactory field of a DeleteAccountFragment
 * through the static injectViewModel method. The constructor only stores a provider for that
 * factory type.
 */
package com.alranor.feature_account_deletion.ui.deleteaccount;

import javax.inject.Provider;

public final class DeleteAccountFragment_MembersInjector {
  private final Provider<DeleteAccountViewModelFactory> viewModelFactoryProvider;

  public DeleteAccountFragment_MembersInjector(
      Provider<DeleteAccountViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectViewModel(DeleteAccountFragment instance,
      DeleteAccountViewModelFactory viewModelFactory) {
    instance.mvFactory = viewModelFactory;
  }
}
