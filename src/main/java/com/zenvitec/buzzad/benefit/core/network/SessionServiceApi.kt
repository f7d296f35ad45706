package com.zenvitec.buzzad.benefit.core.network

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Opens a session for a user on the ad server (base: ServerDomain.BASE).
 */
interface SessionServiceApi {
    @FormUrlEncoded
    @POST("v1/sessions")
    fun requestSession(@FieldMap params: Map<String, String>): Single<SessionResponse>
}

class SessionResponse(
    @SerializedName("session_key") val sessionKey: String?,
    @SerializedName("auth_token") val authToken: String?,
)
