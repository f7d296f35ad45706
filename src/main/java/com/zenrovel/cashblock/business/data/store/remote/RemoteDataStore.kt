/*
 * Persists the remote block configuration in a private SharedPreferences file: a settings JSON
 * string, a setting version and an SDK version. Callers get the store through the companion
 * holder, read the values through the three getters, and write through update, which touches only
 * the fields passed as non-null. Writes use apply, so they are visible to later reads at once and
 * reach disk asynchronously.
 */
package com.zenrovel.cashblock.business.data.store.remote

import android.content.Context
import android.content.SharedPreferences
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder
import com.goggles.Native

class RemoteDataStore private constructor(
    private val context: Context
) {
    companion object : SingletonContextHolder<RemoteDataStore>(::RemoteDataStore)

    private val preferenceName: String = Native.a("00001a3b8347876e88a1e71bb5375593ff5803c8c7065da265a0918750929c8de9f8b213a6a3580068525d205833b1a7f9d954f9")
    /**
     * Opened lazily, so constructing the store does no file work; the first getter or update call
     * opens the file.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
    }

    private val VERSION = Native.a("00001a3cc5c0017cc345d6e2fe5e7e4113dde1b3")
    private val SDK_VERSION = Native.a("00001a3deae6de9702a377f3c7ea6af5f4ad9d5d")
    private val BLOCK_SETTING = Native.a("00001a3eb5faf117ba7f8c58636cfe2f37dcb200")

    private fun setBlockSettings(value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(BLOCK_SETTING, value)
        editor.apply()
    }

    private fun setVersion(value: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(VERSION, value)
        editor.apply()
    }

    private fun setSdkVersion(value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(SDK_VERSION, value)
        editor.apply()
    }

    val blockSettings: String
        get() {
            val defaultValue = Native.a("000003bcf672d91f83d2fab91e304b3086c7e225")
            // The platform getString is typed as nullable even with a non-null default, so the
            // elvis keeps this getter non-null.
            return sharedPreferences.getString(BLOCK_SETTING, defaultValue) ?: defaultValue
        }

    /**
     * 0 means no version was ever stored; BlockRemoteSetting.needUpdate treats 0 as needing a
     * refresh.
     */
    val version: Long
        get() = sharedPreferences.getLong(VERSION, 0L)

    val sdkVersion: Int
        get() = sharedPreferences.getInt(SDK_VERSION, 0)

    /**
     * Each argument is optional. For example, update(settingVersion = 5L) writes only the version
     * and leaves the SDK version and settings untouched. Each non-null value goes through its own
     * editor and apply.
     */
    fun update(
        sdkVersion: Int? = null,
        settingVersion: Long? = null,
        blockSetting: String? = null
    ) {
        sdkVersion?.let { setSdkVersion(value = it) }
        settingVersion?.let { setVersion(value = it) }
        blockSetting?.let { setBlockSettings(value = it) }
    }
}
