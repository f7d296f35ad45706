/*
 * Dagger members injector for BuzzBooster. It keeps eight providers, for the notification handler,
 * the in-app message and page navigators, the token manager, the local user store, the event
 * sender, the config fetcher and the error tracker. When injectMembers runs, it copies one value
 * from each provider into BuzzBooster's fields in a fixed order. Each static inject method sets a
 * single field and can be called on its own.
 */
package com.zenvitec.booster.external;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.event.domain.SendEvent;
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageNavigator;
import com.zenvitec.booster.internal.feature.page.presentation.PageNavigator;
import com.zenvitec.booster.internal.feature.reward.presentation.FCMNotificationHandler;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager;
import com.zenvitec.booster.internal.library.sentrylight.SentryLight;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the services that BuzzBooster's entry points hand their work to.
 */
public final class BuzzBooster_MembersInjector implements MembersInjector<BuzzBooster> {
  private final Provider<FCMNotificationHandler> fcmNotificationHandlerProvider;

  private final Provider<InAppMessageNavigator> inAppMessageNavigatorProvider;

  private final Provider<AuthorizationTokenManager> authorizationTokenManagerProvider;

  private final Provider<PageNavigator> pageNavigatorProvider;

  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  private final Provider<SendEvent> sendEventProvider;

  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  private final Provider<SentryLight> errorTrackerProvider;

  /**
   * Providers are stored, not called, so building the injector creates none of the services; they
   * are resolved on each injectMembers call.
   */
  public BuzzBooster_MembersInjector(Provider<FCMNotificationHandler> fcmNotificationHandlerProvider, Provider<InAppMessageNavigator> inAppMessageNavigatorProvider, Provider<AuthorizationTokenManager> authorizationTokenManagerProvider, Provider<PageNavigator> pageNavigatorProvider, Provider<LocalUserDataSource> localUserDataSourceProvider, Provider<SendEvent> sendEventProvider, Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider, Provider<SentryLight> errorTrackerProvider) {
    this.fcmNotificationHandlerProvider = fcmNotificationHandlerProvider;
    this.inAppMessageNavigatorProvider = inAppMessageNavigatorProvider;
    this.authorizationTokenManagerProvider = authorizationTokenManagerProvider;
    this.pageNavigatorProvider = pageNavigatorProvider;
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.sendEventProvider = sendEventProvider;
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }

  /**
   * Equivalent to the constructor: a static entry point taking the same eight providers in the
   * same order.
   */
  public static MembersInjector<BuzzBooster> create(Provider<FCMNotificationHandler> fcmNotificationHandlerProvider, Provider<InAppMessageNavigator> inAppMessageNavigatorProvider, Provider<AuthorizationTokenManager> authorizationTokenManagerProvider, Provider<PageNavigator> pageNavigatorProvider, Provider<LocalUserDataSource> localUserDataSourceProvider, Provider<SendEvent> sendEventProvider, Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider, Provider<SentryLight> errorTrackerProvider) {
    return new BuzzBooster_MembersInjector(fcmNotificationHandlerProvider, inAppMessageNavigatorProvider, authorizationTokenManagerProvider, pageNavigatorProvider, localUserDataSourceProvider, sendEventProvider, fetchBuzzBoosterConfigProvider, errorTrackerProvider);
  }

  @Override
  public void injectMembers(BuzzBooster instance) {
    // One get per provider per call, so injecting the same BuzzBooster twice asks every provider
    // again and overwrites each field with whatever it returns the second time.
    injectFcmNotificationHandler(instance, fcmNotificationHandlerProvider.get());
    injectInAppMessageNavigator(instance, inAppMessageNavigatorProvider.get());
    injectAuthorizationTokenManager(instance, authorizationTokenManagerProvider.get());
    injectPageNavigator(instance, pageNavigatorProvider.get());
    injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    injectSendEvent(instance, sendEventProvider.get());
    injectFetchBuzzBoosterConfig(instance, fetchBuzzBoosterConfigProvider.get());
    // The SentryLight value lands in the field named errorTracker, matching the provider's name
    // rather than its type.
    injectErrorTracker(instance, errorTrackerProvider.get());
  }

  public static void injectFcmNotificationHandler(BuzzBooster instance, FCMNotificationHandler fcmNotificationHandler) {
    // These direct field writes mean each injected BuzzBooster field has to be visible to this
    // package, not private.
    instance.fcmNotificationHandler = fcmNotificationHandler;
  }

  public static void injectInAppMessageNavigator(BuzzBooster instance, InAppMessageNavigator inAppMessageNavigator) {
    instance.inAppMessageNavigator = inAppMessageNavigator;
  }

  public static void injectAuthorizationTokenManager(BuzzBooster instance, AuthorizationTokenManager authorizationTokenManager) {
    instance.authorizationTokenManager = authorizationTokenManager;
  }

  public static void injectPageNavigator(BuzzBooster instance, PageNavigator pageNavigator) {
    instance.pageNavigator = pageNavigator;
  }

  public static void injectLocalUserDataSource(BuzzBooster instance, LocalUserDataSource localUserDataSource) {
    instance.localUserDataSource = localUserDataSource;
  }

  public static void injectSendEvent(BuzzBooster instance, SendEvent sendEvent) {
    instance.sendEvent = sendEvent;
  }

  public static void injectFetchBuzzBoosterConfig(BuzzBooster instance, FetchBuzzBoosterConfig fetchBuzzBoosterConfig) {
    // Stores the given value as is, with no checks, like every other setter here.
    instance.fetchBuzzBoosterConfig = fetchBuzzBoosterConfig;
  }

  public static void injectErrorTracker(BuzzBooster instance, SentryLight errorTracker) {
    instance.errorTracker = errorTracker;
  }
}
