/*
 * Builds one RecyclerView ListAdapter for a mixed feed by handing each row kind to a specialised
 * adapter: articles, native ads, CPS ads, SDK ads, SDK banners, dynamic banners and the filter
 * bar. Privacy-policy, HTML-ad and error rows get holders built inline. The list adapter turns
 * each FeedListItem view type ordinal into the adapter that creates its holder. On bind it copies
 * the shared sessionId and launcher into that adapter before delegating. The filter and
 * dynamic-banner adapters observe view-model LiveData for as long as lifecycleOwner is active.
 * Detaching the list adapter passes the detach on to every delegate and clears the native-ad event
 * listeners.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.DynamicBuzzBannerAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.HtmlAdView
import com.zenvitec.buzzad.benefit.presentation.feed.ad.SdkAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.SdkBannerAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.article.ArticlesAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.error.RetryFeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.filter.FeedFilter
import com.zenvitec.buzzad.benefit.presentation.feed.filter.FilterAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.filter.OnFilterChangedListener
import com.zenvitec.buzzad.benefit.presentation.feed.privacy.FeedPrivacyPolicyBanner
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener

/**
 * Creates and holds the adapters that make up the feed list, and wires their event listeners.
 */
class FeedAdapterManager(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private var sessionId: String?,
    config: FeedConfig,
    internal val viewModel: FeedAdViewModel,
    nativeAdEventListener: NativeAdEventListener,
    private val filterEventListener: FilterEventListener,
    private val uiChangedListener: UiChangedListener,
    private val errorViewHolder: FeedErrorViewHolder,
) {

    companion object

    /**
     * Callback to the host when the user picks a filter that differs from the one currently
     * selected in the view model.
     */
    interface FilterEventListener {
        fun onClicked(filter: FeedFilter)
    }

    interface UiChangedListener {
        fun onUiChanged()
    }

    val sdkAdsAdapter: SdkAdsAdapter = SdkAdsAdapter()
    val sdkBannerAdsAdapter: SdkBannerAdsAdapter = SdkBannerAdsAdapter()

    /**
     * A launcher set on the config wins; otherwise the shared base instance's launcher is used.
     * The same launcher is then handed to whichever delegate binds a row.
     */
    private var launcher: Launcher = config.launcher ?: BuzzAdBenefitBase.getInstance().launcher
    /**
     * The listener is attached once, here at construction, and is cleared again in
     * onDetachedFromRecyclerView.
     */
    val adsAdapter: AdsAdapter<AdsAdapter.NativeAdViewHolder> = config.buildAdsAdapter().apply {
        setOnNativeAdEventListener(nativeAdEventListener)
    }
    val cpsAdsAdapter: AdsAdapter<AdsAdapter.NativeAdViewHolder> = config.buildCpsAdsAdapter().apply {
        setOnNativeAdEventListener(nativeAdEventListener)
    }
    val articlesAdapter: ArticlesAdapter<*> = config.buildArticlesAdapter()
    /**
     * This is a var because refresh swaps in a newly built adapter. The list adapter reads this
     * property on every create and bind, so later rows use the replacement.
     */
    var filterAdapter: FilterAdapter? = buildFilterAdapter(context, config)
    /**
     * Built after the delegates declared above. dynamicBuzzBannerAdapter is declared later, but
     * the anonymous adapter reads it only inside callbacks, which run after construction has
     * finished.
     */
    val listAdapter: ListAdapter<FeedListItem, RecyclerView.ViewHolder> =
        buildListAdapter(config)
    val dynamicBuzzBannerAdapter: DynamicBuzzBannerAdapter = buildDynamicBuzzBannerAdapter()

    private fun buildListAdapter(config: FeedConfig) =
        object : ListAdapter<FeedListItem, RecyclerView.ViewHolder>(FeedListItemDiffCallback()) {
            // The view type is the ordinal of FeedListItem.ViewType, and onCreateViewHolder
            // matches on that same ordinal to pick a delegate.
            override fun getItemViewType(position: Int) = getItem(position).viewType

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                when (val item = getItem(position)) {
                    is FeedListItem.Article -> {
                        // One delegate instance serves every article row, so the session and
                        // launcher are set right before each bind rather than once.
                        articlesAdapter.sessionId = sessionId
                        articlesAdapter.setLauncher(launcher)
                        articlesAdapter.onBindViewHolder(
                            holder as ArticlesAdapter.ArticleViewHolder,
                            item.nativeArticle
                        )
                    }
                    is FeedListItem.SdkAd -> {
                        val sdkAd = item.nativeAd
                        // An SDK ad renders only after the view model has tried to load it.
                        // Otherwise this bind just starts loadSdkAds and leaves the holder as it
                        // is for this pass.
                        if (viewModel.isLoadAttemptedSdkAd(sdkAd)) {
                            sdkAdsAdapter.biSessionProvider = biSessionProvider()
                            sdkAdsAdapter.launcher = launcher
                            sdkAdsAdapter.onBindViewHolder(
                                holder,
                                viewModel.getSdkRenderer(sdkAd),
                                sdkAd
                            )
                        } else {
                            viewModel.loadSdkAds()
                        }
                    }
                    is FeedListItem.SdkBanner -> {
                        val nativeAd = item.nativeAd
                        val bannerProvider = viewModel.getBannerProvider(item)
                        // The listener gets both this manager and the banner item, so banner
                        // request outcomes can be tied back to this exact row.
                        val listener = BannerRequestListener(this@FeedAdapterManager, item)
                        sdkBannerAdsAdapter.biSessionProvider = biSessionProvider()
                        sdkBannerAdsAdapter.launcher = launcher
                        sdkBannerAdsAdapter.onBindViewHolder(
                            holder as SdkBannerAdsAdapter.ViewHolder,
                            nativeAd,
                            bannerProvider,
                            listener
                        )
                    }
                    is FeedListItem.FeedDynamicBanner -> {
                        dynamicBuzzBannerAdapter.onBindViewHolder(
                            holder as DynamicBuzzBannerAdapter.ViewHolder,
                            position
                        )
                    }
                    is FeedListItem.Filter -> filterAdapter?.onBindViewHolder(holder, position)
                    is FeedListItem.PrivacyPolicy -> Unit
                    is FeedListItem.HtmlAd -> {
                        val htmlView =
                            holder.itemView.findViewById<HtmlAdView>(R.id.htmlView)
                        htmlView.apply {
                            this.sessionId = this@FeedAdapterManager.sessionId
                            this.setLauncher(this@FeedAdapterManager.launcher)
                        }
                        // The row starts hidden on every bind, and viewModel.onHtmlLoading marks
                        // loading as started. The listener receives the holder and this manager.
                        holder.itemView.visibility = View.GONE
                        viewModel.onHtmlLoading()
                        htmlView.setOnHtmlAdEventListener(HtmlAdListener(holder, this@FeedAdapterManager))
                        // show is called last, after the session, launcher and listener are in
                        // place, so every event raised while showing reaches the listener.
                        htmlView.show(item.ad)
                    }
                    is FeedListItem.CpsAd -> {
                        cpsAdsAdapter.sessionId = sessionId
                        cpsAdsAdapter.setLauncher(launcher)
                        cpsAdsAdapter.onBindViewHolder(
                            holder as AdsAdapter.NativeAdViewHolder,
                            item.nativeAd
                        )
                    }
                    is FeedListItem.NativeAdHolder -> {
                        adsAdapter.sessionId = sessionId
                        adsAdapter.setLauncher(launcher)
                        adsAdapter.onBindViewHolder(
                            holder as AdsAdapter.NativeAdViewHolder,
                            item.nativeAd
                        )
                    }
                    is FeedListItem.ErrorView -> {
                        // The error row reads its content from the view model's current error, not
                        // from the item, so rebinding picks up the latest error and retry count.
                        refreshErrorView()
                    }
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                // Any ordinal not listed below falls through to adsAdapter. For example, a
                // NativeAdHolder row whose type matches none of these branches is created by the
                // regular ads adapter.
                return when (viewType) {
                    FeedListItem.ViewType.ARTICLE.ordinal -> articlesAdapter.onCreateViewHolder(
                        parent,
                        viewType
                    )
                    FeedListItem.ViewType.SDK_AD.ordinal -> sdkAdsAdapter.onCreateViewHolder(
                        parent,
                        viewType
                    )
                    FeedListItem.ViewType.SDK_BANNER.ordinal -> sdkBannerAdsAdapter.onCreateViewHolder(
                        parent,
                        viewType
                    )
                    FeedListItem.ViewType.FEED_DYNAMIC_BANNER.ordinal -> dynamicBuzzBannerAdapter.onCreateViewHolder(
                        parent,
                        viewType
                    )
                    // The !! throws if filterAdapter is null. It is set non-null both at
                    // construction and in refresh.
                    FeedListItem.ViewType.FILTER.ordinal -> filterAdapter?.onCreateViewHolder(
                        parent,
                        viewType
                    )!!
                    FeedListItem.ViewType.PRIVACY_POLICY.ordinal -> {
                        // The banner is themed from FeedThemeManager using the config's unitId,
                        // the same theme lookup the filter adapter uses.
                        FeedPrivacyPolicyBanner(parent.context).apply {
                            setBuzzAdTheme(FeedThemeManager.get(config.unitId))
                        }.let { object : RecyclerView.ViewHolder(it) {} }
                    }
                    FeedListItem.ViewType.HTML_AD.ordinal -> {
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.bzv_view_html_view, parent, false)
                            .let { object : RecyclerView.ViewHolder(it) {} }
                    }
                    FeedListItem.ViewType.CPS_AD.ordinal -> {
                        cpsAdsAdapter.onCreateViewHolder(
                            parent,
                            viewType
                        )
                    }
                    FeedListItem.ViewType.ERROR_VIEW.ordinal -> {
                        // context must be an Activity, or this cast throws a ClassCastException.
                        // The error view comes from the single errorViewHolder shared by the whole
                        // manager.
                        errorViewHolder.getErrorView(
                            context as Activity
                        ).also {
                            // Only the retry variant gets the theme's primary colour, applied to
                            // its retry button background.
                            if (errorViewHolder is RetryFeedErrorViewHolder) {
                                val colorPrimary = FeedThemeManager.get(config.unitId).colorPrimary
                                (errorViewHolder as RetryFeedErrorViewHolder).setRetryButtonColorBackground(
                                    colorPrimary
                                )
                            }
                            // Sets the error row to full width and to the height of its own
                            // content.
                            it.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }.let {
                            object : RecyclerView.ViewHolder(it) {}
                        }
                    }
                    else -> adsAdapter.onCreateViewHolder(parent, viewType)
                }
            }

            // Forwards the detach to each delegate adapter before calling the base class. The ads
            // and CPS adapters also drop their native-ad listeners here.
            override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
                adsAdapter.onDetachedFromRecyclerView(recyclerView)
                adsAdapter.setOnNativeAdEventListener(null)
                cpsAdsAdapter.onDetachedFromRecyclerView(recyclerView)
                cpsAdsAdapter.setOnNativeAdEventListener(null)
                sdkBannerAdsAdapter.onDetachedFromRecyclerView(recyclerView)
                articlesAdapter.onDetachedFromRecyclerView(recyclerView)
                sdkAdsAdapter.onDetachedFromRecyclerView(recyclerView)
                filterAdapter?.onDetachedFromRecyclerView(recyclerView)
                sdkBannerAdsAdapter.onDetachedFromRecyclerView(recyclerView)

                super.onDetachedFromRecyclerView(recyclerView)
            }

            override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                super.onViewRecycled(holder)

                // when stops at the first match, so a holder is passed to at most one of these
                // three cleanups.
                when {
                    holder is SdkBannerAdsAdapter.ViewHolder -> {
                        sdkBannerAdsAdapter.onViewRecycled(holder)
                    }
                    holder is DynamicBuzzBannerAdapter.ViewHolder -> {
                        dynamicBuzzBannerAdapter.onViewRecycled(holder)
                    }
                    holder.itemView is HtmlAdView -> {
                        (holder.itemView as HtmlAdView).onDestroy()
                    }
                }

                // CPS and regular native-ad rows share the NativeAdViewHolder class. Only
                // itemViewType tells them apart, so each holder is recycled by the same adapter
                // that created it.
                if (holder is AdsAdapter.NativeAdViewHolder) {
                    if (holder.itemViewType == FeedListItem.ViewType.CPS_AD.ordinal) {
                        cpsAdsAdapter.onViewRecycled(holder)
                    } else {
                        adsAdapter.onViewRecycled(holder)
                    }
                }
            }
        }

    /**
     * The placement id follows the view model's LiveData, but only while lifecycleOwner is in an
     * active state.
     */
    private fun buildDynamicBuzzBannerAdapter() = DynamicBuzzBannerAdapter().apply {
        viewModel.feedDynamicBannerPlacementId.observe(
            lifecycleOwner
        ) { this.setPlacementId(it) }
    }

    private fun buildFilterAdapter(context: Context, config: FeedConfig) =
        FilterAdapter(context, FeedThemeManager.get(config.unitId)).apply {
            // The filter bar starts empty until filterNames emits a value.
            setFilters(emptyList())
            setOnFilterChangedListener(object : OnFilterChangedListener {
                override fun onFilterChanged(filter: FeedFilter) {
                    filter.type.also {
                        // The host callback fires only when the tapped filter differs from the
                        // current one. viewModel.onFilterChanged runs on every tap, including when
                        // the same filter is tapped again.
                        if (it != viewModel.currentFilter.value) {
                            filterEventListener.onClicked(filter)
                        }
                        viewModel.onFilterChanged(it)
                    }
                }
            })
            viewModel.filterNames.observe(lifecycleOwner) {
                // Each name is used for both FeedFilter constructor arguments. For example, a name
                // of "news" becomes FeedFilter("news", "news").
                val filters = it.map { name ->
                    FeedFilter(name, name)
                }
                setFilters(filters)
            }
        }

    private fun refreshErrorView() {
        // This is null when no error is set or the error has no adErrorType.
        val errorType = (viewModel.error.value)?.adErrorType

        // The retry holder is always updated, even when errorType is null, and it also receives
        // the view model's retry count. Any other holder is left as it is when there is no error
        // type.
        when (errorViewHolder) {
            is RetryFeedErrorViewHolder -> {
                (errorViewHolder as RetryFeedErrorViewHolder).updateErrorView(
                    errorType,
                    viewModel.retryCount
                )
            }
            else -> {
                if (errorType == null) return
                errorViewHolder.updateErrorView(errorType)
            }
        }
    }

    /** The SDK ad rows' events carry the feed's session. */
    private fun biSessionProvider(): BiSessionProvider? = sessionId?.let { id ->
        object : BiSessionProvider {
            // Returns the session id captured when the provider was created. When sessionId is
            // null, biSessionProvider returns null instead of a provider.
            override fun getBiSessionId(): String = id
        }
    }

    /**
     * Forwards tab selection to the view model.
     */
    fun onTabSelected() {
        viewModel.onTabSelected()
    }

    /**
     * Builds a new filter adapter with the given context and config. The new adapter registers its
     * own filterNames observer and starts with an empty filter list.
     */
    fun refresh(context: Context, config: FeedConfig) {
        filterAdapter = buildFilterAdapter(context, config)
    }
}
