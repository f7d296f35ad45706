/*
 * Mirrors the BuzzBoosterConfig domain model as a local data shape and converts it in both
 * directions. Secondary constructors copy a model into nested DTOs, and each toModel rebuilds the
 * model from them. Conversion cascades from the top-level DTO into the plugin, page and
 * external-point DTOs. The external point plugin's Enabled/Disabled form is flattened into a
 * boolean flag plus three strings, then restored from that flag on the way back.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.model.Plugins
import com.zenvitec.booster.internal.feature.page.domain.Page
import com.goggles.Native

internal data class BuzzBoosterConfigLocalDto(
    val sdkEnable: Boolean,
    val autoSwipeIntervalMillis: Long,
    val brandColorTheme: BrandColorTheme,
    val plugins: PluginsLocalDto,
    val pages: List<PageLocalDto>,
) {
    /**
     * The brand color theme is carried over as the same object. Plugins and each page are wrapped
     * in their own DTOs, and page order is kept by map.
     */
    constructor(buzzBoosterConfig: BuzzBoosterConfig) : this(
        buzzBoosterConfig.sdkEnable,
        buzzBoosterConfig.autoSwipeIntervalMillis,
        buzzBoosterConfig.brandColorTheme,
        PluginsLocalDto(buzzBoosterConfig.plugins),
        buzzBoosterConfig.pages.map { PageLocalDto(it) },
    )

    /**
     * Reverses the constructor field by field. Nested DTOs convert themselves through their own
     * toModel.
     */
    fun toModel(): BuzzBoosterConfig {
        return BuzzBoosterConfig(
            sdkEnable = sdkEnable,
            autoSwipeIntervalMillis = autoSwipeIntervalMillis,
            plugins = plugins.toModel(),
            pages = pages.map { it.toModel() },
            brandColorTheme = brandColorTheme,
        )
    }

    data class PluginsLocalDto(
        val point: Boolean,
        val externalPoint: ExternalPointPluginLocalDto,
        val isGifticonEnabled: Boolean,
        val isCouponEnabled: Boolean,
        val isTicketEnabled: Boolean,
    ) {
        /**
         * Only the external point field needs translation; the four boolean flags copy directly.
         */
        constructor(plugins: Plugins) : this(
            plugins.point,
            ExternalPointPluginLocalDto.of(plugins.externalPoint),
            plugins.isGifticonEnabled,
            plugins.isCouponEnabled,
            plugins.isTicketEnabled,
        )

        fun toModel(): Plugins {
            return Plugins(
                point = point,
                externalPoint = externalPoint.toModel(),
                isGifticonEnabled = isGifticonEnabled,
                isCouponEnabled = isCouponEnabled,
                isTicketEnabled = isTicketEnabled,
            )
        }
    }

    data class PageLocalDto(
        val id: String,
        val destination: Page.Destination,
    ) {
        /**
         * The destination stays the domain's Page.Destination value rather than being turned into
         * a string.
         */
        constructor(page: Page) : this(page.id, page.destination)

        fun toModel(): Page {
            return Page(
                id = id,
                destination = destination,
            )
        }
    }

    data class ExternalPointPluginLocalDto(
        val isEnabled: Boolean,
        val entryViewMessage: String,
        val exchangeButtonText: String,
        val landingUrl: String,
    ) {
        /**
         * The flag alone picks the branch. When isEnabled is false, the three strings are ignored
         * and the Disabled object is returned.
         */
        fun toModel(): ExternalPointPlugin {
            return if (isEnabled) {
                ExternalPointPlugin.Enabled(
                    entryViewMessage = entryViewMessage,
                    exchangeButtonText = exchangeButtonText,
                    landingUrl = landingUrl,
                )
            } else {
                ExternalPointPlugin.Disabled
            }
        }

        companion object {
            /**
             * Any entity that is not Enabled yields isEnabled = false, so a round trip of Disabled
             * returns Disabled.
             */
            fun of(entity: ExternalPointPlugin): ExternalPointPluginLocalDto {
                return if (entity is ExternalPointPlugin.Enabled) {
                    ExternalPointPluginLocalDto(
                        isEnabled = true,
                        entryViewMessage = entity.entryViewMessage,
                        exchangeButtonText = entity.exchangeButtonText,
                        landingUrl = entity.landingUrl,
                    )
                } else {
                    // One value from Native.a fills all three non-null string fields, and toModel
                    // never reads them while isEnabled is false.
                    val placeholder = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
                    ExternalPointPluginLocalDto(
                        isEnabled = false,
                        entryViewMessage = placeholder,
                        exchangeButtonText = placeholder,
                        landingUrl = placeholder,
                    )
                }
            }
        }
    }
}
