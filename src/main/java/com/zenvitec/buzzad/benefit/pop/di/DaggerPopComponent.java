/*
 * Builds the pop feature's object graph from the thirteen values given to its factory. It hands
 * out use cases and managers, and it injects members into the pop activity, the header adapter and
 * the Potto fragment. Values passed in are stored in fields and returned as they are. Most other
 * objects are built anew on each accessor call by chaining the private helper methods, so this
 * class keeps no shared instances of them. In this class only initialize sets Provider fields, and
 * the Potto subcomponent reads them through its parent reference.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop_Factory;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.PopContentActivity;
import com.zenvitec.buzzad.benefit.pop.PopContentActivity_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.application.PreloadAndShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.policy.PopIntervalPolicy;
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig;
import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment;
import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase_Factory;
import com.zenvitec.buzzad.benefit.pop.potto.PottoViewModel;
import com.zenvitec.buzzad.benefit.pop.potto.PottoViewModel_Factory;
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoComponent;
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoModule_ProvideLotteryRetrofitFactory;
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoModule_ProvidePottoAdLoaderFactory;
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoModule_ProvidePottoConfigFactory;
import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper;
import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper_Factory;
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopHeaderViewAdapter_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.preview.data.repository.CustomPreviewMessageRepositoryImpl;
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource;
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageStateLocalDataSource;
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageConfigRemoteDataSource;
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient;
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;
import com.zenvitec.dagger.base.ViewModelFactory;
import com.zenvitec.lottery.LotteryUseCase;
import com.zenvitec.lottery.LotteryUseCase_Factory;
import com.zenvitec.lottery.api.LotteryServiceApi;
import com.zenvitec.lottery.data.LotteryMapper_Factory;
import com.zenvitec.lottery.data.LotteryRemoteDataSource;
import com.zenvitec.lottery.data.LotteryRemoteDataSource_Factory;
import com.zenvitec.lottery.data.LotteryRepositoryImpl;
import com.zenvitec.lottery.data.LotteryRepositoryImpl_Factory;
import com.zenvitec.lottery.di.LotteryModule_ProvideLotteryServiceApiFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "CanonicalAnnotationSyntax",
    "ExcessiveMethodLength",
    "JavadocReference",
    "ProtectedMemberInFinalClass",
    "RedundantModifier"
})
public final class DaggerPopComponent implements PopComponent {
  // Passed to every PopModule static provider call; the factory creates a fresh PopModule for each
  // component, so module state is not shared between components.
  private final PopModule popModule;

  private final Context appContext;

  // Plain string for the direct dataStore() calls; clientKeyProvider wraps the same value for the
  // provider chain built in initialize.
  private final String clientKey;

  private final FeedViewModelFactory feedViewModelFactory;

  private final SdkFeedGame sdkFeedGame;

  private final FeedHandler feedHandler;

  private final PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase;

  private final PrivacyPolicyUiUseCase privacyPolicyUiUseCase;

  // Used only to build the custom preview message HTTP client; the Potto lottery API gets its own
  // Retrofit, built from the context.
  private final Retrofit retrofit;

  // Passed to the Potto component factory so the subcomponent can read this component's providers
  // and helper methods.
  private final DaggerPopComponent self;

  // Wraps the unit id given to the factory; get() returns that same string to the event trackers,
  // the activity injection and the use cases.
  private Provider<String> popUnitId;

  private Provider<String> clientKeyProvider;

  // Serves the Potto graph only; this class's own code calls dataStore() instead, which asks the
  // module again on each call.
  private Provider<DataStore> dataStore;

  private final PopConfig popConfig;

  private Provider<BuzzAdBenefitBaseConfig> baseConfig;

  private Provider<Context> context;

  private Provider<PottoStateUseCase> pottoStateUseCase;

  // Only the factory calls this, after checking every argument for null. The fields are set before
  // initialize runs, and initialize works from its own parameters.
  private DaggerPopComponent(PopModule popModuleParam, Context appContextParam, String popUnitId, String clientKeyParam, AuthManager authManager, PopConfig popConfigParam, BuzzAdBenefitBaseConfig baseConfig, PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase, PrivacyPolicyUiUseCase privacyPolicyUiUseCase, FeedConfig feedConfig, FeedHandler feedHandler, Retrofit retrofit, FeedViewModelFactory feedViewModelFactory, SdkFeedGame sdkFeedGame) {
    this.self = this;
    this.popConfig = popConfigParam;
    this.popModule = popModuleParam;
    this.appContext = appContextParam;
    this.clientKey = clientKeyParam;
    this.feedViewModelFactory = feedViewModelFactory;
    this.sdkFeedGame = sdkFeedGame;
    this.feedHandler = feedHandler;
    this.privacyPolicyGrantUseCase = privacyPolicyGrantUseCase;
    this.privacyPolicyUiUseCase = privacyPolicyUiUseCase;
    this.retrofit = retrofit;

    initialize(popModuleParam, appContextParam, popUnitId, clientKeyParam, authManager, popConfigParam, baseConfig, privacyPolicyGrantUseCase, privacyPolicyUiUseCase, feedConfig, feedHandler, retrofit, feedViewModelFactory, sdkFeedGame);
  }


  // Rejects any null argument with Preconditions.checkNotNull before building, so every value
  // stored in the component is non-null. Each create call yields a separate component with its own
  // PopModule.
  private static final class PopComponentFactory implements Factory {
    @Override
    public PopComponent create(Context appContext, String unitId, String clientKey, AuthManager authManager, PopConfig popConfig, BuzzAdBenefitBaseConfig baseConfig, PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase, PrivacyPolicyUiUseCase privacyPolicyUiUseCase, FeedConfig feedConfig, FeedHandler feedHandler, Retrofit retrofit, FeedViewModelFactory feedViewModelFactory, SdkFeedGame sdkFeedGame) {
      Preconditions.checkNotNull(appContext);
      Preconditions.checkNotNull(unitId);
      Preconditions.checkNotNull(clientKey);
      Preconditions.checkNotNull(authManager);
      Preconditions.checkNotNull(popConfig);
      Preconditions.checkNotNull(baseConfig);
      Preconditions.checkNotNull(privacyPolicyGrantUseCase);
      Preconditions.checkNotNull(privacyPolicyUiUseCase);
      Preconditions.checkNotNull(feedConfig);
      Preconditions.checkNotNull(feedHandler);
      Preconditions.checkNotNull(retrofit);
      Preconditions.checkNotNull(feedViewModelFactory);
      Preconditions.checkNotNull(sdkFeedGame);
      return new DaggerPopComponent(new PopModule(), appContext, unitId, clientKey, authManager, popConfig, baseConfig, privacyPolicyGrantUseCase, privacyPolicyUiUseCase, feedConfig, feedHandler, retrofit, feedViewModelFactory, sdkFeedGame);
    }
  }

  // Entry point for building the component; each call returns a new factory that holds no state.
  public static PopComponent.Factory factory() {
    return new PopComponentFactory();
  }

  // Each create call builds a new PottoComponentImpl, so Potto providers are not shared between
  // subcomponents made from this factory.
  private static final class PottoComponentFactory implements PottoComponent.Factory {
    private final DaggerPopComponent popComponent;

    private PottoComponentFactory(DaggerPopComponent popComponent) {
      this.popComponent = popComponent;
    }

    @Override
    public PottoComponent create() {
      return new PottoComponentImpl(popComponent);
    }
  }

  // Reads popUnitId, baseConfig, context and pottoStateUseCase from the parent. The parent's
  // initialize must therefore have run before this is constructed. The parent constructor
  // guarantees that.
  private static final class PottoComponentImpl implements PottoComponent {
    /**
     * Parent component whose providers and popEventTracker() this subcomponent uses.
     */
    private final DaggerPopComponent popComponent;

    private final PottoComponentImpl self;

    private Provider<PottoConfig> pottoConfig;

    private Provider<Retrofit> retrofit;

    private Provider<LotteryServiceApi> lotteryServiceApi;

    private Provider<LotteryRemoteDataSource> lotteryRemoteDataSource;

    private Provider<LotteryRepositoryImpl> lotteryRepository;

    private Provider<LotteryUseCase> lotteryUseCase;

    private Provider<PottoMapper> pottoMapper;

    private Provider<NativeAdLoader> nativeAdLoader;

    private Provider<PottoViewModel> pottoViewModel;

    private PottoComponentImpl(DaggerPopComponent popComponent) {
      this.self = this;
      this.popComponent = popComponent;
      initialize();

    }

    /**
     * Chains the providers in dependency order. First comes pottoConfig from the parent's unit id
     * and base config, then a lottery Retrofit from the parent context, then the service API,
     * remote data source, repository and use case. Last is the view model provider, which takes
     * pottoConfig, the lottery use case, the parent's pottoStateUseCase, the mapper, the ad loader
     * and the unit id. Each field must be set before any factory that takes it, because the
     * factories receive the field's value at that moment.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.pottoConfig = PottoModule_ProvidePottoConfigFactory.create(popComponent.popUnitId, popComponent.baseConfig);
      this.retrofit = PottoModule_ProvideLotteryRetrofitFactory.create(popComponent.context);
      this.lotteryServiceApi = LotteryModule_ProvideLotteryServiceApiFactory.create(retrofit);
      this.lotteryRemoteDataSource = LotteryRemoteDataSource_Factory.create(lotteryServiceApi, LotteryMapper_Factory.create());
      this.lotteryRepository = LotteryRepositoryImpl_Factory.create(lotteryRemoteDataSource);
      this.lotteryUseCase = LotteryUseCase_Factory.create(lotteryRepository);
      this.pottoMapper = PottoMapper_Factory.create(popComponent.context);
      this.nativeAdLoader = PottoModule_ProvidePottoAdLoaderFactory.create(pottoConfig);
      this.pottoViewModel = PottoViewModel_Factory.create(pottoConfig, lotteryUseCase, popComponent.pottoStateUseCase, pottoMapper, nativeAdLoader, popComponent.popUnitId);
    }

    /**
     * Gives the fragment a fresh PopEventTracker from the parent and a new ViewModelFactory on
     * every injection.
     */
    private PottoFragment injectPottoFragment(PottoFragment instance) {
      PottoFragment_MembersInjector.injectPopEventTracker(instance, popComponent.popEventTracker());
      PottoFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(PottoFragment fragment) {
      injectPottoFragment(fragment);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Only PottoViewModel is registered. The raw Provider cast is needed because, under Java
      // generics, Provider<PottoViewModel> is not a Provider<ViewModel>.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(PottoViewModel.class, (Provider) pottoViewModel);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  // Builds a new PottoStateUseCase from a fresh dataStore() result on each call; the Provider
  // field with the same name serves the Potto subcomponent.
  private PottoStateUseCase pottoStateUseCase() {
    return new PottoStateUseCase(dataStore());
  }

  private CustomPreviewMessageHttpClient customPreviewMessageHttpClient() {
    // Uses the Retrofit given to the factory; the static provider throws NullPointerException if
    // the module returns null.
    return PopModule_ProvideCustomPreviewMessageHttpClientFactory.provideCustomPreviewMessageHttpClient(popModule, retrofit);
  }

  private CustomPreviewMessageConfigRemoteDataSource customPreviewMessageConfigRemoteDataSource() {
    return new CustomPreviewMessageConfigRemoteDataSource(customPreviewMessageHttpClient());
  }

  private DataStore dataStore() {
    // Asks the module for a DataStore with the app context and client key on every call; nothing
    // in this class keeps the result, so any reuse depends on the module.
    return PopModule_ProvideDataStoreFactory.provideDataStore(popModule, appContext, clientKey);
  }

  private CustomPreviewMessageStateLocalDataSource customPreviewMessageStateLocalDataSource() {
    return new CustomPreviewMessageStateLocalDataSource(dataStore());
  }

  private CustomPreviewMessageConfigLocalDataSource customPreviewMessageConfigLocalDataSource() {
    return new CustomPreviewMessageConfigLocalDataSource(dataStore());
  }

  private CustomPreviewMessageRepositoryImpl customPreviewMessageRepository() {
    // Builds one remote and two local sources plus the module's remote config; each local source
    // triggers its own dataStore() call.
    return new CustomPreviewMessageRepositoryImpl(customPreviewMessageConfigRemoteDataSource(), customPreviewMessageStateLocalDataSource(), customPreviewMessageConfigLocalDataSource(), PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule));
  }

  private OverlayPermissionUseCase overlayPermissionUseCase() {
    return new OverlayPermissionUseCase(popEventTracker());
  }

  private RouletteGetNotificationCountUseCase rouletteGetNotificationCountUseCase() {
    return new RouletteGetNotificationCountUseCase(sdkFeedGame);
  }

  private FeedToolbarMenuFactory feedToolbarMenuFactory() {
    // Only the roulette count use case draws on the component, through sdkFeedGame; the settings
    // and inquiry use cases are built with no arguments.
    return new FeedToolbarMenuFactory(rouletteGetNotificationCountUseCase(), new SettingsGetNotificationCountUseCase(), new InquiryGetNotificationCountUseCase());
  }

  // Sets eight members. pottoStateUseCase, the event tracker, the overlay permission use case and
  // the toolbar menu factory are new on each injection. popConfig, the unit id,
  // feedViewModelFactory and sdkFeedGame are the values given to the factory.
  private PopContentActivity injectPopContentActivity(PopContentActivity instance) {
    PopContentActivity_MembersInjector.injectPopConfig(instance, popConfig);
    PopContentActivity_MembersInjector.injectPottoStateUseCase(instance, pottoStateUseCase());
    PopContentActivity_MembersInjector.injectPopEventTracker(instance, popEventTracker());
    PopContentActivity_MembersInjector.injectPopUnitId(instance, popUnitId.get());
    PopContentActivity_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory);
    PopContentActivity_MembersInjector.injectOverlayPermissionUseCase(instance, overlayPermissionUseCase());
    PopContentActivity_MembersInjector.injectBuzzRoulette(instance, sdkFeedGame);
    PopContentActivity_MembersInjector.injectToolbarMenuFactory(instance, feedToolbarMenuFactory());
    return instance;
  }

  // The header adapter gets the stored popConfig and a remote config read from the module at
  // injection time.
  private DefaultPopHeaderViewAdapter injectDefaultPopHeaderViewAdapter(DefaultPopHeaderViewAdapter instance) {
    DefaultPopHeaderViewAdapter_MembersInjector.injectPopConfig(instance, popConfig);
    DefaultPopHeaderViewAdapter_MembersInjector.injectPopRemoteConfig(instance, PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule));
    return instance;
  }

  private PopEventTracker popEventTracker() {
    // A new tracker on every call; every tracker built here carries the same unit id.
    return new PopEventTracker(popUnitId.get(), new AttributeMapBuilderImpl());
  }

  private PopIntervalPolicy popIntervalPolicy() {
    // Combines a fresh dataStore() result, the module's remote config and the stored popConfig,
    // and is rebuilt on every call.
    return new PopIntervalPolicy(dataStore(), PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule), popConfig);
  }

  @Override
  public BuzzAdPop buzzAdPop() {
    // Passes a new opt-in manager and a new event tracker on each call, together with the stored
    // context and popConfig.
    return BuzzAdPop_Factory.newInstance(appContext, popOptInManager(), popConfig, popEventTracker());
  }

  @Override
  public void inject(BuzzAdPop arg0) {
  }

  @Override
  public void inject(PopContentActivity arg0) {
    injectPopContentActivity(arg0);
  }

  @Override
  public void inject(DefaultPopHeaderViewAdapter arg0) {
    injectDefaultPopHeaderViewAdapter(arg0);
  }

  @Override
  public BuzzAdPopOptInManager popOptInManager() {
    return new BuzzAdPopOptInManager(dataStore());
  }

  @Override
  public PopConfig popConfig() {
    return popConfig;
  }

  @Override
  public PrivacyPolicyManager privacyPolicyManager() {
    // Wraps the two privacy use cases given to the factory in a new manager on each call.
    return new PrivacyPolicyManager(privacyPolicyGrantUseCase, privacyPolicyUiUseCase);
  }

  @Override
  public CustomPreviewMessageUseCase customPreviewMessageUseCase() {
    return new CustomPreviewMessageUseCase(popUnitId.get(), customPreviewMessageRepository());
  }

  @Override
  public ShowPopUseCase showPopUseCase() {
    // Builds the whole show graph on each call. The preview message use case, interval policy,
    // privacy manager and its own dataStore() result are new. The context, unit id, feedHandler
    // and popConfig are shared.
    return new ShowPopUseCase(appContext, popUnitId.get(), feedHandler, dataStore(), popConfig, customPreviewMessageUseCase(), popIntervalPolicy(), privacyPolicyManager());
  }

  @Override
  public PreloadAndShowPopUseCase preloadAndShowPopUseCase() {
    // One call asks the module for a DataStore five times: once in showPopUseCase itself, twice
    // for the preview message local sources, once for the interval policy and once for the opt-in
    // manager. It also builds one event tracker here.
    return new PreloadAndShowPopUseCase(feedHandler, showPopUseCase(), popEventTracker(), popOptInManager());
  }

  @Override
  public PottoComponent.Factory pottoComponent() {
    // Passes self so the subcomponent reads this instance's providers; the constructor has already
    // run initialize before any caller can reach this method.
    return new PottoComponentFactory(self);
  }

  @Override
  public FeedHandler feedHandler() {
    return feedHandler;
  }

  // Only the providers the Potto subcomponent needs are made here. dataStore must come after
  // context and clientKeyProvider, and pottoStateUseCase after dataStore, or they would receive null
  // providers.
  private void initialize(final PopModule popModuleParam, final Context appContextParam, final String popUnitId, final String clientKeyParam, final AuthManager authManager, final PopConfig popConfigParam, final BuzzAdBenefitBaseConfig baseConfig, final PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase, final PrivacyPolicyUiUseCase privacyPolicyUiUseCase, final FeedConfig feedConfig, final FeedHandler feedHandler, final Retrofit retrofit, final FeedViewModelFactory feedViewModelFactory, final SdkFeedGame sdkFeedGame) {
    // InstanceFactory wraps each value so that get() returns it unchanged; the wrappers let the
    // provider-based factories below and in the Potto subcomponent take these plain inputs.
    this.popUnitId = InstanceFactory.create(popUnitId);
    this.baseConfig = InstanceFactory.create(baseConfig);
    this.context = InstanceFactory.create(appContextParam);
    this.clientKeyProvider = InstanceFactory.create(clientKeyParam);
    this.dataStore = PopModule_ProvideDataStoreFactory.create(popModuleParam, context, clientKeyProvider);
    this.pottoStateUseCase = PottoStateUseCase_Factory.create(dataStore);
  }
}
