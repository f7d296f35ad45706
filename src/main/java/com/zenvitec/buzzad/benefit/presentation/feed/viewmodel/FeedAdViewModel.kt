/*
 * Keeps one feed tab's rows as LiveData and loads them page by page. load checks the consent and
 * the families policy, fetches the remote config once and caches it, builds a request from the tab
 * index and filter, and hands the page to onPageLoaded or onPageError on the main thread. Those
 * change the kept items, and publishItems rebuilds the published rows from them. SDK ad rows get
 * their renderers separately and are redrawn through changedSdkItemIndex. tabIndex must be set
 * before the first load, since the filter names are read from the config only when it is first
 * fetched.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.adnadloader.di.DaggerSdkRendererFactoryComponent
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.filter.FeedFilter
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * One feed tab's list: its pages of ads and articles under the chosen filter, the rows an ad
 * network's SDK draws, and the error the tab shows when a page brings nothing.
 */
class FeedAdViewModel internal constructor(
    private val context: Context,
    private val feedConfig: FeedConfig,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    private val feedItemLoaderManager: FeedItemLoaderManager,
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
) : ViewModel() {
    /**
     * Picks this tab's request data and filter names in the remote config.
     */
    var tabIndex: Int = 0

    private val sessionIdData = MutableLiveData<String?>()
    val sessionId: LiveData<String?>
        get() = sessionIdData

    private val feedListItemsData = MutableLiveData<List<FeedListItem>>()
    val feedListItems: LiveData<List<FeedListItem>>
        get() = feedListItemsData

    private val errorData = MutableLiveData<AdError?>()
    val error: LiveData<AdError?>
        get() = errorData

    private val loadingData = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = loadingData

    /**
     * Position in the published rows of an SDK row whose renderer answer just came in.
     */
    private val changedSdkItemIndexData = MutableLiveData<Int>()
    val changedSdkItemIndex: LiveData<Int>
        get() = changedSdkItemIndexData

    private val currentFilterData = MutableLiveData<String?>()
    val currentFilter: LiveData<String?>
        get() = currentFilterData

    private val filterNamesData = MutableLiveData<List<String>>(emptyList())
    val filterNames: LiveData<List<String>>
        get() = filterNamesData

    private val feedDynamicBannerPlacementIdData = MutableLiveData<String>()
    val feedDynamicBannerPlacementId: LiveData<String>
        get() = feedDynamicBannerPlacementIdData

    /** Whether ads may be shown (the privacy consent); a change loads the tab anew. */
    var feedAllocatable: Boolean = false
        set(value) {
            // Reloads only on a real change and only once rows were published. For example, a
            // privacy error row shown while the consent was false is replaced by a fresh first
            // page when it becomes true.
            val changed = field != value
            field = value
            if (changed && feedListItemsData.value != null) load(true)
        }

    /**
     * Raised only through increaseRetryCount and reset to 0 only by a page that leaves items to
     * show.
     */
    var retryCount: Int = 0
        private set

    private val eventTracker = FeedEventTracker(feedConfig.unitId)
    private val disposables = CompositeDisposable()
    /**
     * The ad and article rows kept across pages; publishItems puts the filter, privacy and error
     * rows around them.
     */
    private val items = ArrayList<FeedListItem>()
    /**
     * A key with a null value marks an ad whose renderer was asked for but not received, either
     * still pending or failed.
     */
    private val sdkRenderers = HashMap<Long, SdkRenderer?>()
    private val bannerProviders = HashMap<Long, SdkBannerProvider?>()
    private var remoteConfig: FeedRemoteConfig? = null
    private var isLoading = false
    /**
     * Set by each page, false after an empty page or an error, and back to true on a filter
     * change.
     */
    private var hasMore = true
    /**
     * Number of HTML rows still loading; it counts toward the published loading value.
     */
    private var htmlLoadingCount = 0

    init {
        // Subscribed once at construction; errors from this stream are ignored and leave the value
        // unset.
        feedRemoteConfigService.feedDynamicBannerPlacementId
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ feedDynamicBannerPlacementIdData.value = it }, {})
            .addTo(disposables)
    }

    fun setSessionId(sessionId: String?) {
        sessionIdData.value = sessionId
    }

    /** The first showing of the tab loads its first page. */
    fun onResume() {
        // A tab whose first load ended in an error already has published rows, so it is not loaded
        // again here.
        if (feedListItemsData.value == null && !isLoading) load(true)
    }

    fun onTabSelected() = onResume()

    fun increaseRetryCount() {
        retryCount++
    }

    /** There is something to show besides the filters and the error. */
    fun itemsAvailable(): Boolean = items.isNotEmpty()

    /** Near the end of the list, with more to come and nothing loading. */
    fun shouldAutoLoad(lastVisibleItemPosition: Int): Boolean =
        remoteConfig?.isAutoLoadingEnabled == true && !isLoading && hasMore && items.isNotEmpty() &&
            lastVisibleItemPosition >= (feedListItemsData.value?.size ?: 0) - AUTO_LOAD_THRESHOLD

    /**
     * Loads the first page (refresh) or the next one. Without the privacy consent, or for a user the
     * families policy keeps from ads, the tab shows that error instead.
     */
    fun load(refresh: Boolean) {
        // A call during a load is dropped, even a refresh; it is not queued.
        if (isLoading) return
        if (!feedAllocatable) {
            // Consent is checked before the families policy, and either error removes every item,
            // leaving only the filter bar, privacy row and error row.
            showError(AdError(AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED), true)
            return
        }
        if (isRestrictedByFamiliesPolicyUseCase()) {
            showError(AdError(AdError.AdErrorType.GOOGLE_AGE_POLICY), true)
            return
        }
        setLoading(true)
        // Any error in the chain goes to onPageError, which also clears the loading flag.
        loadRemoteConfig()
            .flatMap { config -> loadPage(config, refresh) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page -> onPageLoaded(page, refresh) }, { error -> onPageError(error, refresh) })
            .addTo(disposables)
    }

    /**
     * Only a successful fetch is cached, so a failed one is tried again on the next load.
     */
    private fun loadRemoteConfig(): Single<FeedRemoteConfig> = remoteConfig?.let { Single.just(it) }
        ?: feedRemoteConfigService.feedRemoteConfig.doOnSuccess { config ->
            remoteConfig = config
            filterNamesData.value = config.getFilterNames(tabIndex)
        }

    private fun loadPage(config: FeedRemoteConfig, refresh: Boolean): Single<List<FeedListItem>> {
        val loader = feedItemLoaderManager.getFeedListItemLoader(feedConfig)
        // The loader comes from the manager, so its paging starts over on a refresh or after a
        // filter change emptied the items.
        if (refresh || items.isEmpty()) loader.reset()
        // With no data for the current filter, the tab's default request data is used.
        val requestData = config.getRequestData(tabIndex, currentFilterData.value)
            ?: config.allRequestData.getOrNull(tabIndex)
        // When the tab index is past the config's list, the request carries only the refresh flag,
        // three nulls and true.
        val request = if (requestData == null) {
            FeedLoadRequest(refresh, null, null, null, true)
        } else {
            FeedLoadRequest(
                refresh, requestData.revenueTypes, requestData.categories, requestData.cpsCategories,
                requestData.shouldLoadArticle, requestData.requestTarget, requestData.adnetworkCampaignTypes,
                requestData.forceRevenueTypes,
            )
        }
        return loader.load(request)
    }

    private fun onPageLoaded(page: List<FeedListItem>, refresh: Boolean) {
        setLoading(false)
        // Rows are cleared only when the page arrives, so on a refresh the old rows stay visible
        // until then.
        if (refresh) items.clear()
        // For example, pages of 20, 20 and then 0 items leave hasMore false with 40 items still
        // shown.
        hasMore = page.isNotEmpty()
        items.addAll(page)
        // Only reached when no items exist at all; an empty later page just ends paging.
        if (items.isEmpty()) {
            showError(AdError(AdError.AdErrorType.EMPTY_RESPONSE), false)
            return
        }
        retryCount = 0
        errorData.value = null
        publishItems(false)
        updateTotalReward()
    }

    private fun onPageError(throwable: Throwable, refresh: Boolean) {
        setLoading(false)
        if (refresh) items.clear()
        hasMore = false
        // A failed later page keeps the earlier items with the error row below them; a throwable
        // that is not an AdError is wrapped in one.
        showError(throwable as? AdError ?: AdError(throwable), items.isEmpty())
    }

    private fun showError(adError: AdError, clearItems: Boolean) {
        if (clearItems) items.clear()
        errorData.value = adError
        publishItems(true)
    }

    /**
     * The row order is the filter bar when the config named filters, the privacy row without
     * consent, the items, and then the error row.
     */
    private fun publishItems(withError: Boolean) {
        val rows = ArrayList<FeedListItem>()
        val filters = filterNamesData.value.orEmpty()
        if (filters.isNotEmpty()) rows.add(FeedListItem.Filter(filters))
        if (!feedAllocatable) rows.add(FeedListItem.PrivacyPolicy)
        rows.addAll(items)
        if (withError) errorData.value?.let { rows.add(FeedListItem.ErrorView(it)) }
        feedListItemsData.value = rows
    }

    private fun setLoading(loading: Boolean) {
        isLoading = loading
        // The published flag stays on while any HTML row is loading, even after the page load has
        // ended.
        loadingData.value = loading || htmlLoadingCount > 0
    }

    /** A new filter shows its own first page. */
    fun onFilterChanged(filter: String) {
        // This does not load by itself; because the items are emptied, the next load resets the
        // loader and fetches under this filter.
        currentFilterData.value = filter
        items.clear()
        hasMore = true
    }

    fun trackFilterClickEvent(filter: FeedFilter) {
        eventTracker.sendFilterClickEvent(filter.type, sessionIdData.value)
    }

    fun trackAutoLoadingEvent() {
        eventTracker.sendAutoLoadingEvent(items.size, sessionIdData.value)
    }

    /** The feed's total reward is worked out again from the rows kept. */
    fun updateTotalReward() {
        feedItemLoaderManager.getLocalComputeTotalRewardUseCase(feedConfig).notifyDataChanged()
    }

    /** The row of the ad; RecyclerView.NO_POSITION (-1) when it is not in the list. */
    fun getItemPosition(nativeAd: NativeAd): Int =
        feedListItemsData.value.orEmpty().indexOfFirst { it is FeedListItem.NativeAdHolder && it.nativeAd === nativeAd }

    /**
     * True once loadSdkAds asked for this ad's renderer, even if the answer is pending or failed.
     */
    fun isLoadAttemptedSdkAd(nativeAd: NativeAd): Boolean = sdkRenderers.containsKey(nativeAd.id)

    fun getSdkRenderer(nativeAd: NativeAd): SdkRenderer? = sdkRenderers[nativeAd.id]

    /**
     * Asks each SDK ad row not asked yet for its network's renderer; the row is drawn again once the
     * answer comes, and hidden when there is none.
     */
    fun loadSdkAds() {
        // Walks the published rows, so SDK rows are found only after publishItems has run.
        feedListItemsData.value.orEmpty().forEach { item ->
            if (item !is FeedListItem.SdkAd || sdkRenderers.containsKey(item.nativeAd.id)) return@forEach
            val creative = item.ad.creative as? CreativeSdk ?: return@forEach
            // Marked before the request, so a second call while it is pending does not ask again.
            sdkRenderers[item.nativeAd.id] = null
            DaggerSdkRendererFactoryComponent.factory().create(context, creative.adnAdLoadData).getAdFitRenderer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ renderer ->
                    sdkRenderers[item.nativeAd.id] = renderer
                    notifySdkItemChanged(item)
                }, { notifySdkItemChanged(item) })
                .addTo(disposables)
        }
    }

    private fun notifySdkItemChanged(item: FeedListItem) {
        // Looked up when the answer arrives, since the rows may have changed meanwhile; a row no
        // longer published is skipped.
        val index = feedListItemsData.value.orEmpty().indexOf(item)
        if (index >= 0) changedSdkItemIndexData.value = index
    }

    /** The network's banner provider for the row, made once. */
    fun getBannerProvider(item: FeedListItem.SdkBanner): SdkBannerProvider? =
        bannerProviders.getOrPut(item.nativeAd.id) {
            (item.ad.creative as? CreativeSdk)?.let { SdkBannerProvider.create(it.adnAdLoadData) }
        }

    /** A banner that could not load leaves the list. */
    fun onBannerError(listItem: FeedListItem) {
        // Removed from both the kept items and the published rows, so a later publishItems does
        // not bring it back.
        items.remove(listItem)
        feedListItemsData.value = feedListItemsData.value.orEmpty() - listItem
    }

    fun onHtmlLoading() {
        htmlLoadingCount++
        setLoading(isLoading)
    }

    fun onHtmlLoadFinished() {
        // Extra finish calls cannot take the count below zero.
        htmlLoadingCount = (htmlLoadingCount - 1).coerceAtLeast(0)
        setLoading(isLoading)
    }

    override fun onCleared() {
        disposables.dispose()
        // Renderers and providers that are still null, pending or failed, are skipped.
        sdkRenderers.values.forEach { it?.destroy() }
        bannerProviders.values.forEach { it?.onDestroy() }
        super.onCleared()
    }

    companion object {
        /** Rows from the end at which the next page is loaded. */
        const val AUTO_LOAD_THRESHOLD = 3
    }
}
