/*
 * Binds one filter chip. The label depends on the view model's state, the selection flag drives
 * the adapter's color state lists, and a click sends the item's index to the view model.
 * scrollToCenter slides the parent RecyclerView so that the chip sits in the middle.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.filter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import com.goggles.Native

class BenefitHubFilterViewHolder(private val filterView: TextView) :
    RecyclerView.ViewHolder(filterView) {
    fun bind(filterItem: BenefitHubFilterItem, viewModel: BenefitHubFragmentViewModel) {
        filterView.text =
            when {
                // In either of these two states, every chip shows the same fixed text from
                // Native.a instead of its own name.
                viewModel.state.value is BenefitHubState.ConfigsLoaded -> Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
                viewModel.state.value is BenefitHubState.PrivacyPolicyNotGrantedError -> Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
                else -> filterItem.name
            }
        filterView.isSelected = filterItem.isSelected
        // The listener captures the item from this bind, and binding again replaces it.
        filterView.setOnClickListener { handleClick(viewModel, filterItem, it) }
    }

    /**
     * Scrolls the parent RecyclerView so that this filter is centered
     */
    fun scrollToCenter() {
        // Despite its name, this variable holds the parent RecyclerView. The method does nothing
        // when the view is not attached to one.
        val layoutManager = filterView.parent as? RecyclerView ?: return
        val viewWidth = filterView.width
        val recyclerViewCenter = layoutManager.width / 2
        // Example: a parent 1000 wide and a chip 200 wide at left 700 give 700 - (500 - 100) =
        // 300. The chip then moves to 400..600, centered.
        val scrollOffset = filterView.left - (recyclerViewCenter - viewWidth / 2)
        layoutManager.smoothScrollBy(
            scrollOffset,
            0
        )
    }

    private companion object {
        private fun handleClick(
            viewModel: BenefitHubFragmentViewModel,
            item: BenefitHubFilterItem,
            view: View
        ) {
            // Only the item's index reaches the view model.
            viewModel.onFilterClicked(item.index)
        }
    }
}
