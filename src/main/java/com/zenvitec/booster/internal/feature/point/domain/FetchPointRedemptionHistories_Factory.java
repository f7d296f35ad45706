/*
 * Dagger factory for FetchPointRedemptionHistories. The use case gets the concrete
 * PointRepositoryImpl, not the PointRepository interface. get reads the provider and calls
 * newInstance, which is the static route for code that already holds a repository.
 */
package com.zenvitec.booster.internal.feature.point.domain;

import com.zenvitec.booster.internal.feature.point.infrastructure.PointRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FetchPointRedemptionHistories from its constructor's dependencies, asking each provider again on every get().
 */
public final class FetchPointRedemptionHistories_Factory implements Factory<FetchPointRedemptionHistories> {
  private final Provider<PointRepositoryImpl> pointRepositoryImplProvider;

  public FetchPointRedemptionHistories_Factory(Provider<PointRepositoryImpl> pointRepositoryImplProvider) {
    this.pointRepositoryImplProvider = pointRepositoryImplProvider;
  }

  @Override
  public FetchPointRedemptionHistories get() {
    // Every call builds a new use case around whatever repository the provider returns.
    return newInstance(pointRepositoryImplProvider.get());
  }

  public static FetchPointRedemptionHistories_Factory create(Provider<PointRepositoryImpl> pointRepositoryImplProvider) {
    return new FetchPointRedemptionHistories_Factory(pointRepositoryImplProvider);
  }

  public static FetchPointRedemptionHistories newInstance(PointRepositoryImpl pointRepositoryImpl) {
    return new FetchPointRedemptionHistories(pointRepositoryImpl);
  }
}
