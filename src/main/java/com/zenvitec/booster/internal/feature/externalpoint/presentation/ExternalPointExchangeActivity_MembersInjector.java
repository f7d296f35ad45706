/*
 * Fills the fields of an ExternalPointExchangeActivity from three providers, each asked once per
 * injectMembers call. injectMembers hands the inherited field to
 * NotificationEntryActivity_MembersInjector and the activity's own two fields to the static
 * setters below, which write straight into the activity. The setters can also be called alone when
 * the values are already at hand, and create is only a static route to the constructor.
 */
package com.zenvitec.booster.internal.feature.externalpoint.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ExternalPointExchangeActivity is a NotificationEntryActivity: the inherited localUserDataSource is set first.
 */
public final class ExternalPointExchangeActivity_MembersInjector implements MembersInjector<ExternalPointExchangeActivity> {
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  /**
   * A plain String binding whose value is copied into the activity's userId field as it stands,
   * with no check.
   */
  private final Provider<String> userIdProvider;

  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  public ExternalPointExchangeActivity_MembersInjector(Provider<LocalUserDataSource> localUserDataSourceProvider, Provider<String> userIdProvider, Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.userIdProvider = userIdProvider;
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
  }

  public static MembersInjector<ExternalPointExchangeActivity> create(Provider<LocalUserDataSource> localUserDataSourceProvider, Provider<String> userIdProvider, Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider) {
    return new ExternalPointExchangeActivity_MembersInjector(localUserDataSourceProvider, userIdProvider, fetchBuzzBoosterConfigProvider);
  }

  @Override
  public void injectMembers(ExternalPointExchangeActivity instance) {
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    injectUserId(instance, userIdProvider.get());
    // Runs after the user id is set, though neither setter reads the other's field.
    injectFetchBuzzBoosterConfig(instance, fetchBuzzBoosterConfigProvider.get());
  }

  /**
   * Assigns the field directly, so userId in the activity cannot be private, and a later call
   * replaces any earlier value.
   */
  public static void injectUserId(ExternalPointExchangeActivity instance, String userId) {
    instance.userId = userId;
  }

  public static void injectFetchBuzzBoosterConfig(ExternalPointExchangeActivity instance, FetchBuzzBoosterConfig fetchBuzzBoosterConfig) {
    instance.fetchBuzzBoosterConfig = fetchBuzzBoosterConfig;
  }
}
