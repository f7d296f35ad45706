package com.zenvitec.buzzad.benefit.core.network

import android.content.Context
import android.os.Build
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import java.util.Locale

/**
 * Builds the parameters of a request to the ad server: the device's, the user's and the caller's own.
 */
class ParamsBuilder(private val context: Context) {
    enum class Key(val param: String) {
        APP_ID("app_id"),
        UNIT_ID("unit_id"),
        USER_ID("user_id"),
        AD_ID("ad_id"),
        SESSION_KEY("session_key"),
        GENDER("gender"),
        BIRTH_YEAR("birth_year"),
        DEVICE_NAME("device_name"),
        LOCALE("locale"),
        RESOLUTION("resolution"),
        OS_VERSION("os_version"),
        COUNT("count"),
        TYPES("types"),
        REVENUE_TYPES("revenue_types"),
        CATEGORIES("categories"),
        CPS_CATEGORIES("cps_categories"),
        REFRESH("refresh"),
    }

    private val params = LinkedHashMap<String, String>()

    fun add(key: Key, value: Any?) = apply {
        if (value != null) params[key.param] = value.toString()
    }

    /** The device's name, locale, screen size and OS version. */
    fun addDevice() = apply {
        val metrics = context.resources.displayMetrics
        add(Key.DEVICE_NAME, Build.MODEL)
        add(Key.LOCALE, Locale.getDefault().toString())
        add(Key.RESOLUTION, "${metrics.widthPixels}x${metrics.heightPixels}")
        add(Key.OS_VERSION, Build.VERSION.SDK_INT)
    }

    fun userProfile(profile: UserProfile?) = apply {
        if (profile == null) return@apply
        add(Key.USER_ID, profile.userId)
        add(Key.AD_ID, profile.adId)
        add(Key.SESSION_KEY, profile.sessionKey)
        add(Key.GENDER, profile.gender?.name)
        add(Key.BIRTH_YEAR, profile.birthYear.takeIf { it > 0 })
    }

    /** Lists go comma-separated; an empty or null one is left out. */
    fun add(key: Key, values: Collection<String>?) = apply {
        if (!values.isNullOrEmpty()) params[key.param] = values.joinToString(",")
    }

    fun build(): Map<String, String> = LinkedHashMap(params)
}
