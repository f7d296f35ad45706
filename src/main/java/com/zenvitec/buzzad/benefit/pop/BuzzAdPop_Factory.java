/*
 * Builds BuzzAdPop for Dagger from four providers stored at creation. Each get asks every provider
 * for a value, in constructor order, and passes them to newInstance, which always makes a new
 * BuzzAdPop. Whether its dependencies are shared is up to the providers. create does the same as
 * the constructor, and newInstance builds the object directly from given values.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuzzAdPop_Factory implements Factory<BuzzAdPop> {
  private final Provider<Context> contextProvider;

  private final Provider<BuzzAdPopOptInManager> optInManagerProvider;

  private final Provider<PopConfig> configProvider;

  private final Provider<PopEventTracker> eventTrackerProvider;

  public BuzzAdPop_Factory(Provider<Context> contextProvider,
      Provider<BuzzAdPopOptInManager> optInManagerProvider, Provider<PopConfig> configProvider,
      Provider<PopEventTracker> eventTrackerProvider) {
    this.contextProvider = contextProvider;
    this.optInManagerProvider = optInManagerProvider;
    this.configProvider = configProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public BuzzAdPop get() {
    // Providers are read here rather than in the constructor, so one factory can build a fresh
    // BuzzAdPop on every call.
    return newInstance(contextProvider.get(), optInManagerProvider.get(), configProvider.get(), eventTrackerProvider.get());
  }

  public static BuzzAdPop_Factory create(Provider<Context> contextProvider,
      Provider<BuzzAdPopOptInManager> optInManagerProvider, Provider<PopConfig> configProvider,
      Provider<PopEventTracker> eventTrackerProvider) {
    return new BuzzAdPop_Factory(contextProvider, optInManagerProvider, configProvider, eventTrackerProvider);
  }

  public static BuzzAdPop newInstance(Context context, BuzzAdPopOptInManager optInManager,
      PopConfig config, PopEventTracker eventTracker) {
    return new BuzzAdPop(context, optInManager, config, eventTracker);
  }
}
