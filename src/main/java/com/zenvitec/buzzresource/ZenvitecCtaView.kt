package com.zenvitec.buzzresource

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Container of an ad's call-to-action; the ad network's renderer puts its own CTA into it.
 */
open class ZenvitecCtaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
