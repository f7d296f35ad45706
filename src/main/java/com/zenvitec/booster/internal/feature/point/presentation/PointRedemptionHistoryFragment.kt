/*
 * Point redemption history screen. onCreateView inflates the layout. When a user component exists,
 * it injects the factory, creates the view model and wires up the adapter, the bottom-of-list
 * listener and the view-state observer. Without a user component it shows a login message and
 * leaves the view model uninitialized. onResume starts the first load only while no state has been
 * published yet.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentPointRedemptionHistoryBinding
import com.zenvitec.booster.databinding.BstItemPointRedemptionHistoryBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.library.date.toKoKRRepresentation
import javax.inject.Inject

/**
 * The user's point history, loading the next page when the list is scrolled to its end.
 */
@UserScope
internal class PointRedemptionHistoryFragment : Fragment() {
    @Inject
    internal lateinit var viewModelFactory: PointRedemptionHistoryViewModelFactory

    /**
     * Set only between onCreateView and onDestroyView. render and showError do nothing while it is
     * null.
     */
    private var binding: BstFragmentPointRedemptionHistoryBinding? = null
    /**
     * Stays uninitialized when there is no user component, so every use outside onCreateView
     * checks isInitialized first.
     */
    private lateinit var viewModel: PointRedemptionHistoryViewModel
    private val adapter = HistoryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BstFragmentPointRedemptionHistoryBinding.inflate(inflater, container, false)
        this.binding = binding
        val userComponent = BuzzBooster.userComponent
        // Without a logged-in user there is nothing to inject, so the view is returned with only
        // the error shown.
        if (userComponent == null) {
            showError(R.string.bst_login_needed)
            return binding.root
        }
        userComponent.inject(this)
        // ViewModelProvider keeps one view model per fragment across configuration changes, so the
        // factory runs only when none exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory)[PointRedemptionHistoryViewModel::class.java]
        binding.pointHistoryRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.pointHistoryRecyclerView.adapter = adapter
        binding.pointHistoryRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) turns false at the bottom, so this can fire on many
                // scroll events there. loadNextPage ignores them while a page loads or after the
                // last page.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.loadNextPage()
                }
            }
        })
        // Using the view's lifecycle stops updates to a destroyed view, and a new view gets the
        // latest state straight away.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A null state means nothing has loaded yet. Afterwards, returning to the screen keeps the
        // current list instead of starting again at page 1.
        if (::viewModel.isInitialized && viewModel.viewState.value == null) {
            viewModel.loadViewState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Reloads from the first page. It does nothing when no user component was available.
     */
    fun loadViewState() {
        if (::viewModel.isInitialized) {
            viewModel.loadViewState()
        }
    }

    private fun render(viewState: PointRedemptionHistoryViewModel.ViewState) {
        val binding = binding ?: return
        // Both indicators are hidden first, so each state shows only its own. An Error leaves the
        // adapter's last list under the error view.
        binding.progressBar.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        when (viewState) {
            PointRedemptionHistoryViewModel.ViewState.Loading -> binding.progressBar.visibility = View.VISIBLE
            is PointRedemptionHistoryViewModel.ViewState.Loaded -> {
                // The unit is set before submitList so that rows bound from the new list pick it
                // up.
                adapter.pointUnit = viewState.pointUnit
                adapter.submitList(viewState.histories)
            }
            is PointRedemptionHistoryViewModel.ViewState.Error -> showError(viewState.messageResId)
        }
    }

    private fun showError(messageRes: Int) {
        binding?.errorView?.visibility = View.VISIBLE
        binding?.errorView?.setMessage(messageRes)
    }

    private class HistoryAdapter : ListAdapter<PointRedemptionHistory, HistoryAdapter.ViewHolder>(diffCallback) {
        /**
         * Shared by every row. It stays empty until the first Loaded state arrives.
         */
        var pointUnit: String = ""

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(BstItemPointRedemptionHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val history = getItem(position)
            with(holder.binding) {
                titleTextView.text = history.title
                descriptionTextView.text = history.description
                dateTextView.text = history.date.toKoKRRepresentation()
                pointAmountTextView.text = history.pointAmount.toString()
                pointUnitTextView.text = pointUnit
            }
        }

        class ViewHolder(val binding: BstItemPointRedemptionHistoryBinding) : RecyclerView.ViewHolder(binding.root)

        companion object {
            private val diffCallback = object : DiffUtil.ItemCallback<PointRedemptionHistory>() {
                // Rows are matched by id, and a matched row is redrawn only when its whole history
                // value differs.
                override fun areItemsTheSame(oldItem: PointRedemptionHistory, newItem: PointRedemptionHistory) = oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: PointRedemptionHistory, newItem: PointRedemptionHistory) = oldItem == newItem
            }
        }
    }
}
