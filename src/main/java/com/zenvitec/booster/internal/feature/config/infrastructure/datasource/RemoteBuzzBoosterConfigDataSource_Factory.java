/*
 * Dagger factory for RemoteBuzzBoosterConfigDataSource. create wraps the two providers. get reads
 * them and passes the values to newInstance, which calls the constructor, so each get returns a
 * new data source.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.datasource;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RemoteBuzzBoosterConfigDataSource from its constructor's dependencies, asking each provider again on every get().
 */
public final class RemoteBuzzBoosterConfigDataSource_Factory implements Factory<RemoteBuzzBoosterConfigDataSource> {
  /**
   * Supplies the app key, the constructor's first argument.
   */
  private final Provider<String> stringProvider;

  private final Provider<BuzzBoosterApi> buzzBoosterApiProvider;

  public RemoteBuzzBoosterConfigDataSource_Factory(Provider<String> stringProvider, Provider<BuzzBoosterApi> buzzBoosterApiProvider) {
    this.stringProvider = stringProvider;
    this.buzzBoosterApiProvider = buzzBoosterApiProvider;
  }

  @Override
  public RemoteBuzzBoosterConfigDataSource get() {
    // Reads the providers in constructor order: the string first, then the API.
    return newInstance(stringProvider.get(), buzzBoosterApiProvider.get());
  }

  public static RemoteBuzzBoosterConfigDataSource_Factory create(Provider<String> stringProvider, Provider<BuzzBoosterApi> buzzBoosterApiProvider) {
    return new RemoteBuzzBoosterConfigDataSource_Factory(stringProvider, buzzBoosterApiProvider);
  }

  /**
   * Builds the data source directly from values, without providers.
   */
  public static RemoteBuzzBoosterConfigDataSource newInstance(String str0, BuzzBoosterApi buzzBoosterApi) {
    return new RemoteBuzzBoosterConfigDataSource(str0, buzzBoosterApi);
  }
}
