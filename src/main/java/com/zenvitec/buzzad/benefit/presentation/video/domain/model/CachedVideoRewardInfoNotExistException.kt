/*
 * Signals that no video reward info is kept for a campaign.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.model

class CachedVideoRewardInfoNotExistException(val campaignId: Int) : Exception("no video reward info for campaign $campaignId")
