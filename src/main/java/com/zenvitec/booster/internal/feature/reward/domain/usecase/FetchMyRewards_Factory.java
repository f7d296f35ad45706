/*
 * Lets a Dagger component build FetchMyRewards, whose only dependency is a MyRewardsService.
 */
package com.zenvitec.booster.internal.feature.reward.domain.usecase;

import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FetchMyRewards from its constructor's dependencies, asking each provider again on every get().
 */
public final class FetchMyRewards_Factory implements Factory<FetchMyRewards> {
  /**
   * The component binds the interface to some implementation; this factory sees only the Provider
   * and cannot tell which class it yields.
   */
  private final Provider<MyRewardsService> myRewardsServiceProvider;

  public FetchMyRewards_Factory(Provider<MyRewardsService> myRewardsServiceProvider) {
    this.myRewardsServiceProvider = myRewardsServiceProvider;
  }

  @Override
  public FetchMyRewards get() {
    return newInstance(myRewardsServiceProvider.get());
  }

  public static FetchMyRewards_Factory create(Provider<MyRewardsService> myRewardsServiceProvider) {
    return new FetchMyRewards_Factory(myRewardsServiceProvider);
  }

  /**
   * Builds without providers, for callers that already hold the service; get also delegates here.
   */
  public static FetchMyRewards newInstance(MyRewardsService myRewardsService) {
    return new FetchMyRewards(myRewardsService);
  }
}
