package com.zenvitec.buzzad.benefit.presentation.notification.data.source.remote

import android.content.Context
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder

/**
 * The query of a push schedule request: the app, the device and the user.
 */
class PushParams(private val context: Context, private val appId: String, private val userProfile: UserProfile?) {
    fun toMap(): Map<String, String> = ParamsBuilder(context)
        .add(ParamsBuilder.Key.AppId, appId)
        .add(ParamsBuilder.Key.OsVersion)
        .add(ParamsBuilder.Key.SdkVersion)
        .add(ParamsBuilder.Key.Locale)
        .add(ParamsBuilder.Key.TimeZone)
        .userProfile(userProfile)
        .compact()
        .build()
}
