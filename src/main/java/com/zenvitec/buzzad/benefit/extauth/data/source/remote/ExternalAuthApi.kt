/*
 * Retrofit description of the sign-in server's three GET endpoints; each method returns an RxJava
 * Single that performs its request when subscribed and delivers the parsed body.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote

import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The external sign-in server (base: ServerDomain.AUTH). A sign-in's session goes in [SESSION_HEADER].
 */
interface ExternalAuthApi {
    @GET("extauth/providers")
    fun getAuthProviders(@Query("return_url") returnUrl: String): Single<List<ExternalAuthProvider>>

    @GET("extauth/account")
    fun getAccount(@Header(SESSION_HEADER) session: String): Single<GetAccountResponse>

    /**
     * Carries the session in the header and the provider key as the provider query parameter.
     */
    @GET("extauth/authorization-state")
    fun getAccountAuthorizationState(
        @Header(SESSION_HEADER) session: String,
        @Query("provider") authProviderKey: String,
    ): Single<GetAccountAuthorizationStateResponse>

    companion object {
        // Header name shared by every endpoint that needs a sign-in session.
        const val SESSION_HEADER = "Extauth-Session"
    }
}
