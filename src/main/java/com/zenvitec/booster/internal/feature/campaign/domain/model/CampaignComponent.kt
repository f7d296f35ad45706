package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * A part of a campaign page that a ComponentView renders.
 */
interface CampaignComponent
