/*
 * Fills a BoxedInformationView's image loader field from one Provider. injectMembers calls get()
 * on each call and passes the value to the static setter, which assigns the field directly, so
 * that field must stay reachable from this package.
 */
package com.zenvitec.booster.internal.feature.component;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the BoxedInformationView's image loader.
 */
public final class BoxedInformationView_MembersInjector implements MembersInjector<BoxedInformationView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public BoxedInformationView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<BoxedInformationView> create(Provider<ImageLoader> imageLoaderProvider) {
    return new BoxedInformationView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(BoxedInformationView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * The value is stored with no check of any kind.
   */
  public static void injectImageLoader(BoxedInformationView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
