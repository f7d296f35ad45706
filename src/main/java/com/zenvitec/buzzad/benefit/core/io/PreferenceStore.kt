/*
 * Keeps key-value pairs in a private SharedPreferences file named after the app id. get picks the
 * typed getter from the requested class, and set picks the putter from the value's runtime type.
 * Any other type is written and read as a Gson JSON string, so a key must be read back as the type
 * it was written with.
 */
package com.zenvitec.buzzad.benefit.core.io

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * A [DataStore] in the app's SharedPreferences, one file per app id. Other values than strings,
 * numbers and flags are kept as their JSON.
 */
class PreferenceStore(context: Context, appId: String) : DataStore {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("zenvitec_store_$appId", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String, type: Class<T>): T? {
        // Checked first so that a missing key returns null rather than the getter's default, such
        // as 0L for a Long.
        if (!preferences.contains(key)) return null
        val value: Any? = when (type) {
            String::class.java -> preferences.getString(key, null)
            // Both the boxed and the primitive class match, since a Kotlin caller may pass either
            // form.
            java.lang.Long::class.java, Long::class.java -> preferences.getLong(key, 0L)
            java.lang.Integer::class.java, Int::class.java -> preferences.getInt(key, 0)
            java.lang.Boolean::class.java, Boolean::class.java -> preferences.getBoolean(key, false)
            java.lang.Float::class.java, Float::class.java -> preferences.getFloat(key, 0f)
            else -> preferences.getString(key, null)?.let { Gson().fromJson(it, type) }
        }
        return value as T?
    }

    override fun set(key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            // A null value removes the key, so set(key, null) does the same as delete(key).
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, Gson().toJson(value))
        }
        // apply writes to disk in the background, but later reads from these preferences see the
        // change at once.
        editor.apply()
    }

    override fun delete(key: String) {
        preferences.edit().remove(key).apply()
    }
}
