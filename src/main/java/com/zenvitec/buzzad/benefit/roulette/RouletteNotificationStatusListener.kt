package com.zenvitec.buzzad.benefit.roulette

/**
 * Hears whether the roulette's notification was turned on or off, with the roulette's code and
 * reason.
 */
interface RouletteNotificationStatusListener {
    fun onStatus(isActive: Boolean, code: Int, reason: String)
}
