/*
 * Converts the config response DTO into the domain BuzzBoosterConfig. The public toModel extension
 * copies most fields as they are, hands the external point plugin to toExternalPointPlugin and
 * maps each page through toPage, keeping page order.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.dto.mapper

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.model.Plugins
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigResponseDto
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.PageResponseDTO
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.PluginsDto
import com.zenvitec.booster.internal.feature.page.domain.Page
import com.goggles.Native

/**
 * autoSwipeInterval is copied into autoSwipeIntervalMillis with no unit conversion, and an empty
 * pages list maps to an empty list.
 */
internal fun BuzzBoosterConfigResponseDto.toModel() =
    BuzzBoosterConfig(
        sdkEnable = this.sdkEnable,
        autoSwipeIntervalMillis = this.autoSwipeInterval,
        plugins =
            Plugins(
                point = this.plugins.point,
                externalPoint = this.plugins.externalPoint.toExternalPointPlugin(),
                isGifticonEnabled = this.plugins.isGifticonEnabled,
                isCouponEnabled = this.plugins.isCouponEnabled,
                isTicketEnabled = this.plugins.isTicketEnabled,
            ),
        pages = this.pages.map { it.toPage() },
        // Dark colors fall back to the light ones when not provided
        brandColorTheme =
            BrandColorTheme(
                this.brandColorTheme.primary,
                this.brandColorTheme.secondary,
                this.brandColorTheme.secondaryVariant,
                this.brandColorTheme.darkPrimary ?: this.brandColorTheme.primary,
                this.brandColorTheme.darkSecondary ?: this.brandColorTheme.secondary,
                this.brandColorTheme.darkSecondaryVariant ?: this.brandColorTheme.secondaryVariant,
            ),
    )

/**
 * isEnabled picks the variant. When it is true, the message, button text and landing URL go into
 * Enabled. When it is false, all three are dropped and the shared Disabled object is returned.
 */
private fun PluginsDto.ExternalPointDto.toExternalPointPlugin(): ExternalPointPlugin =
    if (isEnabled) {
        ExternalPointPlugin.Enabled(
            entryViewMessage = this.entryViewMessage,
            exchangeButtonText = this.exchangeButtonText,
            landingUrl = this.landingUrl,
        )
    } else {
        ExternalPointPlugin.Disabled
    }

/**
 * The id is copied unchanged, and the same destination string becomes the target of both Campaign
 * and DeepLink but is ignored for Unknown.
 */
private fun PageResponseDTO.toPage() =
    Page(
        id = this.id,
        destination =
            when (this.destinationType) {
                // The branches are tried in order against the results of Native.a calls. A
                // destinationType that matches neither gives Unknown rather than an error, so an
                // unrecognised type does not fail the mapping.
                Native.a("0000252e9aa8969ff9a8aa08be7a499dc8453f3f") -> {
                    Page.Destination.Campaign(this.destination)
                }
                Native.a("0000239eefd6ed91797758e1339b92bdbe396056") -> {
                    Page.Destination.DeepLink(this.destination)
                }
                else -> {
                    Page.Destination.Unknown
                }
            },
    )
