package com.zenrovel.cashblock.ad.plus.basement.viewbinder

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * The app's layout for a BizBoard native ad: the layout to inflate into the SSP's ad view, the view in
 * it that the ad fills.
 */
class BizBoardNativeViewBinder private constructor(builder: Builder) {
    @LayoutRes
    val nativeAdLayoutId: Int = builder.nativeAdLayoutId

    @IdRes
    val nativeAdViewId: Int = builder.nativeAdViewId

    class Builder(@LayoutRes val nativeAdLayoutId: Int, @IdRes val nativeAdViewId: Int) {
        fun build(): BizBoardNativeViewBinder = BizBoardNativeViewBinder(this)
    }
}
