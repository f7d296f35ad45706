package com.zenrovel.cashblock.domain.support.extension

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * The package, name and version of the app that hosts the blocks.
 */
@JvmName("hostPackageName")
fun Context.getHostPackageName(): String = packageName

fun getHostPackageName(context: Context): String = context.packageName

fun getHostAppName(context: Context): String =
    context.applicationInfo.loadLabel(context.packageManager).toString()

fun getHostAppVersionName(context: Context): String =
    runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()

fun getHostAppVersionCode(context: Context): String =
    runCatching {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toString() else info.versionCode.toString()
    }.getOrDefault("")

/**
 * A boolean meta-data entry of the host app's manifest; null when it has none under that name.
 */
fun metaBoolean(context: Context, key: String): Boolean? =
    runCatching {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.takeIf { it.containsKey(key) }?.getBoolean(key)
    }.getOrNull()
