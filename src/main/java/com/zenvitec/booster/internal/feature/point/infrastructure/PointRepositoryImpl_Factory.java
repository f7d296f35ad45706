/*
 * Dagger factory for PointRepositoryImpl. get reads the RemotePointDataSource provider and calls
 * newInstance, which is the static route for callers that already hold a data source.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PointRepositoryImpl from its constructor's dependencies, asking each provider again on every get().
 */
public final class PointRepositoryImpl_Factory implements Factory<PointRepositoryImpl> {
  private final Provider<RemotePointDataSource> remotePointDataSourceProvider;

  public PointRepositoryImpl_Factory(Provider<RemotePointDataSource> remotePointDataSourceProvider) {
    this.remotePointDataSourceProvider = remotePointDataSourceProvider;
  }

  @Override
  public PointRepositoryImpl get() {
    // Every call builds a new repository. Any singleton scope has to come from the binding around
    // this factory.
    return newInstance(remotePointDataSourceProvider.get());
  }

  public static PointRepositoryImpl_Factory create(Provider<RemotePointDataSource> remotePointDataSourceProvider) {
    return new PointRepositoryImpl_Factory(remotePointDataSourceProvider);
  }

  public static PointRepositoryImpl newInstance(RemotePointDataSource remotePointDataSource) {
    return new PointRepositoryImpl(remotePointDataSource);
  }
}
