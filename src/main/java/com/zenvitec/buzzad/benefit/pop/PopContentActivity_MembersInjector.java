/*
 * Fills the injected fields of a PopContentActivity. One Provider is held per field, eight in all;
 * injectMembers takes one value from each and assigns it straight to the activity's
 * package-visible field through a static helper. The static helpers can also be called on their
 * own to set a single field without any provider. No check is made on the values, so whatever a
 * provider returns, null included, ends up in the field.
 */
package com.zenvitec.buzzad.benefit.pop;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PopContentActivity_MembersInjector implements MembersInjector<PopContentActivity> {
  private final Provider<PopConfig> popConfigProvider;

  private final Provider<PottoStateUseCase> pottoStateUseCaseProvider;

  private final Provider<PopEventTracker> popEventTrackerProvider;

  private final Provider<String> popUnitIdProvider;

  private final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  private final Provider<OverlayPermissionUseCase> overlayPermissionUseCaseProvider;

  private final Provider<SdkFeedGame> sdkFeedGameProvider;

  private final Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider;

  public PopContentActivity_MembersInjector(Provider<PopConfig> popConfigProvider,
      Provider<PottoStateUseCase> pottoStateUseCaseProvider,
      Provider<PopEventTracker> popEventTrackerProvider, Provider<String> popUnitIdProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<OverlayPermissionUseCase> overlayPermissionUseCaseProvider,
      Provider<SdkFeedGame> sdkFeedGameProvider,
      Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider) {
    this.popConfigProvider = popConfigProvider;
    this.pottoStateUseCaseProvider = pottoStateUseCaseProvider;
    this.popEventTrackerProvider = popEventTrackerProvider;
    this.popUnitIdProvider = popUnitIdProvider;
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.overlayPermissionUseCaseProvider = overlayPermissionUseCaseProvider;
    this.sdkFeedGameProvider = sdkFeedGameProvider;
    this.toolbarMenuFactoryProvider = toolbarMenuFactoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<PopContentActivity> create(Provider<PopConfig> popConfigProvider,
      Provider<PottoStateUseCase> pottoStateUseCaseProvider,
      Provider<PopEventTracker> popEventTrackerProvider, Provider<String> popUnitIdProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<OverlayPermissionUseCase> overlayPermissionUseCaseProvider,
      Provider<SdkFeedGame> sdkFeedGameProvider,
      Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider) {
    return new PopContentActivity_MembersInjector(popConfigProvider, pottoStateUseCaseProvider, popEventTrackerProvider, popUnitIdProvider, feedViewModelFactoryProvider, overlayPermissionUseCaseProvider, sdkFeedGameProvider, toolbarMenuFactoryProvider);
  }

  /**
   * Assigns the SdkFeedGame value to the activity's sdkFeedGame field; injectMembers feeds it from
   * sdkFeedGameProvider.
   */
  public static void injectBuzzRoulette(PopContentActivity instance, SdkFeedGame buzzRoulette) {
    instance.sdkFeedGame = buzzRoulette;
  }

  /**
   * The factory is stored in the activity's viewModelFactory field, whose name differs from the
   * parameter's.
   */
  public static void injectFeedViewModelFactory(PopContentActivity instance,
      FeedViewModelFactory feedViewModelFactory) {
    instance.viewModelFactory = feedViewModelFactory;
  }

  public static void injectOverlayPermissionUseCase(PopContentActivity instance,
      OverlayPermissionUseCase overlayPermissionUseCase) {
    instance.overlayPermissionUseCase = overlayPermissionUseCase;
  }

  public static void injectPopConfig(PopContentActivity instance, PopConfig popConfig) {
    instance.popConfig = popConfig;
  }

  public static void injectPopEventTracker(PopContentActivity instance,
      PopEventTracker popEventTracker) {
    instance.popEventTracker = popEventTracker;
  }

  @PopUnitId
  public static void injectPopUnitId(PopContentActivity instance, String popUnitId) {
    instance.popUnitId = popUnitId;
  }

  public static void injectPottoStateUseCase(PopContentActivity instance,
      PottoStateUseCase pottoStateUseCase) {
    instance.pottoStateUseCase = pottoStateUseCase;
  }

  public static void injectToolbarMenuFactory(PopContentActivity instance,
      FeedToolbarMenuFactory toolbarMenuFactory) {
    instance.toolbarMenuFactory = toolbarMenuFactory;
  }

  /**
   * Each provider's get is called once per activity, in this fixed order; a provider that returns
   * a new object per call gives each activity its own instance.
   */
  @Override
  public void injectMembers(PopContentActivity instance) {
    injectPopConfig(instance, popConfigProvider.get());
    injectPottoStateUseCase(instance, pottoStateUseCaseProvider.get());
    injectPopEventTracker(instance, popEventTrackerProvider.get());
    injectPopUnitId(instance, popUnitIdProvider.get());
    injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
    injectOverlayPermissionUseCase(instance, overlayPermissionUseCaseProvider.get());
    injectBuzzRoulette(instance, sdkFeedGameProvider.get());
    injectToolbarMenuFactory(instance, toolbarMenuFactoryProvider.get());
  }
}
