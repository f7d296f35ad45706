/*
 * Opens app-private SharedPreferences by name and writes one value at a time according to its
 * runtime type. The top-level functions forward to the object for Kotlin callers.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import android.content.SharedPreferences

/**
 * Private preference files and typed writes to them.
 */
object PreferenceHelper {
    @JvmStatic
    fun getPrefs(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Writes a String, Int, Boolean, Float or Long; null removes the key. */
    @JvmStatic
    fun setValue(prefs: SharedPreferences, key: String, value: Any?) {
        val editor = prefs.edit()
        // Any other type, such as Double or a Set, throws before anything is applied.
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> throw UnsupportedOperationException("can't store ${value.javaClass.name}")
        }
        // apply writes the change to memory at once and to disk in the background, so a read right
        // afterwards already sees the new value.
        editor.apply()
    }
}

fun getPrefs(context: Context, name: String): SharedPreferences = PreferenceHelper.getPrefs(context, name)

fun SharedPreferences.setValue(key: String, value: Any?) = PreferenceHelper.setValue(this, key, value)
