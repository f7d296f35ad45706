/*
 * Supplies a LocalEventDataSource built from an EventDatabaseImpl, via
 * BuzzBoosterModule.Companion.providesLocalEventDataSource. It consumes the type produced by the
 * EventDatabaseImpl factory and produces one of the two inputs of the EventRepository factory.
 * get() resolves the database first and only then calls the module method, so a failure to obtain
 * the database stops the call before it.
 */
package com.zenvitec.booster.internal.di;

import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory implements Factory<LocalEventDataSource> {
  private final Provider<EventDatabaseImpl> eventDatabaseImplProvider;

  public BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory(
      Provider<EventDatabaseImpl> eventDatabaseImplProvider) {
    this.eventDatabaseImplProvider = eventDatabaseImplProvider;
  }

  @Override
  public LocalEventDataSource get() {
    return providesLocalEventDataSource(eventDatabaseImplProvider.get());
  }

  public static BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory create(
      Provider<EventDatabaseImpl> eventDatabaseImplProvider) {
    return new BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory(eventDatabaseImplProvider);
  }

  public static LocalEventDataSource providesLocalEventDataSource(
      EventDatabaseImpl eventDatabaseImpl) {
    // A null data source returned by the module method is rejected here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(BuzzBoosterModule.Companion.providesLocalEventDataSource(eventDatabaseImpl));
  }
}
