/*
 * Assigns eight dependencies to a FeedFragment's fields. Dagger builds the injector through create
 * with one provider per dependency. injectMembers then writes each field from its provider's get
 * result. The providers are held as given, so whether two injections receive the same object
 * depends on how each provider was bound.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FeedFragment's package-private fields; every member is taken from its provider on each
 * injection.
 */
public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<SdkFeedGame> sdkFeedGameProvider;

  private final Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  private final Provider<String> appIdProvider;

  private final Provider<FeedEventTracker> feedEventTrackerProvider;

  private final Provider<OptInAndShowCommand> optInAndShowCommandProvider;

  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until
   * injectMembers runs.
   */
  public FeedFragment_MembersInjector(Provider<SdkFeedGame> sdkFeedGameProvider,
      Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider, Provider<String> appIdProvider,
      Provider<FeedEventTracker> feedEventTrackerProvider,
      Provider<OptInAndShowCommand> optInAndShowCommandProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider) {
    this.sdkFeedGameProvider = sdkFeedGameProvider;
    this.getExternalProfileUseCaseProvider = getExternalProfileUseCaseProvider;
    this.authManagerProvider = authManagerProvider;
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.appIdProvider = appIdProvider;
    this.feedEventTrackerProvider = feedEventTrackerProvider;
    this.optInAndShowCommandProvider = optInAndShowCommandProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
  }

  /**
   * Static entry point with the same parameter order as the constructor; each parameter has a
   * distinct type, so a misordered argument fails to compile.
   */
  public static MembersInjector<FeedFragment> create(Provider<SdkFeedGame> sdkFeedGameProvider,
      Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider, Provider<String> appIdProvider,
      Provider<FeedEventTracker> feedEventTrackerProvider,
      Provider<OptInAndShowCommand> optInAndShowCommandProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider) {
    return new FeedFragment_MembersInjector(sdkFeedGameProvider, getExternalProfileUseCaseProvider, authManagerProvider, feedViewModelFactoryProvider, appIdProvider, feedEventTrackerProvider, optInAndShowCommandProvider, privacyPolicyManagerProvider);
  }

  /**
   * Fields are written top to bottom. If a provider throws, the fields before it stay set and the
   * ones after it keep their old values.
   */
  @Override
  public void injectMembers(FeedFragment instance) {
    instance.sdkFeedGame = sdkFeedGameProvider.get();
    instance.getExternalProfileUseCase = getExternalProfileUseCaseProvider.get();
    instance.authManager = authManagerProvider.get();
    instance.feedViewModelFactory = feedViewModelFactoryProvider.get();
    // The app id is injected as a bare String, so the binding that supplies this provider decides
    // which String arrives.
    instance.appId = appIdProvider.get();
    instance.feedEventTracker = feedEventTrackerProvider.get();
    instance.optInAndShowCommand = optInAndShowCommandProvider.get();
    instance.privacyPolicyManager = privacyPolicyManagerProvider.get();
  }
}
