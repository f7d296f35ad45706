/*
 * A campaign component that carries only a height; unlike its neighbours, it is public.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class BlankComponent(val height: Int) : CampaignComponent
