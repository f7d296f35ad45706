package com.zenvitec.booster.internal.feature.page.domain

/**
 * A custom page of the app's config, and where it leads.
 */
internal data class Page(
    val id: String,
    val destination: Destination,
) {
    sealed class Destination {
        data class Campaign(val campaignId: String) : Destination()
        data class DeepLink(val deeplink: String) : Destination()
        object Unknown : Destination()
    }
}
