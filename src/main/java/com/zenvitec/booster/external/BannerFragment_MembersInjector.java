/*
 * Dagger members injector that writes a BannerViewModelFactory and an ImageLoader straight into a
 * BannerFragment's fields. The two providers are kept until injectMembers runs, which asks each
 * one for a value and passes it to the matching static setter.
 */
package com.zenvitec.booster.external;

import com.zenvitec.booster.internal.feature.banner.presentation.BannerViewModelFactory;
import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the banner fragment's view model factory and image loader.
 */
public final class BannerFragment_MembersInjector implements MembersInjector<BannerFragment> {
  private final Provider<BannerViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public BannerFragment_MembersInjector(Provider<BannerViewModelFactory> viewModelFactoryProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<BannerFragment> create(Provider<BannerViewModelFactory> viewModelFactoryProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new BannerFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(BannerFragment instance) {
    // Each provider's get is called once per injection, so whether the fragment shares instances
    // with other objects depends on how those providers are scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectViewModelFactory(BannerFragment instance, BannerViewModelFactory viewModelFactory) {
    // Assigns the field directly, so the field cannot be private in BannerFragment.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(BannerFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
