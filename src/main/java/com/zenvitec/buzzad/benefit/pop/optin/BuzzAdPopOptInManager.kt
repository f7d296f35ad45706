/*
 * Keeps the pop opt-in flag under one DataStore key, written by enablePop and disablePop. In both
 * checks an unset key counts as disabled. The permission-aware check also needs
 * BuzzAdPop.hasPermission.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.goggles.Native
import javax.inject.Inject

class BuzzAdPopOptInManager @Inject constructor(private val dataStore: DataStore) {

    companion object {
        @JvmField
        val PREF_KEY_ENABLED_POP =
            Native.a("00002d488417448fec0be0e7db08eb5aa0140873")
    }

    fun disablePop() {
        dataStore.set(PREF_KEY_ENABLED_POP, false)
    }

    fun enablePop() {
        dataStore.set(PREF_KEY_ENABLED_POP, true)
    }

    fun isPopEnabled(): Boolean {
        return dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) ?: false
    }

    fun isPopEnabledAndHasPermission(context: Context): Boolean {
        // When the key is unset, this returns false without checking permission. Because of
        // short-circuiting, hasPermission runs only when the stored value is true.
        return if (dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) != null) {
            dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) == true && BuzzAdPop.hasPermission(
                context
            )
        } else {
            false
        }
    }
}
