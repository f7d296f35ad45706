package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * A component this version does not know; it gets no view.
 */
internal object UnknownCampaignComponent : CampaignComponent
