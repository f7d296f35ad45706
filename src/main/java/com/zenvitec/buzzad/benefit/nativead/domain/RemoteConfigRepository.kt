package com.zenvitec.buzzad.benefit.nativead.domain

import io.reactivex.Single

/**
 * A native unit's remote settings: the overlay's display interval and switch, and the ads' auto
 * refresh.
 */
interface RemoteConfigRepository {
    fun nativeOverlayDisplayIntervalSec(): Single<Int>

    fun isNativeOverlayEnabled(): Single<Boolean>

    fun isAutoRefreshEnabled(): Single<Boolean>
}
