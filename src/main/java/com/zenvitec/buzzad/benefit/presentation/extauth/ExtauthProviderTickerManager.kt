package com.zenvitec.buzzad.benefit.presentation.extauth

/**
 * The ticker message an external sign-in provider shows over native ads.
 */
interface ExtauthProviderTickerManager {
    val externalAuthMessage: String?

    fun shouldShowTickerMessage(): Boolean

    fun onClicked()
}
