/*
 * Dagger factory for NotificationSmallIconFactory. It holds only a Context provider. get reads
 * that provider and calls newInstance, which is the static route for callers that already hold a
 * Context.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NotificationSmallIconFactory from its constructor's dependencies, asking each provider again on every get().
 */
public final class NotificationSmallIconFactory_Factory implements Factory<NotificationSmallIconFactory> {
  private final Provider<Context> contextProvider;

  public NotificationSmallIconFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationSmallIconFactory get() {
    // A new NotificationSmallIconFactory is built on every call, even when the provider hands back
    // the same Context.
    return newInstance(contextProvider.get());
  }

  public static NotificationSmallIconFactory_Factory create(Provider<Context> contextProvider) {
    return new NotificationSmallIconFactory_Factory(contextProvider);
  }

  public static NotificationSmallIconFactory newInstance(Context context) {
    return new NotificationSmallIconFactory(context);
  }
}
