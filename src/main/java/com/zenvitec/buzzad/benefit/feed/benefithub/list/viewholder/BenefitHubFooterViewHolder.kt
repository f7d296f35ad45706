/*
 * Shows the benefit hub footer and passes taps on its privacy policy link to the view model; bind
 * does not read the item or the position.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemFooterBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

class BenefitHubFooterViewHolder(
    private val footerBinding: ZenvitecFeedFragmentBenefitHubItemFooterBinding,
    private val viewModel: BenefitHubFragmentViewModel
) : BenefitHubListViewHolder(footerBinding.root) {

    override fun bind(item: FeedListItem, position: Int) {
        // Setting the listener on each bind replaces the earlier one, so rebinding never stacks
        // handlers.
        footerBinding.privacyPolicyLink.setOnClickListener {
            viewModel.onOpenPrivacyPolicyButtonClicked()
        }
    }

    override fun unbind() {}
}
