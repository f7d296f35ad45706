package com.zenvitec.booster.internal.feature.component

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
