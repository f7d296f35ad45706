/*
 * Picks one of three error layouts for an error row from the AdError type carried by the item, and
 * leaves the drawing to a BenefitHubErrorViewHelper built from the same theme, binding and view
 * model. Empty-response, server and invalid-parameter errors get the campaign error view along
 * with the view model's current retry count. The age policy error gets its own view. Every other
 * type is reported remotely and then shown with the generic unknown-error view.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.error.BenefitHubErrorViewHelper
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubErrorViewBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.lib.errortracker.BuzzRemoteLog
import com.goggles.Native

class ErrorViewHolder(
    private val feedTheme: BuzzAdFeedTheme,
    private val errorViewBinding: ZenvitecFeedFragmentBenefitHubErrorViewBinding,
    private val viewModel: BenefitHubFragmentViewModel,
) : BenefitHubListViewHolder(errorViewBinding.root) {

    /**
     * The helper is built once per holder and reused across binds, because all its inputs are
     * fixed at construction.
     */
    private val errorViewHelper = BenefitHubErrorViewHelper(feedTheme, errorViewBinding, viewModel)

    override fun bind(item: FeedListItem, position: Int) {
        val item = item as FeedListItem.ErrorView
        when (item.adError.adErrorType) {
            AdError.AdErrorType.EMPTY_RESPONSE, AdError.AdErrorType.SERVER_ERROR,
            AdError.AdErrorType.INVALID_PARAMETERS -> {
                errorViewHelper.showCampaignErrorView(
                    adError = item.adError,
                    retryCount = viewModel.getRetryCount()
                )
            }

            AdError.AdErrorType.CONNECTION_TIMEOUT, AdError.AdErrorType.NOT_INITIALIZED,
            AdError.AdErrorType.WAITING_FOR_RESPONSE, AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED,
            AdError.AdErrorType.UNKNOWN -> {
                val message = Native.a("00002dc91a18a1528496eafaaf72ad0f9dca855c") + item.adError
                // The message appends the string form of the adError, so the remote report carries
                // more detail than the generic view shows.
                BuzzRemoteLog.sendUnknownError(
                    BuzzRemoteLog.UnknownError(Native.a("00002dca526fab537f81d5475791cfc049bd4610"), message)
                )
                errorViewHelper.showUnknownErrorView()
            }

            AdError.AdErrorType.GOOGLE_AGE_POLICY -> {
                errorViewHelper.showAgePolicyErrorView()
            }
        }
    }

    override fun unbind() {
    }

    companion object
}
