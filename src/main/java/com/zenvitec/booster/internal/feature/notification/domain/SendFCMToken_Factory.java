/*
 * Creates SendFCMToken use cases over an FCMService. get() resolves the service provider and
 * passes the service to newInstance, which callers holding a service can use directly. create only
 * builds this factory.
 */
package com.zenvitec.booster.internal.feature.notification.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SendFCMToken from its constructor's dependencies, asking each provider again on every get().
 */
public final class SendFCMToken_Factory implements Factory<SendFCMToken> {
  /**
   * Typed by the interface, so the implementation used depends on the binding.
   */
  private final Provider<FCMService> fCMServiceProvider;

  public SendFCMToken_Factory(Provider<FCMService> fCMServiceProvider) {
    this.fCMServiceProvider = fCMServiceProvider;
  }

  @Override
  public SendFCMToken get() {
    return newInstance(fCMServiceProvider.get());
  }

  public static SendFCMToken_Factory create(Provider<FCMService> fCMServiceProvider) {
    return new SendFCMToken_Factory(fCMServiceProvider);
  }

  public static SendFCMToken newInstance(FCMService fCMService) {
    return new SendFCMToken(fCMService);
  }
}
