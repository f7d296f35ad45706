package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.goggles.Native

/**
 * Any unmatched value, including an unknown one, falls back to IDLE.
 */
internal fun String.toScratchLotteryState(): ScratchLotteryComponent.State {
    return when {
        this == Native.a("00002564160120578d105d1ee132bc6315010952") -> ScratchLotteryComponent.State.IDLE
        this == Native.a("00002565c3fe68056a462df7808c0635700f84f1") -> ScratchLotteryComponent.State.DONE
        else -> ScratchLotteryComponent.State.IDLE
    }
}

/**
 * A scratch card hiding resultText. An IDLE card that is scratchable reveals itself and fetches
 * doneUrl; one that is not fetches unScratchableUrl when touched.
 */
internal data class ScratchLotteryComponent(
    val resultText: String,
    val state: State,
    val scratchable: Boolean,
    val doneUrl: String,
    val unScratchableUrl: String,
) : CampaignComponent {
    enum class State {
        IDLE,
        DONE,
    }
}
