/*
 * Supplies an EventRepository to Dagger by pulling a RemoteEventDataSource and a
 * LocalEventDataSource from their providers and passing both to
 * BuzzBoosterModule.Companion.bindsEventRepository. Construction only stores the two providers,
 * and nothing is resolved until get() runs. Each get() asks both providers again, so whether
 * callers share one repository depends on scoping outside this factory.
 */
package com.zenvitec.booster.internal.di;

import com.zenvitec.booster.internal.feature.event.domain.EventRepository;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuzzBoosterModule_Companion_BindsEventRepositoryFactory implements Factory<EventRepository> {
  private final Provider<RemoteEventDataSource> remoteEventDataSourceProvider;

  private final Provider<LocalEventDataSource> localEventDataSourceProvider;

  public BuzzBoosterModule_Companion_BindsEventRepositoryFactory(
      Provider<RemoteEventDataSource> remoteEventDataSourceProvider,
      Provider<LocalEventDataSource> localEventDataSourceProvider) {
    this.remoteEventDataSourceProvider = remoteEventDataSourceProvider;
    this.localEventDataSourceProvider = localEventDataSourceProvider;
  }

  @Override
  public EventRepository get() {
    // Java evaluates arguments left to right, so the remote source is resolved before the local
    // one. If either provider throws, the module method is never reached.
    return bindsEventRepository(remoteEventDataSourceProvider.get(), localEventDataSourceProvider.get());
  }

  public static BuzzBoosterModule_Companion_BindsEventRepositoryFactory create(
      Provider<RemoteEventDataSource> remoteEventDataSourceProvider,
      Provider<LocalEventDataSource> localEventDataSourceProvider) {
    return new BuzzBoosterModule_Companion_BindsEventRepositoryFactory(remoteEventDataSourceProvider, localEventDataSourceProvider);
  }

  public static EventRepository bindsEventRepository(RemoteEventDataSource remoteDataSource,
      LocalEventDataSource localDataSource) {
    // A null result from the module method becomes a NullPointerException here instead of reaching
    // injected code.
    return Preconditions.checkNotNullFromProvides(BuzzBoosterModule.Companion.bindsEventRepository(remoteDataSource, localDataSource));
  }
}
