/*
 * Supplies an EventRepository for the BI feature from a remote and a local event data source, via
 * BoosterBIModule.Companion.providesBIEventRepositoryImpl. Its output type is the same
 * EventRepository type the BuzzBoosterModule factory produces. Any component that holds both
 * bindings must tell them apart, and how it does so lies outside this class.
 */
package com.zenvitec.booster.internal.feature.bievent.di;

import com.zenvitec.booster.internal.feature.event.domain.EventRepository;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory implements Factory<EventRepository> {
  private final Provider<RemoteEventDataSource> remoteEventDataSourceProvider;

  private final Provider<LocalEventDataSource> localEventDataSourceProvider;

  public BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory(
      Provider<RemoteEventDataSource> remoteEventDataSourceProvider,
      Provider<LocalEventDataSource> localEventDataSourceProvider) {
    this.remoteEventDataSourceProvider = remoteEventDataSourceProvider;
    this.localEventDataSourceProvider = localEventDataSourceProvider;
  }

  @Override
  public EventRepository get() {
    // The remote source is resolved before the local one. If either provider throws, the module
    // method is not called.
    return providesBIEventRepositoryImpl(remoteEventDataSourceProvider.get(), localEventDataSourceProvider.get());
  }

  public static BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory create(
      Provider<RemoteEventDataSource> remoteEventDataSourceProvider,
      Provider<LocalEventDataSource> localEventDataSourceProvider) {
    return new BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory(remoteEventDataSourceProvider, localEventDataSourceProvider);
  }

  public static EventRepository providesBIEventRepositoryImpl(RemoteEventDataSource remoteEventDataSource,
      LocalEventDataSource localEventDataSource) {
    // A null repository from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(BoosterBIModule.Companion.providesBIEventRepositoryImpl(remoteEventDataSource, localEventDataSource));
  }
}
