/*
 * Injects a GifticonViewModelFactory into a GifticonListFragment. The Provider passed to create or
 * the constructor is stored and queried once per injectMembers call, and the result is written
 * straight into the fragment's viewModelFactory field.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GifticonListFragment_MembersInjector implements MembersInjector<GifticonListFragment> {
  private final Provider<GifticonViewModelFactory> viewModelFactoryProvider;

  public GifticonListFragment_MembersInjector(
      Provider<GifticonViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GifticonListFragment> create(
      Provider<GifticonViewModelFactory> viewModelFactoryProvider) {
    return new GifticonListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GifticonListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The field is assigned without a null check, so a null factory passed here is stored as it is.
   */
  public static void injectViewModelFactory(GifticonListFragment instance,
      GifticonViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
