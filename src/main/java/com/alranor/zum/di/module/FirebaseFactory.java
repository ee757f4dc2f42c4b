/*
 * Dagger Factory that supplies FirebaseDataSource by calling FirebaseModule.provideFirebase, which
 * returns FirebaseDataSource.getInstance(). The auth, login, logout and ride factories in this
 * package take this type as input. A null from the module throws NullPointerException.
 */
package com.alranor.zum.di.module;

import com.alranor.zum.data.firebase.FirebaseDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseFactory implements Factory<FirebaseDataSource> {
  private final FirebaseModule module;

  public FirebaseFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDataSource get() {
    return proxyProvide(module);
  }

  public static FirebaseFactory create(FirebaseModule module) {
    return new FirebaseFactory(module);
  }

  public static FirebaseDataSource proxyProvide(FirebaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebase());
  }
}
