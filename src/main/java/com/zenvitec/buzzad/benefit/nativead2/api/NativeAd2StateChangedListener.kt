package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.core.ad.AdError

/**
 * Hears a binder's loads, on the main thread: a load asked for, the ad it brought, the end of a
 * refresh that brought none, or the error of the first load.
 */
interface NativeAd2StateChangedListener {
    fun onRequested()

    fun onNext(nativeAd2: NativeAd2)

    fun onComplete()

    fun onError(adError: AdError)
}
