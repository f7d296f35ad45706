package com.zenvitec.buzzad.benefit.presentation.feed.game

/**
 * Hears how a feed game's start went.
 */
interface FeedGameStartListener {
    fun onSuccess()

    fun onFailure(throwable: Throwable)
}
