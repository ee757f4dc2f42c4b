package com.alranor.zum.di.module;

import com.alranor.rides.di.RidesDependencies;
import com.alranor.zum.data.network.FirebaseTokenProvider;
import com.alranor.zum.data.network.RoleNameResolver;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What the rides module's remote source needs from the app: the role of the signed-in user and
 * a fresh Firebase ID token for each request.
 */
public class RidesConfigProvider implements RidesDependencies {

  @Override
  public Function0<String> getCoreComponent() {
    return RoleNameResolver.INSTANCE::getRoleName;
  }

  @Override
  public Function1<Continuation<? super String>, Object> getLocalStore() {
    return FirebaseTokenProvider.INSTANCE::getIdToken;
  }
}
