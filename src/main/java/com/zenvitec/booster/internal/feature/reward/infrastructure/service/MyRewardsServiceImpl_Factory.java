/*
 * Lets a Dagger component build MyRewardsServiceImpl from the booster API and one String, passed
 * to its constructor in that order.
 */
package com.zenvitec.booster.internal.feature.reward.infrastructure.service;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MyRewardsServiceImpl from its constructor's dependencies, asking each provider again on every get().
 */
public final class MyRewardsServiceImpl_Factory implements Factory<MyRewardsServiceImpl> {
  private final Provider<BuzzBoosterApi> buzzBoosterApiProvider;

  /**
   * This field's type carries no qualifier, so the component hands over the Provider for whichever
   * qualified or plain String the constructor's second parameter asks for.
   */
  private final Provider<String> stringProvider;

  public MyRewardsServiceImpl_Factory(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<String> stringProvider) {
    this.buzzBoosterApiProvider = buzzBoosterApiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public MyRewardsServiceImpl get() {
    return newInstance(buzzBoosterApiProvider.get(), stringProvider.get());
  }

  public static MyRewardsServiceImpl_Factory create(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<String> stringProvider) {
    return new MyRewardsServiceImpl_Factory(buzzBoosterApiProvider, stringProvider);
  }

  /**
   * Builds directly from values in hand; get passes the providers' results here, so both paths
   * construct the same way.
   */
  public static MyRewardsServiceImpl newInstance(BuzzBoosterApi buzzBoosterApi, String str1) {
    return new MyRewardsServiceImpl(buzzBoosterApi, str1);
  }
}
