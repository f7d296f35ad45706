/*
 * Dagger factory for FCMServiceImpl. The constructor or create stores two providers, get reads
 * both and passes the values to newInstance, and newInstance is the static route for code that
 * already holds the API and the String. The factory keeps no instance of its own, so any scoping
 * is up to whoever wraps it.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FCMServiceImpl from its constructor's dependencies, asking each provider again on every get().
 */
public final class FCMServiceImpl_Factory implements Factory<FCMServiceImpl> {
  private final Provider<BuzzBoosterApi> buzzBoosterApiProvider;

  private final Provider<String> stringProvider;

  public FCMServiceImpl_Factory(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<String> stringProvider) {
    this.buzzBoosterApiProvider = buzzBoosterApiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public FCMServiceImpl get() {
    // Both providers are read on each call, and each call runs the constructor, so each call
    // returns a new FCMServiceImpl.
    return newInstance(buzzBoosterApiProvider.get(), stringProvider.get());
  }

  public static FCMServiceImpl_Factory create(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<String> stringProvider) {
    return new FCMServiceImpl_Factory(buzzBoosterApiProvider, stringProvider);
  }

  public static FCMServiceImpl newInstance(BuzzBoosterApi buzzBoosterApi, String str1) {
    return new FCMServiceImpl(buzzBoosterApi, str1);
  }
}
