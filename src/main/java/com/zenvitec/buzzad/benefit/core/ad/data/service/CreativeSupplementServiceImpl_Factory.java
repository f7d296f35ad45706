/*
 * A Dagger factory for CreativeSupplementServiceImpl: create wraps the providers of a covi agent
 * and a session repository. Each get asks both providers and builds a new service through
 * newInstance, which can also be called with ready objects.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.service;

import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreativeSupplementServiceImpl_Factory implements Factory<CreativeSupplementServiceImpl> {
  private final Provider<BuzzCoviAgent> coviAgentProvider;

  private final Provider<BuzzAdSessionRepository> sessionRepositoryProvider;

  public CreativeSupplementServiceImpl_Factory(Provider<BuzzCoviAgent> coviAgentProvider,
      Provider<BuzzAdSessionRepository> sessionRepositoryProvider) {
    this.coviAgentProvider = coviAgentProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public CreativeSupplementServiceImpl get() {
    // No instance is cached here; whether the two arguments are shared depends on what the
    // providers return.
    return newInstance(coviAgentProvider.get(), sessionRepositoryProvider.get());
  }

  public static CreativeSupplementServiceImpl_Factory create(Provider<BuzzCoviAgent> coviAgentProvider,
      Provider<BuzzAdSessionRepository> sessionRepositoryProvider) {
    return new CreativeSupplementServiceImpl_Factory(coviAgentProvider, sessionRepositoryProvider);
  }

  public static CreativeSupplementServiceImpl newInstance(BuzzCoviAgent coviAgent,
      BuzzAdSessionRepository sessionRepository) {
    return new CreativeSupplementServiceImpl(coviAgent, sessionRepository);
  }
}
