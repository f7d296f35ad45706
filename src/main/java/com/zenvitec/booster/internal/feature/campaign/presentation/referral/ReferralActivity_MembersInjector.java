/*
 * A Dagger members injector that fills ReferralActivity's fields after construction. Each
 * injectMembers call pulls a fresh value from both providers and writes them through static inject
 * methods. It reuses the parent activity's injector for the field the two classes share.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral;

import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ReferralActivity is a NotificationEntryActivity: the inherited localUserDataSource is set first.
 */
public final class ReferralActivity_MembersInjector implements MembersInjector<ReferralActivity> {
  /**
   * Supplies the value that NotificationEntryActivity_MembersInjector writes into the inherited
   * field.
   */
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  private final Provider<ReferralViewModelFactory> viewModelFactoryProvider;

  public ReferralActivity_MembersInjector(Provider<LocalUserDataSource> localUserDataSourceProvider, Provider<ReferralViewModelFactory> viewModelFactoryProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReferralActivity> create(Provider<LocalUserDataSource> localUserDataSourceProvider, Provider<ReferralViewModelFactory> viewModelFactoryProvider) {
    return new ReferralActivity_MembersInjector(localUserDataSourceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReferralActivity instance) {
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This writes the field directly, so viewModelFactory must stay non-private and visible from
   * this package. Being static, it needs no injector instance.
   */
  public static void injectViewModelFactory(ReferralActivity instance, ReferralViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
