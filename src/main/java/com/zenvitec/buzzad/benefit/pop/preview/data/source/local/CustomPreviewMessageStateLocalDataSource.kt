/*
 * Keeps timestamps and impression and click counters for the custom preview message in the
 * injected DataStore, one fixed key per value. Each load method reads the same key its matching
 * save method writes. When the store returns null, the last-updated and last-shown times default
 * to -1, and the counters and the frequency-capping time default to 0. The class does no
 * arithmetic itself: callers load a value, change it and save it back, and daily counts change
 * only when a caller writes them.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageStateDataSource
import com.goggles.Native
import javax.inject.Inject

class CustomPreviewMessageStateLocalDataSource @Inject constructor(
    val dataStore: DataStore
) : CustomPreviewMessageStateDataSource {

    companion object {
        /**
         * Each key is read and written only by its own load and save pair, so values never
         * overwrite one another.
         */
        private val lastUpdatedTimeKey = Native.a("00002f0b780b407b7f400daf27f23d09f87d1ab34e4b88218a1d72b4fda06a386595d6fdff1430b047972dc0dcaea7b4385a2fdb2fb23f2f164e4cb21e3d2b4873af991d339a39f90fb9717bd5847c33516918e1")
        private val lastShownTimeKey = Native.a("00002f0c780b407b7f400daf27f23d09f87d1ab34e4b88218a1d72b4fda06a386595d6fdff1430b047972dc0dcaea7b4385a2fdb8f202332bfd7723c2fa08b4a0c8393f2037218193404a196fae297fb1f10ca06")
        private val dailyImpressionCountKey = Native.a("00002f0d780b407b7f400daf27f23d09f87d1ab34e4b88218a1d72b4fda06a386595d6fdff1430b047972dc0dcaea7b4385a2fdb9c9eb7605a025e21c5a59d1d80a6293f24a4af739f569d06ea2ed0a25e6e89df037fe82935f10c61acb4aa125ac13832")
        private val totalImpressionCountKey = Native.a("00002f0e780b407b7f400daf27f23d09f87d1ab34e4b88218a1d72b4fda06a386595d6fdff1430b047972dc0dcaea7b4385a2fdb70c48cdba64f2c6b9674256835807c961ceed7e0156314e9c272c21adac5efe952968e080847660b8a2d9ec6c42c58b7")
        private val dailyClickCountKey = Native.a("00002f0f780b407b7f400daf27f23d09f87d1ab34e4b88218a1d72b4fda06a386595d6fdff1430b047972dc0dcaea7b4385a2fdb9c9eb7605a025e21c5a59d1d80a6293fb09ea08dab88f5e5155ce235453cc604")
        private val totalClickCountKey = Native.a("00002f10780b407b7f400daf27f23d09f87d1ab34e4b88218a1d72b4fda06a386595d6fdff1430b047972dc0dcaea7b4385a2fdb70c48cdba64f2c6b9674256835807c96407ebe0a67310c269c9ba30da69e0bbf")
        private val lastFrequencyCappingUpdatedTimeKey = Native.a("00002f11780b407b7f400daf27f23d09f87d1ab34e4b88218a1d72b4fda06a386595d6fdff1430b047972dc0dcaea7b4385a2fdb68b29baf3e55a5320e9d59a6b730a172d02fef74ce6faa65d2a0c453e1ce88f01026ab8da18f16551b1f2b40eb1bc917")
    }

    override fun loadLastUpdatedTime(): Long {
        // The -1 default lets a caller tell a time that was never saved apart from any stored time
        // of 0 or later.
        return dataStore.get(lastUpdatedTimeKey, Long::class.java) ?: -1
    }

    override fun saveLastUpdatedTime(lastUpdatedTime: Long) {
        dataStore.set(lastUpdatedTimeKey, lastUpdatedTime)
    }

    override fun loadLastShownTime(): Long {
        return dataStore.get(lastShownTimeKey, Long::class.java) ?: -1
    }

    override fun saveLastShownTime(lastShownTime: Long) {
        dataStore.set(lastShownTimeKey, lastShownTime)
    }

    override fun loadDailyImpressionCount(): Long {
        // A missing count reads as 0, so a caller that loads, adds 1 and saves stores 1 on first
        // use.
        return dataStore.get(dailyImpressionCountKey, Long::class.java) ?: 0
    }

    override fun loadTotalImpressionCount(): Long {
        return dataStore.get(totalImpressionCountKey, Long::class.java) ?: 0
    }

    override fun saveDailyImpressionCount(count: Long) {
        // Writes the value exactly as given, with no increment, so the caller must compute the new
        // count first.
        dataStore.set(dailyImpressionCountKey, count)
    }

    override fun saveTotalImpressionCount(count: Long) {
        dataStore.set(totalImpressionCountKey, count)
    }

    override fun loadDailyClickCount(): Long {
        return dataStore.get(dailyClickCountKey, Long::class.java) ?: 0
    }

    override fun loadTotalClickCount(): Long {
        return dataStore.get(totalClickCountKey, Long::class.java) ?: 0
    }

    override fun saveDailyClickCount(count: Long) {
        // The daily counters are replaced as a whole, and setting them back to 0 is left to the
        // caller.
        dataStore.set(dailyClickCountKey, count)
    }

    override fun saveTotalClickCount(count: Long) {
        dataStore.set(totalClickCountKey, count)
    }

    override fun loadLastFrequencyCappingUpdatedTime(): Long {
        // Unlike the other two times, this one defaults to 0, so on first use "now minus this
        // value" equals now itself, for example 1000 - 0 = 1000.
        return dataStore.get(lastFrequencyCappingUpdatedTimeKey, Long::class.java) ?: 0
    }

    override fun saveLastFrequencyCappingUpdatedTime(lastFrequencyCappingUpdatedTime: Long) {
        dataStore.set(lastFrequencyCappingUpdatedTimeKey, lastFrequencyCappingUpdatedTime)
    }
}
