/*
 * Hosts the campaign list screen. It injects its dependencies from the user component, builds the
 * view model and adapter, and renders each view state as a progress bar, an error view or the
 * list. Campaigns are reloaded on every resume, but only when injection succeeded and the view
 * model exists. Taps and binds from the adapter become argument lookups: a tap navigates through
 * ActivityNavigator and logs a click event, while a bind only logs a show event, each tagged with
 * the navigator's target for that lookup.
 */
package com.zenvitec.booster.internal.feature.list.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentCampaignListBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import androidx.lifecycle.distinctUntilChanged
import com.goggles.Native
import javax.inject.Inject

@UserScope
class ListEntryPointFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ListEntryPointFragment()

        @JvmField
        val TAG: String = Native.a("000025d290b7ad7114e29325b2246cdfddfccbfaf71ed2c36fd11624505e22f2085c47f0")
    }

    private lateinit var binding: BstFragmentCampaignListBinding
    /**
     * Nullable so onDestroy can drop it, and submitList skips updates while it is null.
     */
    private var adapter: ListEntryPointAdapter? = null
    private lateinit var viewModel: ListEntryPointViewModel

    @Inject
    internal lateinit var viewModelFactory: ListEntryPointViewModelFactory

    @Inject
    internal lateinit var imageLoader: ImageLoader

    /**
     * Kept as fields so they live as long as the fragment, which the adapter's weak references
     * need for callbacks to keep firing.
     */
    private val onClickListener =
        object : ListEntryPointAdapter.OnClickItemListener {
            override fun onClickItem(
                campaignId: String,
                deeplink: String,
                destination: String,
            ) {
                val navigator = ActivityNavigator(requireContext())
                val campaignClickArgLookup =
                    CampaignClickArgLookup(
                        deeplink = deeplink,
                        campaignId = campaignId,
                        destination = destination,
                    )
                // Navigation runs before tracking, and the event's target comes from the same
                // lookup used to navigate.
                navigator.navigate(requireContext(), campaignClickArgLookup)
                UserEventTracker.track(
                    UserEventType.CAMPAIGN_LIST_ITEM_CLICK,
                    mapOf(UserEventValueKey.TARGET to navigator.getTarget(campaignClickArgLookup)),
                )
            }
        }

    private val onBindListener =
        object : ListEntryPointAdapter.OnBindItemListener {
            override fun onBindItem(
                campaignId: String,
                deeplink: String,
                destination: String,
            ) {
                // A navigator is created here only to resolve the target, and nothing is navigated
                // on bind.
                val navigator = ActivityNavigator(requireContext())
                val campaignBindArgLookup =
                    CampaignBindArgLookup(
                        deeplink = deeplink,
                        campaignId = campaignId,
                        destination = destination,
                    )
                UserEventTracker.track(
                    UserEventType.CAMPAIGN_LIST_ITEM_SHOW,
                    mapOf(UserEventValueKey.TARGET to navigator.getTarget(campaignBindArgLookup)),
                )
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = BstFragmentCampaignListBinding.inflate(inflater, container, false)
        // Injection must happen before viewModelFactory and imageLoader are read. Without a user
        // component the error view is shown, and the view model and list are never set up.
        val isInjected = injectUserComponent()
        if (!isInjected) {
            showError(R.string.bst_login_needed)
            return binding.root
        }
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(ListEntryPointViewModel::class.java)
        setupRecyclerView()
        observeViewState()
        return binding.root
    }

    override fun onDestroy() {
        adapter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Guards the case where onCreateView returned early because injection failed.
        if (::viewModel.isInitialized) {
            viewModel.loadCampaigns()
        }
    }

    private fun observeViewState() {
        // Consecutive equal states are dropped, and observation stops when the view is destroyed.
        viewModel.viewState.distinctUntilChanged().observe(viewLifecycleOwner) {
            // Clearing both status views first leaves only the current state's view visible, and
            // Loaded shows neither.
            hideStatusViews()
            when (it) {
                is ListEntryPointViewModel.CampaignViewState.Loading -> {
                    showProgress()
                }

                is ListEntryPointViewModel.CampaignViewState.Loaded -> {
                    submitList(it.listEntryPoints)
                }

                is ListEntryPointViewModel.CampaignViewState.Error -> {
                    showError(it.messageResId)
                }

                else -> {
                    // no-op
                }
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = ListEntryPointAdapter(imageLoader, onClickListener, onBindListener)
        binding.campaignRecyclerView.adapter = adapter
        binding.campaignRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideStatusViews() {
        binding.progressBar.visibility = View.GONE
        binding.errorView.visibility = View.GONE
    }

    private fun showError(messageStringRes: Int) {
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.setMessage(messageStringRes)
    }

    private fun submitList(listEntryPoints: List<ListEntryPoint>) {
        adapter?.submitList(listEntryPoints)
    }

    private fun injectUserComponent(): Boolean {
        // Returns false when no user component exists, in which case nothing is injected.
        BuzzBooster.userComponent?.inject(this)
        return BuzzBooster.userComponent != null
    }
}
