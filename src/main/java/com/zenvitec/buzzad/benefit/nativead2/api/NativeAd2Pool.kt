package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2PoolInternal

/**
 * The ads of one unit that binders share: each binder shows the ad under its own key.
 */
class NativeAd2Pool(unitId: String) {
    internal val internalPool = NativeAd2PoolInternal(unitId)
}
