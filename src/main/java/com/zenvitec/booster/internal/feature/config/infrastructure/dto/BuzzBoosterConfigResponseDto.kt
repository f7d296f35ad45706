/*
 * Gson reads the config JSON into these classes and takes each key from its SerializedName
 * annotation, so a property can be renamed without changing the key it reads. The value under
 * auto_swipe_interval_millis goes into autoSwipeInterval and is in milliseconds.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.google.gson.annotations.SerializedName

/**
 * The server's config. The dark brand colours are optional and fall back to the light ones.
 */
internal data class BuzzBoosterConfigResponseDto(
    @SerializedName("sdk_enable")
    val sdkEnable: Boolean,
    @SerializedName("auto_swipe_interval_millis")
    val autoSwipeInterval: Long,
    @SerializedName("plugins")
    val plugins: PluginsDto,
    @SerializedName("pages")
    val pages: List<PageResponseDTO>,
    @SerializedName("brand_color_theme")
    val brandColorTheme: BrandColorThemeDto,
) {
    /**
     * Only the three dark colours have nullable types; the light ones do not.
     */
    data class BrandColorThemeDto(
        @SerializedName("primary")
        val primary: String,
        @SerializedName("secondary")
        val secondary: String,
        @SerializedName("secondary_variant")
        val secondaryVariant: String,
        @SerializedName("dark_primary")
        val darkPrimary: String?,
        @SerializedName("dark_secondary")
        val darkSecondary: String?,
        @SerializedName("dark_secondary_variant")
        val darkSecondaryVariant: String?,
    )
}
