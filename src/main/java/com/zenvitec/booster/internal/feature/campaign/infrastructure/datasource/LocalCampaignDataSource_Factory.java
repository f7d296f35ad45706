/*
 * Dagger factory for LocalCampaignDataSource, which needs a Gson instance and SharedPreferences
 * from the graph.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LocalCampaignDataSource from its constructor's dependencies, asking each provider again on every get().
 */
public final class LocalCampaignDataSource_Factory implements Factory<LocalCampaignDataSource> {
  /**
   * This binding is unqualified, so whichever single Gson binding the graph has is the one used.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * The graph must bind exactly one SharedPreferences, because this provider is unqualified.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalCampaignDataSource_Factory(Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalCampaignDataSource get() {
    // Gson is fetched before SharedPreferences, matching the constructor's parameter order.
    return newInstance(gsonProvider.get(), sharedPreferencesProvider.get());
  }

  public static LocalCampaignDataSource_Factory create(Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalCampaignDataSource_Factory(gsonProvider, sharedPreferencesProvider);
  }

  /**
   * For callers that have both dependencies at hand; get() also goes through here.
   */
  public static LocalCampaignDataSource newInstance(Gson gson, SharedPreferences sharedPreferences) {
    return new LocalCampaignDataSource(gson, sharedPreferences);
  }
}
