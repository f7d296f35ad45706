package com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView

/**
 * Makes and binds the view of one native ad in the benefit hub's list.
 */
interface BenefitHubAdViewAdapter {
    val nativeAdView: NativeAdView

    fun onCreateView(context: Context, parent: ViewGroup): View

    fun onBindView(nativeAd: NativeAd)

    fun onDestroyView()
}
