/*
 * Fills a SecretRewardItem's lateinit image loader from one Provider. injectMembers calls get() on
 * each call and passes the value to the static setter, which assigns the field directly. The item
 * reads this field only when it is given a non-empty image URL.
 */
package com.zenvitec.booster.internal.feature.component;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the SecretRewardItem's image loader.
 */
public final class SecretRewardItem_MembersInjector implements MembersInjector<SecretRewardItem> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public SecretRewardItem_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<SecretRewardItem> create(Provider<ImageLoader> imageLoaderProvider) {
    return new SecretRewardItem_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(SecretRewardItem instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(SecretRewardItem instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
