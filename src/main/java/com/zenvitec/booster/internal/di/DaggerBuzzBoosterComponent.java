/*
 * Builds the SDK's object graph with Dagger. A root component is made from a Context, an app key,
 * a base URL and an optional unit id, and child components add BI events, a single user and
 * referral screens. The root's initialize wires one chain of providers: context, then
 * SharedPreferences, then the HTTP stack and API client, then repositories, services and use
 * cases, with many links memoized through DoubleCheck. Child components keep a reference to their
 * parent and read its provider fields directly, so a child can only be built from a fully
 * constructed parent, and a referral component can only be reached from a user component. Each
 * inject method fills a view, fragment, activity or SDK entry object through its MembersInjector,
 * taking singletons from memoized providers and building lightweight wrappers anew on each call.
 */
package com.zenvitec.booster.internal.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvitec.booster.external.BannerFragment;
import com.zenvitec.booster.external.BannerFragment_MembersInjector;
import com.zenvitec.booster.external.BuzzBooster;
import com.zenvitec.booster.external.BuzzBooster_MembersInjector;
import com.zenvitec.booster.internal.feature.banner.domain.usecase.FetchBanners;
import com.zenvitec.booster.internal.feature.banner.infrastructure.repository.BannerRepositoryImpl;
import com.zenvitec.booster.internal.feature.banner.presentation.BannerViewModelFactory;
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIComponent;
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIModule_Companion_ProvidesBIEventDatabaseFactory;
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory;
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIModule_Companion_ProvidesLocalBIEventDataSourceFactory;
import com.zenvitec.booster.internal.feature.bievent.domain.SendBIEvent;
import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventDatabase;
import com.zenvitec.booster.internal.feature.campaign.di.ReferralComponent;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral_Factory;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState_Factory;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign_Factory;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState_Factory;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.repository.CampaignRepositoryImpl;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.repository.CampaignRepositoryImpl_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.CampaignActionServiceImpl;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.CampaignActionServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.ReferralServiceImpl;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.ReferralServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceCampaignView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceCampaignView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceV2CampaignView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceV2CampaignView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarCell;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarCell_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignResultView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignResultView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignViewModelFactory;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.OptInMarketingCampaignView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.OptInMarketingCampaignView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.StampCampaignView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.StampCampaignView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity;
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralCampaignView;
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralViewModelFactory;
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.component.BottomSheetDialog;
import com.zenvitec.booster.internal.feature.component.BottomSheetDialog_MembersInjector;
import com.zenvitec.booster.internal.feature.component.BoxedInformationView;
import com.zenvitec.booster.internal.feature.component.BoxedInformationView_MembersInjector;
import com.zenvitec.booster.internal.feature.component.ImageBanners;
import com.zenvitec.booster.internal.feature.component.ImageBanners_MembersInjector;
import com.zenvitec.booster.internal.feature.component.ImageComponentView;
import com.zenvitec.booster.internal.feature.component.ImageComponentView_MembersInjector;
import com.zenvitec.booster.internal.feature.component.PageEntryView;
import com.zenvitec.booster.internal.feature.component.PageEntryView_MembersInjector;
import com.zenvitec.booster.internal.feature.component.PopUpDialog;
import com.zenvitec.booster.internal.feature.component.PopUpDialog_MembersInjector;
import com.zenvitec.booster.internal.feature.component.SecretRewardItem;
import com.zenvitec.booster.internal.feature.component.SecretRewardItem_MembersInjector;
import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme_Factory;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig_Factory;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource_Factory;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource_Factory;
import com.zenvitec.booster.internal.feature.config.infrastructure.repository.BuzzBoosterConfigRepositoryImpl;
import com.zenvitec.booster.internal.feature.config.infrastructure.repository.BuzzBoosterConfigRepositoryImpl_Factory;
import com.zenvitec.booster.internal.feature.event.domain.EventRepository;
import com.zenvitec.booster.internal.feature.event.domain.SendEvent;
import com.zenvitec.booster.internal.feature.event.domain.SendEventService;
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl;
import com.zenvitec.booster.internal.feature.event.infrastructure.EventSender;
import com.zenvitec.booster.internal.feature.event.infrastructure.EventSender_Factory;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSourceImpl;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSourceImpl_Factory;
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity;
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.gifticon.GifticonModule_Companion_ProvidesGifticonMapperFactory;
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons;
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons_Factory;
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon;
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon_Factory;
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.GifticonServiceImpl;
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.GifticonServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonActivity;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListFragment;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonViewModelFactory;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.inappmessage.domain.FetchInAppMessages;
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService;
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.InAppMessageRepositoryImpl;
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.RemoteInAppMessageDataSource;
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageActivity;
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageNavigator;
import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints;
import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints_Factory;
import com.zenvitec.booster.internal.feature.list.infrastructure.ListEntryPointRepositoryImpl;
import com.zenvitec.booster.internal.feature.list.infrastructure.ListEntryPointRepositoryImpl_Factory;
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointFragment;
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointViewModelFactory;
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.notification.domain.FCMService;
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer;
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken;
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken_Factory;
import com.zenvitec.booster.internal.feature.notification.infrastructure.FCMServiceImpl;
import com.zenvitec.booster.internal.feature.notification.infrastructure.FCMServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory;
import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory_Factory;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationRenderer;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationRenderer_Factory;
import com.zenvitec.booster.internal.feature.page.presentation.PageNavigator;
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories_Factory;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit_Factory;
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint_Factory;
import com.zenvitec.booster.internal.feature.point.infrastructure.PointRepositoryImpl;
import com.zenvitec.booster.internal.feature.point.infrastructure.PointRepositoryImpl_Factory;
import com.zenvitec.booster.internal.feature.point.infrastructure.RemotePointDataSource;
import com.zenvitec.booster.internal.feature.point.infrastructure.RemotePointDataSource_Factory;
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment;
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryFragment;
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryViewModelFactory;
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.point.presentation.PointViewModelFactory;
import com.zenvitec.booster.internal.feature.point.presentation.PointViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService;
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards;
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards_Factory;
import com.zenvitec.booster.internal.feature.reward.infrastructure.service.MyRewardsServiceImpl;
import com.zenvitec.booster.internal.feature.reward.infrastructure.service.MyRewardsServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.reward.presentation.FCMNotificationHandler;
import com.zenvitec.booster.internal.feature.reward.presentation.FCMNotificationHandler_Factory;
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment;
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsViewModelFactory;
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.user.di.UserComponent;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker;
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker_MembersInjector;
import com.zenvitec.booster.internal.library.android.ActivityNavigator;
import com.zenvitec.booster.internal.library.android.ActivityNavigator_Factory;
import com.zenvitec.booster.internal.library.imageloader.ImageLoader;
import com.zenvitec.booster.internal.library.imageloader.ImageLoaderModule_Companion_ProvidesImageLoaderFactory;
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;
import com.zenvitec.booster.internal.library.network.HeaderBuilder;
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager;
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager_Factory;
import com.zenvitec.booster.internal.library.network.di.NetworkModule_Companion_ProvideHeaderBuilderFactory;
import com.zenvitec.booster.internal.library.network.di.NetworkModule_Companion_ProvidesBuzzBoosterApi$buzz_booster_releaseFactory;
import com.zenvitec.booster.internal.library.network.di.NetworkModule_Companion_ProvidesGsonFactory;
import com.zenvitec.booster.internal.library.network.di.NetworkModule_Companion_ProvidesHeaderInterceptorFactory;
import com.zenvitec.booster.internal.library.network.di.NetworkModule_Companion_ProvidesOkHttpClientFactory;
import com.zenvitec.booster.internal.library.network.di.NetworkModule_Companion_ProvidesRetrofitFactory;
import com.zenvitec.booster.internal.library.sentrylight.SentryLight;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the builder entry point and the private component, builder and child-component classes.
 * Because every nested implementation is private, callers reach them only through the
 * BuzzBoosterComponent, UserComponent, ReferralComponent and BoosterBIComponent interfaces they
 * implement.
 */
public final class DaggerBuzzBoosterComponent {
  /**
   * The constructor is private and nothing in the class calls it, so the class is never
   * instantiated and builder() is the only way in.
   */
  private DaggerBuzzBoosterComponent() {
  }

  /**
   * Returns a fresh builder on every call. Builders share nothing, so two builders produce two
   * independent graphs, each with its own HTTP client, SharedPreferences provider, databases and
   * other memoized objects.
   */
  public static BuzzBoosterComponent.Builder builder() {
    return new BuzzBoosterComponentBuilder();
  }

  /**
   * Builder for the BI child component. It takes no inputs of its own and only carries the root,
   * so the child can reach the root's contextProvider and its remote event data source binding.
   */
  private static final class BoosterBIComponentBuilder implements BoosterBIComponent.Builder {
    private final BuzzBoosterComponentImpl buzzBoosterComponentImpl;

    private BoosterBIComponentBuilder(BuzzBoosterComponentImpl buzzBoosterComponentImpl) {
      this.buzzBoosterComponentImpl = buzzBoosterComponentImpl;
    }

    @Override
    public BoosterBIComponent build() {
      // Every call creates a new BoosterBIComponentImpl and with it a new set of memoized BI
      // providers, so two build() calls yield components that do not share a BI database provider.
      return new BoosterBIComponentImpl(buzzBoosterComponentImpl);
    }
  }

  /**
   * Builder for the referral child component. It captures both the root and the user component
   * because the referral graph reads provider fields from each of them.
   */
  private static final class ReferralComponentBuilder implements ReferralComponent.Builder {
    private final BuzzBoosterComponentImpl buzzBoosterComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private ReferralComponentBuilder(BuzzBoosterComponentImpl buzzBoosterComponentImpl,
        UserComponentImpl userComponentImpl) {
      this.buzzBoosterComponentImpl = buzzBoosterComponentImpl;
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public ReferralComponent build() {
      // Each build() creates a new ReferralComponentImpl, whose referral service and view-model
      // factory are memoized only within that instance.
      return new ReferralComponentImpl(buzzBoosterComponentImpl, userComponentImpl);
    }
  }

  /**
   * Builder for the per-user child component. userId is its one required input and must be set
   * before build().
   */
  private static final class UserComponentBuilder implements UserComponent.Builder {
    private final BuzzBoosterComponentImpl buzzBoosterComponentImpl;

    /**
     * Stays null until userId(...) is called, and build() rejects the builder in that state.
     */
    private String userId;

    private UserComponentBuilder(BuzzBoosterComponentImpl buzzBoosterComponentImpl) {
      this.buzzBoosterComponentImpl = buzzBoosterComponentImpl;
    }

    @Override
    public UserComponentBuilder userId(String userId) {
      // Rejects null at once with a NullPointerException, so the requirement check in build() only
      // catches the case where userId(...) was never called at all.
      this.userId = Preconditions.checkNotNull(userId);
      return this;
    }

    @Override
    public UserComponent build() {
      // Throws IllegalStateException when userId was never set. For example,
      // userComponent().build() without a userId call fails here before any provider is wired.
      Preconditions.checkBuilderRequirement(userId, String.class);
      return new UserComponentImpl(buzzBoosterComponentImpl, userId);
    }
  }

  /**
   * Collects the root component's inputs. context, appKey and baseUrl are mandatory and checked in
   * build(), while unitId is optional.
   */
  private static final class BuzzBoosterComponentBuilder implements BuzzBoosterComponent.Builder {
    private Context context;

    private String appKey;

    private String baseUrl;

    /**
     * Optional field: it may stay null, and unitId(...) also accepts null, because the value
     * reaches the graph through a nullable instance provider.
     */
    private String unitId;

    @Override
    public BuzzBoosterComponentBuilder applicationContext(Context context) {
      // Each mandatory setter rejects null immediately, so an explicit null fails at the setter
      // call rather than later at build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public BuzzBoosterComponentBuilder appKey(String appKey) {
      this.appKey = Preconditions.checkNotNull(appKey);
      return this;
    }

    @Override
    public BuzzBoosterComponentBuilder baseUrl(String baseUrl) {
      this.baseUrl = Preconditions.checkNotNull(baseUrl);
      return this;
    }

    @Override
    public BuzzBoosterComponent build() {
      // The three checks run in this order and throw IllegalStateException for the first input
      // that was never set. A builder given only a context and an app key fails on the baseUrl
      // check.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(appKey, String.class);
      Preconditions.checkBuilderRequirement(baseUrl, String.class);
      // unitId is passed as it is, possibly null. Construction only wires providers, so no object
      // such as the OkHttpClient or a database is created until some provider's get() is first
      // called.
      return new BuzzBoosterComponentImpl(context, appKey, baseUrl, unitId);
    }

    @Override
    public BuzzBoosterComponentBuilder unitId(String unitId) {
      // Unlike the other setters there is no null check, so unitId(null) is accepted and simply
      // leaves the field null.
      this.unitId = unitId;
      return this;
    }
  }

  /**
   * Child graph that gives UserEventTracker a SendBIEvent backed by its own BI event repository.
   * That repository combines the root's remote event data source with a BI-specific local data
   * source built on a BIEventDatabase.
   */
  private static final class BoosterBIComponentImpl implements BoosterBIComponent {
    private final BuzzBoosterComponentImpl buzzBoosterComponentImpl;

    private final BoosterBIComponentImpl boosterBIComponentImpl = this;

    /**
     * These three providers are memoized per BoosterBIComponentImpl instance, so all trackers
     * injected by one component reuse one database, one local data source and one repository.
     */
    private Provider<BIEventDatabase> provideBIEventDatabaseProvider;

    private Provider<LocalEventDataSource> provideLocalBIEventDataSourceProvider;

    private Provider<EventRepository> providesBIEventRepositoryImplProvider;

    private BoosterBIComponentImpl(BuzzBoosterComponentImpl buzzBoosterComponentImpl) {
      this.buzzBoosterComponentImpl = buzzBoosterComponentImpl;
      // Wiring happens in the constructor, so the component is usable as soon as build() returns.
      // The injection methods read these fields, which would still be null before initialize()
      // runs.
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wraps the database factory in DoubleCheck, so repeated get() calls, including the one made
      // by the local data source below, receive the same BIEventDatabase.
      this.provideBIEventDatabaseProvider = DoubleCheck.provider(BoosterBIModule_Companion_ProvidesBIEventDatabaseFactory.create(buzzBoosterComponentImpl.contextProvider));
      // Must run after the database provider is assigned, because create(...) captures the field's
      // current value. Swapping the two lines would hand the factory a null provider.
      this.provideLocalBIEventDataSourceProvider = DoubleCheck.provider(BoosterBIModule_Companion_ProvidesLocalBIEventDataSourceFactory.create(provideBIEventDatabaseProvider));
      // The remote half is the root component's memoized binding, so BI events and ordinary events
      // go through the same RemoteEventDataSource instance while each uses its own local data
      // source.
      this.providesBIEventRepositoryImplProvider = DoubleCheck.provider(BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory.create(buzzBoosterComponentImpl.bindsRemoteEventDataSourceProvider, provideLocalBIEventDataSourceProvider));
    }

    @Override
    public void inject(UserEventTracker userEventTracker) {
      injectUserEventTracker(userEventTracker);
    }

    private UserEventTracker injectUserEventTracker(UserEventTracker instance) {
      // Each injection gets a new SendBIEvent, but every one wraps the same memoized repository,
      // so all trackers injected by this component write through one repository object.
      UserEventTracker_MembersInjector.injectSendBIEvent(instance, createSendBIEvent());
      return instance;
    }

    private SendBIEvent createSendBIEvent() {
      // get() on the DoubleCheck provider creates the repository on first use and returns that
      // same object on later calls.
      return new SendBIEvent(providesBIEventRepositoryImplProvider.get());
    }
  }

  /**
   * Per-user child graph. It binds one userId and builds view-model factories for the user's
   * screens on top of the root's repositories and services, so one instance serves exactly one
   * user.
   */
  private static final class UserComponentImpl implements UserComponent {
    private final BuzzBoosterComponentImpl buzzBoosterComponentImpl;

    private final String userId;

    private final UserComponentImpl userComponentImpl = this;

    private Provider<FetchListEntryPoints> fetchFetchListEntryPointsProvider;

    /**
     * Holds the userId as a fixed-instance provider so that factories taking a Provider<String>
     * can receive it. InstanceFactory.create rejects null, a case the builder has already
     * excluded.
     */
    private Provider<String> userIdProvider;

    private Provider<ListEntryPointViewModelFactory> listEntryPointViewModelFactoryProvider;

    private Provider<FetchCampaign> fetchFetchCampaignProvider;

    private Provider<UpdateCampaignPageState> updateCampaignPageStateProvider;

    private Provider<FetchCampaignPageState> fetchCampaignPageStateProvider;

    private Provider<CampaignViewModelFactory> campaignViewModelFactoryProvider;

    private Provider<FetchPoint> fetchFetchPointProvider;

    private Provider<PointViewModelFactory> pointViewModelFactoryProvider;

    private Provider<FetchPointUnit> fetchFetchPointUnitProvider;

    private Provider<FetchPointRedemptionHistories> fetchFetchPointRedemptionHistoriesProvider;

    private Provider<FetchBrandColorTheme> fetchFetchBrandColorThemeProvider;

    private Provider<PointRedemptionHistoryViewModelFactory> pointRedemptionHistoryViewModelFactoryProvider;

    private Provider<FetchGifticons> fetchFetchGifticonsProvider;

    private Provider<PublishGifticon> publishGifticonProvider;

    private Provider<GifticonViewModelFactory> gifticonViewModelFactoryProvider;

    private Provider<FetchMyRewards> fetchMyRewardsProvider;

    private Provider<MyRewardsViewModelFactory> myRewardsViewModelFactoryProvider;

    private UserComponentImpl(BuzzBoosterComponentImpl buzzBoosterComponentImpl, String userId) {
      this.buzzBoosterComponentImpl = buzzBoosterComponentImpl;
      this.userId = userId;

      // initialize receives the same value just stored in the field. The plain field is used by
      // the direct constructors and injectors below, and userIdProvider by the factories, so both
      // carry one value.
      initialize(userId);

    }

    /**
     * Not memoized: each call builds a new FetchBanners over a new BannerRepositoryImpl obtained
     * from the root.
     */
    private FetchBanners getFetchBanners() {
      return new FetchBanners(buzzBoosterComponentImpl.getBannerRepositoryImpl());
    }

    /**
     * Called once per BannerFragment injection. Unlike the memoized factories for other screens,
     * each banner fragment therefore receives its own BannerViewModelFactory, built from the
     * stored userId and a fresh FetchBuzzBoosterConfig.
     */
    private BannerViewModelFactory getBannerViewModelFactory() {
      return new BannerViewModelFactory(getFetchBanners(), userId, buzzBoosterComponentImpl.getFetchBoosterConfig());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final String userId) {
      // Not memoized here, so every get() asks the factory anew over the root's unscoped list
      // entry point repository provider.
      this.fetchFetchListEntryPointsProvider = FetchListEntryPoints_Factory.create(buzzBoosterComponentImpl.listEntryPointRepositoryImplProvider);
      this.userIdProvider = InstanceFactory.create(userId);
      // Memoized per user component, so every ListEntryPointFragment injected through this
      // component receives the same ListEntryPointViewModelFactory.
      this.listEntryPointViewModelFactoryProvider = DoubleCheck.provider(ListEntryPointViewModelFactory_Factory.create(fetchFetchListEntryPointsProvider, userIdProvider));
      // FetchCampaign is memoized at user scope, and the referral component reads this same field,
      // so the campaign screens and the referral screens of one user share one FetchCampaign
      // object.
      this.fetchFetchCampaignProvider = DoubleCheck.provider(FetchCampaign_Factory.create(buzzBoosterComponentImpl.campaignRepositoryImplProvider));
      // The two page-state use cases are not memoized here. Each get() asks its factory anew, over
      // the root's campaign repository provider, which is itself not memoized.
      this.updateCampaignPageStateProvider = UpdateCampaignPageState_Factory.create(buzzBoosterComponentImpl.campaignRepositoryImplProvider);
      this.fetchCampaignPageStateProvider = FetchCampaignPageState_Factory.create(buzzBoosterComponentImpl.campaignRepositoryImplProvider);
      // The campaign view-model factory draws on both scopes: FetchCampaign, the page-state use
      // cases and userId come from this component, while FetchBuzzBoosterConfig and the campaign
      // action service come from the root.
      this.campaignViewModelFactoryProvider = DoubleCheck.provider(CampaignViewModelFactory_Factory.create(fetchFetchCampaignProvider, buzzBoosterComponentImpl.fetchBuzzBoosterConfigProvider, buzzBoosterComponentImpl.campaignActionServiceImplProvider, userIdProvider, updateCampaignPageStateProvider, fetchCampaignPageStateProvider));
      // FetchPoint needs the config use case as well as the point repository, so point loading
      // depends on the same memoized config repository that every FetchBuzzBoosterConfig reads.
      this.fetchFetchPointProvider = FetchPoint_Factory.create(buzzBoosterComponentImpl.fetchBuzzBoosterConfigProvider, buzzBoosterComponentImpl.pointRepositoryImplProvider);
      this.pointViewModelFactoryProvider = DoubleCheck.provider(PointViewModelFactory_Factory.create(fetchFetchPointProvider, userIdProvider));
      this.fetchFetchPointUnitProvider = FetchPointUnit_Factory.create(buzzBoosterComponentImpl.pointRepositoryImplProvider);
      this.fetchFetchPointRedemptionHistoriesProvider = FetchPointRedemptionHistories_Factory.create(buzzBoosterComponentImpl.pointRepositoryImplProvider);
      // This one brand-colour provider feeds three consumers: the point-history and gifticon
      // view-model factories here, and the referral view-model factory in ReferralComponentImpl,
      // which reads this field directly.
      this.fetchFetchBrandColorThemeProvider = FetchBrandColorTheme_Factory.create(buzzBoosterComponentImpl.fetchBuzzBoosterConfigProvider);
      // Must follow the three use-case assignments above, because create(...) captures their
      // current values and would otherwise receive null providers.
      this.pointRedemptionHistoryViewModelFactoryProvider = DoubleCheck.provider(PointRedemptionHistoryViewModelFactory_Factory.create(fetchFetchPointUnitProvider, fetchFetchPointRedemptionHistoriesProvider, fetchFetchBrandColorThemeProvider, userIdProvider));
      this.fetchFetchGifticonsProvider = FetchGifticons_Factory.create(buzzBoosterComponentImpl.gifticonServiceImplProvider);
      this.publishGifticonProvider = PublishGifticon_Factory.create(buzzBoosterComponentImpl.gifticonServiceImplProvider);
      // The gifticon list and publishing use cases both sit on the root's GifticonServiceImpl
      // provider and share the brand-colour use case with the point-history screen.
      this.gifticonViewModelFactoryProvider = DoubleCheck.provider(GifticonViewModelFactory_Factory.create(fetchFetchGifticonsProvider, publishGifticonProvider, fetchFetchBrandColorThemeProvider, userIdProvider));
      // myRewardsServiceProvider is the root's memoized interface binding, so FetchMyRewards in
      // every user component built from one root talks to one MyRewardsServiceImpl.
      this.fetchMyRewardsProvider = FetchMyRewards_Factory.create(buzzBoosterComponentImpl.myRewardsServiceProvider);
      this.myRewardsViewModelFactoryProvider = DoubleCheck.provider(MyRewardsViewModelFactory_Factory.create(buzzBoosterComponentImpl.fetchBuzzBoosterConfigProvider, fetchMyRewardsProvider, userIdProvider));
    }

    @Override
    public void inject(BuzzBoosterCampaign buzzBoosterCampaign) {
    }

    @Override
    public void inject(PointFragment pointFragment) {
      injectPointFragment(pointFragment);
    }

    @Override
    public void inject(ListEntryPointFragment listEntryPointFragment) {
      injectListEntryPointFragment(listEntryPointFragment);
    }

    @Override
    public void inject(CampaignActivity campaignActivity) {
      injectCampaignActivity(campaignActivity);
    }

    @Override
    public void inject(ReferralCampaignView referralCampaignView) {
    }

    @Override
    public void inject(BannerFragment bannerFragment) {
      injectBannerFragment(bannerFragment);
    }

    @Override
    public void inject(PointRedemptionHistoryFragment pointRedemptionHistoryFragment) {
      injectPointRedemptionHistoryFragment(pointRedemptionHistoryFragment);
    }

    @Override
    public void inject(GifticonListFragment gifticonListFragment) {
      injectGifticonListFragment(gifticonListFragment);
    }

    @Override
    public void inject(MyRewardsFragment myRewardsFragment) {
      injectMyRewardsFragment(myRewardsFragment);
    }

    @Override
    public void inject(InAppMessageActivity inAppMessageActivity) {
      injectInAppMessageActivity(inAppMessageActivity);
    }

    @Override
    public void inject(ExternalPointExchangeActivity externalPointExchangeActivity) {
      injectExternalPointExchangeActivity(externalPointExchangeActivity);
    }

    @Override
    public ReferralComponent.Builder referralComponent() {
      // Passes this user component along so the referral graph reads this user's userId,
      // FetchCampaign and brand-colour providers. A referral component thus always belongs to
      // exactly one user component.
      return new ReferralComponentBuilder(buzzBoosterComponentImpl, userComponentImpl);
    }

    private PointFragment injectPointFragment(PointFragment instance) {
      // The image loader comes from the root's memoized provider, so every screen injected by any
      // component of one root shares one ImageLoader.
      PointFragment_MembersInjector.injectImageLoader(instance, buzzBoosterComponentImpl.providesImageLoaderProvider.get());
      // The view-model factory is memoized per user component, so a recreated PointFragment
      // injected through the same component receives the same factory object as the one before it.
      PointFragment_MembersInjector.injectViewModelFactory(instance, pointViewModelFactoryProvider.get());
      return instance;
    }

    private ListEntryPointFragment injectListEntryPointFragment(
        ListEntryPointFragment instance) {
      // Same pattern as the point screen: the memoized list view-model factory from this component
      // and the shared image loader from the root.
      ListEntryPointFragment_MembersInjector.injectViewModelFactory(instance, listEntryPointViewModelFactoryProvider.get());
      ListEntryPointFragment_MembersInjector.injectImageLoader(instance, buzzBoosterComponentImpl.providesImageLoaderProvider.get());
      return instance;
    }

    private CampaignActivity injectCampaignActivity(CampaignActivity instance) {
      // The LocalUserDataSource is set through NotificationEntryActivity's injector before the
      // activity's own view-model factory. It is a new object per injection, but it reads the
      // root's single SharedPreferences.
      NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, buzzBoosterComponentImpl.createLocalUserDataSource());
      CampaignActivity_MembersInjector.injectViewModelFactory(instance, campaignViewModelFactoryProvider.get());
      return instance;
    }

    private BannerFragment injectBannerFragment(BannerFragment instance) {
      // getBannerViewModelFactory() builds a new factory here, so banner fragments do not share a
      // factory the way point or list fragments do.
      BannerFragment_MembersInjector.injectViewModelFactory(instance, getBannerViewModelFactory());
      BannerFragment_MembersInjector.injectImageLoader(instance, buzzBoosterComponentImpl.providesImageLoaderProvider.get());
      return instance;
    }

    private PointRedemptionHistoryFragment injectPointRedemptionHistoryFragment(
        PointRedemptionHistoryFragment instance) {
      // The memoized point-history factory already holds this user's brand-colour, point unit and
      // redemption history use cases, so no other member is needed here.
      PointRedemptionHistoryFragment_MembersInjector.injectViewModelFactory(instance, pointRedemptionHistoryViewModelFactoryProvider.get());
      return instance;
    }

    private GifticonListFragment injectGifticonListFragment(GifticonListFragment instance) {
      GifticonListFragment_MembersInjector.injectViewModelFactory(instance, gifticonViewModelFactoryProvider.get());
      return instance;
    }

    private MyRewardsFragment injectMyRewardsFragment(MyRewardsFragment instance) {
      MyRewardsFragment_MembersInjector.injectViewModelFactory(instance, myRewardsViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Apart from the user-scoped injection itself, this activity receives only root-level helpers,
     * and each of the three values is built fresh for this instance.
     */
    private InAppMessageActivity injectInAppMessageActivity(InAppMessageActivity instance) {
      NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, buzzBoosterComponentImpl.createLocalUserDataSource());
      // This SkipInAppMessageService and the one inside the InAppMessageNavigator given to
      // BuzzBooster are separate objects, but both are constructed over the same memoized
      // SharedPreferences.
      InAppMessageActivity_MembersInjector.injectSkipInAppMessageService(instance, buzzBoosterComponentImpl.getSkipInAppMessageService());
      // The navigator is built from the stored context via getActivityNavigator(), not from
      // activityNavigatorProvider, so it is a distinct object from the one held by the FCM
      // notification handler.
      InAppMessageActivity_MembersInjector.injectActivityNavigator(instance, buzzBoosterComponentImpl.getActivityNavigator());
      return instance;
    }

    private ExternalPointExchangeActivity injectExternalPointExchangeActivity(
        ExternalPointExchangeActivity instance) {
      NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, buzzBoosterComponentImpl.createLocalUserDataSource());
      // The userId injected here is this component's plain field, the same value that
      // userIdProvider supplies to the view-model factories.
      ExternalPointExchangeActivity_MembersInjector.injectUserId(instance, userId);
      // A fresh FetchBuzzBoosterConfig, wrapping the root's single config repository like every
      // other instance of it.
      ExternalPointExchangeActivity_MembersInjector.injectFetchBuzzBoosterConfig(instance, buzzBoosterComponentImpl.getFetchBoosterConfig());
      return instance;
    }
  }

  /**
   * Referral child graph layered under a user component. It adds the referral service and the
   * verify and authorize use cases, and reuses the user's brand-colour, campaign and userId
   * providers.
   */
  private static final class ReferralComponentImpl implements ReferralComponent {
    private final BuzzBoosterComponentImpl buzzBoosterComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final ReferralComponentImpl referralComponentImpl = this;

    private Provider<ReferralServiceImpl> referralServiceImplProvider;

    private Provider<VerifyReferral> verifyReferralProvider;

    private Provider<AuthorizeReferral> authorizeReferralProvider;

    private Provider<ReferralViewModelFactory> referralViewModelFactoryProvider;

    private ReferralComponentImpl(BuzzBoosterComponentImpl buzzBoosterComponentImpl,
        UserComponentImpl userComponentImpl) {
      this.buzzBoosterComponentImpl = buzzBoosterComponentImpl;
      this.userComponentImpl = userComponentImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Memoized per referral component, so the verify and authorize use cases below share one
      // ReferralServiceImpl built on the root's memoized API client.
      this.referralServiceImplProvider = DoubleCheck.provider(ReferralServiceImpl_Factory.create(buzzBoosterComponentImpl.providesBuzzBoosterApi$buzz_booster_releaseProvider));
      // Also memoized here, so each ReferralViewModelFactory built by this component receives the
      // same VerifyReferral object.
      this.verifyReferralProvider = DoubleCheck.provider(VerifyReferral_Factory.create(referralServiceImplProvider));
      // The raw Provider cast lets the implementation-typed provider be passed where
      // AuthorizeReferral_Factory expects a provider of a different declared type. Nothing is
      // converted at runtime, so get() still returns the same memoized ReferralServiceImpl.
      this.authorizeReferralProvider = DoubleCheck.provider(AuthorizeReferral_Factory.create((Provider) referralServiceImplProvider));
      // Mixes three levels: brand colour, campaign and userId from the user component, the two
      // referral use cases from this component, and through them the root's API client.
      this.referralViewModelFactoryProvider = DoubleCheck.provider(ReferralViewModelFactory_Factory.create(userComponentImpl.fetchFetchBrandColorThemeProvider, userComponentImpl.fetchFetchCampaignProvider, verifyReferralProvider, authorizeReferralProvider, userComponentImpl.userIdProvider));
    }

    @Override
    public void inject(ReferralActivity referralActivity) {
      injectReferralActivity(referralActivity);
    }

    private ReferralActivity injectReferralActivity(ReferralActivity instance) {
      // Same order as the other activities: the base NotificationEntryActivity member first, then
      // the memoized referral view-model factory.
      NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, buzzBoosterComponentImpl.createLocalUserDataSource());
      ReferralActivity_MembersInjector.injectViewModelFactory(instance, referralViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Root graph. It holds the context and app key, wires every application-wide provider once in
   * initialize, and exposes its provider fields to the child components; its get and create
   * helpers build short-lived wrappers around memoized singletons.
   */
  private static final class BuzzBoosterComponentImpl implements BuzzBoosterComponent {
    /**
     * Kept as a plain field for the helper constructors below, which take the key directly rather
     * than through appKeyProvider. Both hold the builder's value.
     */
    private final String appKey;

    private final Context context;

    /**
     * Self reference handed to child builders so they can read this component's provider fields.
     */
    private final BuzzBoosterComponentImpl buzzBoosterComponentImpl = this;

    private Provider<Gson> gsonProvider;

    private Provider<Context> contextProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<LocalBuzzBoosterConfigDataSource> localBuzzBoosterConfigDataSourceProvider;

    private Provider<String> appKeyProvider;

    /**
     * Created with createNullable, so get() may return null when the builder's unitId was never
     * set. The header builder provider is its only consumer here.
     */
    private Provider<String> unitIdProvider;

    private Provider<AuthorizationTokenManager> authorizationTokenManagerProvider;

    private Provider<HeaderBuilder> provideHeaderBuilderProvider;

    private Provider<Interceptor> providesHeaderInterceptorProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<String> baseUrlProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<BuzzBoosterApi> providesBuzzBoosterApi$buzz_booster_releaseProvider;

    private Provider<RemoteBuzzBoosterConfigDataSource> remoteBuzzBoosterConfigDataSourceProvider;

    private Provider<BuzzBoosterConfigRepositoryImpl> buzzBoosterConfigRepositoryImplProvider;

    /**
     * Interface-typed binding over the implementation provider. The DoubleCheck wrapper makes the
     * config repository a single instance per root component even though the implementation
     * provider itself is not memoized.
     */
    private Provider<BuzzBoosterConfigRepository> bindsBoosterConfigRepositoryProvider;

    private Provider<String> provideBuzzUuidProvider;

    private Provider<RemoteEventDataSourceImpl> remoteEventDataSourceImplProvider;

    /**
     * Read both by the root's event repository and by BoosterBIComponentImpl, so both event paths
     * share this one remote data source.
     */
    private Provider<RemoteEventDataSource> bindsRemoteEventDataSourceProvider;

    private Provider<EventDatabaseImpl> providesEventDatabaseImplProvider;

    private Provider<LocalEventDataSource> providesLocalEventDataSourceProvider;

    private Provider<EventRepository> bindsEventRepositoryProvider;

    private Provider<EventSender> eventSenderProvider;

    private Provider<SendEventService> bindsEventSenderProvider;

    private Provider<SentryLight> provideErrorTrackerProvider;

    private Provider<NotificationSmallIconFactory> notificationSmallIconFactoryProvider;

    private Provider<NotificationRenderer> notificationRendererProvider;

    private Provider<MessageRenderer> bindsMessageRendererProvider;

    private Provider<FCMServiceImpl> fcmServiceImplProvider;

    private Provider<FCMService> fcmServiceProvider;

    private Provider<SendFCMToken> sendFCMTokenProvider;

    private Provider<ActivityNavigator> activityNavigatorProvider;

    private Provider<FCMNotificationHandler> fCMNotificationHandlerProvider;

    private Provider<ImageLoader> providesImageLoaderProvider;

    private Provider<ListEntryPointRepositoryImpl> listEntryPointRepositoryImplProvider;

    private Provider<RemoteCampaignDataSource> remoteCampaignDataSourceProvider;

    private Provider<LocalCampaignDataSource> localCampaignDataSourceProvider;

    /**
     * Not memoized: each get() builds a campaign repository anew. What the resulting repositories
     * have in common is the memoized API client, Gson and SharedPreferences underneath.
     */
    private Provider<CampaignRepositoryImpl> campaignRepositoryImplProvider;

    private Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

    private Provider<CampaignActionServiceImpl> campaignActionServiceImplProvider;

    private Provider<RemotePointDataSource> remotePointDataSourceProvider;

    private Provider<PointRepositoryImpl> pointRepositoryImplProvider;

    private Provider<GifticonServiceImpl> gifticonServiceImplProvider;

    private Provider<MyRewardsService> myRewardsServiceProvider;

    /**
     * Declared after myRewardsServiceProvider but must be assigned first in initialize, because
     * the interface binding wraps it.
     */
    private Provider<MyRewardsServiceImpl> myRewardsServiceImplProvider;

    private BuzzBoosterComponentImpl(Context contextParam, String appKeyParam, String baseUrl,
        String unitId) {

      this.appKey = appKeyParam;
      this.context = contextParam;
      // The plain fields are set before initialize so that the get and create helpers, which read
      // context and appKey, work as soon as construction returns.
      initialize(contextParam, appKeyParam, baseUrl, unitId);

    }

    /**
     * New SendEvent per call, wrapping the memoized SendEventService. BuzzBooster injection is its
     * only caller here.
     */
    private SendEvent getSendEvent() {
      return new SendEvent(bindsEventSenderProvider.get());
    }

    /**
     * Built directly from the stored context rather than through activityNavigatorProvider, so
     * each call yields a new navigator. The provider-based one is used only by the FCM
     * notification handler.
     */
    private ActivityNavigator getActivityNavigator() {
      return new ActivityNavigator(context);
    }

    /**
     * Called from several injectors and from the banner, in-app message and page navigator
     * helpers. Each caller gets its own FetchBuzzBoosterConfig, but all of them wrap the single
     * repository held by bindsBoosterConfigRepositoryProvider.
     */
    private FetchBuzzBoosterConfig getFetchBoosterConfig() {
      return new FetchBuzzBoosterConfig(bindsBoosterConfigRepositoryProvider.get());
    }

    /**
     * New service per call over the memoized SharedPreferences.
     */
    private SkipInAppMessageService getSkipInAppMessageService() {
      return new SkipInAppMessageService(provideSharedPreferencesProvider.get());
    }

    /**
     * Not memoized: each call chain from getInAppMessageNavigator builds a new data source,
     * repository and use case, all over the one memoized BuzzBoosterApi and the plain appKey
     * field.
     */
    private RemoteInAppMessageDataSource getRemoteInAppMessageDataSource() {
      return new RemoteInAppMessageDataSource(providesBuzzBoosterApi$buzz_booster_releaseProvider.get(), appKey);
    }

    private InAppMessageRepositoryImpl getInAppMessageRepositoryImpl() {
      return new InAppMessageRepositoryImpl(getRemoteInAppMessageDataSource());
    }

    private FetchInAppMessages getFetchInAppMessages() {
      return new FetchInAppMessages(getInAppMessageRepositoryImpl());
    }

    /**
     * Combines three independently built helpers. It is called once per BuzzBooster injection, so
     * each BuzzBooster receives a new navigator.
     */
    private InAppMessageNavigator getInAppMessageNavigator() {
      return new InAppMessageNavigator(getSkipInAppMessageService(), getFetchInAppMessages(), getFetchBoosterConfig());
    }

    /**
     * New LocalUserDataSource per call, each over the memoized SharedPreferences, so BuzzBooster
     * and every activity read and write the same preference store.
     */
    private LocalUserDataSource createLocalUserDataSource() {
      return new LocalUserDataSource(provideSharedPreferencesProvider.get());
    }

    /**
     * Like the in-app message source, takes the API from the memoized provider and the key from
     * the plain field.
     */
    private BannerRepositoryImpl getBannerRepositoryImpl() {
      return new BannerRepositoryImpl(providesBuzzBoosterApi$buzz_booster_releaseProvider.get(), appKey);
    }

    /**
     * PageNavigator gets its own FetchBuzzBoosterConfig built on the shared config repository.
     */
    private PageNavigator getPageNavigator() {
      return new PageNavigator(getFetchBoosterConfig());
    }

    /**
     * Built directly for BuzzBooster. This is a different object from the one
     * authorizationTokenManagerProvider supplies to the header builder, though both receive the
     * same context and app key.
     */
    private AuthorizationTokenManager createAuthorizationTokenManager() {
      return new AuthorizationTokenManager(context, appKey);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context contextParam, final String appKeyParam,
        final String baseUrl, final String unitId) {
      // Gson is memoized and shared by the config and campaign local data sources and by Retrofit.
      this.gsonProvider = DoubleCheck.provider(NetworkModule_Companion_ProvidesGsonFactory.create());
      // context, appKey and baseUrl become fixed-instance providers. create() rejects null, a case
      // the builder's checks already exclude.
      this.contextProvider = InstanceFactory.create(contextParam);
      // One SharedPreferences per root component, reused by config, campaign, user, in-app message
      // and skip-state code.
      this.provideSharedPreferencesProvider = DoubleCheck.provider(BuzzBoosterModule_Companion_ProvidesSharedPreferencesFactory.create(contextProvider));
      this.localBuzzBoosterConfigDataSourceProvider = LocalBuzzBoosterConfigDataSource_Factory.create(gsonProvider, provideSharedPreferencesProvider);
      this.appKeyProvider = InstanceFactory.create(appKeyParam);
      // createNullable accepts the null that an unset unitId produces, where create() would throw.
      this.unitIdProvider = InstanceFactory.createNullable(unitId);
      // Not memoized here, so each get() builds a new AuthorizationTokenManager from the context
      // and app key.
      this.authorizationTokenManagerProvider = AuthorizationTokenManager_Factory.create(contextProvider, appKeyProvider);
      // The network chain must be assigned in this order, each link capturing the one above:
      // header builder, interceptor, OkHttpClient, then Retrofit with Gson and baseUrl, then the
      // API. All links are memoized, so one root component uses one HTTP client.
      this.provideHeaderBuilderProvider = DoubleCheck.provider(NetworkModule_Companion_ProvideHeaderBuilderFactory.create(unitIdProvider, authorizationTokenManagerProvider));
      this.providesHeaderInterceptorProvider = DoubleCheck.provider(NetworkModule_Companion_ProvidesHeaderInterceptorFactory.create(contextProvider, provideHeaderBuilderProvider));
      this.providesOkHttpClientProvider = DoubleCheck.provider(NetworkModule_Companion_ProvidesOkHttpClientFactory.create(providesHeaderInterceptorProvider));
      this.baseUrlProvider = InstanceFactory.create(baseUrl);
      // Retrofit needs three memoized or fixed inputs, Gson, the OkHttpClient and the base URL,
      // all of which are assigned above.
      this.providesRetrofitProvider = DoubleCheck.provider(NetworkModule_Companion_ProvidesRetrofitFactory.create(gsonProvider, providesOkHttpClientProvider, baseUrlProvider));
      // Almost every remote data source and service below takes this provider, so it must be
      // assigned before all of them.
      this.providesBuzzBoosterApi$buzz_booster_releaseProvider = DoubleCheck.provider(NetworkModule_Companion_ProvidesBuzzBoosterApi$buzz_booster_releaseFactory.create(providesRetrofitProvider));
      this.remoteBuzzBoosterConfigDataSourceProvider = RemoteBuzzBoosterConfigDataSource_Factory.create(appKeyProvider, providesBuzzBoosterApi$buzz_booster_releaseProvider);
      // The config repository combines a local source over Gson and SharedPreferences with a
      // remote source over the API and app key.
      this.buzzBoosterConfigRepositoryImplProvider = BuzzBoosterConfigRepositoryImpl_Factory.create(localBuzzBoosterConfigDataSourceProvider, remoteBuzzBoosterConfigDataSourceProvider);
      // The raw cast lets the implementation provider stand in for the interface-typed field. The
      // DoubleCheck wrapper is what makes the config repository a singleton.
      this.bindsBoosterConfigRepositoryProvider = DoubleCheck.provider((Provider) buzzBoosterConfigRepositoryImplProvider);
      // Memoized, so the UUID is computed from the context on first get() and then reused for
      // every remote event call of this root.
      this.provideBuzzUuidProvider = DoubleCheck.provider(BuzzBoosterModule_Companion_ProvidesBuzzUuidFactory.create(contextProvider));
      this.remoteEventDataSourceImplProvider = RemoteEventDataSourceImpl_Factory.create(providesBuzzBoosterApi$buzz_booster_releaseProvider, appKeyProvider, provideBuzzUuidProvider);
      // Same cast-and-memoize pattern, giving one RemoteEventDataSource that the BI child
      // component also reads.
      this.bindsRemoteEventDataSourceProvider = DoubleCheck.provider((Provider) remoteEventDataSourceImplProvider);
      this.providesEventDatabaseImplProvider = DoubleCheck.provider(BuzzBoosterModule_Companion_ProvidesEventDatabaseImplFactory.create(contextProvider));
      this.providesLocalEventDataSourceProvider = DoubleCheck.provider(BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory.create(providesEventDatabaseImplProvider));
      // The event repository joins the shared remote source with the root's local event data
      // source, which sits on its own memoized EventDatabaseImpl.
      this.bindsEventRepositoryProvider = DoubleCheck.provider(BuzzBoosterModule_Companion_BindsEventRepositoryFactory.create(bindsRemoteEventDataSourceProvider, providesLocalEventDataSourceProvider));
      this.eventSenderProvider = EventSender_Factory.create(bindsEventRepositoryProvider);
      // Memoized binding, so every SendEvent built by getSendEvent() wraps the same EventSender.
      this.bindsEventSenderProvider = DoubleCheck.provider((Provider) eventSenderProvider);
      // The error tracker is memoized and created from the context on first get(), which happens
      // during BuzzBooster injection.
      this.provideErrorTrackerProvider = DoubleCheck.provider(ErrorTrackerModule_Companion_ProvideErrorTrackerFactory.create(contextProvider));
      this.notificationSmallIconFactoryProvider = NotificationSmallIconFactory_Factory.create(contextProvider);
      this.notificationRendererProvider = NotificationRenderer_Factory.create(contextProvider, notificationSmallIconFactoryProvider);
      // The notification renderer and its small-icon factory are unscoped, but this
      // MessageRenderer binding memoizes the first renderer built.
      this.bindsMessageRendererProvider = DoubleCheck.provider((Provider) notificationRendererProvider);
      this.fcmServiceImplProvider = FCMServiceImpl_Factory.create(providesBuzzBoosterApi$buzz_booster_releaseProvider, appKeyProvider);
      // Same pattern for the FCM service, whose implementation uses the API and app key.
      // SendFCMToken below stays unscoped and reads this binding.
      this.fcmServiceProvider = DoubleCheck.provider((Provider) fcmServiceImplProvider);
      this.sendFCMTokenProvider = SendFCMToken_Factory.create(fcmServiceProvider);
      this.activityNavigatorProvider = ActivityNavigator_Factory.create(contextProvider);
      // The notification handler is memoized and combines the renderer, the token sender and a
      // navigator from activityNavigatorProvider.
      this.fCMNotificationHandlerProvider = DoubleCheck.provider(FCMNotificationHandler_Factory.create(bindsMessageRendererProvider, sendFCMTokenProvider, activityNavigatorProvider));
      // The ImageLoader takes no inputs and is memoized, giving every view and fragment the same
      // loader.
      this.providesImageLoaderProvider = DoubleCheck.provider(ImageLoaderModule_Companion_ProvidesImageLoaderFactory.create());
      this.listEntryPointRepositoryImplProvider = ListEntryPointRepositoryImpl_Factory.create(providesBuzzBoosterApi$buzz_booster_releaseProvider, appKeyProvider);
      this.remoteCampaignDataSourceProvider = RemoteCampaignDataSource_Factory.create(providesBuzzBoosterApi$buzz_booster_releaseProvider, appKeyProvider);
      this.localCampaignDataSourceProvider = LocalCampaignDataSource_Factory.create(gsonProvider, provideSharedPreferencesProvider);
      // Campaign repository from a remote source over the API and a local source over Gson and
      // SharedPreferences.
      this.campaignRepositoryImplProvider = CampaignRepositoryImpl_Factory.create(remoteCampaignDataSourceProvider, localCampaignDataSourceProvider);
      // Unscoped, so each user component's factories receive their own FetchBuzzBoosterConfig on
      // top of the shared config repository.
      this.fetchBuzzBoosterConfigProvider = FetchBuzzBoosterConfig_Factory.create(bindsBoosterConfigRepositoryProvider);
      this.campaignActionServiceImplProvider = CampaignActionServiceImpl_Factory.create(providesBuzzBoosterApi$buzz_booster_releaseProvider);
      this.remotePointDataSourceProvider = RemotePointDataSource_Factory.create(providesBuzzBoosterApi$buzz_booster_releaseProvider, appKeyProvider);
      this.pointRepositoryImplProvider = PointRepositoryImpl_Factory.create(remotePointDataSourceProvider);
      // The gifticon mapper factory is created inline and held in no field, so only this service
      // reaches it.
      this.gifticonServiceImplProvider = GifticonServiceImpl_Factory.create(providesBuzzBoosterApi$buzz_booster_releaseProvider, GifticonModule_Companion_ProvidesGifticonMapperFactory.create(), appKeyProvider);
      this.myRewardsServiceImplProvider = MyRewardsServiceImpl_Factory.create(providesBuzzBoosterApi$buzz_booster_releaseProvider, appKeyProvider);
      // Must follow the assignment above, because the DoubleCheck wrapper captures the
      // implementation provider's current value.
      this.myRewardsServiceProvider = DoubleCheck.provider((Provider) myRewardsServiceImplProvider);
    }

    @Override
    public BoosterBIComponent.Builder biComponent() {
      // Passes this root so the BI component can read contextProvider and
      // bindsRemoteEventDataSourceProvider.
      return new BoosterBIComponentBuilder(buzzBoosterComponentImpl);
    }

    @Override
    public UserComponent.Builder userComponent() {
      // New builder per call. The userId set on it decides which user the resulting graph serves.
      return new UserComponentBuilder(buzzBoosterComponentImpl);
    }

    @Override
    public void inject(BuzzBooster buzzBooster) {
      injectBuzzBooster(buzzBooster);
    }

    @Override
    public void inject(AttendanceCampaignView attendanceCampaignView) {
      injectAttendanceCampaignView(attendanceCampaignView);
    }

    @Override
    public void inject(AttendanceV2CampaignView attendanceV2CampaignView) {
      injectAttendanceV2CampaignView(attendanceV2CampaignView);
    }

    @Override
    public void inject(CalendarCell calendarCell) {
      injectCalendarCell(calendarCell);
    }

    @Override
    public void inject(CampaignResultView campaignResultView) {
      injectCampaignResultView(campaignResultView);
    }

    @Override
    public void inject(OptInMarketingCampaignView optInMarketingCampaignView) {
      injectOptInMarketingCampaignView(optInMarketingCampaignView);
    }

    @Override
    public void inject(StampCampaignView stampCampaignView) {
      injectStampCampaignView(stampCampaignView);
    }

    @Override
    public void inject(BoxedInformationView boxedInformationView) {
      injectBoxedInformationView(boxedInformationView);
    }

    @Override
    public void inject(BottomSheetDialog bottomSheetDialog) {
      injectBottomSheetDialog(bottomSheetDialog);
    }

    @Override
    public void inject(ImageBanners imageBanners) {
      injectImageBanners(imageBanners);
    }

    @Override
    public void inject(ImageComponentView imageComponentView) {
      injectImageComponentView(imageComponentView);
    }

    @Override
    public void inject(PageEntryView pageEntryView) {
      injectPageEntryView(pageEntryView);
    }

    @Override
    public void inject(PopUpDialog popUpDialog) {
      injectPopUpDialog(popUpDialog);
    }

    @Override
    public void inject(SecretRewardItem secretRewardItem) {
      injectSecretRewardItem(secretRewardItem);
    }

    @Override
    public void inject(GifticonActivity gifticonActivity) {
      injectGifticonActivity(gifticonActivity);
    }

    @Override
    public void inject(NotificationEntryActivity notificationEntryActivity) {
      injectNotificationEntryActivity(notificationEntryActivity);
    }

    /**
     * BuzzBooster receives eight members. Only the error tracker and the FCM notification handler
     * are memoized; the rest are fresh wrappers from the helpers, several of which end in the same
     * config repository and SharedPreferences.
     */
    private BuzzBooster injectBuzzBooster(BuzzBooster instance) {
      BuzzBooster_MembersInjector.injectFetchBuzzBoosterConfig(instance, getFetchBoosterConfig());
      BuzzBooster_MembersInjector.injectSendEvent(instance, getSendEvent());
      BuzzBooster_MembersInjector.injectErrorTracker(instance, provideErrorTrackerProvider.get());
      BuzzBooster_MembersInjector.injectInAppMessageNavigator(instance, getInAppMessageNavigator());
      BuzzBooster_MembersInjector.injectFcmNotificationHandler(instance, fCMNotificationHandlerProvider.get());
      BuzzBooster_MembersInjector.injectLocalUserDataSource(instance, createLocalUserDataSource());
      BuzzBooster_MembersInjector.injectPageNavigator(instance, getPageNavigator());
      BuzzBooster_MembersInjector.injectAuthorizationTokenManager(instance, createAuthorizationTokenManager());
      return instance;
    }

    /**
     * The campaign detail views need only the shared image loader, so these injectors differ only
     * in the target type.
     */
    private AttendanceCampaignView injectAttendanceCampaignView(AttendanceCampaignView instance) {
      AttendanceCampaignView_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    private AttendanceV2CampaignView injectAttendanceV2CampaignView(
        AttendanceV2CampaignView instance) {
      AttendanceV2CampaignView_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    private CalendarCell injectCalendarCell(CalendarCell instance) {
      CalendarCell_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    private CampaignResultView injectCampaignResultView(CampaignResultView instance) {
      CampaignResultView_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    private OptInMarketingCampaignView injectOptInMarketingCampaignView(
        OptInMarketingCampaignView instance) {
      OptInMarketingCampaignView_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    private StampCampaignView injectStampCampaignView(StampCampaignView instance) {
      StampCampaignView_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    private BoxedInformationView injectBoxedInformationView(BoxedInformationView instance) {
      BoxedInformationView_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    /**
     * Views that can open screens also get a new ActivityNavigator per injection, built from the
     * context passed to applicationContext(...).
     */
    private BottomSheetDialog injectBottomSheetDialog(BottomSheetDialog instance) {
      BottomSheetDialog_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      BottomSheetDialog_MembersInjector.injectActivityNavigator(instance, getActivityNavigator());
      return instance;
    }

    private ImageBanners injectImageBanners(ImageBanners instance) {
      ImageBanners_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      ImageBanners_MembersInjector.injectActivityNavigator(instance, getActivityNavigator());
      return instance;
    }

    private ImageComponentView injectImageComponentView(ImageComponentView instance) {
      ImageComponentView_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    private PageEntryView injectPageEntryView(PageEntryView instance) {
      PageEntryView_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      PageEntryView_MembersInjector.injectActivityNavigator(instance, getActivityNavigator());
      return instance;
    }

    private PopUpDialog injectPopUpDialog(PopUpDialog instance) {
      PopUpDialog_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    private SecretRewardItem injectSecretRewardItem(SecretRewardItem instance) {
      SecretRewardItem_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    /**
     * GifticonActivity is injected by the root, not by a user component, so it receives no userId.
     * It gets the base LocalUserDataSource member and the shared image loader.
     */
    private GifticonActivity injectGifticonActivity(GifticonActivity instance) {
      NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, createLocalUserDataSource());
      GifticonActivity_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    private NotificationEntryActivity injectNotificationEntryActivity(
        NotificationEntryActivity instance) {
      // The base activity injection sets only the LocalUserDataSource, which wraps the root's
      // single SharedPreferences.
      NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, createLocalUserDataSource());
      return instance;
    }
  }
}
