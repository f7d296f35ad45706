/*
 * Builds BuzzCoviComponent instances. On inject, it creates the four use cases with their services
 * and sets them on the BuzzCovi through its members injector. The ad service and the view service
 * get the same VastAd repository object, and the two status use cases get the same status
 * repository object.
 */
package com.zenvitec.lib.covi.internal.di;

import android.content.Context;

import com.zenvitec.lib.covi.BuzzCovi;
import com.zenvitec.lib.covi.BuzzCovi_MembersInjector;
import com.zenvitec.lib.covi.internal.covi.service.CoviVideoAdService;
import com.zenvitec.lib.covi.internal.covi.service.CoviVideoViewService;
import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoAdUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoViewUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.UpdatePersistentVideoStatusUseCase;

import kr.co.dorlaro.coviad.view.CoviAdPlayerView;

/**
 * Written by hand in the form Dagger generates for BuzzCoviComponent: nothing is scoped, so each
 * injection builds its use cases anew on the module's in-memory repositories.
 */
public final class DaggerBuzzCoviComponent {
  /**
   * Not meant to be instantiated; use builder() or create().
   */
  private DaggerBuzzCoviComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), since the builder takes nothing to set.
   */
  public static BuzzCoviComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    public BuzzCoviComponent build() {
      return new BuzzCoviComponentImpl();
    }
  }

  /**
   * Holds no state: each accessor below makes new objects on every call.
   */
  private static final class BuzzCoviComponentImpl implements BuzzCoviComponent {
    private final BuzzCoviComponentImpl buzzCoviComponentImpl = this;

    private BuzzCoviComponentImpl() {
    }

    /**
     * A new service and use case on each call; only the repository object is shared.
     */
    private LoadVideoAdUseCase loadVideoAdUseCase() {
      return new LoadVideoAdUseCase(new CoviVideoAdService(BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory.providesVastAdInMemoryRepository()));
    }

    private LoadVideoViewUseCase<Context, CoviAdPlayerView> loadVideoViewUseCase() {
      return new LoadVideoViewUseCase<>(new CoviVideoViewService(BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory.providesVastAdInMemoryRepository()));
    }

    /**
     * The apply and update use cases get the same status object, so both work on one store of
     * statuses.
     */
    private ApplyPersistentVideoStatusUseCase applyPersistentVideoStatusUseCase() {
      return new ApplyPersistentVideoStatusUseCase(BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory.providesVideoStatusInMemoryRepository());
    }

    private UpdatePersistentVideoStatusUseCase updatePersistentVideoStatusUseCase() {
      return new UpdatePersistentVideoStatusUseCase(BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory.providesVideoStatusInMemoryRepository());
    }

    @Override
    public void inject(BuzzCovi buzzCovi) {
      injectBuzzCovi(buzzCovi);
    }

    /**
     * Sets the four fields in a fixed order and returns the same instance; a second inject
     * replaces them with new use cases.
     */
    private BuzzCovi injectBuzzCovi(BuzzCovi instance) {
      BuzzCovi_MembersInjector.injectLoadVideoAdUseCase(instance, loadVideoAdUseCase());
      BuzzCovi_MembersInjector.injectLoadVideoViewUseCase(instance, loadVideoViewUseCase());
      BuzzCovi_MembersInjector.injectApplyPersistentVideoStatusUseCase(instance, applyPersistentVideoStatusUseCase());
      BuzzCovi_MembersInjector.injectUpdatePersistentVideoStatusUseCase(instance, updatePersistentVideoStatusUseCase());
      return instance;
    }
  }
}
