/*
 * Groups boxed entries under one title; nothing here prevents the items list from being empty.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

internal data class BoxedInformationListComponent(
    val title: String,
    val items: List<BoxedInformationComponent>,
) : CampaignComponent
