package com.zenvitec.booster.internal.library.sentrylight.network

import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEvent
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryStoreResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The store endpoint of a Sentry project, relative to the project's base URL.
 */
internal interface SentryAPI {
    @POST("store/")
    fun store(@Body event: SentryEvent): Single<SentryStoreResponse>
}
