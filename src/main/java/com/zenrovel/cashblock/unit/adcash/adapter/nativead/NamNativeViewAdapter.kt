/*
 * Holds a native ad layout resource id and the id of the ad view inside that layout, and turns the
 * pair into a NamNativeViewBinder through that binder's own builder.
 */
package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.NamNativeViewBinder

class NamNativeViewAdapter private constructor(private val builder: Builder) {
    @LayoutRes
    val nativeAdLayoutId: Int = builder.nativeAdLayoutId

    @IdRes
    val nativeAdViewId: Int = builder.nativeAdViewId

    internal fun of(): NamNativeViewBinder {
        return NamNativeViewBinder.Builder(
            nativeAdLayoutId = nativeAdLayoutId,
            nativeAdViewId = nativeAdViewId
        ).build()
    }


    /**
     * Both ids are required constructor arguments, so build() just wraps this builder with no
     * further checks.
     */
    class Builder(@LayoutRes val nativeAdLayoutId: Int, @IdRes val nativeAdViewId: Int) {
        fun build(): NamNativeViewAdapter {
            return NamNativeViewAdapter(this)
        }
    }
}
