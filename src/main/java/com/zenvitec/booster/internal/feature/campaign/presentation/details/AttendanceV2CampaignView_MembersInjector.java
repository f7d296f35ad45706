/*
 * Field injection for AttendanceV2CampaignView: injectMembers sets the imageLoader of a view
 * instance that already exists.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the AttendanceV2CampaignView's image loader.
 */
public final class AttendanceV2CampaignView_MembersInjector implements MembersInjector<AttendanceV2CampaignView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public AttendanceV2CampaignView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Returned as a MembersInjector, so the component sees only the interface.
   */
  public static MembersInjector<AttendanceV2CampaignView> create(Provider<ImageLoader> imageLoaderProvider) {
    return new AttendanceV2CampaignView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(AttendanceV2CampaignView instance) {
    // Does a fresh provider lookup for each injected view.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Static, so a component that holds a loader can set the field without this object; the field
   * must not be private.
   */
  public static void injectImageLoader(AttendanceV2CampaignView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
