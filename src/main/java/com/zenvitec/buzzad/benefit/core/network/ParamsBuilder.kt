/*
 * Collects request parameters in one insertion-ordered map, and every method returns the builder
 * for chaining. A caller adds the keys it needs and may call compact to drop empty values. build
 * then returns a copy, so later additions don't change maps that were already built.
 */
package com.zenvitec.buzzad.benefit.core.network

import android.content.Context
import android.os.Build
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import java.util.Locale
import java.util.TimeZone

/**
 * Builds the parameters of a request to the ad server: the device's and the app's (add(key)), the
 * user's and the caller's own.
 */
class ParamsBuilder(private val context: Context) {
    /**
     * Wire names of the fixed parameters. Only the eight listed in add(key)'s when get a device or
     * app value; Anonymous, AppId, UnitId, PlaceType, Types and Size need add(key, value).
     */
    enum class Key(val param: String) {
        Anonymous("anonymous"),
        OsVersion("os_version"),
        UserAgent("user_agent"),
        AppId("app_id"),
        UnitId("unit_id"),
        SdkVersion("sdk_version"),
        AppVersionCode("app_version_code"),
        AppVersionName("app_version_name"),
        Locale("locale"),
        TimeZone("timezone"),
        DeviceName("device_name"),
        PlaceType("place_type"),
        Types("types"),
        Size("size"),
    }

    private val params = LinkedHashMap<String, String>()

    fun add(key: Key, value: String?) = apply {
        // A null value is stored as an empty string, so the key stays in the map until compact
        // removes it.
        params[key.param] = value ?: ""
    }

    /** The keys whose value the device or the app gives. */
    fun add(key: Key) = add(key, when (key) {
        Key.OsVersion -> Build.VERSION.SDK_INT.toString()
        Key.UserAgent -> System.getProperty("http.agent")
        Key.SdkVersion -> BuzzAdBenefitCore.SDK_VERSION_CODE.toString()
        // A failed package lookup gives null here, which add stores as an empty string.
        Key.AppVersionCode -> packageInfo()?.longVersionCode?.toString()
        Key.AppVersionName -> packageInfo()?.versionName
        Key.Locale -> Locale.getDefault().toString()
        Key.TimeZone -> TimeZone.getDefault().id
        Key.DeviceName -> Build.MODEL
        else -> throw IllegalArgumentException("$key needs a value")
    })

    fun categories(categories: String?) = apply { categories?.let { params["categories"] = it } }

    /**
     * Only fields that are set get added: null fields are skipped, and birth_year is added only
     * above 0, so a birth year of 0 adds nothing.
     */
    fun userProfile(profile: UserProfile?) = apply {
        if (profile == null) return@apply
        profile.userId?.let { params["user_id"] = it }
        profile.adId?.let { params["ad_id"] = it }
        profile.sessionKey?.let { params["session_key"] = it }
        profile.gender?.let { params["gender"] = it }
        profile.birthYear.takeIf { it > 0 }?.let { params["birth_year"] = it.toString() }
    }

    fun queryKey(queryKey: String?) = apply { queryKey?.let { params["query_key"] = it } }

    /** Leaves out the parameters without a value. */
    fun compact() = apply { params.values.removeAll { it.isEmpty() } }

    fun build(): Map<String, String> = LinkedHashMap(params)

    /**
     * runCatching turns a lookup exception into null instead of failing the whole build.
     */
    private fun packageInfo() = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
}
