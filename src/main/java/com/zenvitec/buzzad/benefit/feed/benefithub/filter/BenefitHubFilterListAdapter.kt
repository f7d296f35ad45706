/*
 * Shows the filter chips as TextViews in a ListAdapter. Each holder is created with
 * theme-dependent ColorStateLists for its text and a tinted background. Binding passes the view
 * model, so each holder reads the view model's current state when it binds. After a state change,
 * refresh forces a rebind.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubFilterItemBinding
import com.zenvitec.buzzresource.R

class BenefitHubFilterListAdapter(private val viewModel: BenefitHubFragmentViewModel) :
    ListAdapter<BenefitHubFilterItem, BenefitHubFilterViewHolder>(FilterItemDiffUtil) {

    /**
     * Builds a two-state list that the code uses for both text colors and background tints. The
     * state_selected entry is listed first, so it matches whenever the view is selected. The
     * negated attribute matches every unselected view.
     */
    private fun createTextColors(context: Context, selectedColorId: Int, defaultColorId: Int) =
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected),
            ),
            intArrayOf(
                ContextCompat.getColor(context, selectedColorId),
                ContextCompat.getColor(context, defaultColorId),
            )
        )

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: BenefitHubFilterViewHolder, position: Int) {
        // The view model is passed on every bind, so the label reflects the state at that moment.
        holder.bind(currentList[position], viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitHubFilterViewHolder {
        val binding =
            ZenvitecFeedFragmentBenefitHubFilterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        val textView = binding.root
        // The theme flag is read only when a holder is created. Holders that already exist keep
        // the colors chosen then.
        val usePrimaryColorInFilter = BuzzAdTheme.globalTheme.usePrimaryColorInFilter
        val textColors = if (usePrimaryColorInFilter) {
            createTextColors(
                parent.context,
                R.color.zenvitec_benefit_hub_text_overlay,
                R.color.zenvitec_benefit_hub_text_subtle,
            )
        } else {
            createTextColors(
                parent.context,
                R.color.zenvitec_benefit_hub_filter_overlay,
                R.color.zenvitec_benefit_hub_text_subtle,
            )
        }
        textView.setTextColor(textColors)

        textView.apply {
            // Wrapping and mutating gives this view its own drawable copy. Without it, the tint
            // could spread to other views that share the same background resource.
            val itemBackground = DrawableCompat.wrap(background).mutate()
            background = itemBackground
            // With SRC mode, the tint color replaces the background's own colors instead of
            // blending with them.
            DrawableCompat.setTintMode(itemBackground, PorterDuff.Mode.SRC)
            val backgroundTintList = if (usePrimaryColorInFilter) {
                createTextColors(
                    parent.context,
                    R.color.zenvitec_benefit_hub_brand_primary,
                    R.color.zenvitec_benefit_hub_background_subtle,
                )
            } else {
                createTextColors(
                    parent.context,
                    R.color.zenvitec_benefit_hub_text_default,
                    R.color.zenvitec_benefit_hub_background_subtle,
                )
            }
            DrawableCompat.setTintList(
                itemBackground,
                backgroundTintList
            )
        }
        return BenefitHubFilterViewHolder(
            binding.root
        )
    }

    /**
     * Both checks use full equality, including isSelected. A toggled filter is therefore treated
     * as a different item rather than as the same item with changed content.
     */
    object FilterItemDiffUtil : DiffUtil.ItemCallback<BenefitHubFilterItem>() {
        override fun areItemsTheSame(
            oldItem: BenefitHubFilterItem,
            newItem: BenefitHubFilterItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: BenefitHubFilterItem,
            newItem: BenefitHubFilterItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    fun refresh() {
        // This rebinds as many rows as the view model's list holds, or 0 when that list is null.
        // It relies on that list matching the adapter's current list.
        val prevSize = viewModel.filterItemList.value?.size ?: 0
        notifyItemRangeChanged(0, prevSize)
    }

    /**
     * Delegates unchanged to ListAdapter, which diffs the new list against the current one on a
     * background thread.
     */
    override fun submitList(list: MutableList<BenefitHubFilterItem>?) {
        super.submitList(list)
    }
}
