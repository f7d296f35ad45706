/*
 * Supplies an EventDatabaseImpl: get() resolves a Context and hands it to
 * BuzzBoosterModule.Companion.providesEventDatabaseImpl. The factory holds only the Context
 * provider, so the module method runs again on every get() unless the owning component wraps this
 * factory in a caching provider.
 */
package com.zenvitec.booster.internal.di;

import android.content.Context;

import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuzzBoosterModule_Companion_ProvidesEventDatabaseImplFactory implements Factory<EventDatabaseImpl> {
  private final Provider<Context> contextProvider;

  public BuzzBoosterModule_Companion_ProvidesEventDatabaseImplFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventDatabaseImpl get() {
    return providesEventDatabaseImpl(contextProvider.get());
  }

  public static BuzzBoosterModule_Companion_ProvidesEventDatabaseImplFactory create(
      Provider<Context> contextProvider) {
    return new BuzzBoosterModule_Companion_ProvidesEventDatabaseImplFactory(contextProvider);
  }

  public static EventDatabaseImpl providesEventDatabaseImpl(Context context) {
    // A null database from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BuzzBoosterModule.Companion.providesEventDatabaseImpl(context));
  }
}
