/*
 * Dagger factory for RemoteEventDataSourceImpl, built from the API and two strings. get reads all
 * three providers and passes the values to newInstance, which calls the constructor, so each get
 * yields a new instance.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RemoteEventDataSourceImpl from its constructor's dependencies, asking each provider again on every get().
 */
public final class RemoteEventDataSourceImpl_Factory implements Factory<RemoteEventDataSourceImpl> {
  private final Provider<BuzzBoosterApi> buzzBoosterApiProvider;

  /**
   * Supplies the constructor's second argument.
   */
  private final Provider<String> stringProvider;

  /**
   * Supplies the third argument. Both strings have the same type, so swapping these providers
   * would still compile and pass the values in the wrong places.
   */
  private final Provider<String> string2Provider;

  public RemoteEventDataSourceImpl_Factory(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<String> stringProvider, Provider<String> string2Provider) {
    this.buzzBoosterApiProvider = buzzBoosterApiProvider;
    this.stringProvider = stringProvider;
    this.string2Provider = string2Provider;
  }

  @Override
  public RemoteEventDataSourceImpl get() {
    return newInstance(buzzBoosterApiProvider.get(), stringProvider.get(), string2Provider.get());
  }

  public static RemoteEventDataSourceImpl_Factory create(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<String> stringProvider, Provider<String> string2Provider) {
    return new RemoteEventDataSourceImpl_Factory(buzzBoosterApiProvider, stringProvider, string2Provider);
  }

  /**
   * Arguments go to the constructor in the order given.
   */
  public static RemoteEventDataSourceImpl newInstance(BuzzBoosterApi buzzBoosterApi, String str1, String str2) {
    return new RemoteEventDataSourceImpl(buzzBoosterApi, str1, str2);
  }
}
