/*
 * Gathers device helpers: number formatting by a pattern picked from an integer type, reading a
 * secure setting, checking whether a package is installed, and obtaining an advertising id.
 * fetchAdvertisingId moves the blocking lookup in loadAdvertisingId onto a new thread.
 * loadAdvertisingId then saves the chosen id in shared preferences and posts the callback to the
 * main thread through notifyCallback.
 */
package com.mitetix.nstation.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.goggles.Native
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.text.DecimalFormat
import java.util.UUID

/**
 * Device-related helpers: formatting, package checks and GAID helpers.
 */
object DeviceUtils {

    @JvmStatic
    fun formatNumber(type: Int, number: Double): String {
        // Types 1 and 2 each pick their own pattern; any other value, including 0 or a negative
        // number, falls back to the third pattern.
        val formatter = when (type) {
            1 -> DecimalFormat(Native.a("00007725fcc05713b99074f6e0b50548009bb0e6"))
            2 -> DecimalFormat(Native.a("00007724828c57bb80029eda2c7d361b4b2047e9"))
            else -> DecimalFormat(Native.a("00007723d277eaca44097c6387dbc38e04b49280"))
        }
        return formatter.format(number)
    }

    @JvmStatic
    fun getAndroidId(context: Context?): String {
        // context must be non-null; a null context throws NullPointerException here instead of
        // returning an empty id.
        return Settings.Secure.getString(context!!.contentResolver, Native.a("00006b4238da9ad6efb904b43561bf8fd8b71916"))
    }

    @JvmStatic
    fun fetchAdvertisingId(context: Context?, callback: ActionCallback?) {
        // Each call starts its own thread, and nothing prevents two lookups from running at once;
        // both write the same preference key, so the later apply decides the stored value.
        Thread {
            loadAdvertisingId(context, callback)
        }.start()
    }

    @JvmStatic
    fun notifyCallback(callback: ActionCallback?) {
        callback?.onComplete()
    }

    @JvmStatic
    fun isPackageInstalled(packageManager: PackageManager, packageName: String?): Boolean {
        return try {
            // Flag 0 asks for no extra package details, since only whether the lookup succeeds
            // matters. A null packageName throws NullPointerException, which this catch does not
            // handle.
            packageManager.getPackageInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun loadAdvertisingId(context: Context?, callback: ActionCallback?) {
        val prefsKey = Native.a("000076b67df9b4d85389463dee88868c771ee27d")
        val savedPrefix = Native.a("00007729165b7e4425ea5e0e5f969229eea7ba2e")
        val tag = Native.a("0000772a939e18b6a07754c82de8ce49de7c8ddf")
        val fetchedPrefix = Native.a("0000772bd1d69ee38582de8160447b210559fc11")
        val editor = context!!.getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), 0).edit()

        var adInfo: AdvertisingIdClient.Info? = null

        var advertisingId: String? = null

        try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            adInfo = advertisingIdInfo
            // When the user limits ad tracking, the real id is neither kept nor logged, and a
            // random UUID is used instead.
            if (!advertisingIdInfo.isLimitAdTrackingEnabled) {
                advertisingId = advertisingIdInfo.id
                Logger.logInfo(tag, fetchedPrefix + advertisingId)
            } else {
                advertisingId = UUID.randomUUID().toString()
            }
        } catch (e: Exception) {
            // If getAdvertisingIdInfo throws, adInfo stays null, so the finally block substitutes
            // a random UUID; the exception is printed and not rethrown.
            e.printStackTrace()
        } finally {
            // No ad info could be fetched at all: fall back to a random id
            if (adInfo == null) {
                advertisingId = UUID.randomUUID().toString()
            }
            Logger.logInfo(tag, savedPrefix + advertisingId)
            editor.putString(prefsKey, advertisingId)
            // The callback runs on the main thread.
            editor.apply()
            Handler(Looper.getMainLooper()).post { notifyCallback(callback) }
        }
    }
}
