/*
 * Gives a UserEventTracker its SendBIEvent. The Provider is stored, and on each injectMembers call
 * it is asked for a value, which is assigned to the tracker's sendBIEvent field.
 */
package com.zenvitec.booster.internal.feature.userevent;

import com.zenvitec.booster.internal.feature.bievent.domain.SendBIEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserEventTracker_MembersInjector implements MembersInjector<UserEventTracker> {
  private final Provider<SendBIEvent> sendBIEventProvider;

  public UserEventTracker_MembersInjector(Provider<SendBIEvent> sendBIEventProvider) {
    this.sendBIEventProvider = sendBIEventProvider;
  }

  public static MembersInjector<UserEventTracker> create(
      Provider<SendBIEvent> sendBIEventProvider) {
    return new UserEventTracker_MembersInjector(sendBIEventProvider);
  }

  @Override
  public void injectMembers(UserEventTracker instance) {
    injectSendBIEvent(instance, sendBIEventProvider.get());
  }

  /**
   * Can be called without an injector. It replaces whatever SendBIEvent the tracker held.
   */
  public static void injectSendBIEvent(UserEventTracker instance, SendBIEvent sendBIEvent) {
    instance.sendBIEvent = sendBIEvent;
  }
}
