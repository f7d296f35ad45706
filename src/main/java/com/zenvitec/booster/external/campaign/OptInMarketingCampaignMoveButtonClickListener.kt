package com.zenvitec.booster.external.campaign

/**
 * Called when the user taps the move button of an opt-in marketing campaign, for the app to show
 * its own consent screen.
 */
interface OptInMarketingCampaignMoveButtonClickListener {
    fun onClick()
}
