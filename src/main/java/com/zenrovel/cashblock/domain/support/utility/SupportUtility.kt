/*
 * Gives one shared holder for host-app settings and identity values, built from a Context through
 * the companion. Each value is read the first time it is asked for and then kept for later calls,
 * so later changes to the host app are not seen.
 */
package com.zenrovel.cashblock.domain.support.utility

import android.content.Context

import com.zenrovel.cashblock.domain.basement.block.BlockConfigType
import com.zenrovel.cashblock.domain.support.extension.getHostAppName
import com.zenrovel.cashblock.domain.support.extension.getHostAppVersionCode
import com.zenrovel.cashblock.domain.support.extension.getHostAppVersionName
import com.zenrovel.cashblock.domain.support.extension.getHostPackageName
import com.zenrovel.cashblock.domain.support.extension.metaBoolean
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder

class SupportUtility private constructor(private val context: Context) {
    /**
     * The companion passes the private constructor to SingletonContextHolder, so instances come
     * only through that holder.
     */
    companion object : SingletonContextHolder<SupportUtility>(::SupportUtility)

    /**
     * A missing manifest meta-data entry for the developer flag counts as false.
     */
    val allowDeveloper: Boolean by lazy {
        metaBoolean(context, BlockConfigType.CONFIG_DEVELOPER.value) ?: false
    }

    /**
     * The maintenance flag is read from manifest meta-data in the same way and is also false when
     * absent.
     */
    val allowMaintenance: Boolean by lazy {
        metaBoolean(context, BlockConfigType.CONFIG_MAINTENANCE.value) ?: false
    }

    /**
     * The host app's version code is kept as a String, not as a number.
     */
    val appVersionCode: String by lazy {
        getHostAppVersionCode(context)
    }

    val appVersionName: String by lazy {
        getHostAppVersionName(context = context)
    }

    val appName: String by lazy {
        getHostAppName(context = context)
    }

    val appPackageName: String by lazy {
        getHostPackageName(context = context)
    }
}
