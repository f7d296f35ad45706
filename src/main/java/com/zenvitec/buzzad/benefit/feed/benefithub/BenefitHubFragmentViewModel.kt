/*
 * Drives the benefit hub screen through LiveData that the fragment observes. start checks consent
 * and the families policy; loadConfigs then fetches the remote config, publishes the filters and
 * triggers the banner id, the daily reward check and the first list load. Each list load goes
 * through fetchItemList, and a successful load is followed by loadTotalReward and, on an initial
 * load, checkAdIdChanged. Every result is observed on the main thread and is dropped when it
 * belongs to a filter that is no longer selected, found by comparing the captured index with
 * selectedFilterIndex. All subscriptions, including the daily reward helper's, share one
 * CompositeDisposable that onCleared disposes.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.BenefitHubBiEventTracker
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.BenefitHubDailyRewardEntryPoint
import com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward.BenefitHubDailyRewardViewModelHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.filter.BenefitHubFilterItem
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.profile.BenefitHubProfileBannerUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.buzzad.benefit.util.InquiryManager

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The benefit hub's state: the checks before the list (privacy consent, families policy), the
 * unit's remote config, each filter's list with its errors and retries, and the daily reward.
 */
class BenefitHubFragmentViewModel(
    application: Application,
    val feedConfig: FeedConfig,
    val entryPoint: EntryPoint,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val profileBannerUseCase: BenefitHubProfileBannerUseCase,
    val feedRemoteConfigService: FeedRemoteConfigService,
    private val dailyRewardService: DailyRewardService,
    private val baseRewardUseCase: BaseRewardUseCase,
    val privacyPolicyManager: PrivacyPolicyManager,
    private val authManager: AuthManager,
    val feedItemLoaderManager: FeedItemLoaderManager,
    val optInPopUseCase: OptInPopUseCase,
    private val buzzRoulette: SdkFeedGame?,
    private val getExternalProfileUseCase: GetExternalProfileUseCase?,
    val feedBannerConfigRepository: FeedBannerConfigRepository,
    val remoteRetrieveTotalRewardUseCase: RemoteRetrieveTotalRewardUseCase,
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
    private val adIdChangeTrackService: AdIdChangeTrackService,
) : AndroidViewModel(application) {
    /**
     * Tags every event it sends with this unit and entry point.
     */
    val biEventTracker = BenefitHubBiEventTracker(feedConfig.unitId, entryPoint)

    /**
     * Shared with dailyRewardHelper; disposed only in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts at Created(null), so an observer gets a state as soon as it subscribes.
     */
    private val mutableState = MutableLiveData<BenefitHubState>(BenefitHubState.Created(null))
    val state: LiveData<BenefitHubState>
        get() = mutableState

    /**
     * Empty until loadConfigs succeeds.
     */
    private val mutableFilterItemList = MutableLiveData<List<BenefitHubFilterItem>>(emptyList())
    val filterItemList: LiveData<List<BenefitHubFilterItem>>
        get() = mutableFilterItemList

    /**
     * Has no initial value, so the header is not bound until a reward is loaded.
     */
    private val mutableTotalReward = MutableLiveData<Int>()
    val totalReward: LiveData<Int>
        get() = mutableTotalReward

    private val mutableToastMessage = MutableLiveData<String>()
    val toastMessage: LiveData<String>
        get() = mutableToastMessage

    private val mutableDailyReward = MutableLiveData<DailyReward>()
    val dailyReward: LiveData<DailyReward>
        get() = mutableDailyReward

    private val mutableFeedDynamicBannerPlacementId = MutableLiveData<String>()
    val feedDynamicBannerPlacementId: LiveData<String>
        get() = mutableFeedDynamicBannerPlacementId

    /**
     * Each read returns the config service's Single.
     */
    val dailyRewardInterstitialUnitId: Single<String>
        get() = feedRemoteConfigService.dailyRewardInterstitialUnitId

    val dailyRewardInterstitialBannerPlacementId: Single<String>
        get() = feedRemoteConfigService.dailyRewardInterstitialBannerPlacementId

    val dailyRewardInterstitialNativeAd: NativeAd?
        get() = dailyRewardHelper.interstitialAd

    /**
     * Stays null until loadConfigs succeeds; while it is null, fetchItemList fails with
     * NOT_INITIALIZED, and loadTotalReward, checkAdIdChanged and onFilterClicked return early.
     */
    private var feedRemoteConfig: FeedRemoteConfig? = null

    /**
     * Indexes the filter names of config section 0; it starts at the first filter and changes only
     * in onFilterClicked.
     */
    var selectedFilterIndex = 0
        private set

    /**
     * Counts retries since the last successful list load; loadList resets it to 0 on success.
     */
    private var retryCount = 0

    private var userInteractedWithAd = false

    /**
     * Property initializers run in declaration order, so this must stay below disposables, which
     * it receives as a value and which would still be null if this came first.
     */
    private val dailyRewardHelper = BenefitHubDailyRewardViewModelHelper(
        viewModel = this,
        compositeDisposable = disposables,
        dailyRewardService = dailyRewardService,
        feedRemoteConfigService = feedRemoteConfigService,
        setStateCallback = ::setState,
        setToastMessageCallback = { mutableToastMessage.value = it },
        setDailyRewardStateCallback = { mutableDailyReward.value = it },
    )

    /**
     * Asks the manager each time, so a consent given later is seen on the next start.
     */
    val isPrivacyPolicyAllowed: Boolean
        get() = privacyPolicyManager.isConsentGranted()

    /**
     * LiveData.setValue throws off the main thread; every caller here reaches it from a
     * main-thread observer or a UI callback.
     */
    fun setState(state: BenefitHubState) {
        mutableState.value = state
    }

    fun getRetryCount(): Int = retryCount

    fun getLauncher(): Launcher = BuzzAdBenefitBase.getInstance().launcher

    fun getDailyRewardDetailBannerPlacementId(): Single<String> = feedRemoteConfigService.dailyRewardDetailBannerPlacementId

    fun setUserInteractedWithAd() {
        userInteractedWithAd = true
    }

    /**
     * The hub's start: without consent or for a restricted user it stops at an error state;
     * otherwise it loads the remote config and then the first filter's list.
     */
    fun start() {
        // Consent is checked first; the families policy is consulted only when consent is granted.
        when {
            !isPrivacyPolicyAllowed -> setState(BenefitHubState.PrivacyPolicyNotGrantedError(privacyPolicyManager))
            isRestrictedByFamiliesPolicyUseCase() -> setState(BenefitHubState.RestrictedByFamiliesPolicyError)
            else -> loadConfigs()
        }
    }

    /**
     * Fetches the remote config on io and handles it on main; a failure ends in UnknownError with
     * the throwable's text.
     */
    private fun loadConfigs() {
        disposables.add(
            feedRemoteConfigService.feedRemoteConfig
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { config ->
                        feedRemoteConfig = config
                        // One item per filter name of section 0, marked selected when its index
                        // matches; with names A, B, C and index 0, only A is selected.
                        mutableFilterItemList.value = config.getFilterNames(0).mapIndexed { index, name ->
                            BenefitHubFilterItem(name, index, index == selectedFilterIndex)
                        }
                        // ConfigsLoaded makes the fragment refresh the filter row;
                        // feedRemoteConfig is already set, which the loads below need.
                        setState(BenefitHubState.ConfigsLoaded(config))
                        loadDynamicBannerPlacementId()
                        dailyRewardHelper.checkCheckInAvailable()
                        loadList(isInitialLoad = true, scrollTo = BenefitHubFragment.ScrollTo.NONE)
                    },
                    { setState(BenefitHubState.UnknownError(it.toString())) },
                ),
        )
    }

    /**
     * A failure here is only logged and leaves the placement id unset.
     */
    private fun loadDynamicBannerPlacementId() {
        disposables.add(
            feedRemoteConfigService.feedDynamicBannerPlacementId
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mutableFeedDynamicBannerPlacementId.value = it }, LogErrorOnly::onError),
        )
    }

    /**
     * The list of a filter, from the server; a filter without its own request data fails here.
     */
    fun fetchItemList(filterIndex: Int, isInitialLoad: Boolean): Single<List<FeedListItem>> {
        // Fails at once while the remote config has not loaded.
        val config = feedRemoteConfig ?: return Single.error(AdError(AdError.AdErrorType.NOT_INITIALIZED))
        // defer builds and runs FetchFeedListFunction only at subscription, so the request runs on
        // the subscriber's scheduler; errors then pass through EmptyResponseFallback.
        return Single.defer { Single.wrap(FetchFeedListFunction(filterIndex, this, isInitialLoad)(config)) }
            .onErrorResumeNext(EmptyResponseFallback::invoke)
    }

    /**
     * The captured filterIndex guards against a filter switch: if filter 0 is loading and the user
     * picks 1, the late result for 0 finds 0 != 1 and is dropped.
     */
    private fun loadList(isInitialLoad: Boolean, scrollTo: BenefitHubFragment.ScrollTo) {
        setState(if (isInitialLoad) BenefitHubState.InitialListLoading else BenefitHubState.ListLoading)
        val filterIndex = selectedFilterIndex
        disposables.add(
            fetchItemList(filterIndex, isInitialLoad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        if (filterIndex != selectedFilterIndex) return@subscribe
                        // Only a successful load for the selected filter resets the retry count.
                        retryCount = 0
                        ListLoadedHandler(isInitialLoad, this, scrollTo).onListLoaded(list)
                        loadTotalReward(filterIndex)
                        // The advertising id check runs only after an initial load.
                        if (isInitialLoad) checkAdIdChanged(filterIndex)
                    },
                    { if (filterIndex == selectedFilterIndex) onListError(AdError(it)) },
                ),
        )
    }

    /**
     * The captured index drops a reward that arrives after the filter has changed; a failure is
     * only logged.
     */
    private fun loadTotalReward(filterIndex: Int) {
        val config = feedRemoteConfig ?: return
        disposables.add(
            Single.defer { Single.wrap(FetchRewardFunction(filterIndex, this)(config)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { reward ->
                        if (filterIndex != selectedFilterIndex) return@subscribe
                        // A null reward is cached and shown as 0.
                        remoteRetrieveTotalRewardUseCase.cacheReward(reward ?: 0)
                        mutableTotalReward.value = reward ?: 0
                    },
                    LogFetchErrorHandler::onError,
                ),
        )
    }

    /** The server tells whether the user's advertising id changed since the hub last kept it. */
    private fun checkAdIdChanged(filterIndex: Int) {
        // Returns without a check when there is no advertising id, no config, or no filter name at
        // this index.
        val adId = authManager.userProfile?.adId ?: return
        val config = feedRemoteConfig ?: return
        // The request data for the filter's name in section 0 supplies the revenue types and
        // categories sent with the check.
        val requestData = config.getFilterNames(0).getOrNull(filterIndex)?.let { config.getRequestData(0, it) } ?: return
        disposables.add(
            adIdChangeTrackService.trackAdIdChange(false, requestData.revenueTypes, requestData.categories, requestData.cpsCategories, adId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isModified ->
                        if (isModified) setState(BenefitHubState.ShowAdIdChangedDialog) else adIdChangeTrackService.storeAdId(adId)
                    },
                    LogErrorOnly::onError,
                ),
        )
    }

    /** The new id is kept either way; with yes, the list and its reward load again for it. */
    fun onAdIdChangedDialogDismissed(reload: Boolean) {
        // The current id is stored whatever the answer, before deciding whether to reload.
        authManager.userProfile?.adId?.let(adIdChangeTrackService::storeAdId)
        if (reload) {
            // Clears the cached reward, then reloads the list as a first load and scrolls to the
            // top.
            remoteRetrieveTotalRewardUseCase.reset()
            loadList(isInitialLoad = true, scrollTo = BenefitHubFragment.ScrollTo.TOP)
        }
    }

    /**
     * Sends the error event, then maps the error type: CONNECTION_TIMEOUT becomes NetworkError,
     * SERVER_ERROR becomes ServerError, and any other type becomes CampaignError together with the
     * current state, or Idle(null) when there is none.
     */
    private fun onListError(adError: AdError) {
        biEventTracker.sendEvent_Error_ErrorView(adError.adErrorType.name)
        setState(
            when (adError.adErrorType) {
                AdError.AdErrorType.CONNECTION_TIMEOUT -> BenefitHubState.NetworkError(adError)
                AdError.AdErrorType.SERVER_ERROR -> BenefitHubState.ServerError(adError)
                else -> BenefitHubState.CampaignError(adError, state.value ?: BenefitHubState.Idle(null))
            },
        )
    }

    /** The error view's retry: the selected filter's list again from its first page. */
    fun onRetryButtonClicked() {
        // Counts the retry before reloading, so getRetryCount reads 1 during the first retry.
        retryCount += 1
        loadList(isInitialLoad = true, scrollTo = BenefitHubFragment.ScrollTo.NONE)
    }

    /**
     * Picking the selected filter does nothing; otherwise the flags are copied so that only the
     * new index is selected, for example picking 2 out of four filters marks item 2 alone.
     */
    fun onFilterClicked(filterIndex: Int) {
        if (filterIndex == selectedFilterIndex) return
        selectedFilterIndex = filterIndex
        mutableFilterItemList.value = mutableFilterItemList.value.orEmpty().map { it.copy(isSelected = it.index == filterIndex) }
        mutableFilterItemList.value?.getOrNull(filterIndex)?.let { biEventTracker.sendEvent_Feed_AdFilterClick(it.name, filterIndex) }
        // Without a config, the selection and event still happen but no list loads and the state
        // stays unchanged.
        val config = feedRemoteConfig ?: return
        setState(BenefitHubState.ListLoading)
        // The ads kept so far that fit the filter; only a filter that none fits asks the server.
        disposables.add(
            Single.defer { Single.wrap(LoadCacheFunction(filterIndex, this)(config)) }
                .onErrorResumeNext(EmptyResponseFallback::invoke)
                .flatMap { cached -> if (cached.isEmpty()) fetchItemList(filterIndex, false) else Single.just(cached) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        if (filterIndex != selectedFilterIndex) return@subscribe
                        // A new filter's list always scrolls to the top and reloads that filter's
                        // reward.
                        ListLoadedHandler(false, this, BenefitHubFragment.ScrollTo.TOP).onListLoaded(list)
                        loadTotalReward(filterIndex)
                    },
                    { if (filterIndex == selectedFilterIndex) onListError(AdError(it)) },
                ),
        )
    }

    fun onInquiryButtonClicked() {
        // Uses the application as the context for the inquiry page.
        InquiryManager.showInquiryPage(getApplication(), feedConfig.unitId)
    }

    fun onOpenPrivacyPolicyButtonClicked() {
        privacyPolicyManager.showConsentUI(getApplication(), null)
    }

    /**
     * The daily reward callbacks pass straight to dailyRewardHelper.
     */
    fun onDailyRewardCheckInCloseButtonClicked(isDoNotShowTodayChecked: Boolean) {
        dailyRewardHelper.onDailyRewardCheckInClosed(isDoNotShowTodayChecked)
    }

    fun onDailyRewardAttendanceButtonClicked(entryPoint: BenefitHubDailyRewardEntryPoint) {
        dailyRewardHelper.showDailyRewardDetailPage(entryPoint)
    }

    fun onDailyRewardDetailPageCloseButtonClicked() {
        dailyRewardHelper.showDailyRewardInterstitial()
    }

    fun onDailyRewardInterstitialCloseButtonClicked() {
        val current = state.value
        // Returns to the state stored in ShowDailyRewardInterstitial; from any other state it
        // falls back to Idle wrapping the current state.
        setState(if (current is BenefitHubState.ShowDailyRewardInterstitial) current.returnState else BenefitHubState.Idle(current))
    }

    override fun onCleared() {
        // dispose ends every subscription, the helper's included; a disposed composite rejects
        // later additions.
        disposables.dispose()
        super.onCleared()
    }
}
