/*
 * Lets a Dagger component build AuthorizationTokenManager from a Context and the app key. get
 * draws one of each and passes them to newInstance, which calls the constructor.
 */
package com.zenvitec.booster.internal.library.network.authorization;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a AuthorizationTokenManager from its constructor's dependencies, asking each provider again on every get().
 */
public final class AuthorizationTokenManager_Factory implements Factory<AuthorizationTokenManager> {
  private final Provider<Context> contextProvider;

  /**
   * Becomes the constructor's appKey, the preferences key the token is stored under. The
   * constructor names no qualifier, so the component supplies its unqualified String binding.
   */
  private final Provider<String> stringProvider;

  public AuthorizationTokenManager_Factory(Provider<Context> contextProvider, Provider<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public AuthorizationTokenManager get() {
    return newInstance(contextProvider.get(), stringProvider.get());
  }

  public static AuthorizationTokenManager_Factory create(Provider<Context> contextProvider, Provider<String> stringProvider) {
    return new AuthorizationTokenManager_Factory(contextProvider, stringProvider);
  }

  public static AuthorizationTokenManager newInstance(Context context, String str1) {
    return new AuthorizationTokenManager(context, str1);
  }
}
