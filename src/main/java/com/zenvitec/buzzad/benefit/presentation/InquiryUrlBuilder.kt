package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The page where a user asks about a unit's rewards, on the inquiry server, for this app and user.
 */
object InquiryUrlBuilder {
    /** Null when the inquiry server's setting is no URL. */
    @JvmStatic
    fun buildPageUrl(context: Context, unitId: String, appId: String, userProfile: UserProfile?): String? {
        val builder = ServerUrlSettings.get(ServerDomain.INQUIRY).url.toHttpUrlOrNull()?.newBuilder() ?: return null
        builder.addQueryParameter("app_id", appId)
            .addQueryParameter("unit_id", unitId)
            .addQueryParameter("package_name", context.packageName)
        userProfile?.userId?.let { builder.addQueryParameter("user_id", it) }
        userProfile?.adId?.let { builder.addQueryParameter("ad_id", it) }
        return builder.build().toString()
    }
}
