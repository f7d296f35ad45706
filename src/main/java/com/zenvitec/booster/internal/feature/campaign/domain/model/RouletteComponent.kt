package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * A roulette wheel. While RUNNING, the wheel spins to resultIndex and then fetches doneUrl.
 */
internal data class RouletteComponent(
    val items: List<RouletteItem>,
    val state: State,
    val resultIndex: Int?,
    val doneUrl: String?,
) : CampaignComponent {
    data class RouletteItem(
        val title: String,
        val body: String,
    )

    enum class State {
        RUNNING,
        IDLE,
        DONE,
    }
}
