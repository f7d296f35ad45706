/*
 * Fills a PageEntryView's lateinit image loader and navigator from two Provider objects kept since
 * construction. injectMembers calls get() on each provider once per call and passes the values to
 * the static setters, which write the fields directly. The setters can also be used alone with
 * values already built.
 */
package com.zenvitec.booster.internal.feature.component;

import com.zenvitec.booster.internal.library.android.ActivityNavigator;
import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the PageEntryView's image loader and navigator.
 */
public final class PageEntryView_MembersInjector implements MembersInjector<PageEntryView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  public PageEntryView_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<ActivityNavigator> activityNavigatorProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  public static MembersInjector<PageEntryView> create(Provider<ImageLoader> imageLoaderProvider, Provider<ActivityNavigator> activityNavigatorProvider) {
    return new PageEntryView_MembersInjector(imageLoaderProvider, activityNavigatorProvider);
  }

  @Override
  public void injectMembers(PageEntryView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    // The view's click listener reads the navigator field when it runs rather than capturing it,
    // so it uses the navigator set here most recently.
    injectActivityNavigator(instance, activityNavigatorProvider.get());
  }

  public static void injectImageLoader(PageEntryView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectActivityNavigator(PageEntryView instance, ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
