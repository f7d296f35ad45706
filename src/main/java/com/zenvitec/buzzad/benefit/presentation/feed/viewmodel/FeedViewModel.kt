/*
 * Holds the state behind a reward feed screen and publishes it to the UI as LiveData. On
 * construction, the init block subscribes to several sources: remote config (tab names, per-tab
 * filters and tab visibility), the running total reward, opt-in pop success events from RxBus, and
 * the user context that supplies the point unit. Privacy policy updates recompute whether ads can
 * be allocated, and refreshFeed fires only when that answer flips. Banner and roulette flags are
 * fetched only when the screen asks. The base reward takes two steps: fetch the offered amount,
 * then claim it when positive and emit the amount through receivedBaseReward.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.UserContext
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.FeedSessionIdRepository
import com.zenvitec.buzzad.benefit.presentation.feed.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardForFeedViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopSuccessEvent
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventListener
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * userProfile may be null, in which case requestBaseRewardIfAvailable returns at once.
 * dailyRewardService is not stored; it is only handed to the DailyRewardForFeedViewModel built
 * below.
 */
internal class FeedViewModel(
    private val feedConfig: FeedConfig,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val userProfile: UserProfile?,
    private val totalRewardUseCase: TotalRewardUseCase,
    private val getUserContextUsecase: GetUserContextUsecase,
    private val privacyPolicyManager: PrivacyPolicyManager,
    dailyRewardService: DailyRewardService
) : ViewModel() {
    /**
     * Both counters are pre-incremented before each tracker call, so the first event of each kind
     * reports 1. Neither is ever reset while this view model lives.
     */
    private var reloadShowCount: Int = 0
    private var reloadClickCount: Int = 0

    /**
     * Private mutable backing field; outside code reads it only through the read-only totalReward.
     */
    private val totalRewardData: MutableLiveData<Int> = MutableLiveData()
    val totalReward: LiveData<Int>
        get() = totalRewardData
    /**
     * Filled from remote config. setTabIndex and hasNextTab take their tab count from this list's
     * size and treat a null list as zero tabs.
     */
    var tabNames: MutableLiveData<List<String?>?> = MutableLiveData()
    /**
     * Holds one entry per config tab, where index i is config.getFilterNames(i). It stays null
     * while the config carries no tabs list.
     */
    var filterNames: MutableLiveData<List<List<String?>?>?> = MutableLiveData(null)
    var isTabVisible: MutableLiveData<Boolean?> = MutableLiveData(false)
    val receivedBaseReward: SingleLiveEvent<Int> = SingleLiveEvent()
    val optInAndShowPopSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val isFeedFragmentDestroyed: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val isProcessing: MutableLiveData<Boolean> = MutableLiveData()
    val isRouletteEnabled: MutableLiveData<Boolean?> = MutableLiveData()
    val clickedMenu: SingleLiveEvent<MenuType> = SingleLiveEvent()

    val pointUnit: MutableLiveData<String> = MutableLiveData()

    val bottomBannerPlacementId: MutableLiveData<String?> = MutableLiveData()
    val isBottomBannerEnabled: MutableLiveData<Boolean?> = MutableLiveData()
    val isBridgeBannerEnabled: MutableLiveData<Boolean?> = MutableLiveData()

    val feedTabIndex: MutableLiveData<Int?> = MutableLiveData()
    val refreshFeed: SingleLiveEvent<Unit> = SingleLiveEvent()

    private val disposables = CompositeDisposable()
    /**
     * Starts false. initializePrivacyPolicyUiVisibility turns it on only when ads cannot be
     * allocated, and onPrivacyPolicyUiClosed turns it off again.
     */
    private val privacyPolicyUiVisible: SingleLiveEvent<Boolean?> = SingleLiveEvent(false)
    val isPrivacyPolicyUiVisible: LiveData<Boolean?>
        get() = privacyPolicyUiVisible
    /**
     * Starts false, so the first updateFeedAllocatable reports a change only if canAllocateAd
     * returns true. A first answer of false counts as unchanged.
     */
    private val feedAllocatable: MutableLiveData<Boolean> = MutableLiveData(false)
    val isFeedAllocatable: LiveData<Boolean>
        get() = feedAllocatable

    /**
     * Kept in a field so that onCleared unregisters the very instance that init registered; a
     * fresh lambda at unregister time would not match.
     */
    private val privacyPolicyGrantListener: PrivacyPolicyEventListener =
        object : PrivacyPolicyEventListener {
            override fun onUpdated(enabled: Boolean) {
                refreshIfAllocatableChanged(enabled)
            }
        }

    /**
     * Property initializers run in declaration order before the init block, so this child already
     * exists when init starts its subscriptions.
     */
    private val dailyRewardForFeedViewModel: DailyRewardForFeedViewModel =
        DailyRewardForFeedViewModel(this, dailyRewardService, feedRemoteConfigService)
    /**
     * Built from feedConfig.unitId as it stands, even when null; the fallback in getUnitId is not
     * applied here.
     */
    private val feedEventTracker = FeedEventTracker(feedConfig.unitId)
    /**
     * FeedSessionIdRepository is read on the first reload event that needs a session id. The
     * result is then cached for the life of this view model, so every later event reuses the same
     * id.
     */
    private val feedSessionIdLazy: Lazy<String> = lazy {
        FeedSessionIdRepository(BuzzAdBenefitBase.getInstance().core.applicationContext).getFeedSessionId()
    }

    /**
     * Each call starts a subscription, and the first four register their disposables before the
     * user context load. Every property above is already initialized, including disposables and
     * the listener.
     */
    init {
        loadRemoteConfig()
        registerPrivacyPolicyListener()
        observePopSuccessEvents()
        observeTotalReward()
        loadUserContext()
    }

    /**
     * Falls back to a fixed encoded string when the config has no unit id, so callers always
     * receive a non-null value.
     */
    fun getUnitId(): String{
        return feedConfig.unitId ?: Native.a("0000484bbb72edb2f80e7773fba1739f56798b74")
    }

    /**
     * Releases the daily reward child and detaches the privacy listener first. Clearing
     * disposables then cancels every subscription added to it that is still pending.
     */
    override fun onCleared() {
        dailyRewardForFeedViewModel.onCleared()
        unregisterPrivacyPolicyListener()
        super.onCleared()

        disposables.clear()
    }

    /**
     * Resets the total-reward state held by the use case each time a feed is created. Values
     * emitted afterwards reach totalReward through observeTotalReward.
     */
    fun onFeedCreated() {
        clearTotalReward()
    }

    /**
     * Uses setValue, so this must be called on the main thread.
     */
    fun onFeedFragmentDestroyed() {
        isFeedFragmentDestroyed.setValue(true)
    }

    private fun clearTotalReward() {
        totalRewardUseCase.clear()
    }

    /**
     * Wraps the index with modulo over the tab count. For example, with 3 tabs, index 4 becomes 4
     * % 3 = 1. The call is ignored when there are no tabs, which also avoids a division by zero.
     */
    fun setTabIndex(index: Int) {
        val count: Int = if (tabNames.value != null) tabNames.value!!.size else 0
        if (count == 0) {
            return
        }

        feedTabIndex.value = index % count
    }

    /**
     * Returns false when the tab UI is off (null counts as off) or there are no tabs. Otherwise it
     * returns true unless the index is the last one. With 3 tabs, index 1 gives true and index 2
     * gives false, because 3 == 2 + 1.
     */
    fun hasNextTab(currentTabIndex: Int): Boolean {
        if (isTabVisible.value != true) {
            return false
        }
        val count = if (tabNames.value != null) tabNames.value!!.size else 0
        if (count == 0) {
            return false
        }

        return count != currentTabIndex + 1
    }

    /**
     * Reads the cached flag without asking PrivacyPolicyManager. It is only current after
     * updateFeedAllocatable has run, either through initializePrivacyPolicyUiVisibility or through
     * the listener callback.
     */
    fun isPrivacyPolicyGranted(): Boolean {
        return feedAllocatable.value == true
    }

    /**
     * Hands back the service Single unsubscribed; the caller owns the subscription and its
     * threading.
     */
    fun isDailyRewardEnabled(): Single<Boolean> {
        return feedRemoteConfigService.isDailyRewardEnabled
    }

    /**
     * Refreshes the allocatable flag before the check, so the decision uses the manager's current
     * answer. It never hides the UI and never re-emits true when the UI is already showing.
     */
    fun initializePrivacyPolicyUiVisibility() {
        updateFeedAllocatable()
        if (feedAllocatable.value == false && privacyPolicyUiVisible.value != true) {
            privacyPolicyUiVisible.value = true
        }
    }

    fun showPrivacyPolicyUi() {
        privacyPolicyUiVisible.value = true
    }

    fun onPrivacyPolicyUiClosed() {
        privacyPolicyUiVisible.value = false
    }

    private fun registerPrivacyPolicyListener() {
        privacyPolicyManager.privacyPolicyGrantUseCase.registerPrivacyPolicyUpdateListener(
            privacyPolicyGrantListener
        )
    }

    private fun unregisterPrivacyPolicyListener() {
        privacyPolicyManager.privacyPolicyGrantUseCase.unregisterPrivacyPolicyUpdateListener(
            privacyPolicyGrantListener
        )
    }

    /**
     * No observeOn is applied, so setTotalReward runs on whatever thread the use case emits on.
     * Because LiveData.setValue requires the main thread, the stream must emit there.
     */
    private fun observeTotalReward() {
        disposables.add(
            totalRewardUseCase.totalReward
                .subscribe(
                    { totalReward0: Int ->
                        setTotalReward(
                            totalReward0
                        )
                    },
                    { throwable: Throwable -> logTotalRewardError(throwable) }
                )
        )
    }


    private fun setTotalReward(totalReward: Int?) {
        totalRewardData.value = totalReward
    }

    private fun logTotalRewardError(throwable: Throwable) {
        BuzzLog.d(
            Native.a("00004c358072b3d7c262daf618a1a340b339eece"),
            Native.a("0000484bbb72edb2f80e7773fba1739f56798b74"),
            throwable
        )
    }


    /**
     * doOnSuccess applies the config to the LiveData fields before the success consumer runs. The
     * result is delivered without observeOn, so the service's Single must complete on the main
     * thread for setValue to be allowed.
     */
    private fun loadRemoteConfig() {
        feedRemoteConfigService.feedRemoteConfig
            .doOnSuccess { config: FeedRemoteConfig -> applyFeedRemoteConfig(this, config) }
            .subscribe(
                { feedRemoteConfig: FeedRemoteConfig ->
                    handleRemoteConfig(
                        feedRemoteConfig
                    )
                },
                { throwable: Throwable -> logRemoteConfigError(throwable) }
            ).addTo(disposables)
    }

    /**
     * tabNames and isTabVisible are overwritten on every config. filterNames is replaced only when
     * tabs is non-null. For example, two tabs produce [getFilterNames(0), getFilterNames(1)].
     */
    private fun applyFeedRemoteConfig(vm: FeedViewModel, config: FeedRemoteConfig) {
        vm.tabNames.value = config.tabNames
        vm.isTabVisible.value = config.isTabUiEnabled

        config.tabs?.let { tabs ->
            vm.filterNames.value = (0 until tabs.size).map { i ->
                config.getFilterNames(i)
            }
        }
    }


    private fun handleRemoteConfig(feedRemoteConfig: FeedRemoteConfig?) {
    }

    private fun logRemoteConfigError(throwable: Throwable) {
        BuzzLog.e(
            Native.a("00004c358072b3d7c262daf618a1a340b339eece"),
            Native.a("00004b5342b65b5488b247e76fe4ca86ef1615912f169f399d4502678a10622c0532788547a4aa04cf454ccaadda82fdb77a8b6c"),
            throwable
        )
    }

    /**
     * observeOn moves delivery to the main thread, so setPointUnit can use setValue wherever the
     * use case does its work.
     */
    private fun loadUserContext() {
        disposables.add(
            getUserContextUsecase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { userContext: UserContext ->
                        setPointUnit(
                            this,
                            userContext
                        )
                    },
                    { throwable: Throwable -> logUserContextError(throwable) }
                ))
    }

    /**
     * Publishes the unit label from the user's point info; observers receive nothing until the
     * user context load succeeds.
     */
    private fun setPointUnit(vm: FeedViewModel, userContext: UserContext) {
        vm.pointUnit.value = userContext.pointInfo.unit
    }

    private fun logUserContextError(throwable: Throwable) {
        BuzzLog.e(
            Native.a("00004c358072b3d7c262daf618a1a340b339eece"),
            Native.a("00004c38d621aeddea6af9f5fce4822b45ba7f1ff3c77d8563efbe92a5990dfe2f77cffc"),
            throwable
        )
    }

    /**
     * The decision comes from a fresh canAllocateAd check inside updateFeedAllocatable. postValue
     * delivers the refresh even if the listener fires off the main thread.
     */
    private fun refreshIfAllocatableChanged(enabled: Boolean) {
        if (updateFeedAllocatable()) {
            refreshFeed.postValue(Unit)
        }
    }

    // Returns true when the allocatable state differs from the previous one.
    private fun updateFeedAllocatable(): Boolean {
        // Compares against the value before the update. For example, false followed by
        // canAllocateAd() returning true gives true, while true followed by true gives false.
        val previous = feedAllocatable.value
        feedAllocatable.value = privacyPolicyManager.canAllocateAd()
        return feedAllocatable.value != previous
    }

    /**
     * Needs a non-null profile with a non-empty userId and adId; userDeviceId is passed on
     * unchecked. A successful fetch continues in onBaseRewardFetched, and a failure only logs.
     */
    fun requestBaseRewardIfAvailable() {
        val userProfile = userProfile
        if (userProfile == null || userProfile.userId.isNullOrEmpty() || userProfile.adId.isNullOrEmpty()) {
            return
        }
        baseRewardUseCase.fetchFeedBaseReward(
            userProfile.userId,
            userProfile.adId,
            userProfile.userDeviceId,
            feedConfig.unitId
        ).subscribe(
            { baseReward: BaseReward -> onBaseRewardFetched(this, baseReward) },
            { t: Throwable -> logFetchBaseRewardError(t) }
        ).addTo(disposables)
    }

    /**
     * Only a positive amount moves on to the claim step. Zero or negative amounts end the flow
     * without any emission.
     */
    private fun onBaseRewardFetched(
        vm: FeedViewModel,
        baseReward: BaseReward
    ) {
        if (baseReward.amount > 0) {
            vm.requestBaseReward(baseReward)
        }
    }

    /**
     * The userProfile null check is repeated here even though requestBaseRewardIfAvailable already
     * rejected null. On success, the fetched amount is emitted on the main thread through
     * setReceivedReward.
     */
    private fun requestBaseReward(baseReward: BaseReward) {
        userProfile?.let {
            baseRewardUseCase.requestBaseReward(
                userProfile.userId,
                userProfile.adId,
                userProfile.userDeviceId,
                feedConfig.unitId,
                baseReward
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { setReceivedReward(this, baseReward) },
                    { t -> logRewardRequestError(baseReward, t) }
                ).addTo(disposables)
        }
    }


    private fun setReceivedReward(
        vm: FeedViewModel,
        baseReward: BaseReward
    ) {
        vm.receivedBaseReward.value = baseReward.amount
    }

    private fun logRewardRequestError(baseReward: BaseReward, t: Throwable) {
        // Appends the reward object's string form to an encoded prefix, so the log shows which
        // reward failed.
        val reward = Native.a("00004c34a9dcc59effdcc0d0479324c111387fef46b72830c3a268b029687cf1fdc0a191") + baseReward
        BuzzLog.e(Native.a("00004c358072b3d7c262daf618a1a340b339eece"), reward, t)
    }

    private fun onOptInAndShowPopSuccess(
        vm: FeedViewModel,
        event: OptInAndShowPopSuccessEvent
    ) {
        vm.optInAndShowPopSuccess.value = true
    }

    /**
     * Each event bus post of OptInAndShowPopSuccessEvent sets optInAndShowPopSuccess to true on
     * the main thread. Nothing in this class sets it back to false.
     */
    private fun observePopSuccessEvents() {
        RxBus.register(OptInAndShowPopSuccessEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event: OptInAndShowPopSuccessEvent ->
                    onOptInAndShowPopSuccess(
                        this,
                        event
                    )
                },
                { t: Throwable -> logOptInEventError(t) }
            ).addTo(disposables)
    }

    private fun logOptInEventError(t: Throwable) {
        BuzzLog.d(Native.a("00004c358072b3d7c262daf618a1a340b339eece"), t)
    }

    /**
     * Uses setValue, so this must be called on the main thread; observers receive the chosen
     * MenuType.
     */
    fun onMenuClicked(menuType: MenuType) {
        clickedMenu.value = menuType
    }


    /**
     * Any error maps to false, so observers of isRouletteEnabled always receive a definite value
     * after a call. A success may still deliver null.
     */
    fun fetchRouletteConfig() {
        feedRemoteConfigService.isFeedRouletteEnabled
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { enabled: Boolean -> setRouletteEnabled(this, enabled) },
                { throwable: Throwable? -> disableRoulette(this, throwable) }
            )
    }

    private fun disableRoulette(
        vm: FeedViewModel,
        throwable: Throwable?
    ) {
        vm.isRouletteEnabled.value = false
    }

    private fun setRouletteEnabled(
        vm: FeedViewModel,
        enabled: Boolean?
    ) {
        vm.isRouletteEnabled.value = enabled
    }

    fun dailyRewardForFeedViewModel(): DailyRewardForFeedViewModel {
        return dailyRewardForFeedViewModel
    }

    /**
     * Starts three independent subscriptions whose results can arrive in any order, each writing
     * its own LiveData on the main thread. The placement id and the enabled flags may therefore be
     * seen separately.
     */
    fun initFeedBottomBannerConfig() {
        feedRemoteConfigService.feedBottomBannerPlacementId
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { placementId: String? ->
                    setBottomBannerPlacementId(this, placementId)
                },
                { throwable: Throwable -> logBottomBannerPlacementError(throwable) }
            )
        feedRemoteConfigService.isFeedBottomBannerEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { enabled: Boolean? ->
                    setBottomBannerEnabled(
                        this,
                        enabled
                    )
                },
                { throwable: Throwable -> logBottomBannerEnabledError(throwable) }
            )

        feedRemoteConfigService.isFeedBridgeBannerEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { enabled: Boolean? ->
                    setBridgeBannerEnabled(
                        this,
                        enabled
                    )
                },
                { throwable: Throwable -> logBridgeBannerEnabledError(throwable) }
            )
    }

    /**
     * Writes into the same three fields as initFeedBottomBannerConfig. If both are called, the
     * last value to arrive wins, and observers cannot tell which source it came from.
     */
    fun initPopBannerConfig() {
        feedRemoteConfigService.popBottomBannerPlacementId
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { placementId: String? ->
                    setPopBottomBannerPlacementId(this, placementId)
                },
                { throwable: Throwable -> logPopBottomBannerPlacementError(throwable) }
            )
        feedRemoteConfigService.isPopBottomBannerEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { enabled: Boolean? ->
                    setPopBottomBannerEnabled(
                        this,
                        enabled
                    )
                },
                { throwable: Throwable -> logPopBottomBannerEnabledError(throwable) }
            )

        feedRemoteConfigService.isPopBridgeBannerEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { enabled: Boolean? -> setPopBridgeBannerEnabled(this, enabled) },
                { throwable: Throwable -> logPopBridgeBannerError(throwable) }
            )
    }

    private fun setBottomBannerPlacementId(vm: FeedViewModel, placementId: String?) {
        vm.bottomBannerPlacementId.value = placementId
    }

    private fun setBottomBannerEnabled(vm: FeedViewModel, enabled: Boolean?) {
        vm.isBottomBannerEnabled.value = enabled
    }

    private fun setBridgeBannerEnabled(vm: FeedViewModel, enabled: Boolean?) {
        vm.isBridgeBannerEnabled.value = enabled
    }

    /**
     * This and the next two setters target bottomBannerPlacementId, isBottomBannerEnabled and
     * isBridgeBannerEnabled, which are the fields the feed banner setters use.
     */
    private fun setPopBottomBannerPlacementId(vm: FeedViewModel, placementId: String?) {
        vm.bottomBannerPlacementId.value = placementId
    }

    private fun setPopBottomBannerEnabled(vm: FeedViewModel, enabled: Boolean?) {
        vm.isBottomBannerEnabled.value = enabled
    }

    private fun setPopBridgeBannerEnabled(vm: FeedViewModel, enabled: Boolean?) {
        vm.isBridgeBannerEnabled.value = enabled
    }

    /**
     * Each banner log uses the same encoded tag and its own encoded message, so failures can be
     * told apart by message in the error log.
     */
    private fun logBottomBannerPlacementError(throwable: Throwable) {
        BuzzLog.e(
            Native.a("00004c358072b3d7c262daf618a1a340b339eece"),
            Native.a("00004c2942b65b5488b247e76fe4ca86ef16159176ae4d29ab8ba9ca0e35b06a159ed632fb23a53b8b46250adcaf1f891f79cf40"),
            throwable
        )
    }

    private fun logBottomBannerEnabledError(throwable: Throwable?) {
        BuzzLog.e(
            Native.a("00004c358072b3d7c262daf618a1a340b339eece"),
            Native.a("00004c36c23a8382d8e5c31abb60b27e717a6ac12be0be18dcba6fdd45e0a519558dbc89f83ab2d0926ce7d1bf65ed289b3934f2"),
            throwable
        )
    }

    private fun logBridgeBannerEnabledError(throwable: Throwable?) {
        BuzzLog.e(
            Native.a("00004c358072b3d7c262daf618a1a340b339eece"),
            Native.a("00004c37c23a8382d8e5c31abb60b27e717a6ac1cb297007ed154723b1494d99cef970b259178a06cbb2e12621cb4c4ddd62574c"),
            throwable
        )
    }

    private fun logPopBottomBannerPlacementError(throwable: Throwable?) {
        BuzzLog.e(
            Native.a("00004c358072b3d7c262daf618a1a340b339eece"),
            Native.a("00004c3986a5c210422b81035176b0822ce464f6818719ccffabb1b0c9ad56fbfe7310bb5d4fb2e77b906621615f465ad20329e1"),
            throwable
        )
    }

    private fun logPopBottomBannerEnabledError(throwable: Throwable?) {
        BuzzLog.e(
            Native.a("00004c358072b3d7c262daf618a1a340b339eece"),
            Native.a("00004c3ac23a8382d8e5c31abb60b27e717a6ac1b9edae748f6f2d88d2e7479e6d7c128f3893cc8ed2089c093e1a6adb99f64fed"),
            throwable
        )
    }

    private fun logPopBridgeBannerError(throwable: Throwable?) {
        BuzzLog.e(
            Native.a("00004c358072b3d7c262daf618a1a340b339eece"),
            Native.a("00004c3cc23a8382d8e5c31abb60b27e717a6ac1b27dd25b9572b9c38fef446f9221501afd885cb5c3d1721400c1a4cc434ee2d9"),
            throwable
        )
    }

    private fun logFetchBaseRewardError(throwable: Throwable?) {
        BuzzLog.e(
            Native.a("00004c358072b3d7c262daf618a1a340b339eece"),
            Native.a("00004c3d40b72ac9b5dc3c875872c5addb4fa13d4787a9d44386d1137375e5a318e05429"),
            throwable
        )
    }

    /**
     * Pre-increment makes the first click report 1, the second 2, and so on, paired with the
     * cached session id.
     */
    fun sendReloadButtonClickReloadOnErrorEvent() {
        val count = ++reloadClickCount
        feedEventTracker.sendReloadButtonClickReloadOnErrorEvent(count, sessionId)
    }

    /**
     * Counts reload-button shows apart from clicks, so the two counters advance independently.
     */
    fun sendReloadButtonShowReloadButtonShowEvent() {
        val count = ++reloadShowCount
        feedEventTracker.sendReloadButtonShowReloadButtonShowEvent(count, sessionId)
    }

    /**
     * The first read creates and caches the id through feedSessionIdLazy, and later reads return
     * the same string.
     */
    private val sessionId: String
        get() = feedSessionIdLazy.value

    companion object
}
