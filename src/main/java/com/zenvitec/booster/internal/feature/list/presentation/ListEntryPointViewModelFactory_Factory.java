/*
 * Creates ListEntryPointViewModelFactory instances from the list use case and a String. get()
 * resolves both providers and hands them to newInstance, which calls the constructor in the same
 * order. create only builds this factory, and newInstance serves callers that already hold the
 * values.
 */
package com.zenvitec.booster.internal.feature.list.presentation;

import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ListEntryPointViewModelFactory from its constructor's dependencies, asking each provider again on every get().
 */
public final class ListEntryPointViewModelFactory_Factory implements Factory<ListEntryPointViewModelFactory> {
  private final Provider<FetchListEntryPoints> fetchListEntryPointsProvider;

  /**
   * This becomes the user id for which every view model from the built factory requests entry
   * points; its value depends on how this provider is wired.
   */
  private final Provider<String> stringProvider;

  public ListEntryPointViewModelFactory_Factory(Provider<FetchListEntryPoints> fetchListEntryPointsProvider, Provider<String> stringProvider) {
    this.fetchListEntryPointsProvider = fetchListEntryPointsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ListEntryPointViewModelFactory get() {
    return newInstance(fetchListEntryPointsProvider.get(), stringProvider.get());
  }

  public static ListEntryPointViewModelFactory_Factory create(Provider<FetchListEntryPoints> fetchListEntryPointsProvider, Provider<String> stringProvider) {
    return new ListEntryPointViewModelFactory_Factory(fetchListEntryPointsProvider, stringProvider);
  }

  public static ListEntryPointViewModelFactory newInstance(FetchListEntryPoints fetchListEntryPoints, String str1) {
    return new ListEntryPointViewModelFactory(fetchListEntryPoints, str1);
  }
}
