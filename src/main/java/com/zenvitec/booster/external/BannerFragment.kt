/*
 * Shows a horizontally paged carousel of banners that advances on its own. Its data and state come
 * from a BannerViewModel, shared with the host activity when one is attached. onCreateView injects
 * dependencies, builds the view model, sets up the RecyclerView and observes view state. Each
 * state switches which of the progress bar, error view and list is visible, and is also reported
 * to the BannerFragmentListener. For a loaded list, showBanners fills the adapter, jumps to the
 * remembered banner and schedules a delayed scroll to the next item; a scroll listener cancels
 * that timer on any scroll, reports the settled banner and schedules it again. Clicks are tracked
 * as a user event and then handed to ActivityNavigator.
 */
package com.zenvitec.booster.external

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentBannerBinding
import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.presentation.BannerListAdapter
import com.zenvitec.booster.internal.feature.banner.presentation.BannerViewModel
import com.zenvitec.booster.internal.feature.banner.presentation.BannerViewModelFactory
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import androidx.lifecycle.distinctUntilChanged
import com.goggles.Native
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

@UserScope
class BannerFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding assumes that window.
     */
    private var binding: BstFragmentBannerBinding? = null
    private lateinit var viewModel: BannerViewModel
    /**
     * Set by newInstance before the view exists; onCreateView copies it onto the view model only
     * when it is non-null.
     */
    private var listener: BannerFragmentListener? = null
    private var adapter: BannerListAdapter? = null
    /**
     * The pending delayed scroll; callers cancel it before scheduling a new one.
     */
    private var autoSwipeJob: Job? = null
    /**
     * Kept so showBanners can remove the previous listener before adding a new one, so repeated
     * loads never stack listeners.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private val disposables = CompositeDisposable()

    @Inject
    internal lateinit var viewModelFactory: BannerViewModelFactory

    @Inject
    internal lateinit var imageLoader: ImageLoader

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BstFragmentBannerBinding.inflate(inflater, container, false)
        // On failed injection the view model is never created, so the inflated root is returned
        // hidden and reload later does nothing.
        if (!injectDependencies()) {
            listener?.onError()
            binding?.root?.visibility = View.GONE
            return binding?.root
        }
        // Share the view model with the host activity when one is attached.
        val owner: ViewModelStoreOwner = try {
            requireActivity()
        } catch (e: IllegalStateException) {
            this
        }
        viewModel = ViewModelProvider(owner, viewModelFactory)[BannerViewModel::class.java]
        listener?.let { viewModel.listener = it }
        setupRecyclerView()
        observeViewModel()
        return binding?.root
    }

    override fun onDestroy() {
        adapter = null
        disposables.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun getBinding(): BstFragmentBannerBinding = binding!!

    private fun injectDependencies(): Boolean {
        // Success is judged by whether userComponent is non-null, read again after the inject
        // call.
        BuzzBooster.userComponent?.inject(this)
        return BuzzBooster.userComponent != null
    }

    private fun setupRecyclerView() {
        // Snapping makes each fling settle on exactly one banner, which the scroll listener relies
        // on when it reads the first visible position.
        PagerSnapHelper().attachToRecyclerView(getBinding().bannerRecyclerView)

        adapter = BannerListAdapter(imageLoader)
        getBinding().bannerRecyclerView.run {
            adapter = this@BannerFragment.adapter
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // distinctUntilChanged skips re-emissions of an equal state, so the same state does
            // not redraw or notify the listener twice.
            viewState.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
                when (state) {
                    is BannerViewModel.BannerViewState.Loading -> {
                        showLoading()
                        viewModel.listener?.onLoading()
                    }
                    is BannerViewModel.BannerViewState.Loaded -> {
                        showBanners(state.banners, state.autoSwipeIntervalMillis)
                        // An empty loaded list is reported as an error because showBanners hides
                        // the whole view for it.
                        if (state.banners.isEmpty()) {
                            viewModel.listener?.onError()
                        } else {
                            viewModel.listener?.onSuccess()
                        }
                    }
                    is BannerViewModel.BannerViewState.Error -> {
                        showError(state.messageResId)
                        viewModel.listener?.onError()
                    }
                }
            }

            currentShownBannerPosition.distinctUntilChanged()
                .observe(viewLifecycleOwner) { currentPosition ->
                    adapter?.let { adapter ->
                        updateIndexText(currentPosition, adapter.list.size)
                    }
                }
        }
    }

    private fun showLoading() {
        getBinding().run {
            root.visibility = View.VISIBLE
            bannerRecyclerView.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            errorView.visibility = View.GONE
            bannerIndexCardView.visibility = View.GONE
        }
    }

    private fun showError(messageStringRes: Int) {
        getBinding().run {
            bannerRecyclerView.visibility = View.GONE
            root.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            bannerIndexCardView.visibility = View.GONE
            errorView.setMessage(messageStringRes)
        }
    }

    private fun showBanners(bannerList: List<Banner>, autoSwipeIntervalMillis: Long) {
        getBinding().run {
            root.visibility = View.VISIBLE
            bannerRecyclerView.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            errorView.visibility = View.GONE

            if (bannerList.isEmpty()) {
                // Returns before the adapter is touched, so an empty list leaves old items in
                // place and starts no auto-swipe.
                root.visibility = View.GONE
                return
            }

            // The "n / total" indicator is pointless for a single banner.
            bannerIndexCardView.visibility = if (bannerList.size == 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // Defaults to the first banner when nothing has been shown yet.
        val currentShownIndex = viewModel.currentShownBannerPosition.value ?: 0

        updateIndexText(currentShownIndex, bannerList.size)

        adapter?.run {
            list = bannerList
            notifyDataSetChanged()
            setBannerClickListener(this@BannerFragment.bannerClickListener)
            cancelAutoSwipe()
            // Start near the middle of the looping list, aligned to the current banner.
            val currentIndex =
                (itemCount / 2) - ((itemCount / 2) % bannerList.size) + currentShownIndex
            getBinding().bannerRecyclerView.scrollToPosition(currentIndex)
            startAutoSwipe(currentIndex + 1, autoSwipeIntervalMillis)
        }

        scrollListener?.let { listener ->
            getBinding().bannerRecyclerView.removeOnScrollListener(listener)
        }

        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Any scroll, by the user or by the timer, drops the pending swipe so two never
                // overlap.
                cancelAutoSwipe()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val currentIndex = (
                            getBinding().bannerRecyclerView.layoutManager as LinearLayoutManager
                            ).findFirstVisibleItemPosition()
                    adapter?.let { adapter ->
                        viewModel.onBannerShown(currentIndex % adapter.list.size)
                    }
                    startAutoSwipe(currentIndex + 1, autoSwipeIntervalMillis)
                }
            }
        }
        getBinding().bannerRecyclerView.addOnScrollListener(listener)
        scrollListener = listener
    }

    private fun cancelAutoSwipe() {
        autoSwipeJob?.cancel()
    }

    private fun updateIndexText(position: Int, total: Int) {
        // Converts the zero-based position to the one-based number shown; position 0 of 3 is
        // formatted with 1 and 3.
        getBinding().bannerIndexTextView.text = getString(
            R.string.bst_banner_position,
            position + 1,
            total
        )
    }

    private fun startAutoSwipe(position: Int, autoSwipeIntervalMillis: Long) {
        // Launched in the view lifecycle scope, so the pending swipe is cancelled with the view
        // and never touches a cleared binding.
        autoSwipeJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(autoSwipeIntervalMillis)
            getBinding().bannerRecyclerView.smoothScrollToPosition(position)
        }
    }

    fun reload() {
        // viewModel is lateinit and set only after successful injection, so calling this earlier
        // does nothing.
        if (::viewModel.isInitialized) {
            viewModel.loadBanners()
        }
    }

    private val bannerClickListener = object : BannerListAdapter.BannerClickListener {
        override fun onClick(campaignId: String, deeplink: String?, destination: String?) {
            val navigator = ActivityNavigator(requireContext())
            // Maps three keys to the clicked banner's deeplink, campaign id and destination; any
            // other key yields null.
            val resolver: (String) -> String? = { input ->
                when (input) {
                    Native.a("0000239eefd6ed91797758e1339b92bdbe396056") -> deeplink
                    Native.a("0000239fc94a3ed388de44b96166ed71481a75f4") -> campaignId
                    Native.a("000023a0085c22b8acf45368f3e62ce7b50ec719") -> destination
                    else -> null
                }
            }
            // The click is tracked before navigating, using the target the navigator resolves from
            // the same lookup.
            UserEventTracker.track(
                UserEventType.BENEFIT_BANNER_ITEM_CLICK,
                mapOf(UserEventValueKey.TARGET to navigator.getTarget(resolver))
            )
            navigator.navigate(requireContext(), resolver)
        }
    }

    companion object {
        @JvmField
        val TAG: String = Native.a("000023a58618278aa9fbacd1037feccd7e54f5a1")

        @JvmStatic
        fun newInstance(listener: BannerFragmentListener): BannerFragment {
            val fragment = BannerFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
