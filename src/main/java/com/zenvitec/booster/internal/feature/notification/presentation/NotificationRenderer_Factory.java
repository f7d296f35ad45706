/*
 * Dagger factory for NotificationRenderer. It holds providers for a Context and a
 * NotificationSmallIconFactory. get reads both in constructor order and passes them to
 * newInstance, which is the static route for code that already holds both values. create and the
 * public constructor do the same thing.
 */
package com.zenvitec.booster.internal.feature.notification.presentation;

import android.content.Context;

import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NotificationRenderer from its constructor's dependencies, asking each provider again on every get().
 */
public final class NotificationRenderer_Factory implements Factory<NotificationRenderer> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationSmallIconFactory> notificationSmallIconFactoryProvider;

  public NotificationRenderer_Factory(Provider<Context> contextProvider, Provider<NotificationSmallIconFactory> notificationSmallIconFactoryProvider) {
    this.contextProvider = contextProvider;
    this.notificationSmallIconFactoryProvider = notificationSmallIconFactoryProvider;
  }

  @Override
  public NotificationRenderer get() {
    // Each call builds a new renderer. Whether the icon factory passed in is shared depends on how
    // its provider is bound.
    return newInstance(contextProvider.get(), notificationSmallIconFactoryProvider.get());
  }

  public static NotificationRenderer_Factory create(Provider<Context> contextProvider, Provider<NotificationSmallIconFactory> notificationSmallIconFactoryProvider) {
    return new NotificationRenderer_Factory(contextProvider, notificationSmallIconFactoryProvider);
  }

  /**
   * The arguments go straight to the constructor in the same order, with no checks.
   */
  public static NotificationRenderer newInstance(Context context, NotificationSmallIconFactory notificationSmallIconFactory) {
    return new NotificationRenderer(context, notificationSmallIconFactory);
  }
}
