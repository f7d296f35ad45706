/*
 * Describes one boxed entry; rightDenominatorText defaults to null, so constructor calls may omit
 * it.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

internal data class BoxedInformationComponent(
    val leftText: String,
    val imageUrl: String?,
    val rightText: String,
    val rightDenominatorText: String? = null,
) : CampaignComponent
