/*
 * Fills the injected fields of a GifticonActivity: injectMembers asks each stored Provider for a
 * value and writes it into the activity. The LocalUserDataSource is set through
 * NotificationEntryActivity_MembersInjector's setter, which takes a NotificationEntryActivity.
 * That call compiles only because GifticonActivity is a NotificationEntryActivity, so the
 * inherited field is set by the superclass's own setter.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation;

import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;
import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GifticonActivity_MembersInjector implements MembersInjector<GifticonActivity> {
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public GifticonActivity_MembersInjector(Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<GifticonActivity> create(
      Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new GifticonActivity_MembersInjector(localUserDataSourceProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(GifticonActivity instance) {
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    // The providers are queried on every injectMembers call, so injecting the same activity twice
    // fetches both values twice.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Because this setter is static, it works without an injector object. It overwrites the field,
   * so calling it again replaces the earlier ImageLoader.
   */
  public static void injectImageLoader(GifticonActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
