/*
 * A Dagger members injector for OptInMarketingCampaignView. Each injectMembers call takes one
 * ImageLoader from the provider and writes it into the view's field.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the OptInMarketingCampaignView's image loader.
 */
public final class OptInMarketingCampaignView_MembersInjector implements MembersInjector<OptInMarketingCampaignView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public OptInMarketingCampaignView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<OptInMarketingCampaignView> create(Provider<ImageLoader> imageLoaderProvider) {
    return new OptInMarketingCampaignView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(OptInMarketingCampaignView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * This is static, so the view can be filled without building an injector; the imageLoader field
   * must stay non-private for this direct write.
   */
  public static void injectImageLoader(OptInMarketingCampaignView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
