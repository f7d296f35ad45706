package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.BizBoardNativeViewBinder

/**
 * The app's layout for a BizBoard native ad: the layout and the view in it that the ad fills.
 */
class BizBoardNativeViewAdapter private constructor(builder: Builder) {
    @LayoutRes
    val nativeAdLayoutId: Int = builder.nativeAdLayoutId

    @IdRes
    val nativeAdViewId: Int = builder.nativeAdViewId

    internal fun of(): BizBoardNativeViewBinder {
        return BizBoardNativeViewBinder.Builder(
            nativeAdLayoutId = nativeAdLayoutId,
            nativeAdViewId = nativeAdViewId
        ).build()
    }

    class Builder(@LayoutRes val nativeAdLayoutId: Int, @IdRes val nativeAdViewId: Int) {
        fun build(): BizBoardNativeViewAdapter {
            return BizBoardNativeViewAdapter(this)
        }
    }
}
