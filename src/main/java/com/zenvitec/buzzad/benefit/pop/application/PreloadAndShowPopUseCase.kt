package com.zenvitec.buzzad.benefit.pop.application

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler

/**
 * Preloads the pop's feed and then shows the pop, when the user has opted in and the loaded
 * counts pass ShowPopUseCase's checks. The shown pop tracks its own show event.
 */
class PreloadAndShowPopUseCase(
    private val feedHandler: FeedHandler,
    private val showPopUseCase: ShowPopUseCase,
    private val popEventTracker: PopEventTracker,
    private val popOptInManager: BuzzAdPopOptInManager,
) {
    fun execute() {
        if (!popOptInManager.isPopEnabled()) return
        feedHandler.preload(object : FeedHandler.FeedPreloadListener {
            override fun onPreloaded() {
                showIfAllowed(ShowPopUseCase.Condition.Preload(null, feedHandler.adsSize, feedHandler.articlesSize))
            }

            override fun onError(error: AdError) {
                showIfAllowed(ShowPopUseCase.Condition.Preload(error, 0, 0))
            }
        })
    }

    private fun showIfAllowed(condition: ShowPopUseCase.Condition) {
        if (showPopUseCase.canShowPop(condition)) {
            showPopUseCase.showPop()
        }
    }
}
