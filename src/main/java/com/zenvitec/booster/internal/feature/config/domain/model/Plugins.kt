/*
 * Holds the reward feature switches read from the config; the default config turns every one off.
 */
package com.zenvitec.booster.internal.feature.config.domain.model

internal data class Plugins(
    val point: Boolean,
    val externalPoint: ExternalPointPlugin,
    val isGifticonEnabled: Boolean,
    val isCouponEnabled: Boolean,
    val isTicketEnabled: Boolean,
)
