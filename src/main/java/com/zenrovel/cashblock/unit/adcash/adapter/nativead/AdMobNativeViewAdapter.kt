package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.AdMobNativeViewBinder

/**
 * The app's layout for a AdMob native ad: the layout and the view in it that the ad fills.
 */
class AdMobNativeViewAdapter private constructor(builder: Builder) {
    @LayoutRes
    val nativeAdLayoutId: Int = builder.nativeAdLayoutId

    @IdRes
    val nativeAdViewId: Int = builder.nativeAdViewId

    internal fun of(): AdMobNativeViewBinder {
        return AdMobNativeViewBinder.Builder(
            nativeAdLayoutId = nativeAdLayoutId,
            nativeAdViewId = nativeAdViewId
        ).build()
    }

    class Builder(@LayoutRes val nativeAdLayoutId: Int, @IdRes val nativeAdViewId: Int) {
        fun build(): AdMobNativeViewAdapter {
            return AdMobNativeViewAdapter(this)
        }
    }
}
