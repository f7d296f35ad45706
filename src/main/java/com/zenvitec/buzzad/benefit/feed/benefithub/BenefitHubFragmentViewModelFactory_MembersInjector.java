/*
 * Dagger members injector that fills the dependencies of a BenefitHubFragmentViewModelFactory that
 * has already been constructed. Fourteen Provider objects are captured once at construction. Each
 * injectMembers call asks every provider for a value and passes it to one of the static inject
 * helpers. Twelve helpers write a field of the factory directly, and the last two call setter
 * methods on the factory instead, so any logic in those setters runs during injection. Values
 * reach the factory only when injectMembers runs, not when this injector is created.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub;

import android.content.Context;

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService;
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase;
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract: the target object is created elsewhere and passed
 * in, and this class only assigns its members.
 */
public final class BenefitHubFragmentViewModelFactory_MembersInjector implements MembersInjector<BenefitHubFragmentViewModelFactory> {
    /**
     * Providers are kept rather than values, so nothing is resolved until injectMembers calls
     * get(). Whether repeated calls return the same instance depends on how each provider is
     * bound, not on this class.
     */
    private final Provider<Context> contextProvider;

    private final Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider;

    private final Provider<DailyRewardService> dailyRewardServiceProvider;

    private final Provider<BaseRewardUseCase> baseRewardUseCaseProvider;

    private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

    private final Provider<AuthManager> authManagerProvider;

    private final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

    private final Provider<OptInPopUseCase> optInPopUseCaseProvider;

    private final Provider<FeedBannerConfigRepository> feedBannerConfigRepositoryProvider;

    private final Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider;

    private final Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

    private final Provider<AdIdChangeTrackService> adIdChangeTrackServiceProvider;

    private final Provider<SdkFeedGame> sdkFeedGameProvider;

    private final Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider;

    /**
     * Stores the fourteen providers as given, with no null checks. A null provider would fail only
     * later, with a NullPointerException at its get() call inside injectMembers.
     */
    public BenefitHubFragmentViewModelFactory_MembersInjector(
            Provider<Context> contextProvider,
            Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider,
            Provider<DailyRewardService> dailyRewardServiceProvider,
            Provider<BaseRewardUseCase> baseRewardUseCaseProvider,
            Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
            Provider<OptInPopUseCase> optInPopUseCaseProvider,
            Provider<FeedBannerConfigRepository> feedBannerConfigRepositoryProvider,
            Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider,
            Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider,
            Provider<AdIdChangeTrackService> adIdChangeTrackServiceProvider,
            Provider<SdkFeedGame> sdkFeedGameProvider,
            Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.feedRemoteConfigServiceProvider = feedRemoteConfigServiceProvider;
        this.dailyRewardServiceProvider = dailyRewardServiceProvider;
        this.baseRewardUseCaseProvider = baseRewardUseCaseProvider;
        this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
        this.authManagerProvider = authManagerProvider;
        this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
        this.optInPopUseCaseProvider = optInPopUseCaseProvider;
        this.feedBannerConfigRepositoryProvider = feedBannerConfigRepositoryProvider;
        this.remoteRetrieveTotalRewardUseCaseProvider = remoteRetrieveTotalRewardUseCaseProvider;
        this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
        this.adIdChangeTrackServiceProvider = adIdChangeTrackServiceProvider;
        this.sdkFeedGameProvider = sdkFeedGameProvider;
        this.getExternalProfileUseCaseProvider = getExternalProfileUseCaseProvider;
    }

    /**
     * Static factory that mirrors the constructor parameter for parameter. Every parameter has a
     * distinct Provider type, so passing them in the wrong order is a compile error rather than a
     * silent mix-up.
     */
    public static MembersInjector<BenefitHubFragmentViewModelFactory> create(
            Provider<Context> contextProvider,
            Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider,
            Provider<DailyRewardService> dailyRewardServiceProvider,
            Provider<BaseRewardUseCase> baseRewardUseCaseProvider,
            Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
            Provider<OptInPopUseCase> optInPopUseCaseProvider,
            Provider<FeedBannerConfigRepository> feedBannerConfigRepositoryProvider,
            Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider,
            Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider,
            Provider<AdIdChangeTrackService> adIdChangeTrackServiceProvider,
            Provider<SdkFeedGame> sdkFeedGameProvider,
            Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider) {
        // Returns the injector typed as MembersInjector, so callers depend only on injectMembers
        // and not on this concrete class.
        return new BenefitHubFragmentViewModelFactory_MembersInjector(contextProvider, feedRemoteConfigServiceProvider, dailyRewardServiceProvider, baseRewardUseCaseProvider, privacyPolicyManagerProvider, authManagerProvider, feedItemLoaderManagerProvider, optInPopUseCaseProvider, feedBannerConfigRepositoryProvider, remoteRetrieveTotalRewardUseCaseProvider, isRestrictedByFamiliesPolicyUseCaseProvider, adIdChangeTrackServiceProvider, sdkFeedGameProvider, getExternalProfileUseCaseProvider);
    }

    /**
     * Each inject helper is public and static, so a single member can be set on a factory without
     * building this injector. The assignment writes straight into the factory's field, so that
     * field must be visible from this package.
     */
    public static void injectAdIdChangeTrackService(BenefitHubFragmentViewModelFactory instance, AdIdChangeTrackService adIdChangeTrackService) {
        instance.adIdChangeTrackService = adIdChangeTrackService;
    }

    public static void injectAuthManager(BenefitHubFragmentViewModelFactory instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectBaseRewardUseCase(BenefitHubFragmentViewModelFactory instance, BaseRewardUseCase baseRewardUseCase) {
        instance.baseRewardUseCase = baseRewardUseCase;
    }

    /**
     * Stores whatever Context the provider supplied. The factory then holds a reference to that
     * Context for as long as the factory itself is reachable.
     */
    public static void injectContext(BenefitHubFragmentViewModelFactory instance, Context context) {
        instance.context = context;
    }

    public static void injectDailyRewardService(BenefitHubFragmentViewModelFactory instance,
            DailyRewardService dailyRewardService) {
        instance.dailyRewardService = dailyRewardService;
    }

    public static void injectFeedBannerConfigRepository(BenefitHubFragmentViewModelFactory instance,
            FeedBannerConfigRepository feedBannerConfigRepository) {
        instance.feedBannerConfigRepository = feedBannerConfigRepository;
    }

    public static void injectFeedItemLoaderManager(BenefitHubFragmentViewModelFactory instance,
            FeedItemLoaderManager feedItemLoaderManager) {
        instance.feedItemLoaderManager = feedItemLoaderManager;
    }

    public static void injectFeedRemoteConfigService(BenefitHubFragmentViewModelFactory instance,
            FeedRemoteConfigService feedRemoteConfigService) {
        instance.feedRemoteConfigService = feedRemoteConfigService;
    }

    public static void injectIsRestrictedByFamiliesPolicyUseCase(
            BenefitHubFragmentViewModelFactory instance,
            IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
        instance.isRestrictedByFamiliesPolicyUseCase = isRestrictedByFamiliesPolicyUseCase;
    }

    public static void injectOptInPopUseCase(BenefitHubFragmentViewModelFactory instance,
            OptInPopUseCase optInPopUseCase) {
        instance.optInPopUseCase = optInPopUseCase;
    }

    public static void injectPrivacyPolicyManager(BenefitHubFragmentViewModelFactory instance,
            PrivacyPolicyManager privacyPolicyManager) {
        instance.privacyPolicyManager = privacyPolicyManager;
    }

    public static void injectRemoteRetrieveTotalRewardUseCase(
            BenefitHubFragmentViewModelFactory instance,
            RemoteRetrieveTotalRewardUseCase remoteRetrieveTotalRewardUseCase) {
        instance.remoteRetrieveTotalRewardUseCase = remoteRetrieveTotalRewardUseCase;
    }

    /**
     * Unlike the field helpers, this one calls the factory's setBuzzRoulette method with the
     * SdkFeedGame value. The setter's own code, not a plain assignment, decides what is stored.
     */
    public static void injectSetBuzzRoulette(BenefitHubFragmentViewModelFactory instance,
            SdkFeedGame sdkFeedGame) {
        instance.setBuzzRoulette(sdkFeedGame);
    }

    /**
     * Also goes through a setter, setGetExternalProfileUseCase, rather than a direct field write.
     */
    public static void injectSetGetExternalProfileUseCase(
            BenefitHubFragmentViewModelFactory instance,
            GetExternalProfileUseCase getExternalProfileUseCase) {
        instance.setGetExternalProfileUseCase(getExternalProfileUseCase);
    }

    @Override
    public void injectMembers(BenefitHubFragmentViewModelFactory instance) {
        // Resolves each provider once per call, in this fixed order, and passes the value straight
        // on without null checks. If a provider's get() throws, injection stops there, and the
        // members after it keep whatever values they had before.
        injectContext(instance, contextProvider.get());
        injectFeedRemoteConfigService(instance, feedRemoteConfigServiceProvider.get());
        injectDailyRewardService(instance, dailyRewardServiceProvider.get());
        injectBaseRewardUseCase(instance, baseRewardUseCaseProvider.get());
        injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
        injectFeedItemLoaderManager(instance, feedItemLoaderManagerProvider.get());
        injectOptInPopUseCase(instance, optInPopUseCaseProvider.get());
        injectFeedBannerConfigRepository(instance, feedBannerConfigRepositoryProvider.get());
        injectRemoteRetrieveTotalRewardUseCase(instance, remoteRetrieveTotalRewardUseCaseProvider.get());
        injectIsRestrictedByFamiliesPolicyUseCase(instance, isRestrictedByFamiliesPolicyUseCaseProvider.get());
        injectAdIdChangeTrackService(instance, adIdChangeTrackServiceProvider.get());
        // The two setter-based injections run last, so when setBuzzRoulette and
        // setGetExternalProfileUseCase execute, all twelve field members above have already been
        // assigned for this call.
        injectSetBuzzRoulette(instance, sdkFeedGameProvider.get());
        injectSetGetExternalProfileUseCase(instance, getExternalProfileUseCaseProvider.get());
    }
}
