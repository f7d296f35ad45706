package com.zenvitec.buzzad.benefit.presentation.notification.domain

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import retrofit2.Retrofit

/**
 * The push feature's HTTP access: the SDK core's client, which sends the SDK's headers to the ad server.
 */
object Injection {
    val retrofit: Retrofit
        get() = BuzzAdBenefitBase.getInstance().core.retrofit
}
