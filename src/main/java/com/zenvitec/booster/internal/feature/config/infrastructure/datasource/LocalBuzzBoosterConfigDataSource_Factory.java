/*
 * Lets Dagger build a LocalBuzzBoosterConfigDataSource from a Gson provider and a
 * SharedPreferences provider. get() resolves both in that order and passes them to newInstance,
 * which only calls the constructor. create wraps the two providers for the graph, while
 * newInstance serves callers with ready values. Each get() makes a new data source, and with it a
 * new Gson copy carrying the destination adapter.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.datasource;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LocalBuzzBoosterConfigDataSource from its constructor's dependencies, asking each provider again on every get().
 */
public final class LocalBuzzBoosterConfigDataSource_Factory implements Factory<LocalBuzzBoosterConfigDataSource> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalBuzzBoosterConfigDataSource_Factory(Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalBuzzBoosterConfigDataSource get() {
    return newInstance(gsonProvider.get(), sharedPreferencesProvider.get());
  }

  public static LocalBuzzBoosterConfigDataSource_Factory create(Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalBuzzBoosterConfigDataSource_Factory(gsonProvider, sharedPreferencesProvider);
  }

  public static LocalBuzzBoosterConfigDataSource newInstance(Gson gson, SharedPreferences sharedPreferences) {
    return new LocalBuzzBoosterConfigDataSource(gson, sharedPreferences);
  }
}
