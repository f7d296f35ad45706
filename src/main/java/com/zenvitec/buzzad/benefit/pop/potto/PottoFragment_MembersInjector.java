/*
 * Gives a PottoFragment its event tracker and view-model factory by writing them straight into the
 * fragment's fields. The instance path, injectMembers, pulls one value from each provider and
 * hands it to the matching static setter. The static setters can also be called alone with a value
 * already in hand. Because assignment is direct, the target fields must be reachable from this
 * package.
 */
package com.zenvitec.buzzad.benefit.pop.potto;

import androidx.lifecycle.ViewModelProvider;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PottoFragment_MembersInjector implements MembersInjector<PottoFragment> {
  private final Provider<PopEventTracker> popEventTrackerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PottoFragment_MembersInjector(Provider<PopEventTracker> popEventTrackerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.popEventTrackerProvider = popEventTrackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PottoFragment> create(
      Provider<PopEventTracker> popEventTrackerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PottoFragment_MembersInjector(popEventTrackerProvider, viewModelFactoryProvider);
  }

  /**
   * The tracker is set before the factory. Each call asks both providers again, so an unscoped
   * provider can hand each fragment its own object.
   */
  @Override
  public void injectMembers(PottoFragment instance) {
    injectPopEventTracker(instance, popEventTrackerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectPopEventTracker(PottoFragment instance, PopEventTracker popEventTracker) {
    instance.popEventTracker = popEventTracker;
  }

  public static void injectViewModelFactory(PottoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
