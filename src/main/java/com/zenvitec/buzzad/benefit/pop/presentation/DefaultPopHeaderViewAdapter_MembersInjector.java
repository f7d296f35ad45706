/*
 * Fills a DefaultPopHeaderViewAdapter's pop config and remote config fields by direct assignment.
 * injectMembers fetches one value from each provider and routes it through the matching static
 * setter, which callers can also use alone.
 */
package com.zenvitec.buzzad.benefit.pop.presentation;

import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultPopHeaderViewAdapter_MembersInjector implements MembersInjector<DefaultPopHeaderViewAdapter> {
  private final Provider<PopConfig> popConfigProvider;

  private final Provider<PopRemoteConfig> popRemoteConfigProvider;

  public DefaultPopHeaderViewAdapter_MembersInjector(Provider<PopConfig> popConfigProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider) {
    this.popConfigProvider = popConfigProvider;
    this.popRemoteConfigProvider = popRemoteConfigProvider;
  }

  public static MembersInjector<DefaultPopHeaderViewAdapter> create(
      Provider<PopConfig> popConfigProvider, Provider<PopRemoteConfig> popRemoteConfigProvider) {
    return new DefaultPopHeaderViewAdapter_MembersInjector(popConfigProvider, popRemoteConfigProvider);
  }

  /**
   * Local config is set before remote config. Neither provider is cached here, so each adapter
   * gets whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(DefaultPopHeaderViewAdapter instance) {
    injectPopConfig(instance, popConfigProvider.get());
    injectPopRemoteConfig(instance, popRemoteConfigProvider.get());
  }

  public static void injectPopConfig(DefaultPopHeaderViewAdapter instance, PopConfig popConfig) {
    instance.popConfig = popConfig;
  }

  public static void injectPopRemoteConfig(DefaultPopHeaderViewAdapter instance,
      PopRemoteConfig popRemoteConfig) {
    instance.popRemoteConfig = popRemoteConfig;
  }
}
