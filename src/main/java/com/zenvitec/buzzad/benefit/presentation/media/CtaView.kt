package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * An ad's call to action, drawn in one of three states: a reward to be had, no reward, or the
 * reward already had.
 */
abstract class CtaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    abstract fun renderViewRewardAvailableState(ctaText: String, reward: Int)

    abstract fun renderViewRewardNotAvailableState(ctaText: String)

    abstract fun renderViewParticipatedState(ctaText: String)
}
