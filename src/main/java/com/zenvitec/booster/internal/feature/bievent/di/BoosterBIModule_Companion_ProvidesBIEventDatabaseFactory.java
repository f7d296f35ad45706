/*
 * Supplies a BIEventDatabase by passing the resolved Context to
 * BoosterBIModule.Companion.providesBIEventDatabase. It has the same shape as the
 * EventDatabaseImpl factory but yields the separate BI database type. The two event stores
 * therefore come from different module methods and can be scoped independently.
 */
package com.zenvitec.booster.internal.feature.bievent.di;

import android.content.Context;

import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BoosterBIModule_Companion_ProvidesBIEventDatabaseFactory implements Factory<BIEventDatabase> {
  private final Provider<Context> contextProvider;

  public BoosterBIModule_Companion_ProvidesBIEventDatabaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BIEventDatabase get() {
    return providesBIEventDatabase(contextProvider.get());
  }

  public static BoosterBIModule_Companion_ProvidesBIEventDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new BoosterBIModule_Companion_ProvidesBIEventDatabaseFactory(contextProvider);
  }

  public static BIEventDatabase providesBIEventDatabase(Context context) {
    // Rejects a null database from the module method with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BoosterBIModule.Companion.providesBIEventDatabase(context));
  }
}
