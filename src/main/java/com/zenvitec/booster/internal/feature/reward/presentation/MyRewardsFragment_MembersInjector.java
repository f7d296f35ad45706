/*
 * Writes a MyRewardsViewModelFactory into a MyRewardsFragment. The Provider given to create is
 * stored and queried once per injectMembers call, and its result is assigned to the fragment's
 * viewModelFactory field through the static setter.
 */
package com.zenvitec.booster.internal.feature.reward.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRewardsFragment_MembersInjector implements MembersInjector<MyRewardsFragment> {
  private final Provider<MyRewardsViewModelFactory> viewModelFactoryProvider;

  public MyRewardsFragment_MembersInjector(
      Provider<MyRewardsViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyRewardsFragment> create(
      Provider<MyRewardsViewModelFactory> viewModelFactoryProvider) {
    return new MyRewardsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyRewardsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This is a direct assignment, so the field must be reachable from this package, and any value,
   * null included, is kept.
   */
  public static void injectViewModelFactory(MyRewardsFragment instance,
      MyRewardsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
