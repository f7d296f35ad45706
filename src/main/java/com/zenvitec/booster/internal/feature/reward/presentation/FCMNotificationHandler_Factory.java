/*
 * Lets a Dagger component build FCMNotificationHandler from a message renderer, the FCM token
 * sender and an activity navigator. create stores the three providers while the graph is wired.
 * Each get then draws one value from each provider, in constructor order, and passes them to
 * newInstance.
 */
package com.zenvitec.booster.internal.feature.reward.presentation;

import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer;
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken;
import com.zenvitec.booster.internal.library.android.ActivityNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FCMNotificationHandler from its constructor's dependencies, asking each provider again on every get().
 */
public final class FCMNotificationHandler_Factory implements Factory<FCMNotificationHandler> {
  private final Provider<MessageRenderer> messageRendererProvider;

  private final Provider<SendFCMToken> sendFCMTokenProvider;

  /**
   * Where the component backs this provider with ActivityNavigator_Factory, each call yields a new
   * navigator built from the Context.
   */
  private final Provider<ActivityNavigator> activityNavigatorProvider;

  public FCMNotificationHandler_Factory(Provider<MessageRenderer> messageRendererProvider, Provider<SendFCMToken> sendFCMTokenProvider, Provider<ActivityNavigator> activityNavigatorProvider) {
    this.messageRendererProvider = messageRendererProvider;
    this.sendFCMTokenProvider = sendFCMTokenProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  @Override
  public FCMNotificationHandler get() {
    return newInstance(messageRendererProvider.get(), sendFCMTokenProvider.get(), activityNavigatorProvider.get());
  }

  public static FCMNotificationHandler_Factory create(Provider<MessageRenderer> messageRendererProvider, Provider<SendFCMToken> sendFCMTokenProvider, Provider<ActivityNavigator> activityNavigatorProvider) {
    return new FCMNotificationHandler_Factory(messageRendererProvider, sendFCMTokenProvider, activityNavigatorProvider);
  }

  /**
   * The argument order matches the constructor. Both get and any caller with ready values go
   * through here.
   */
  public static FCMNotificationHandler newInstance(MessageRenderer messageRenderer, SendFCMToken sendFCMToken, ActivityNavigator activityNavigator) {
    return new FCMNotificationHandler(messageRenderer, sendFCMToken, activityNavigator);
  }
}
