package com.mitetix.nstation.common

/**
 * Told by the participation timer when a campaign is complete, with the code to accumulate it.
 */
fun interface CampaignCache {
    fun onParticipationComplete(campaignId: Int, code: String)
}
