/*
 * Custom FrameLayout that inflates its bound layout into itself on construction; JvmOverloads
 * generates the one-, two- and three-argument constructors used by code and XML inflation.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubMorePointViewBinding
import com.goggles.Native

class BenefitHubMorePointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The inflater comes from a system service whose name Native.a returns; the cast throws if
     * that service is not a LayoutInflater.
     */
    private val layoutInflater: LayoutInflater =
        context.getSystemService(Native.a("000025e0e0ba6f874544dcc75b780b0f914a7705")) as LayoutInflater
    /**
     * Passing true attaches the inflated root as this view's child.
     */
    private val binding: ZenvitecFeedFragmentBenefitHubMorePointViewBinding =
        ZenvitecFeedFragmentBenefitHubMorePointViewBinding.inflate(
            layoutInflater,
            this,
            true
        )
}
