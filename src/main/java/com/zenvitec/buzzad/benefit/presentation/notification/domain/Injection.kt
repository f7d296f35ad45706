package com.zenvitec.buzzad.benefit.presentation.notification.domain

import android.os.Handler
import android.os.Looper
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import retrofit2.Retrofit

/**
 * The push feature's HTTP access: the SDK core's client, which sends the SDK's headers to the ad
 * server, answering on the main thread (its listeners show dialogs).
 */
object Injection {
    val retrofit: Retrofit
        get() = BuzzAdBenefitBase.getInstance().core.retrofit.newBuilder()
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
}
