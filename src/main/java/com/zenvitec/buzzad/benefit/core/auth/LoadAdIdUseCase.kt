package com.zenvitec.buzzad.benefit.core.auth

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single

/**
 * The device's advertising id, from the platform's advertising-id service (blocking: subscribe
 * off the main thread).
 */
class LoadAdIdUseCase {
    fun execute(context: Context): Single<String> = Single.fromCallable {
        AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext).id
            ?: throw IllegalStateException("No advertising id")
    }
}
