/*
 * Adapts a BIEventDatabase into a LocalEventDataSource through
 * BoosterBIModule.Companion.providesLocalBIEventDataSource. The BI feature's local storage is thus
 * exposed through the same LocalEventDataSource type as the main event feature. get() resolves the
 * database provider first, and each call reaches the module method again unless a caching provider
 * wraps this factory.
 */
package com.zenvitec.booster.internal.feature.bievent.di;

import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventDatabase;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BoosterBIModule_Companion_ProvidesLocalBIEventDataSourceFactory implements Factory<LocalEventDataSource> {
  private final Provider<BIEventDatabase> biEventDatabaseProvider;

  public BoosterBIModule_Companion_ProvidesLocalBIEventDataSourceFactory(
      Provider<BIEventDatabase> biEventDatabaseProvider) {
    this.biEventDatabaseProvider = biEventDatabaseProvider;
  }

  @Override
  public LocalEventDataSource get() {
    return providesLocalBIEventDataSource(biEventDatabaseProvider.get());
  }

  public static BoosterBIModule_Companion_ProvidesLocalBIEventDataSourceFactory create(
      Provider<BIEventDatabase> biEventDatabaseProvider) {
    return new BoosterBIModule_Companion_ProvidesLocalBIEventDataSourceFactory(biEventDatabaseProvider);
  }

  public static LocalEventDataSource providesLocalBIEventDataSource(
      BIEventDatabase biEventDatabase) {
    // A null data source from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BoosterBIModule.Companion.providesLocalBIEventDataSource(biEventDatabase));
  }
}
