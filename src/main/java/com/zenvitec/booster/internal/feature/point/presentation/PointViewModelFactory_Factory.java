/*
 * Lets a Dagger component build PointViewModelFactory. create wraps the two providers once, while
 * the graph is wired; get builds a factory from them; newInstance builds one from values already
 * in hand.
 */
package com.zenvitec.booster.internal.feature.point.presentation;

import com.zenvitec.booster.internal.feature.point.domain.FetchPoint;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PointViewModelFactory from its constructor's dependencies, asking each provider again on every get().
 */
public final class PointViewModelFactory_Factory implements Factory<PointViewModelFactory> {
  private final Provider<FetchPoint> fetchPointProvider;

  private final Provider<String> stringProvider;

  public PointViewModelFactory_Factory(Provider<FetchPoint> fetchPointProvider, Provider<String> stringProvider) {
    this.fetchPointProvider = fetchPointProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PointViewModelFactory get() {
    return newInstance(fetchPointProvider.get(), stringProvider.get());
  }

  public static PointViewModelFactory_Factory create(Provider<FetchPoint> fetchPointProvider, Provider<String> stringProvider) {
    return new PointViewModelFactory_Factory(fetchPointProvider, stringProvider);
  }

  public static PointViewModelFactory newInstance(FetchPoint fetchPoint, String str1) {
    return new PointViewModelFactory(fetchPoint, str1);
  }
}
