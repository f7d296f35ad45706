/*
 * Fills the ImageLoader and PointViewModelFactory fields of a PointFragment. The Providers are
 * held from construction and queried once each per injectMembers call. The results are written by
 * the two static setters through plain field assignment.
 */
package com.zenvitec.booster.internal.feature.point.presentation;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointFragment_MembersInjector implements MembersInjector<PointFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<PointViewModelFactory> viewModelFactoryProvider;

  public PointFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<PointViewModelFactory> viewModelFactoryProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PointFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<PointViewModelFactory> viewModelFactoryProvider) {
    return new PointFragment_MembersInjector(imageLoaderProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PointFragment instance) {
    // The ImageLoader is set before the view-model factory, matching the provider order of the
    // constructor. If the first get() throws, neither field is written.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectImageLoader(PointFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Overwrites any earlier factory, and makes no null check.
   */
  public static void injectViewModelFactory(PointFragment instance,
      PointViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
