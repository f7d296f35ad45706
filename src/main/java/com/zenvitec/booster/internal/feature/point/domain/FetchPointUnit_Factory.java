/*
 * Dagger factory for FetchPointUnit. It wires in the concrete PointRepositoryImpl. get reads the
 * single provider and calls newInstance, which callers holding a repository can also use directly.
 */
package com.zenvitec.booster.internal.feature.point.domain;

import com.zenvitec.booster.internal.feature.point.infrastructure.PointRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FetchPointUnit from its constructor's dependencies, asking each provider again on every get().
 */
public final class FetchPointUnit_Factory implements Factory<FetchPointUnit> {
  private final Provider<PointRepositoryImpl> pointRepositoryImplProvider;

  public FetchPointUnit_Factory(Provider<PointRepositoryImpl> pointRepositoryImplProvider) {
    this.pointRepositoryImplProvider = pointRepositoryImplProvider;
  }

  @Override
  public FetchPointUnit get() {
    // Every call builds a new FetchPointUnit.
    return newInstance(pointRepositoryImplProvider.get());
  }

  public static FetchPointUnit_Factory create(Provider<PointRepositoryImpl> pointRepositoryImplProvider) {
    return new FetchPointUnit_Factory(pointRepositoryImplProvider);
  }

  public static FetchPointUnit newInstance(PointRepositoryImpl pointRepositoryImpl) {
    return new FetchPointUnit(pointRepositoryImpl);
  }
}
