/*
 * Builds the root component from a Context, an app id and the config. Only three providers cache:
 * the base component, the root's store and the roulette. Everything else is a bound argument
 * returned as is, an object fetched through the base component or the SDK core on each call, or a
 * new object per call, such as the pop command, the families-policy use case and the per-unit
 * factories.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent;
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponent;
import com.zenvitec.buzzad.benefit.presentation.media.TickerView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdTickerManager;
import com.zenvitec.buzzad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView;
import com.zenvitec.buzzad.benefit.presentation.overlay.presentation.NativeToFeedOverlayViewModel;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The base component, the store and the roulette are made once per root component; the rest is
 * taken from them or from the SDK's core on each call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "CanonicalAnnotationSyntax",
    "RedundantModifier"
})
public final class DaggerBuzzAdBenefitComponent implements BuzzAdBenefitComponent {
  // The bound arguments, returned directly by their getters.
  private final Context context;

  private final String appId;

  private final BuzzAdBenefitConfig config;

  private Provider<BuzzAdBenefitCore> coreProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<BuzzAdBenefitBaseComponent> baseComponentProvider;

  private Provider<DataStore> dataStoreProvider;

  private Provider<SdkFeedGame> buzzRouletteProvider;

  private DaggerBuzzAdBenefitComponent(Context contextParam, String appIdParam,
      BuzzAdBenefitConfig configParam) {
    this.context = contextParam;
    this.appId = appIdParam;
    this.config = configParam;
    initialize(contextParam, appIdParam, configParam);
  }

  public static BuzzAdBenefitComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final Context contextParam, final String appIdParam,
      final BuzzAdBenefitConfig configParam) {
    // Arguments wrapped as providers for the generated module factories.
    Provider<Context> contextInstance = InstanceFactory.create(contextParam);
    Provider<String> appIdInstance = InstanceFactory.create(appIdParam);
    Provider<BuzzAdBenefitConfig> configInstance = InstanceFactory.create(configParam);
    // Uncached: every get asks the BuzzAdBenefitBase singleton for its core.
    this.coreProvider = BuzzAdBenefitModule_ProvideCoreFactory.create();
    // Reads core.retrofit on each get, so getRetrofit() returns the core's value at that moment.
    this.retrofitProvider = () -> BuzzAdBenefitModule.INSTANCE.provideRetrofit(coreProvider.get());
    // Must follow retrofitProvider, which is passed in as a value. The base component is built
    // once, on first use, and keeps the Retrofit the core held at that moment.
    this.baseComponentProvider = DoubleCheck.provider(BuzzAdBenefitModule_ProvideBaseComponentFactory.create(contextInstance, appIdInstance, configInstance, retrofitProvider));
    // A separate PreferenceStore from the base component's, though both are opened under the app
    // id.
    this.dataStoreProvider = DoubleCheck.provider(BuzzAdBenefitModule_ProvideDataStoreFactory.create(contextInstance, appIdInstance));
    // Cached, so getBuzzRoulette() returns the same object for the life of this component.
    this.buzzRouletteProvider = DoubleCheck.provider(BuzzAdBenefitModule_ProvidesBuzzRouletteFactory.create());
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public String getAppId() {
    return appId;
  }

  @Override
  public BuzzAdBenefitConfig getBuzzAdBenefitConfig() {
    return config;
  }

  @Override
  public BuzzAdBenefitBaseComponent getBenefitBaseComponent() {
    return baseComponentProvider.get();
  }

  // The use cases and unit manager come from the cached base component, which caches them too, so
  // repeated calls return the same objects.
  @Override
  public PrivacyPolicyGrantUseCase getPrivacyPolicyGrantUseCase() {
    return baseComponentProvider.get().privacyPolicyGrantUseCase();
  }

  @Override
  public PrivacyPolicyUiUseCase getPrivacyPolicyUiUseCase() {
    return baseComponentProvider.get().privacyPolicyUiUseCase();
  }

  @Override
  public Retrofit getRetrofit() {
    return retrofitProvider.get();
  }

  @Override
  public UnitManager getUnitManager() {
    return baseComponentProvider.get().unitManager();
  }

  // A new command object per call; its answers come from singletons, not from this component.
  @Override
  public OptInAndShowCommand getOptInAndShowPopCommand() {
    return BuzzAdBenefitModule.INSTANCE.provideOptInAndShowPopCommand();
  }

  // The auth manager is read from the core on each call.
  @Override
  public AuthManager getAuthManager() {
    return BuzzAdBenefitModule_ProvidesAuthManagerFactory.providesAuthManager(coreProvider.get());
  }

  // A new families-policy use case on each call, configured from the singleton config.
  @Override
  public IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase() {
    return BuzzAdBenefitModule_ProvidesIsRestrictedByFamiliesPolicyUseCaseFactory.providesIsRestrictedByFamiliesPolicyUseCase(coreProvider.get());
  }

  @Override
  public BaseRewardUseCase getBaseRewardUseCase() {
    return BuzzAdBenefitModule_ProvidesBaseRewardUseCaseFactory.providesBaseRewardUseCase(baseComponentProvider.get());
  }

  @Override
  public GetExternalProfileUseCase getGetExternalProfileUseCase() {
    return BuzzAdBenefitModule_ProvidesGetExternalProfileUseCaseFactory.providesGetExternalProfileUseCase(baseComponentProvider.get());
  }

  @Override
  public SdkFeedGame getBuzzRoulette() {
    return buzzRouletteProvider.get();
  }

  @Override
  public DataStore getDataStore() {
    return dataStoreProvider.get();
  }

  // A new factory per call, with no fields; each native or interstitial component it makes is tied
  // to one unit id.
  @Override
  public NativeComponent.Factory getNativeComponentFactory() {
    return new NativeComponentFactory();
  }

  @Override
  public InterstitialComponent.Factory getInterstitialComponentFactory() {
    return new InterstitialComponentFactory();
  }

  // All arguments are checked; a null throws NullPointerException.
  private static final class Factory implements BuzzAdBenefitComponent.Factory {
    @Override
    public BuzzAdBenefitComponent create(Context context, String appId, BuzzAdBenefitConfig config) {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(appId);
      Preconditions.checkNotNull(config);
      return new DaggerBuzzAdBenefitComponent(context, appId, config);
    }
  }

  private static final class NativeComponentFactory implements NativeComponent.Factory {
    @Override
    public NativeComponent create(String unitId) {
      // A null unit id throws before a component is made.
      Preconditions.checkNotNull(unitId);
      return new NativeComponentImpl(unitId);
    }
  }

  // Holds the unit id given to its factory; inject fills views for that unit.
  private static final class NativeComponentImpl implements NativeComponent {
    private final String unitId;

    NativeComponentImpl(String unitId) {
      this.unitId = unitId;
    }

    @Override
    public void inject(TickerView tickerView) {
      // Each injected ticker gets its own new manager.
      tickerView.setNativeAdTickerManager(new NativeAdTickerManager());
    }

    @Override
    public void inject(NativeToFeedOverlayView view) {
      // The overlay leads to the app's default feed, and shows the base reward that feed offers.
      BuzzAdBenefitBase base = BuzzAdBenefitBase.getInstance();
      // With no feed config, the view model gets a null feed unit id and the view a null
      // navigator. The reward manager comes from the singleton's base component, not from this
      // root's base component provider.
      FeedConfig feedConfig = base.getConfig().getFeedConfig();
      view.viewModel = new NativeToFeedOverlayViewModel(unitId, feedConfig == null ? null : feedConfig.getUnitId(),
          base.getBenefitBaseComponent().baseRewardManager());
      view.nativeUnitId = unitId;
      view.setBuzzAdNavigator$giftishow(feedConfig == null ? null : BuzzAdFeed.createFeedNavigator(feedConfig));
    }
  }

  // The interstitial component has no members; the unit id is only checked for null.
  private static final class InterstitialComponentFactory implements InterstitialComponent.Factory {
    @Override
    public InterstitialComponent create(String unitId) {
      Preconditions.checkNotNull(unitId);
      return new InterstitialComponent() {
      };
    }
  }
}
