/*
 * Dagger factory for RemotePointDataSource. It holds providers for the network API and an
 * unqualified String. get reads both in constructor order and passes them to newInstance, which is
 * the static route for code that already holds both. create and the public constructor do the same
 * thing.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RemotePointDataSource from its constructor's dependencies, asking each provider again on every get().
 */
public final class RemotePointDataSource_Factory implements Factory<RemotePointDataSource> {
  private final Provider<BuzzBoosterApi> buzzBoosterApiProvider;

  private final Provider<String> stringProvider;

  public RemotePointDataSource_Factory(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<String> stringProvider) {
    this.buzzBoosterApiProvider = buzzBoosterApiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public RemotePointDataSource get() {
    // Both providers are read again on each call, so each call builds a new data source with the
    // String current at that moment.
    return newInstance(buzzBoosterApiProvider.get(), stringProvider.get());
  }

  public static RemotePointDataSource_Factory create(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<String> stringProvider) {
    return new RemotePointDataSource_Factory(buzzBoosterApiProvider, stringProvider);
  }

  public static RemotePointDataSource newInstance(BuzzBoosterApi buzzBoosterApi, String str1) {
    return new RemotePointDataSource(buzzBoosterApi, str1);
  }
}
