/*
 * Shows one tab of an ad feed in a RecyclerView, driven by a fragment-scoped FeedAdViewModel and
 * an activity-scoped FeedViewModel. Setup needs two inputs that can arrive in either order: init
 * supplies the config, factory, listeners and session id, and onViewCreated supplies the view.
 * initViewModel runs once both exist; it wires LiveData observers to the view lifecycle and then
 * builds the adapter manager and the list. Observers push item lists to the adapter, switch the
 * loading view and reload on filter changes. Scrolling triggers auto-load, and error-holder
 * actions come back as reloads, tab moves or a consent request.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.core.models.CreativeVideo
import com.zenvitec.buzzad.benefit.presentation.feed.FeedAdapterManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedLinearLayoutManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzFragmentFeedAdTabBinding
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.error.RetryFeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.error.RetryFeedErrorViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.filter.FeedFilter
import com.zenvitec.buzzad.benefit.presentation.feed.privacy.PrivacyPolicyItemDecoration
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

internal class FeedTabAdFragment : FeedTabFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws
     * NullPointerException outside that span.
     */
    private var _binding: BzFragmentFeedAdTabBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the host activity and its other fragments share this
     * FeedViewModel instance; resolving the lazy needs the fragment attached.
     */
    private val feedViewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get(FeedViewModel::class.java)
    }
    private val feedViewModel: FeedViewModel by feedViewModelLazy

    /**
     * Survives view recreation, because initViewModel reuses it instead of asking the provider
     * again.
     */
    private var adViewModel: FeedAdViewModel? = null
    /**
     * True once the current view has its observers and list wired; onDestroyView resets it so the
     * next view repeats that work.
     */
    private var viewSetUp = false
    private var viewModelFactory: ViewModelProvider.Factory? = null
    private var layoutManager: FeedLinearLayoutManager? = null

    private var scrollListener: FeedFragment.FeedScrollListener? = null
    private var privacyPolicyListener: FeedFragment.FeedPrivacyPolicyListener? = null
    private var config: FeedConfig? = null
    private var adapterManager: FeedAdapterManager? = null
    private lateinit var errorViewHolder: FeedErrorViewHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BzFragmentFeedAdTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the adapter from the RecyclerView being torn down before the binding reference
        // is dropped.
        binding.feedListView.adapter = null
        _binding = null
        viewSetUp = false
    }

    override fun init(
        feedConfig: FeedConfig?,
        feedScrollListener: FeedFragment.FeedScrollListener?,
        feedPrivacyPolicyListener: FeedFragment.FeedPrivacyPolicyListener?,
        feedViewModelFactory: FeedViewModelFactory,
        sessionId: String?
    ) {
        // Nothing is stored in this case, so config stays null and a later onViewCreated also
        // skips setup.
        if (activity == null || feedConfig == null) {
            return
        }

        this.config = feedConfig
        this.viewModelFactory = feedViewModelFactory
        this.scrollListener = feedScrollListener
        this.privacyPolicyListener = feedPrivacyPolicyListener
        // Stored before initViewModel so a newly created view model receives this session id.
        this.sessionId = sessionId

        initViewModel()
    }

    override fun onResume() {
        super.onResume()

        // Null until setup has run, so a resume before that is ignored.
        adViewModel?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()

        scrollListener?.let {
            setFeedScrollListener(it)
        }

        // The container's tag comes from a fragment argument and stays null when the fragment has
        // no arguments.
        binding.tabContainer.tag = arguments?.getString(Native.a("000049e5780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219f107044138fa17538fd80734d8f93db29682704b62a4403afdd842b667e78580"))
    }


    /**
     * Runs from both init and onViewCreated. It needs the config and factory from init plus a
     * created view, so whichever call comes second does the work. The viewSetUp flag keeps it
     * to one run per created view.
     */
    private fun initViewModel() {
        val config = this.config ?: return
        if (view == null || viewSetUp) {
            return
        }

        // The flag is set only after config, view and factory are all present, so a missing piece
        // leaves setup for the next call.
        val viewModelFactory = viewModelFactory ?: return
        viewSetUp = true

        // A reused view model keeps its earlier tab index and session id; only a newly created one
        // gets them here.
        adViewModel = adViewModel ?: ViewModelProvider(this, viewModelFactory).get(FeedAdViewModel::class.java).also {
            it.tabIndex = tabIndex
            it.setSessionId(sessionId)
        }

        // These observers are tied to viewLifecycleOwner and are removed with the view, so each
        // new view adds them again.
        observeFeedListItems()
        observeLoadingAndSdkIndex()
        observeCurrentFilter()
        observeFeedAllocatable()

        tryInitViews()
    }

    private fun observeFeedListItems() {
        adViewModel?.feedListItems?.observe(viewLifecycleOwner, { feedListItems ->
            if (hasFeedItems()) {
                // 리스트 로드 된 경우 일일 보상 코드 초기화
                feedViewModel.dailyRewardForFeedViewModel().init(adViewModel?.error?.value?.adErrorType)
            }
            // The loading view is hidden before the list is submitted, and only when the view
            // model reports items.
            if (adViewModel?.itemsAvailable() == true) {
                hideLoadingView()
            }
            adapterManager?.listAdapter?.submitList(feedListItems)
        })
    }

    private fun hasFeedItems() = adViewModel?.feedListItems?.value?.isNotEmpty() ?: false

    private fun hideLoadingView() {
        binding.feedLoadingView.visibility = View.GONE
    }

    private fun observeLoadingAndSdkIndex() {
        // true calls onLoadingStarted on every listener and false calls onLoadingFinished, then
        // the spinner is matched to the same value.
        adViewModel?.loading?.observe(viewLifecycleOwner, { loading ->
            if (loading) {
                loadingListeners.forEach {
                    it.onLoadingStarted()
                }
            } else {
                loadingListeners.forEach {
                    it.onLoadingFinished()
                }
            }

            updateLoadingView()
        })

        adViewModel?.changedSdkItemIndex?.observe(viewLifecycleOwner, { changedSdkItemIndex ->
            binding.feedListView.post {
                if (isAdded) {
                    adapterManager?.listAdapter?.notifyItemChanged(changedSdkItemIndex)
                }
            }
        })
    }

    private fun updateLoadingView() {
        // A null loading value counts as not loading, so the view is hidden.
        val shouldVisible = adViewModel?.loading?.value == true
        val visibility = if (shouldVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.feedLoadingView.visibility = visibility
    }

    private fun observeCurrentFilter() {
        // Each emission, including a value already set when observing starts, reloads without
        // raising the retry count.
        adViewModel?.currentFilter?.observe(viewLifecycleOwner, { currentFilter ->
            loadAd(false)
        })
    }

    private fun observeFeedAllocatable() {
        // Copies the activity-level allocatable flag into this tab's view model.
        feedViewModel.isFeedAllocatable.observe(viewLifecycleOwner, {feedAllocatable ->
            adViewModel?.feedAllocatable = feedAllocatable
        })
    }

    private fun tryInitViews() {
        if (!isAdded) {
            return
        }

        val config = config ?: return
        val context = context ?: return
        val adViewModel = adViewModel ?: return

        // Must come before FeedAdapterManager is built, because the lateinit errorViewHolder is
        // passed to it.
        initErrorViewHolder()
        adapterManager = FeedAdapterManager(context, viewLifecycleOwner, adViewModel.sessionId.value, config, adViewModel, this, object: FeedAdapterManager.FilterEventListener {
            override fun onClicked(filter: FeedFilter) {
                adViewModel.trackFilterClickEvent(filter)
            }
        }, object: FeedAdapterManager.UiChangedListener {
            override fun onUiChanged() {
                // Reassigning the same adapter makes the RecyclerView drop and rebind its item
                // views.
                refreshAdapter()
            }
        }, errorViewHolder)

        initFeedList(config)
    }

    private fun refreshAdapter() {
        binding.feedListView.adapter = adapterManager?.listAdapter
    }

    private fun initFeedList(config: FeedConfig) {
        binding.feedListView.adapter = adapterManager?.listAdapter
        // Kept in a field so auto-load and scroll-offset reporting can query it.
        layoutManager = FeedLinearLayoutManager(context)
        binding.feedListView.layoutManager = layoutManager
        binding.feedListView.addItemDecoration(PrivacyPolicyItemDecoration())
        binding.feedListView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // onScrolled also fires with 0,0 after layout changes; only real movement checks
                // auto-load.
                if (dx != 0 || dy != 0) {
                    autoLoadIfNeeded()
                }

                view ?: return
                // Offsets go to the scroll listener only while the view is resumed, and exceptions
                // it throws are logged rather than propagated.
                if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    return
                }

                try {
                    scrollListener?.onScroll(
                        layoutManager?.calculatedVerticalScrollOffset ?: 0,
                        binding.feedListView.computeVerticalScrollRange()
                    )
                } catch (e: Exception) {
                    BuzzLog.e(
                        Native.a("00004c0078dcaaff00ed2fd7d803489aab627ace0fdc3c4bbfc05424c584f482af5bbf36"),
                        Native.a("00004bff5d6e6a065e270b01d5dee9946e917e04") + e.message
                    )
                }
            }
        })
    }

    private fun autoLoadIfNeeded() {
        // With no layout manager, position 0 is passed, and the view model decides whether to
        // load.
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0

        val viewModel = adViewModel ?: return
        if (!viewModel.shouldAutoLoad(lastVisibleItemPosition)) {
            return
        }
        viewModel.load(false)
        viewModel.trackAutoLoadingEvent()
    }

    /**
     * Only the RETRY_LOAD_AD error action passes true; the filter observer and NO_BUTTON pass
     * false.
     */
    private fun loadAd(increaseRetry: Boolean) {
        if (increaseRetry) {
            adViewModel?.increaseRetryCount()
        }
        adViewModel?.load(false)
        refreshAdapter()
    }

    override fun onTabSelected() {
        // Only the default retry holder reacts to tab selection; a holder built from the config is
        // not told.
        if (errorViewHolder is RetryFeedErrorViewHolder) {
            (errorViewHolder as RetryFeedErrorViewHolder).onTabSelected()
        }
        adViewModel?.onTabSelected()
    }

    override fun setFeedScrollListener(feedScrollListener: FeedFragment.FeedScrollListener) {
        scrollListener = feedScrollListener
        // Each new listener disables overscroll, lets items draw into the padding and jumps to the
        // top. From onViewCreated the layout manager is not set yet, so the jump is skipped there.
        resetListScroll()
    }

    private fun resetListScroll() {
        val feedList = binding.feedListView

        feedList.overScrollMode = View.OVER_SCROLL_NEVER
        feedList.clipToPadding = false
        feedList.layoutManager?.scrollToPosition(0)
    }

    override fun notifyAppBarOffsetChanged() {
        // Recomputes item decorations, including the privacy policy decoration, after the app bar
        // moves.
        binding.feedListView.invalidateItemDecorations()
    }

    override fun refresh() {
        // The return exits refresh itself, so with a config but no attached fragment or context
        // load(true) is skipped too; with a null config the load still runs.
        config?.let {
            if (!isAdded) {
                return
            }
            val context = context ?: return
            adapterManager?.refresh(context, it)
        }
        adViewModel?.load(true)
    }

    override fun onParticipated(nativeAd: NativeAd) {
        super.onParticipated(nativeAd)
        // Recomputes the total reward after the base class has handled the participation.
        adViewModel?.updateTotalReward()
    }

    fun refreshDailyReward() {
        // Passes the current error type, or null when there is no error.
        feedViewModel.dailyRewardForFeedViewModel().refresh(adViewModel?.error?.value?.adErrorType)
    }

    private fun initErrorViewHolder() {
        if (activity == null) {
            return
        }

        // A holder from the config takes precedence; the default one gets a next-tab check, a show
        // callback and a click callback that both send events only for refresh actions.
        errorViewHolder = config?.buildFeedErrorViewHolder() ?: run {
            RetryFeedErrorViewHolder(
                { feedViewModel.hasNextTab(tabIndex) },
                {
                    if (it.isRefreshActionForBi) {
                        feedViewModel.sendReloadButtonShowReloadButtonShowEvent()
                    }
                },
                {
                    if (it.isRefreshActionForBi) {
                        feedViewModel.sendReloadButtonClickReloadOnErrorEvent()
                    }
                    handleFeedErrorAction(it)
                }
            )
        }

        if (errorViewHolder is RetryFeedErrorViewHolder) {
            // Registered on the fragment's lifecycle, not the view's.
            lifecycle.addObserver(errorViewHolder as RetryFeedErrorViewHolder)
        }
    }

    private fun handleFeedErrorAction(errorAction: RetryFeedErrorViewModel.DefaultFeedErrorAction) {
        // Maps each error-button action to a response; NO_BUTTON reloads without raising the retry
        // count.
        when (errorAction) {
            RetryFeedErrorViewModel.DefaultFeedErrorAction.TERMINATE_FEED -> onFeedTerminated()
            RetryFeedErrorViewModel.DefaultFeedErrorAction.MOVE_NEXT_TAB -> moveToNextTab()
            RetryFeedErrorViewModel.DefaultFeedErrorAction.RETRY_LOAD_AD -> loadAd(true)
            RetryFeedErrorViewModel.DefaultFeedErrorAction.SHOW_PRIVACY_POLICY_BOTTOM_SHEET -> showPrivacyPolicyConsent()
            RetryFeedErrorViewModel.DefaultFeedErrorAction.NO_BUTTON -> loadAd(false)
        }
    }

    private fun showPrivacyPolicyConsent() {
        privacyPolicyListener?.showConsentUI()
    }

    private fun onFeedTerminated() {
        // Termination is handed to the activity-level view model.
        feedViewModel.onFeedFragmentDestroyed()
    }

    private fun moveToNextTab() {
        // Requests the tab after this one; from tab 2 the shared view model is asked for tab 3.
        feedViewModel.setTabIndex(tabIndex + 1)
    }

    override fun onClicked(nativeAd: NativeAd) {
        super.onClicked(nativeAd)

        // Non-video creatives need no scroll beyond the base class handling.
        if (nativeAd.ad.creative == null) {
            return
        }

        if (nativeAd.ad.creative is CreativeVideo) {
            // A null view model or an ad not in the list both give NO_POSITION, and nothing
            // scrolls.
            val itemPosition = adViewModel?.getItemPosition(nativeAd) ?: RecyclerView.NO_POSITION
            if (itemPosition == RecyclerView.NO_POSITION) {
                return
            }

            // Smooth-scrolls until the clicked video item is on screen.
            binding.feedListView.smoothScrollToPosition(itemPosition)
        }
    }

    companion object
}
