/*
 * Field injection for AttendanceCampaignView: the component calls injectMembers on a view that
 * already exists, and its imageLoader field is set at that point.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the AttendanceCampaignView's image loader.
 */
public final class AttendanceCampaignView_MembersInjector implements MembersInjector<AttendanceCampaignView> {
  /**
   * Read on each injectMembers call, so two views share a loader only if its binding is scoped.
   */
  private final Provider<ImageLoader> imageLoaderProvider;

  public AttendanceCampaignView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<AttendanceCampaignView> create(Provider<ImageLoader> imageLoaderProvider) {
    return new AttendanceCampaignView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(AttendanceCampaignView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible to this Java class from the same
   * package.
   */
  public static void injectImageLoader(AttendanceCampaignView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
