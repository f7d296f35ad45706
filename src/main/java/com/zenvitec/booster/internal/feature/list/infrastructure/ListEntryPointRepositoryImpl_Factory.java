/*
 * Creates ListEntryPointRepositoryImpl instances from an API client and a String. get() reads both
 * providers and passes them to newInstance, which forwards them to the constructor in that order.
 * create only builds this factory.
 */
package com.zenvitec.booster.internal.feature.list.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ListEntryPointRepositoryImpl from its constructor's dependencies, asking each provider again on every get().
 */
public final class ListEntryPointRepositoryImpl_Factory implements Factory<ListEntryPointRepositoryImpl> {
  private final Provider<BuzzBoosterApi> buzzBoosterApiProvider;

  /**
   * This becomes the repository's appKey, which is sent with every list request. Any String
   * binding fits the type, so the value depends on how this provider is wired.
   */
  private final Provider<String> stringProvider;

  public ListEntryPointRepositoryImpl_Factory(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<String> stringProvider) {
    this.buzzBoosterApiProvider = buzzBoosterApiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ListEntryPointRepositoryImpl get() {
    return newInstance(buzzBoosterApiProvider.get(), stringProvider.get());
  }

  public static ListEntryPointRepositoryImpl_Factory create(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<String> stringProvider) {
    return new ListEntryPointRepositoryImpl_Factory(buzzBoosterApiProvider, stringProvider);
  }

  public static ListEntryPointRepositoryImpl newInstance(BuzzBoosterApi buzzBoosterApi, String str1) {
    return new ListEntryPointRepositoryImpl(buzzBoosterApi, str1);
  }
}
