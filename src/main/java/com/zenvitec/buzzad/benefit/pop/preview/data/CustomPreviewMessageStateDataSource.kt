/*
 * Load and save pairs for the custom preview message's times and counters, each a Long. Daily and
 * total impression and click counts have separate methods, so each can be written on its own. The
 * interface does no arithmetic; callers increment a count by loading it and saving the new value.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data

/**
 * The custom preview message's counters and times on the device.
 */
interface CustomPreviewMessageStateDataSource {
    fun loadLastUpdatedTime(): Long

    fun saveLastUpdatedTime(lastUpdatedTime: Long)

    fun loadLastShownTime(): Long

    fun saveLastShownTime(lastShownTime: Long)

    fun loadDailyImpressionCount(): Long

    fun loadTotalImpressionCount(): Long

    fun saveDailyImpressionCount(count: Long)

    fun saveTotalImpressionCount(count: Long)

    fun loadDailyClickCount(): Long

    fun loadTotalClickCount(): Long

    fun saveDailyClickCount(count: Long)

    fun saveTotalClickCount(count: Long)

    fun loadLastFrequencyCappingUpdatedTime(): Long

    fun saveLastFrequencyCappingUpdatedTime(lastFrequencyCappingUpdatedTime: Long)
}
