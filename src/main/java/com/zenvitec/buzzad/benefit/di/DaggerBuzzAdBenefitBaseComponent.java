/*
 * Builds the base component's object graph by hand from a Context, a name and a Retrofit.
 * initialize wires one provider per object, most of them wrapped so the object is made on first
 * request and then kept, and the public accessors simply read those providers. The privacy objects
 * share one repository and one event manager. The reward manager and the profile use case take the
 * core's session repository, and inject fills an ArticlesLoader with a fresh article chain each
 * time. The factory rejects null arguments before anything is built.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.BaseRewardManager;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.ad.data.service.CreativeSupplementServiceImpl_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService;
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader;
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader_MembersInjector;
import com.zenvitec.buzzad.benefit.core.article.data.repository.ArticleRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleRemoteDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.article.domain.usecase.FetchArticleUseCase;
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi;
import com.zenvitec.buzzad.benefit.core.network.UnitServiceApi;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPreferenceStore;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyRepositoryImpl;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Every object the component hands out is made once, on first use, and kept: the consent's
 * listeners, the unit settings and the base rewards are the same for every caller.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "CanonicalAnnotationSyntax",
    "RedundantModifier"
})
public final class DaggerBuzzAdBenefitBaseComponent implements BuzzAdBenefitBaseComponent {
  // Context, name and Retrofit are kept only for injectArticlesLoader, which builds new objects
  // from them on every call.
  private final Context context;

  private final String name;

  private final Retrofit retrofit;

  // Assigned once in initialize; the cached ones return the same object on every get.
  private Provider<BuzzAdBenefitCore> coreProvider;

  private Provider<DataStore> dataStoreProvider;

  private Provider<BuzzAdSessionRepository> sessionRepositoryProvider;

  private Provider<PrivacyPolicyRepositoryImpl> privacyPolicyRepositoryProvider;

  private Provider<PrivacyPolicyGrantUseCase> privacyPolicyGrantUseCaseProvider;

  private Provider<PrivacyPolicyUiUseCase> privacyPolicyUiUseCaseProvider;

  private Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  private Provider<UnitManager> unitManagerProvider;

  private Provider<BaseRewardServiceApi> baseRewardServiceApiProvider;

  private Provider<BaseRewardUseCase> baseRewardUseCaseProvider;

  private Provider<BaseRewardManager> baseRewardManagerProvider;

  private Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider;

  private Provider<PostNotificationPermissionHelper> postNotificationPermissionHelperProvider;

  private Provider<CreativeSupplementService> creativeSupplementServiceProvider;

  private DaggerBuzzAdBenefitBaseComponent(Context contextParam, String nameParam,
      BuzzAdBenefitBaseConfig configParam, Retrofit retrofitParam) {
    this.context = contextParam;
    this.name = nameParam;
    this.retrofit = retrofitParam;
    initialize(contextParam, nameParam, retrofitParam);
  }

  public static BuzzAdBenefitBaseComponent.Factory factory() {
    return new Factory();
  }

  // Order matters only where a provider field is passed as a value. sessionRepositoryProvider is
  // given coreProvider itself, so coreProvider must be set first. The lambdas read their fields
  // when they first run, after initialize has finished.
  private void initialize(final Context contextParam, final String nameParam,
      final Retrofit retrofitParam) {
    // Constructor arguments wrapped as providers for the generated module factories.
    Provider<Context> contextInstance = InstanceFactory.create(contextParam);
    Provider<String> nameInstance = InstanceFactory.create(nameParam);
    Provider<Retrofit> retrofitInstance = InstanceFactory.create(retrofitParam);
    // Left uncached, so the core is looked up each time a dependant is built.
    this.coreProvider = BuzzAdBenefitModule_ProvideCoreFactory.create();
    this.dataStoreProvider = DoubleCheck.provider(BuzzAdBenefitBaseModule_ProvideDataStoreFactory.create(contextInstance, nameInstance));
    this.sessionRepositoryProvider = BuzzAdBenefitBaseModule_ProvideBuzzAdSessionRepositoryFactory.create(coreProvider);
    // Made eagerly, once per component; the grant use case below is its only user here.
    final PrivacyPolicyEventManager privacyPolicyEventManager = new PrivacyPolicyEventManager();
    // One repository per component, over the cached store and a new remote-config service made
    // with it.
    this.privacyPolicyRepositoryProvider = single(() -> new PrivacyPolicyRepositoryImpl(dataStoreProvider.get(), new BuzzAdBenefitRemoteConfigService()));
    // The grant and UI use cases read the same repository instance.
    this.privacyPolicyGrantUseCaseProvider = single(() -> new PrivacyPolicyGrantUseCase(privacyPolicyRepositoryProvider.get(), privacyPolicyEventManager));
    this.privacyPolicyUiUseCaseProvider = single(() -> new PrivacyPolicyUiUseCase(privacyPolicyRepositoryProvider.get()));
    // Built from the cached use cases, so the manager and the accessors for those use cases return
    // the same objects.
    this.privacyPolicyManagerProvider = single(() -> new PrivacyPolicyManager(privacyPolicyGrantUseCaseProvider.get(), privacyPolicyUiUseCaseProvider.get()));
    // The UnitServiceApi proxy is made once, inside the cached unit manager.
    this.unitManagerProvider = single(() -> new UnitManager(nameParam, retrofitParam.create(UnitServiceApi.class)));
    this.baseRewardServiceApiProvider = DoubleCheck.provider(BuzzAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory.create(retrofitInstance));
    // The reward use case and manager both rest on the cached API and the name; the manager adds
    // the core's session repository.
    this.baseRewardUseCaseProvider = single(() -> new BaseRewardUseCase(nameParam, baseRewardServiceApiProvider.get()));
    this.baseRewardManagerProvider = single(() -> new BaseRewardManager(baseRewardUseCaseProvider.get(), sessionRepositoryProvider.get()));
    // The profile API proxy is made by calling the module method directly, once, when the use case
    // is first built.
    this.getExternalProfileUseCaseProvider = single(() -> new GetExternalProfileUseCase(nameParam, sessionRepositoryProvider.get(),
        BuzzAdBenefitBaseModule_ProvideExternalProfileHttpClientFactory.provideExternalProfileHttpClient(retrofitParam)));
    // The helper gets the private preferences file named after the name, wrapped in a
    // PostNotificationPreferenceStore, and a new BuzzPermission.
    this.postNotificationPermissionHelperProvider = single(() -> new PostNotificationPermissionHelper(contextParam,
        new PostNotificationPreferenceStore(BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory.provideSharedPreferences(contextParam, nameParam)),
        BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory.provideBuzzPermission()));
    // A new BuzzCoviAgent and the session repository go into CreativeSupplementServiceImpl, which
    // is exposed through its interface.
    this.creativeSupplementServiceProvider = single(() -> BuzzAdBenefitBaseModule.INSTANCE.provideCreativeSupplementService(
        CreativeSupplementServiceImpl_Factory.newInstance(BuzzAdBenefitBaseModule_ProvidesBuzzCoviAgentFactory.providesBuzzCoviAgent(), sessionRepositoryProvider.get())));
  }

  /** One object per component, made on its first use. */
  private static <T> Provider<T> single(Provider<T> provider) {
    // DoubleCheck runs the wrapped provider at most once per returned provider and hands back the
    // stored result afterwards.
    return DoubleCheck.provider(provider);
  }

  // Accessors build on first call. For example, a first privacyPolicyManager() makes the store,
  // the repository, both use cases and the manager, and a later privacyPolicyGrantUseCase()
  // returns the use case already inside that manager.
  @Override
  public UnitManager unitManager() {
    return unitManagerProvider.get();
  }

  @Override
  public PrivacyPolicyManager privacyPolicyManager() {
    return privacyPolicyManagerProvider.get();
  }

  @Override
  public PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase() {
    return privacyPolicyGrantUseCaseProvider.get();
  }

  @Override
  public PrivacyPolicyUiUseCase privacyPolicyUiUseCase() {
    return privacyPolicyUiUseCaseProvider.get();
  }

  @Override
  public BaseRewardManager baseRewardManager() {
    return baseRewardManagerProvider.get();
  }

  @Override
  public BaseRewardUseCase baseRewardUseCase() {
    return baseRewardUseCaseProvider.get();
  }

  @Override
  public GetExternalProfileUseCase getExternalProfileUseCase() {
    return getExternalProfileUseCaseProvider.get();
  }

  @Override
  public PostNotificationPermissionHelper postNotificationPermissionHelper() {
    return postNotificationPermissionHelperProvider.get();
  }

  @Override
  public CreativeSupplementService creativeSupplementService() {
    return creativeSupplementServiceProvider.get();
  }

  @Override
  public void inject(ArticlesLoader articlesLoader) {
    injectArticlesLoader(articlesLoader);
  }

  // Unlike the accessors, nothing here is cached. Each call builds a new FetchArticleUseCase over
  // a new repository and Retrofit data source, and a new families-policy use case from the core.
  private ArticlesLoader injectArticlesLoader(ArticlesLoader instance) {
    ArticlesLoader_MembersInjector.injectBuzzAdSessionRepository(instance, sessionRepositoryProvider.get());
    ArticlesLoader_MembersInjector.injectFetchArticleUseCase(instance, new FetchArticleUseCase(
        new ArticleRepositoryImpl(new ArticleRemoteDataSourceRetrofit(context, name, retrofit))));
    ArticlesLoader_MembersInjector.injectIsRestrictedByFamiliesPolicyUseCase(instance,
        BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory.provideIsRestrictedByFamiliesPolicyUseCase(coreProvider.get()));
    return instance;
  }

  private static final class Factory implements BuzzAdBenefitBaseComponent.Factory {
    @Override
    public BuzzAdBenefitBaseComponent create(Context context, String name,
        BuzzAdBenefitBaseConfig config, Retrofit retrofit) {
      // Each argument is checked; a null throws NullPointerException and no component is made.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(name);
      Preconditions.checkNotNull(config);
      Preconditions.checkNotNull(retrofit);
      return new DaggerBuzzAdBenefitBaseComponent(context, name, config, retrofit);
    }
  }
}
