/*
 * Fills the four use-case fields of an already built BuzzCovi object from four Providers held by
 * this injector. create or the constructor stores the providers, and injectMembers later asks each
 * one for a value and hands it to the matching static inject method, which assigns the field
 * directly. The static inject methods can also be called alone to set one field without touching
 * the others.
 */
package com.zenvitec.lib.covi;

import android.content.Context;

import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoAdUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoViewUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.UpdatePersistentVideoStatusUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.co.dorlaro.coviad.view.CoviAdPlayerView;

public final class BuzzCovi_MembersInjector implements MembersInjector<BuzzCovi> {
  /**
   * Only the provider is kept here, and get() is not called until injectMembers runs, so each
   * injection asks the provider again; whether that yields a fresh or a shared object is decided
   * by the provider.
   */
  public final Provider<LoadVideoAdUseCase> loadVideoAdUseCaseProvider;

  public final Provider<LoadVideoViewUseCase<Context, CoviAdPlayerView>> loadVideoViewUseCaseProvider;

  public final Provider<ApplyPersistentVideoStatusUseCase> applyPersistentVideoStatusUseCaseProvider;

  public final Provider<UpdatePersistentVideoStatusUseCase> updatePersistentVideoStatusUseCaseProvider;

  public BuzzCovi_MembersInjector(
      Provider<LoadVideoAdUseCase> loadVideoAdUseCaseProvider,
      Provider<LoadVideoViewUseCase<Context, CoviAdPlayerView>> loadVideoViewUseCaseProvider,
      Provider<ApplyPersistentVideoStatusUseCase> applyPersistentVideoStatusUseCaseProvider,
      Provider<UpdatePersistentVideoStatusUseCase> updatePersistentVideoStatusUseCaseProvider) {
    this.loadVideoAdUseCaseProvider = loadVideoAdUseCaseProvider;
    this.loadVideoViewUseCaseProvider = loadVideoViewUseCaseProvider;
    this.applyPersistentVideoStatusUseCaseProvider = applyPersistentVideoStatusUseCaseProvider;
    this.updatePersistentVideoStatusUseCaseProvider = updatePersistentVideoStatusUseCaseProvider;
  }

  /**
   * Builds a new injector around the given providers on every call; nothing is cached.
   */
  public static MembersInjector<BuzzCovi> create(
      Provider<LoadVideoAdUseCase> loadVideoAdUseCaseProvider,
      Provider<LoadVideoViewUseCase<Context, CoviAdPlayerView>> loadVideoViewUseCaseProvider,
      Provider<ApplyPersistentVideoStatusUseCase> applyPersistentVideoStatusUseCaseProvider,
      Provider<UpdatePersistentVideoStatusUseCase> updatePersistentVideoStatusUseCaseProvider) {
    return new BuzzCovi_MembersInjector(loadVideoAdUseCaseProvider, loadVideoViewUseCaseProvider, applyPersistentVideoStatusUseCaseProvider, updatePersistentVideoStatusUseCaseProvider);
  }

  @Override
  public void injectMembers(BuzzCovi instance) {
    // Providers are queried and fields assigned in this fixed order, so if a get() call throws,
    // the fields before it are already set and those after it stay untouched.
    injectLoadVideoAdUseCase(instance, loadVideoAdUseCaseProvider.get());
    injectLoadVideoViewUseCase(instance, loadVideoViewUseCaseProvider.get());
    injectApplyPersistentVideoStatusUseCase(instance, applyPersistentVideoStatusUseCaseProvider.get());
    injectUpdatePersistentVideoStatusUseCase(instance, updatePersistentVideoStatusUseCaseProvider.get());
  }

  /**
   * Writes straight to the field, so BuzzCovi must keep it visible to this package; a null value
   * is stored without any check.
   */
  public static void injectLoadVideoAdUseCase(BuzzCovi instance,
      LoadVideoAdUseCase loadVideoAdUseCase) {
    instance.loadVideoAdUseCase = loadVideoAdUseCase;
  }

  public static void injectLoadVideoViewUseCase(BuzzCovi instance,
      LoadVideoViewUseCase<Context, CoviAdPlayerView> loadVideoViewUseCase) {
    instance.loadVideoViewUseCase = loadVideoViewUseCase;
  }

  public static void injectApplyPersistentVideoStatusUseCase(BuzzCovi instance,
      ApplyPersistentVideoStatusUseCase applyPersistentVideoStatusUseCase) {
    instance.applyPersistentVideoStatusUseCase = applyPersistentVideoStatusUseCase;
  }

  public static void injectUpdatePersistentVideoStatusUseCase(BuzzCovi instance,
      UpdatePersistentVideoStatusUseCase updatePersistentVideoStatusUseCase) {
    instance.updatePersistentVideoStatusUseCase = updatePersistentVideoStatusUseCase;
  }
}
