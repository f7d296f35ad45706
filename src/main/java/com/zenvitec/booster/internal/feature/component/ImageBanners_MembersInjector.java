/*
 * Fills an ImageBanners view's lateinit image loader and navigator from two Provider objects.
 * injectMembers calls get() on each provider once per call and hands the values to the static
 * setters, which assign the fields directly. Once both setters have run, ImageBanners can read the
 * fields without Kotlin's uninitialized-property error.
 */
package com.zenvitec.booster.internal.feature.component;

import com.zenvitec.booster.internal.library.android.ActivityNavigator;
import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the ImageBanners's image loader and navigator.
 */
public final class ImageBanners_MembersInjector implements MembersInjector<ImageBanners> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  public ImageBanners_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<ActivityNavigator> activityNavigatorProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  public static MembersInjector<ImageBanners> create(Provider<ImageLoader> imageLoaderProvider, Provider<ActivityNavigator> activityNavigatorProvider) {
    return new ImageBanners_MembersInjector(imageLoaderProvider, activityNavigatorProvider);
  }

  @Override
  public void injectMembers(ImageBanners instance) {
    // Each call asks both providers again, so a repeated render receives whatever the providers
    // return at that moment.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectActivityNavigator(instance, activityNavigatorProvider.get());
  }

  public static void injectImageLoader(ImageBanners instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectActivityNavigator(ImageBanners instance, ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
