/*
 * A Dagger members injector for StampCampaignView. Each injectMembers call takes one ImageLoader
 * from the provider and writes it into the view's field.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the StampCampaignView's image loader.
 */
public final class StampCampaignView_MembersInjector implements MembersInjector<StampCampaignView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public StampCampaignView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<StampCampaignView> create(Provider<ImageLoader> imageLoaderProvider) {
    return new StampCampaignView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(StampCampaignView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * This is static, so the view can be filled without an injector instance; the field must stay
   * non-private.
   */
  public static void injectImageLoader(StampCampaignView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
