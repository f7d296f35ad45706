/*
 * Fills the three injected fields of an InAppMessageActivity from stored Providers. injectMembers
 * first sets the LocalUserDataSource through NotificationEntryActivity_MembersInjector, which
 * requires InAppMessageActivity to be a NotificationEntryActivity. It then sets the
 * SkipInAppMessageService and ActivityNavigator through this class's own static setters. Each
 * field is written by direct assignment, so the activity's fields must be visible from this
 * package.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation;

import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;
import com.zenvitec.booster.internal.library.android.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InAppMessageActivity_MembersInjector implements MembersInjector<InAppMessageActivity> {
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  private final Provider<SkipInAppMessageService> skipInAppMessageServiceProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  /**
   * Providers are only stored here; none is queried until injectMembers runs.
   */
  public InAppMessageActivity_MembersInjector(
      Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<SkipInAppMessageService> skipInAppMessageServiceProvider,
      Provider<ActivityNavigator> activityNavigatorProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.skipInAppMessageServiceProvider = skipInAppMessageServiceProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  public static MembersInjector<InAppMessageActivity> create(
      Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<SkipInAppMessageService> skipInAppMessageServiceProvider,
      Provider<ActivityNavigator> activityNavigatorProvider) {
    return new InAppMessageActivity_MembersInjector(localUserDataSourceProvider, skipInAppMessageServiceProvider, activityNavigatorProvider);
  }

  @Override
  public void injectMembers(InAppMessageActivity instance) {
    // The superclass field is set first, then the subclass fields. Each Provider.get() runs once
    // per call, so if one provider throws, the fields after it stay unset.
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    injectSkipInAppMessageService(instance, skipInAppMessageServiceProvider.get());
    injectActivityNavigator(instance, activityNavigatorProvider.get());
  }

  public static void injectSkipInAppMessageService(InAppMessageActivity instance,
      SkipInAppMessageService skipInAppMessageService) {
    instance.skipInAppMessageService = skipInAppMessageService;
  }

  /**
   * Like the setter above, this assigns without checks, so any value, including null, replaces the
   * current navigator.
   */
  public static void injectActivityNavigator(InAppMessageActivity instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
