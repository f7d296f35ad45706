/*
 * Callbacks for whether the roulette is available and how many tickets it has.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

interface RouletteAvailabilityListener {
    fun onAvailable()

    fun onNotAvailable()
}

interface RouletteAvailableTicketCountListener {
    fun onCountFetched(count: Int)
}
