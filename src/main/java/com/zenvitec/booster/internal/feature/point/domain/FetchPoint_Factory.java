/*
 * Dagger factory for FetchPoint. It holds two providers: the config use case and the concrete
 * PointRepositoryImpl. get reads both in constructor order and passes them to newInstance, which
 * is the static route for code that already holds both. create and the public constructor do the
 * same thing.
 */
package com.zenvitec.booster.internal.feature.point.domain;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.point.infrastructure.PointRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FetchPoint from its constructor's dependencies, asking each provider again on every get().
 */
public final class FetchPoint_Factory implements Factory<FetchPoint> {
  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  private final Provider<PointRepositoryImpl> pointRepositoryImplProvider;

  public FetchPoint_Factory(Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider, Provider<PointRepositoryImpl> pointRepositoryImplProvider) {
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
    this.pointRepositoryImplProvider = pointRepositoryImplProvider;
  }

  @Override
  public FetchPoint get() {
    // Every call builds a new FetchPoint from what both providers return at that moment.
    return newInstance(fetchBuzzBoosterConfigProvider.get(), pointRepositoryImplProvider.get());
  }

  public static FetchPoint_Factory create(Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider, Provider<PointRepositoryImpl> pointRepositoryImplProvider) {
    return new FetchPoint_Factory(fetchBuzzBoosterConfigProvider, pointRepositoryImplProvider);
  }

  /**
   * The config use case comes first and the repository second, matching the constructor.
   */
  public static FetchPoint newInstance(FetchBuzzBoosterConfig fetchBuzzBoosterConfig, PointRepositoryImpl pointRepositoryImpl) {
    return new FetchPoint(fetchBuzzBoosterConfig, pointRepositoryImpl);
  }
}
