package com.zenvitec.buzzad.benefit.nativead2.api

import android.content.Context
import android.util.AttributeSet
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView

/**
 * The view a NativeAd2ViewBinder shows its ad in. When it shows again after its ad was
 * participated (the user comes back from the landing page), it is ready for the next ad.
 */
class NativeAd2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NativeAdView(context, attrs, defStyleAttr) {
    private var nativeAd2ViewEventListener: NativeAd2ViewEventListener? = null

    internal var boundNativeAd: NativeAd? = null

    internal fun setNativeAd2ViewEventListener(listener: NativeAd2ViewEventListener?) {
        nativeAd2ViewEventListener = listener
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE && boundNativeAd?.isParticipated == true) {
            nativeAd2ViewEventListener?.readyForLoadNextAd()
        }
    }
}
