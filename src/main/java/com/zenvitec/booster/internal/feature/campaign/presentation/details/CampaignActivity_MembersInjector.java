/*
 * A Dagger members injector that fills CampaignActivity's fields after construction. Each
 * injectMembers call pulls a fresh value from both providers and writes them through static inject
 * methods. It reuses the parent activity's injector for the field the two classes share.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * CampaignActivity is a NotificationEntryActivity: the inherited localUserDataSource is set first.
 */
public final class CampaignActivity_MembersInjector implements MembersInjector<CampaignActivity> {
  /**
   * Supplies the value that NotificationEntryActivity_MembersInjector writes into the inherited
   * field.
   */
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  private final Provider<CampaignViewModelFactory> viewModelFactoryProvider;

  public CampaignActivity_MembersInjector(Provider<LocalUserDataSource> localUserDataSourceProvider, Provider<CampaignViewModelFactory> viewModelFactoryProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CampaignActivity> create(Provider<LocalUserDataSource> localUserDataSourceProvider, Provider<CampaignViewModelFactory> viewModelFactoryProvider) {
    return new CampaignActivity_MembersInjector(localUserDataSourceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CampaignActivity instance) {
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This writes the field directly, so viewModelFactory must stay non-private and visible from
   * this package. Being static, it can be called without an injector instance.
   */
  public static void injectViewModelFactory(CampaignActivity instance, CampaignViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
