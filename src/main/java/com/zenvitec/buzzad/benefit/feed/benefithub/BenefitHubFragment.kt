/*
 * Hosts the benefit hub screen: it inflates its binding, gets a BenefitHubFragmentViewModel from a
 * factory built from the unit's FeedConfig and entry point, then wires the list, filter and header
 * adapters and the toast and daily reward view helpers to it. Control flows one way: the view
 * model publishes LiveData, and the observers set up in onViewCreated push each value into an
 * adapter or helper, with render mapping every BenefitHubState to a list submission or a pop-up.
 * The arguments must come from newInstance, since feedConfig reads the unit id from them. The
 * disposables are shared with two helpers and cleared when the view goes.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangedDialog
import com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward.BenefitHubDailyRewardCheckInViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward.BenefitHubDailyRewardCtaButtonViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward.BenefitHubDailyRewardDetailPageViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward.BenefitHubDailyRewardInterstitialViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.filter.BenefitHubFilterListAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.header.DefaultBenefitHubHeaderAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.BenefitHubListAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.BenefitHubListDivider
import com.zenvitec.buzzad.benefit.feed.benefithub.list.BenefitHubListFooterDecoration
import com.zenvitec.buzzad.benefit.feed.benefithub.toast.BenefitHubToastViewHelper
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubDailyRewardCheckInBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers

/**
 * The benefit hub: a header with the reward to earn, the filters, and the list of a feed unit's ads
 * with its error row; the daily reward's check-in, detail page and interstitial open over it.
 */
class BenefitHubFragment : Fragment() {
    /** Where a list that replaces the shown one scrolls to. */
    enum class ScrollTo {
        /**
         * The list keeps its current scroll position.
         */
        NONE,
        /**
         * The list scrolls to position 0 once the new items are applied.
         */
        TOP,
    }

    /**
     * All lateinit fields are set in onViewCreated; touching any of them before then throws.
     */
    private lateinit var binding: ZenvitecFeedFragmentBenefitHubBinding
    private lateinit var viewModel: BenefitHubFragmentViewModel
    private lateinit var listAdapter: BenefitHubListAdapter
    private lateinit var filterListAdapter: BenefitHubFilterListAdapter
    private lateinit var headerAdapter: DefaultBenefitHubHeaderAdapter
    private lateinit var headerView: View
    private lateinit var toastViewHelper: BenefitHubToastViewHelper
    private lateinit var ctaButtonViewHelper: BenefitHubDailyRewardCtaButtonViewHelper
    private lateinit var checkInViewHelper: BenefitHubDailyRewardCheckInViewHelper
    private lateinit var detailPageViewHelper: BenefitHubDailyRewardDetailPageViewHelper
    private lateinit var interstitialViewHelper: BenefitHubDailyRewardInterstitialViewHelper
    /**
     * Shared with the detail page and interstitial helpers and cleared, not disposed, in
     * onDestroyView, so the same composite can serve the next view this fragment creates.
     */
    private val disposables = CompositeDisposable()

    /**
     * requireArguments throws when the fragment has no arguments, and the !! throws when they
     * carry no unit id; without a unit config from the app, a default FeedConfig for that unit is
     * used.
     */
    private val feedConfig: FeedConfig by lazy {
        val unitId = requireArguments().getString(KEY_UNIT_ID)!!
        BuzzAdBenefitBase.getInstance().config.getUnitConfig(unitId, FeedConfig::class.java)
            ?: FeedConfig.Builder(unitId).build()
    }

    /**
     * newInstance may store a null entry point; in that case a CUSTOM_ENTRY_POINT for this unit
     * stands in.
     */
    private val entryPoint: EntryPoint by lazy {
        @Suppress("DEPRECATION")
        requireArguments().getParcelable(KEY_ENTRY_POINT) ?: EntryPoint(EntryPoint.Type.CUSTOM_ENTRY_POINT, feedConfig.unitId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ZenvitecFeedFragmentBenefitHubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider hands back the existing view model after a configuration change, so
        // the factory and its dispatchers take effect only when the view model is first created.
        viewModel = ViewModelProvider(
            this,
            BenefitHubFragmentViewModelFactory(feedConfig, entryPoint, Dispatchers.Main, Dispatchers.IO, Dispatchers.Default),
        )[BenefitHubFragmentViewModel::class.java]

        val feedTheme = BuzzAdFeedTheme(BuzzAdTheme.globalTheme)
        // The list adapter gets the view model so its rows can report clicks and retries back to
        // it.
        listAdapter = BenefitHubListAdapter(feedTheme, feedConfig, viewModel)
        binding.benefitHubList.layoutManager = LinearLayoutManager(requireContext())
        binding.benefitHubList.adapter = listAdapter
        binding.benefitHubList.addItemDecoration(BenefitHubListDivider())
        binding.benefitHubList.addItemDecoration(BenefitHubListFooterDecoration())

        filterListAdapter = BenefitHubFilterListAdapter(viewModel)
        // Filters are shown as a horizontal row.
        binding.filterList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.filterList.adapter = filterListAdapter

        headerAdapter = DefaultBenefitHubHeaderAdapter(requireContext(), viewModel)
        // The header view is created once per view and added to headerLayout; it stays unbound
        // until totalReward first emits.
        headerView = headerAdapter.onCreateView(requireContext(), binding.headerLayout)
        binding.headerLayout.addView(headerView)

        toastViewHelper = BenefitHubToastViewHelper(binding)
        ctaButtonViewHelper = BenefitHubDailyRewardCtaButtonViewHelper(binding)
        // Pop-up layouts are inflated with attachToRoot false, so they stay out of
        // popUpViewContainer until a helper shows them.
        checkInViewHelper = BenefitHubDailyRewardCheckInViewHelper(
            viewModel,
            binding,
            ZenvitecFeedFragmentBenefitHubDailyRewardCheckInBinding.inflate(layoutInflater, binding.popUpViewContainer, false),
        )
        detailPageViewHelper = BenefitHubDailyRewardDetailPageViewHelper(
            layoutInflater,
            disposables,
            binding,
            viewModel,
            ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding.inflate(layoutInflater, binding.popUpViewContainer, false),
        )
        interstitialViewHelper = BenefitHubDailyRewardInterstitialViewHelper(
            this,
            disposables,
            binding,
            viewModel,
            ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding.inflate(layoutInflater, binding.popUpViewContainer, false),
        )

        // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView; when a new
        // view is created, LiveData delivers the latest value again, and render redraws the
        // current state.
        viewModel.state.observe(viewLifecycleOwner, ::render)
        // A new list is passed each time because a ListAdapter ignores a submit of the list
        // instance it already holds.
        viewModel.filterItemList.observe(viewLifecycleOwner) { filterListAdapter.submitList(it.toMutableList()) }
        viewModel.totalReward.observe(viewLifecycleOwner) { headerAdapter.onBindView(headerView, it) }
        viewModel.toastMessage.observe(viewLifecycleOwner) { toastViewHelper.showToast(it) }
        viewModel.dailyReward.observe(viewLifecycleOwner, ::showDailyRewardButton)

        // Runs only on first creation; after a configuration change the kept view model has
        // already started, so the view event and start are not repeated.
        if (savedInstanceState == null) {
            viewModel.biEventTracker.sendEvent_Feed_FeedView()
            viewModel.start()
        }
    }

    /**
     * The daily reward button is shown only after the view model publishes a DailyReward; a click
     * opens its detail page and wraps the current state in Idle as the state to come back to.
     */
    private fun showDailyRewardButton(dailyReward: DailyReward) {
        binding.eventZoneDailyReward.root.visibility = View.VISIBLE
        binding.eventZoneDailyReward.root.setOnClickListener {
            viewModel.setState(BenefitHubState.ShowDailyRewardDetailPage(dailyReward, BenefitHubState.Idle(viewModel.state.value)))
        }
        ctaButtonViewHelper.update(dailyReward)
    }

    /**
     * List states replace the list, the three error states show a single error row, pop-up states
     * go to their helpers, ConfigsLoaded and the consent error refresh the filter row, and any
     * other state draws nothing.
     */
    private fun render(state: BenefitHubState) {
        when (state) {
            is BenefitHubState.InitialListLoaded -> listAdapter.submitList(state.itemList.toMutableList())
            is BenefitHubState.ListLoaded -> {
                // Scrolling in the commit callback waits until the diff is applied; scrolling
                // earlier would act on the old items.
                listAdapter.submitList(state.itemList.toMutableList()) {
                    if (state.scrollTo == ScrollTo.TOP) binding.benefitHubList.scrollToPosition(0)
                }
            }
            is BenefitHubState.NetworkError -> listAdapter.submitList(mutableListOf(FeedListItem.ErrorView(state.adError)))
            is BenefitHubState.ServerError -> listAdapter.submitList(mutableListOf(FeedListItem.ErrorView(state.adError)))
            is BenefitHubState.CampaignError -> listAdapter.submitList(mutableListOf(FeedListItem.ErrorView(state.adError)))
            is BenefitHubState.ConfigsLoaded, is BenefitHubState.PrivacyPolicyNotGrantedError -> filterListAdapter.refresh()
            is BenefitHubState.ShowDailyRewardCheckIn -> checkInViewHelper.showDailyRewardCheckInBottomSheet(state.dailyReward)
            is BenefitHubState.ShowDailyRewardDetailPage -> detailPageViewHelper.showDailyRewardDetailBottomSheet(state.dailyReward)
            is BenefitHubState.ShowDailyRewardInterstitial -> interstitialViewHelper.showDailyRewardInterstitial()
            is BenefitHubState.ShowPopActivationModalDialog -> state.optInPopUseCase.execute(requireContext())
            is BenefitHubState.ShowAdIdChangedDialog -> AdIdChangedDialog(requireContext()).apply {
                // The dialog's yes and no both go to the view model, which reloads the list only
                // on yes.
                listener = object : AdIdChangedDialog.AdIdChangedDialogListener {
                    override fun onAdIdChangedDialogDismissedWithYes() = viewModel.onAdIdChangedDialogDismissed(true)

                    override fun onAdIdChangedDialogDismissedWithNo() = viewModel.onAdIdChangedDialogDismissed(false)
                }
            }.show()
            else -> Unit
        }
    }

    /**
     * Clearing the disposables first stops the helpers' subscriptions before the header adapter
     * and helpers release their views.
     */
    override fun onDestroyView() {
        disposables.clear()
        headerAdapter.onDestroyView()
        detailPageViewHelper.onDestroy()
        interstitialViewHelper.onDestroy()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_UNIT_ID = "unit_id"
        private const val KEY_ENTRY_POINT = "entry_point"

        /**
         * Exposes newInstance to Java callers as a static method.
         */
        @JvmStatic
        fun newInstance(unitId: String, entryPoint: EntryPoint?): BenefitHubFragment =
            BenefitHubFragment().apply {
                // These two keys are read lazily by feedConfig and entryPoint.
                arguments = Bundle().apply {
                    putString(KEY_UNIT_ID, unitId)
                    putParcelable(KEY_ENTRY_POINT, entryPoint)
                }
            }
    }
}
