/*
 * Lets a Dagger component build ActivityNavigator from a Context. create keeps the provider; get
 * draws a Context from it and passes it to newInstance.
 */
package com.zenvitec.booster.internal.library.android;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ActivityNavigator from its constructor's dependencies, asking each provider again on every get().
 */
public final class ActivityNavigator_Factory implements Factory<ActivityNavigator> {
  /**
   * Which Context this is, application or another, is set by the component's binding, not here.
   */
  private final Provider<Context> contextProvider;

  public ActivityNavigator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityNavigator get() {
    return newInstance(contextProvider.get());
  }

  public static ActivityNavigator_Factory create(Provider<Context> contextProvider) {
    return new ActivityNavigator_Factory(contextProvider);
  }

  public static ActivityNavigator newInstance(Context context) {
    return new ActivityNavigator(context);
  }
}
