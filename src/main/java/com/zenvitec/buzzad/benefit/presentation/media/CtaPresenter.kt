package com.zenvitec.buzzad.benefit.presentation.media

import com.zenvitec.buzzad.benefit.core.models.CreativeVideo
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/**
 * Draws a native ad's state on its call to action: the reward still to be had, none, or the one
 * already had.
 */
class CtaPresenter(private val ctaView: CtaView) {
    fun bind(nativeAd: NativeAd) {
        val ctaText = (nativeAd.ad.creative as? CreativeVideo)?.callToAction
            ?: ctaView.context.getString(R.string.buzz_native_cta_default)
        when {
            nativeAd.isParticipated -> ctaView.renderViewParticipatedState(ctaText)
            nativeAd.reward > 0 -> ctaView.renderViewRewardAvailableState(ctaText, nativeAd.reward)
            else -> ctaView.renderViewRewardNotAvailableState(ctaText)
        }
    }
}
