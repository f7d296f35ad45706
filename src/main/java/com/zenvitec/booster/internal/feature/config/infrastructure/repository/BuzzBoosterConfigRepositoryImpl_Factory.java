/*
 * Dagger factory for BuzzBoosterConfigRepositoryImpl, which takes a local and a remote config data
 * source. create stores the two providers. get reads both and hands them to newInstance, which
 * calls the constructor, so every get yields a new repository even when the providers return
 * shared data sources.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.repository;

import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BuzzBoosterConfigRepositoryImpl from its constructor's dependencies, asking each provider again on every get().
 */
public final class BuzzBoosterConfigRepositoryImpl_Factory implements Factory<BuzzBoosterConfigRepositoryImpl> {
  /**
   * Yields the local data source, the constructor's first argument.
   */
  private final Provider<LocalBuzzBoosterConfigDataSource> localBuzzBoosterConfigDataSourceProvider;

  /**
   * Yields the remote data source, the second argument.
   */
  private final Provider<RemoteBuzzBoosterConfigDataSource> remoteBuzzBoosterConfigDataSourceProvider;

  public BuzzBoosterConfigRepositoryImpl_Factory(Provider<LocalBuzzBoosterConfigDataSource> localBuzzBoosterConfigDataSourceProvider, Provider<RemoteBuzzBoosterConfigDataSource> remoteBuzzBoosterConfigDataSourceProvider) {
    this.localBuzzBoosterConfigDataSourceProvider = localBuzzBoosterConfigDataSourceProvider;
    this.remoteBuzzBoosterConfigDataSourceProvider = remoteBuzzBoosterConfigDataSourceProvider;
  }

  @Override
  public BuzzBoosterConfigRepositoryImpl get() {
    // The local provider is read before the remote one, so a provider that builds its data source
    // on demand does so in that order.
    return newInstance(localBuzzBoosterConfigDataSourceProvider.get(), remoteBuzzBoosterConfigDataSourceProvider.get());
  }

  public static BuzzBoosterConfigRepositoryImpl_Factory create(Provider<LocalBuzzBoosterConfigDataSource> localBuzzBoosterConfigDataSourceProvider, Provider<RemoteBuzzBoosterConfigDataSource> remoteBuzzBoosterConfigDataSourceProvider) {
    return new BuzzBoosterConfigRepositoryImpl_Factory(localBuzzBoosterConfigDataSourceProvider, remoteBuzzBoosterConfigDataSourceProvider);
  }

  /**
   * Builds the repository from ready values when no providers are involved.
   */
  public static BuzzBoosterConfigRepositoryImpl newInstance(LocalBuzzBoosterConfigDataSource localBuzzBoosterConfigDataSource, RemoteBuzzBoosterConfigDataSource remoteBuzzBoosterConfigDataSource) {
    return new BuzzBoosterConfigRepositoryImpl(localBuzzBoosterConfigDataSource, remoteBuzzBoosterConfigDataSource);
  }
}
