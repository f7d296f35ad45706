/*
 * Dagger factory for EventSender. create keeps the repository provider, and get reads it and
 * passes the result to newInstance, which calls the constructor.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure;

import com.zenvitec.booster.internal.feature.event.domain.EventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a EventSender from its constructor's dependencies, asking each provider again on every get().
 */
public final class EventSender_Factory implements Factory<EventSender> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public EventSender_Factory(Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public EventSender get() {
    // Each call builds a new sender, even if the provider returns the same repository.
    return newInstance(eventRepositoryProvider.get());
  }

  public static EventSender_Factory create(Provider<EventRepository> eventRepositoryProvider) {
    return new EventSender_Factory(eventRepositoryProvider);
  }

  /**
   * Builds a sender from a repository directly, without a provider.
   */
  public static EventSender newInstance(EventRepository eventRepository) {
    return new EventSender(eventRepository);
  }
}
