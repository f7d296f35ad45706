package com.zenvitec.buzzad.benefit.extauth.data.model

import com.google.gson.annotations.SerializedName

/**
 * A sign-in provider: [authUrl] starts its sign-in, which ends at the return URL it was listed for.
 */
data class ExternalAuthProvider(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("auth_url") val authUrl: String,
    @SerializedName("app_install_url") val appInstallUrl: String,
    @SerializedName("terms_of_service_url") val termsOfServiceUrl: String,
)
