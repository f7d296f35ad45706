package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.MobonNativeViewBinder

/**
 * The app's layout for a Mobon native ad: the layout and the view in it that the ad fills.
 */
class MobonNativeViewAdapter private constructor(builder: Builder) {
    @LayoutRes
    val nativeAdLayoutId: Int = builder.nativeAdLayoutId

    @IdRes
    val nativeAdViewId: Int = builder.nativeAdViewId

    internal fun of(): MobonNativeViewBinder {
        return MobonNativeViewBinder.Builder(
            nativeAdLayoutId = nativeAdLayoutId,
            nativeAdViewId = nativeAdViewId
        ).build()
    }

    class Builder(@LayoutRes val nativeAdLayoutId: Int, @IdRes val nativeAdViewId: Int) {
        fun build(): MobonNativeViewAdapter {
            return MobonNativeViewAdapter(this)
        }
    }
}
