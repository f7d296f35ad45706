/*
 * Each public method picks a title and description pair and a retry flag and hands them to show,
 * which writes them into the bound error row. A visible retry button reports back to the shared
 * view model, which decides what a retry does.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.error

import android.view.View
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubErrorViewBinding

/**
 * Fills the hub's error row: a campaign error offers a retry (its text changes once the user has
 * retried), an unknown error too, the families policy none.
 */
class BenefitHubErrorViewHelper(
    private val feedTheme: BuzzAdFeedTheme,
    private val binding: ZenvitecFeedFragmentBenefitHubErrorViewBinding,
    private val viewModel: BenefitHubFragmentViewModel,
) {
    /**
     * Only retryCount picks the description: 0 gives the campaign text, and 1 or more gives the
     * retry text.
     */
    fun showCampaignErrorView(adError: AdError, retryCount: Int) {
        show(
            R.string.zenvitec_feed_benefit_hub_error_title,
            if (retryCount > 0) R.string.zenvitec_feed_benefit_hub_error_retry_description else R.string.zenvitec_feed_benefit_hub_error_campaign_description,
            true,
        )
    }

    fun showUnknownErrorView() {
        show(R.string.zenvitec_feed_benefit_hub_error_unknown_title, R.string.zenvitec_feed_benefit_hub_error_unknown_description, true)
    }

    fun showAgePolicyErrorView() {
        show(R.string.zenvitec_feed_benefit_hub_error_age_policy_title, R.string.zenvitec_feed_benefit_hub_error_age_policy_description, false)
    }

    /**
     * The button's colour and click listener are set even when it is hidden, and
     * setOnClickListener replaces any earlier listener, so showing the row again never stacks
     * retry callbacks.
     */
    private fun show(titleId: Int, descriptionId: Int, canRetry: Boolean) {
        binding.errorTitle.setText(titleId)
        binding.errorDescription.setText(descriptionId)
        binding.retryButton.visibility = if (canRetry) View.VISIBLE else View.GONE
        binding.retryButton.setTextColor(feedTheme.colorPrimary(binding.root.context))
        binding.retryButton.setOnClickListener { viewModel.onRetryButtonClicked() }
    }
}
