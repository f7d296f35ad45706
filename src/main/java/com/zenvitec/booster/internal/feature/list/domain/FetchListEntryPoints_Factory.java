/*
 * Creates FetchListEntryPoints use cases on top of a ListEntryPointRepositoryImpl. get() resolves
 * the repository provider and passes the repository to newInstance, which can also be used
 * directly with a repository already in hand. create only builds this factory.
 */
package com.zenvitec.booster.internal.feature.list.domain;

import com.zenvitec.booster.internal.feature.list.infrastructure.ListEntryPointRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FetchListEntryPoints from its constructor's dependencies, asking each provider again on every get().
 */
public final class FetchListEntryPoints_Factory implements Factory<FetchListEntryPoints> {
  /**
   * A concrete repository class is requested rather than an interface, so whatever is bound for
   * ListEntryPointRepositoryImpl is what each use case calls.
   */
  private final Provider<ListEntryPointRepositoryImpl> listEntryPointRepositoryImplProvider;

  public FetchListEntryPoints_Factory(Provider<ListEntryPointRepositoryImpl> listEntryPointRepositoryImplProvider) {
    this.listEntryPointRepositoryImplProvider = listEntryPointRepositoryImplProvider;
  }

  @Override
  public FetchListEntryPoints get() {
    return newInstance(listEntryPointRepositoryImplProvider.get());
  }

  public static FetchListEntryPoints_Factory create(Provider<ListEntryPointRepositoryImpl> listEntryPointRepositoryImplProvider) {
    return new FetchListEntryPoints_Factory(listEntryPointRepositoryImplProvider);
  }

  public static FetchListEntryPoints newInstance(ListEntryPointRepositoryImpl listEntryPointRepositoryImpl) {
    return new FetchListEntryPoints(listEntryPointRepositoryImpl);
  }
}
