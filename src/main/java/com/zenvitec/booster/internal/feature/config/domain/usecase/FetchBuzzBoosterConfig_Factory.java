/*
 * Makes FetchBuzzBoosterConfig available through Dagger. get() resolves the repository provider
 * and passes the result to newInstance, which only calls the constructor. create wraps a provider
 * for the graph, while newInstance serves callers that already hold a repository. Nothing here
 * caches the result, so each get() call yields a separate use case object.
 */
package com.zenvitec.booster.internal.feature.config.domain.usecase;

import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FetchBuzzBoosterConfig from its constructor's dependencies, asking each provider again on every get().
 */
public final class FetchBuzzBoosterConfig_Factory implements Factory<FetchBuzzBoosterConfig> {
  private final Provider<BuzzBoosterConfigRepository> buzzBoosterConfigRepositoryProvider;

  public FetchBuzzBoosterConfig_Factory(Provider<BuzzBoosterConfigRepository> buzzBoosterConfigRepositoryProvider) {
    this.buzzBoosterConfigRepositoryProvider = buzzBoosterConfigRepositoryProvider;
  }

  @Override
  public FetchBuzzBoosterConfig get() {
    return newInstance(buzzBoosterConfigRepositoryProvider.get());
  }

  public static FetchBuzzBoosterConfig_Factory create(Provider<BuzzBoosterConfigRepository> buzzBoosterConfigRepositoryProvider) {
    return new FetchBuzzBoosterConfig_Factory(buzzBoosterConfigRepositoryProvider);
  }

  public static FetchBuzzBoosterConfig newInstance(BuzzBoosterConfigRepository buzzBoosterConfigRepository) {
    return new FetchBuzzBoosterConfig(buzzBoosterConfigRepository);
  }
}
