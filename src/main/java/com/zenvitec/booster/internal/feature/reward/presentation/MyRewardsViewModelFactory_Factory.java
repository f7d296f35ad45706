/*
 * Lets a Dagger component build MyRewardsViewModelFactory from the config use case, FetchMyRewards
 * and the user id. create keeps the three providers from wiring time. get draws one value from
 * each, in constructor order, and hands them to newInstance.
 */
package com.zenvitec.booster.internal.feature.reward.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MyRewardsViewModelFactory from its constructor's dependencies, asking each provider again on every get().
 */
public final class MyRewardsViewModelFactory_Factory implements Factory<MyRewardsViewModelFactory> {
  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  private final Provider<FetchMyRewards> fetchMyRewardsProvider;

  private final Provider<String> stringProvider;

  public MyRewardsViewModelFactory_Factory(Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider, Provider<FetchMyRewards> fetchMyRewardsProvider, Provider<String> stringProvider) {
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
    this.fetchMyRewardsProvider = fetchMyRewardsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public MyRewardsViewModelFactory get() {
    return newInstance(fetchBuzzBoosterConfigProvider.get(), fetchMyRewardsProvider.get(), stringProvider.get());
  }

  public static MyRewardsViewModelFactory_Factory create(Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider, Provider<FetchMyRewards> fetchMyRewardsProvider, Provider<String> stringProvider) {
    return new MyRewardsViewModelFactory_Factory(fetchBuzzBoosterConfigProvider, fetchMyRewardsProvider, stringProvider);
  }

  /**
   * Callers that already hold the three values can build directly here, without providers.
   */
  public static MyRewardsViewModelFactory newInstance(FetchBuzzBoosterConfig fetchBuzzBoosterConfig, FetchMyRewards fetchMyRewards, String str2) {
    return new MyRewardsViewModelFactory(fetchBuzzBoosterConfig, fetchMyRewards, str2);
  }
}
