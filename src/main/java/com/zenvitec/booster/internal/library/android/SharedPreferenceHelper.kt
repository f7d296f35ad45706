/*
 * Typed read and write operators over SharedPreferences, with getPrefs opening a private
 * preferences file by name. get chooses its getter from the reified type argument, and set chooses
 * its putter from the runtime type of the value. Reads fall back to the default fields at the
 * bottom of the object, and any type other than String, Int, Boolean, Float or Long throws
 * UnsupportedOperationException.
 */
package com.zenvitec.booster.internal.library.android

import android.content.Context
import android.content.SharedPreferences

import com.goggles.Native

internal object SharedPreferenceHelper {
    fun getPrefs(context: Context, name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Example: prefs.get<Int>("count") with no stored entry returns -1 from defaultInteger, and
     * passing defaultValue = 5 returns 5 instead. A default of another type, such as a String,
     * fails the as? cast and is replaced by the field default.
     */
    inline operator fun <reified T : Any> SharedPreferences.get(
        key: String,
        defaultValue: T? = null
    ): T {
        return when (T::class) {
            String::class -> getString(key, defaultValue as? String ?: defaultString)
            Int::class -> getInt(key, defaultValue as? Int ?: defaultInteger)
            Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: defaultBoolean)
            Float::class -> getFloat(key, defaultValue as? Float ?: defaultFloat)
            Long::class -> getLong(key, defaultValue as? Long ?: defaultLong)
            else -> throw UnsupportedOperationException(Native.a("0000252d7b2adf5faa1a6f24bda707b78d08c7c5126ee67fc286e8f2f4874bffc7940447"))
        } as T
    }


    /**
     * The same write, in the call form SharedPreferenceHelper.set(preferences, key, value).
     */
    @JvmName("setValue")
    fun set(preferences: SharedPreferences, key: String, value: Any?) = preferences.set(key, value)

    /**
     * Because the first branch tests String?, a null value lands there and is written with
     * putString.
     */
    operator fun SharedPreferences.set(key: String, value: Any?) {

        when (value) {
            is String? -> edit().run {
                putString(key, value)
                apply()
                commit()
            }

            is Int -> edit().run {
                putInt(key, value)
                apply()
                commit()
            }

            is Boolean -> edit().run {
                putBoolean(key, value)
                apply()
                commit()
            }

            is Float -> edit().run {
                putFloat(key, value)
                apply()
                commit()
            }

            is Long -> edit().run {
                putLong(key, value)
                apply()
                commit()
            }
            else -> throw UnsupportedOperationException(Native.a("0000252d7b2adf5faa1a6f24bda707b78d08c7c5126ee67fc286e8f2f4874bffc7940447"))
        }
    }

    /**
     * Used by get only when the caller passes no default of the requested type.
     */
    val defaultInteger = -1
    val defaultBoolean = false
    val defaultString = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
    val defaultFloat = -1f
    val defaultLong = -1L
}
