/*
 * Builds, for one app id and unit id, the objects the feed screens need, and writes them into
 * fragments, activities, a promotion view and a view model factory. Factory.create checks the
 * inputs and calls the constructor, which stores them and then has initialize wire three providers
 * wrapped by single. The inject methods and the two accessors read from those providers or build
 * fresh objects from the stored fields. The remote config service from the first provider goes
 * both into the feed view model factory and into BenefitHubFragmentViewModelFactory, so both
 * factories read config through one service.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig;
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.di.DailyRewardProvider;
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory;
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory_MembersInjector;
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService;
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetActivity;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigDefaultDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigLocalDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigRemoteDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper;
import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedRemoteConfigRepositoryImpl;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedPromotionView;
import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedPromotionViewModel;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.navigation.FeedNavigator;
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The remote config service, the view model factory and the feed handler are made once per
 * component, so a unit's screens and the pop share them; the rest is made on each injection.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "CanonicalAnnotationSyntax",
    "RedundantModifier"
})
public final class DaggerFeedComponent implements FeedComponent {
  // This is the name of the private SharedPreferences file given to AdIdChangeTrackService.
  // Android returns the same preferences object for the same name within a process, so each
  // injected service shares one store.
  private static final String BENEFIT_HUB_PREFERENCES = "zenvitec_benefit_hub";

  private final Context context;

  private final String appId;

  private final String unitId;

  private final FeedConfig feedConfig;

  private final PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase;

  private final PrivacyPolicyUiUseCase privacyPolicyUiUseCase;

  private final Retrofit retrofit;

  private final UnitManager unitManager;

  private final OptInAndShowCommand optInAndShowCommand;

  private final AuthManager authManager;

  private final IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase;

  private final BaseRewardUseCase baseRewardUseCase;

  private final GetExternalProfileUseCase getExternalProfileUseCase;

  private final SdkFeedGame buzzRoulette;

  private final DataStore dataStore;

  private Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider;

  private Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  private Provider<FeedHandler> feedHandlerProvider;

  private DaggerFeedComponent(Context context, String appId, String unitId, FeedConfig feedConfig,
      PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase,
      PrivacyPolicyUiUseCase privacyPolicyUiUseCase, Retrofit retrofit, UnitManager unitManager,
      OptInAndShowCommand optInAndShowCommand, AuthManager authManager,
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase,
      BaseRewardUseCase baseRewardUseCase, GetExternalProfileUseCase getExternalProfileUseCase,
      SdkFeedGame buzzRoulette, DataStore dataStore) {
    this.context = context;
    this.appId = appId;
    this.unitId = unitId;
    this.feedConfig = feedConfig;
    this.privacyPolicyGrantUseCase = privacyPolicyGrantUseCase;
    this.privacyPolicyUiUseCase = privacyPolicyUiUseCase;
    this.retrofit = retrofit;
    this.unitManager = unitManager;
    this.optInAndShowCommand = optInAndShowCommand;
    this.authManager = authManager;
    this.isRestrictedByFamiliesPolicyUseCase = isRestrictedByFamiliesPolicyUseCase;
    this.baseRewardUseCase = baseRewardUseCase;
    this.getExternalProfileUseCase = getExternalProfileUseCase;
    this.buzzRoulette = buzzRoulette;
    this.dataStore = dataStore;
    // This runs last, after every field is set, because the provider lambdas read these fields
    // when first asked for a value.
    initialize();
  }

  public static FeedComponent.Factory factory() {
    return new Factory();
  }

  // DoubleCheck computes the wrapped value at most once, on the first get, with locking so that
  // concurrent first calls still share one instance. Later gets return the cached object.
  private static <T> Provider<T> single(Provider<T> provider) {
    return DoubleCheck.provider(provider);
  }

  private void initialize() {
    // Builds the config stack from the inside out. A local source over dataStore, a remote source
    // calling through retrofit with unitId and appId, a default source keyed by unitId, and a
    // mapper are combined in the repository, then wrapped in a use case and then in the service.
    this.feedRemoteConfigServiceProvider = single(() -> new FeedRemoteConfigService(context, unitId,
        new FeedRemoteConfigUseCase(new FeedRemoteConfigRepositoryImpl(unitId,
            new FeedRemoteConfigLocalDataSource(dataStore),
            new FeedRemoteConfigRemoteDataSource(unitId, appId, retrofit),
            new FeedRemoteConfigDefaultDataSource(unitId),
            new FeedRemoteConfigMapper()))));
    // feedRemoteConfigServiceProvider.get() is called lazily inside the lambda, so the provider
    // assignments can come in either order, as long as both are done before any get. The user
    // context use case and privacy manager built here are made once, together with this factory.
    this.feedViewModelFactoryProvider = single(() -> new FeedViewModelFactory(context, feedConfig,
        feedRemoteConfigServiceProvider.get(), baseRewardUseCase, authManager, unitManager,
        new UserContextModule(dataStore).getGetUserContextUsecase(), privacyPolicyManager(),
        isRestrictedByFamiliesPolicyUseCase));
    // Built only from feedConfig and unitManager, so it depends on no other provider.
    this.feedHandlerProvider = single(() -> new FeedHandler(feedConfig, unitManager));
  }

  // Returns a new manager on each call, so the method references passed to the injectors below
  // yield a fresh manager on every provider get.
  private PrivacyPolicyManager privacyPolicyManager() {
    return new PrivacyPolicyManager(privacyPolicyGrantUseCase, privacyPolicyUiUseCase);
  }

  // Builds new use cases on each call, one per menu, with the roulette one reading from
  // buzzRoulette. It is called once per FeedBottomSheetFeedFragment injection.
  private FeedToolbarMenuFactory feedToolbarMenuFactory() {
    return new FeedToolbarMenuFactory(new RouletteGetNotificationCountUseCase(buzzRoulette),
        new SettingsGetNotificationCountUseCase(), new InquiryGetNotificationCountUseCase());
  }

  @Override
  public FeedHandler feedHandler() {
    // Returns the cached handler, so repeated calls on one component give the same object.
    return feedHandlerProvider.get();
  }

  @Override
  public FeedViewModelFactory feedViewModelFactory() {
    return feedViewModelFactoryProvider.get();
  }

  @Override
  public void inject(FeedFragment feedFragment) {
    // Mixes the cached view model factory provider with lambdas that return stored fields. Only
    // FeedEventTracker and the privacy manager are made anew on each get.
    FeedFragment_MembersInjector.create(() -> buzzRoulette, () -> getExternalProfileUseCase,
        () -> authManager, feedViewModelFactoryProvider, () -> appId,
        () -> new FeedEventTracker(unitId), () -> optInAndShowCommand, this::privacyPolicyManager)
        .injectMembers(feedFragment);
  }

  @Override
  public void inject(BenefitHubFragmentViewModelFactory factory) {
    // Fetched once per call, before any provider runs, so the loader manager provider and the
    // total reward lambda both use this same instance. The use case is requested from it on each
    // get.
    FeedItemLoaderManager feedItemLoaderManager = FeedItemLoaderManager.Companion.getInstance(unitManager);
    // DailyRewardService, OptInPopUseCase, FeedBannerConfigRepository and AdIdChangeTrackService
    // are built anew on each get. The remaining lambdas return stored fields or the cached config
    // service.
    BenefitHubFragmentViewModelFactory_MembersInjector.create(() -> context, feedRemoteConfigServiceProvider,
        () -> new DailyRewardService(DailyRewardProvider.INSTANCE.getDailyRewardRepository(unitId)),
        () -> baseRewardUseCase, this::privacyPolicyManager, () -> authManager, () -> feedItemLoaderManager,
        () -> new OptInPopUseCase(optInAndShowCommand, feedConfig), () -> new FeedBannerConfigRepository(context),
        () -> feedItemLoaderManager.getRemoteRetrieveTotalRewardUseCase(feedConfig),
        () -> isRestrictedByFamiliesPolicyUseCase,
        () -> new AdIdChangeTrackService(feedConfig, context.getSharedPreferences(BENEFIT_HUB_PREFERENCES, Context.MODE_PRIVATE)),
        () -> buzzRoulette, () -> getExternalProfileUseCase)
        .injectMembers(factory);
  }

  @Override
  public void inject(FeedBottomSheetActivity activity) {
    // Fields are written directly rather than through an injector, so those fields must be public,
    // since the activity lives in another package. The factory is the cached instance.
    activity.feedViewModelFactory = feedViewModelFactoryProvider.get();
    activity.authManager = authManager;
  }

  @Override
  public void inject(FeedBottomSheetDialogFragment fragment) {
    fragment.feedViewModelFactory = feedViewModelFactoryProvider.get();
    // A new tracker per injected fragment, keyed by unitId; buzzRoulette is the component's stored
    // instance.
    fragment.feedEventTracker = new FeedEventTracker(unitId);
    fragment.buzzRoulette = buzzRoulette;
  }

  @Override
  public void inject(FeedBottomSheetFeedFragment fragment) {
    fragment.feedViewModelFactory = feedViewModelFactoryProvider.get();
    // A fresh menu factory per fragment, while sdkFeedGame receives the same buzzRoulette the
    // other screens get.
    fragment.toolbarMenuFactory = feedToolbarMenuFactory();
    fragment.sdkFeedGame = buzzRoulette;
  }

  @Override
  public void inject(SettingsFragment fragment) {
    // Needs no component state, so each fragment gets a new navigator.
    fragment.feedNavigator = new FeedNavigator();
  }

  @Override
  public void inject(DailyRewardBottomSheetActivity activity) {
    // Each activity gets a new factory, built only from feedConfig.
    activity.viewModelFactory = new DailyRewardBottomSheetViewModelFactory(feedConfig);
  }

  @Override
  public void inject(FeedPromotionView view) {
    // Each view gets a new view model, sharing the component's authManager and baseRewardUseCase.
    view.viewModel = new FeedPromotionViewModel(feedConfig, authManager, baseRewardUseCase);
  }

  // Holds no state, and factory() returns a new one on each call. Each create builds an
  // independent component with its own cached providers.
  private static final class Factory implements FeedComponent.Factory {
    @Override
    public FeedComponent create(Context context, String appId, String unitId,
        FeedConfig feedConfig, BuzzAdBenefitConfig buzzAdBenefitConfig,
        PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase,
        PrivacyPolicyUiUseCase privacyPolicyUiUseCase, Retrofit retrofit, UnitManager unitManager,
        OptInAndShowCommand optInAndShowCommand, AuthManager authManager,
        IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase,
        BaseRewardUseCase baseRewardUseCase, GetExternalProfileUseCase getExternalProfileUseCase,
        SdkFeedGame buzzRoulette, DataStore dataStore) {
      // Every argument is checked before construction. Dagger's checkNotNull throws
      // NullPointerException, so a null fails here rather than later inside a provider.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(appId);
      Preconditions.checkNotNull(unitId);
      Preconditions.checkNotNull(feedConfig);
      Preconditions.checkNotNull(buzzAdBenefitConfig);
      Preconditions.checkNotNull(privacyPolicyGrantUseCase);
      Preconditions.checkNotNull(privacyPolicyUiUseCase);
      Preconditions.checkNotNull(retrofit);
      Preconditions.checkNotNull(unitManager);
      Preconditions.checkNotNull(optInAndShowCommand);
      Preconditions.checkNotNull(authManager);
      Preconditions.checkNotNull(isRestrictedByFamiliesPolicyUseCase);
      Preconditions.checkNotNull(baseRewardUseCase);
      Preconditions.checkNotNull(getExternalProfileUseCase);
      Preconditions.checkNotNull(buzzRoulette);
      Preconditions.checkNotNull(dataStore);
      return new DaggerFeedComponent(context, appId, unitId, feedConfig, privacyPolicyGrantUseCase, privacyPolicyUiUseCase, retrofit, unitManager, optInAndShowCommand, authManager, isRestrictedByFamiliesPolicyUseCase, baseRewardUseCase, getExternalProfileUseCase, buzzRoulette, dataStore);
    }
  }
}
