/*
 * Keeps a persistent ad click count in the injected DataStore under one key. Reads default to
 * zero, and reset deletes the key.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAdClickCountDatasource
import com.goggles.Native
import javax.inject.Inject

internal class ExternalAuthAdClickCountLocalDatasource @Inject constructor(
    private val dataStore: DataStore
) : ExternalAuthAdClickCountDatasource {

    private val countKey = Native.a("00002c60780b407b7f400daf27f23d09f87d1ab3b80d160ebea829c9842cde3e05277484d6041d374558bcc00e71de2b0a4ff7f55085a107a61d212432be78267eba69f67cec6de32066fc282e8f3fbbdd475077")

    override fun incrementAdClickCount() {
        val currentCount = loadAdClickCount()
        // Increments by reading then writing. For example, with nothing stored the count loads as
        // 0 and 1 is saved.
        dataStore.set(countKey, currentCount + 1L)
    }

    override fun loadAdClickCount(): Long = dataStore.get(countKey, Long::class.java) ?: 0L

    override fun resetAdClickCount() {
        dataStore.delete(countKey)
    }
}
