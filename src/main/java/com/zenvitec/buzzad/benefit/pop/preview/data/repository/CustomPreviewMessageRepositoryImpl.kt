/*
 * Decides whether a custom preview message may be shown, and keeps the counters that cap how often
 * it appears. A config is fetched through one data source, while a second source of the same type
 * stores and reads it; click and impression counts and timestamps live in a state data source.
 * canShowCustomPreviewMessage checks the remote-config flag, then the stored config's date range
 * and daily time window, then four frequency caps against the stored counters. All counters are
 * reset when the stored config is deleted or replaced by one with a different id, and the daily
 * ones are reset when a new calendar day is seen.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.repository

import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageStateDataSource
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageRepository
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

/**
 * The two CustomPreviewMessageConfigDataSource parameters share a type, so their order matters:
 * the first is used only by fetchConfig, the second by every loadConfig, saveConfig and
 * deleteConfig.
 */
internal class CustomPreviewMessageRepositoryImpl @Inject constructor(
    private val configRemoteDataSource: CustomPreviewMessageConfigDataSource,
    private val stateDataSource: CustomPreviewMessageStateDataSource,
    private val configLocalDataSource: CustomPreviewMessageConfigDataSource,
    private val remoteConfig: PopRemoteConfig,
) : CustomPreviewMessageRepository {
    private val tag = Native.a("00002ef7ac75421d835c76ac96f974a119d2f251")
    /**
     * Six hours in milliseconds: 6 * 60 * 60 * 1000 = 21,600,000. A successful fetch must be older
     * than this before shouldUpdate asks for another.
     */
    val updateThreshold = 6 * 60 * 60 * 1000L

    override fun canShowCustomPreviewMessage(timestampInMillis: Long): Boolean {
        if (remoteConfig.getCustomPreviewMessageEnabled().not()) {
            return false
        }

        // Returns false when no config is stored. Otherwise period and time must both hold, and &&
        // skips isValidFrequencyCapping once the window fails. The inner log reports each counter
        // against its limit.
        return (loadConfig()?.let {
            (isValidPeriodAndTime(timestampInMillis, it) && isValidFrequencyCapping()).also { isValid ->
                BuzzLog.d(
                    tag,
                    Native.a("00002ef8a388d40599bede7f52ff75527b914a7c") +
                            "${loadDailyImpressionCount()}/${it.dipu}" +
                            Native.a("00002ef98d0efc4ffd84a31bf8fbe22e46292c9d") +
                            "${loadTotalImpressionCount()}/${it.tipu}" +
                            Native.a("00002efa76103d8aa5eff53ea597e1ba6128ac66") +
                            "${loadDailyClickCount()}/${it.dcpu}" +
                            Native.a("00002efb889c7427cfbc6ca9f638e8c8b21e582a") +
                            "${loadTotalClickCount()}/${it.tcpu}",
                )
            }
        } ?: false).also {
            BuzzLog.d(tag, Native.a("00002efc2a542db51b246424989d45cb04299780e02ed7a833ab3fae857d5b5a32a3fd71") + it)
        }
    }

    /**
     * Only the remote source is asked here. The fetched config is passed to the listener but not
     * stored; storing it goes through saveConfig.
     */
    override fun fetchConfig(unitId: String, listener: CustomPreviewMessageRepository.OnFetchedListener) {
        configRemoteDataSource.fetchConfig(
            unitId,
            object : CustomPreviewMessageConfigDataSource.OnFetchedListener {
                override fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?) {
                    BuzzLog.d(tag, Native.a("00002ef3c4c72919ebb611098f7835b11a1a7779f060881e9afa95ff4f3bf1cdf0c82a45") + customPreviewMessageConfig)
                    listener.onSuccess(customPreviewMessageConfig)
                    // The last updated time is recorded after the listener returns, and only on
                    // success, which starts shouldUpdate's six-hour wait.
                    stateDataSource.saveLastUpdatedTime(currentTime)
                }

                // A failed fetch is only logged: the listener gets no callback and the last
                // updated time stays as it was.
                override fun onFail() {
                    BuzzLog.d(tag, Native.a("00002ef2c4c72919ebb611098f7835b11a1a7779464510fbe97663a480681ef9d5817012"))
                }
            },
        )
    }

    /**
     * Reads the clock on each access, so fetchConfig and shouldUpdate each see the time of their
     * own call.
     */
    val currentTime: Long
        get() = System.currentTimeMillis()

    override fun getCustomPreviewMessageConfig(): CustomPreviewMessageConfig? {
        return loadConfig()
    }

    override fun getIconUrl(): String {
        // Falls back to a fixed string when no config is stored; getLandingUrl and getMessage use
        // the same fallback.
        return loadConfig()?.iconUrl ?: Native.a("000028cebb72edb2f80e7773fba1739f56798b74")
    }

    override fun getLandingUrl(): String {
        return loadConfig()?.landingUrl ?: Native.a("000028cebb72edb2f80e7773fba1739f56798b74")
    }

    override fun getMessage(): String {
        return loadConfig()?.message ?: Native.a("000028cebb72edb2f80e7773fba1739f56798b74")
    }

    /**
     * Bumps both click counters and stamps the frequency-capping time, which
     * resetFrequencyCappingCountIfNeeded later compares with today.
     */
    override fun increaseClickCount() {
        BuzzLog.d(tag, Native.a("00002efe428c0d7fd8e8a904a19efd14eed50f58beb7794b9a78075a7c0210e2b52f1ac2"))
        increaseDailyClickCount()
        increaseTotalClickCount()
        updateLastFrequencyCappingUpdatedTime()
    }

    override fun increaseDailyClickCount() {
        // Reads the stored value and writes it back plus one; the other increase methods follow
        // the same pattern.
        stateDataSource.saveDailyClickCount(loadDailyClickCount() + 1)
    }

    override fun increaseDailyImpressionCount() {
        stateDataSource.saveDailyImpressionCount(loadDailyImpressionCount() + 1)
    }

    /**
     * Same shape as increaseClickCount, applied to impressions.
     */
    override fun increaseImpressionCount() {
        BuzzLog.d(tag, Native.a("00002effcf300e622a827ef4f1fbf1ce99404104bc42dea36f7983ed1b4b3d8cd20b8ec9"))
        increaseDailyImpressionCount()
        increaseTotalImpressionCount()
        updateLastFrequencyCappingUpdatedTime()
    }

    override fun increaseTotalClickCount() {
        stateDataSource.saveTotalClickCount(loadTotalClickCount() + 1)
    }

    override fun increaseTotalImpressionCount() {
        stateDataSource.saveTotalImpressionCount(loadTotalImpressionCount() + 1)
    }

    fun isClickExceed(): Boolean {
        return isDailyClickExceeded() || isTotalClickExceeded()
    }

    fun isDailyClickExceeded(): Boolean {
        // A cap counts as reached when the limit is at or below the count. A limit of 3 with 3
        // clicks stored is exceeded, and with no stored config the limit becomes 0, so any count
        // is exceeded.
        return (loadConfig()?.dcpu ?: 0L) <= loadDailyClickCount()
    }

    fun isDailyImpressionExceeded(): Boolean {
        return (loadConfig()?.dipu ?: 0L) <= loadDailyImpressionCount()
    }

    fun isImpressionExceeded(): Boolean {
        return isDailyImpressionExceeded() || isTotalImpressionExceeded()
    }

    fun isTotalClickExceeded(): Boolean {
        return (loadConfig()?.tcpu ?: 0L) <= loadTotalClickCount()
    }

    fun isTotalImpressionExceeded(): Boolean {
        return (loadConfig()?.tipu ?: 0L) <= loadTotalImpressionCount()
    }

    /**
     * True only when none of the four caps (daily and total, for impressions and for clicks) has
     * been reached.
     */
    fun isValidFrequencyCapping() = isImpressionExceeded().not() && isClickExceed().not()

    fun isValidPeriod(
        timestampInMillis: Long,
        customPreviewMessageConfig: CustomPreviewMessageConfig,
    ): Boolean {
        return try {
            val format = SimpleDateFormat(Native.a("00002f011c8430634a94af51db46911bde3ed19747e7c70947a0ac4fe939ccfaa29d8ceb"), Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone(Native.a("00002f02251951588e13a3a6866ddfd94c7131be"))
            }

            // A parse that returns null ends the check as invalid; a parse that throws is caught
            // below with the same result.
            val startDate = format.parse(customPreviewMessageConfig.startDate) ?: return false
            val endDate = format.parse(customPreviewMessageConfig.endDate) ?: return false

            // The start is pulled back to midnight of its day in the Calendar's default time zone,
            // while parsing uses the zone set on the format.
            val startCalendar = Calendar.getInstance().apply {
                time = startDate
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }

            // Stepping back one second before setting 23:59:59 moves an end given at exactly
            // midnight onto the previous day. An end of day D at 00:00:00 becomes D-1 23:59:59,
            // while D at 10:00 stays on D and becomes D 23:59:59.
            val endCalendar = Calendar.getInstance().apply {
                time = endDate
                add(Calendar.SECOND, -1)
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
            }

            val currentCalendar = Calendar.getInstance().apply { this.timeInMillis = timestampInMillis }

            // Both comparisons are strict, so a timestamp equal to the start or end instant falls
            // outside the period.
            val isValid = currentCalendar.after(startCalendar) && currentCalendar.before(endCalendar)

            BuzzLog.d(tag, Native.a("00002f030235abe918ebfbdee027383fbcbb096b60f9b70a0a2ccd046f547d10ec74f990") + isValid)

            isValid
        } catch (e: Exception) {
            false
        }
    }

    fun isValidTime(
        timestampInMillis: Long,
        customPreviewMessageConfig: CustomPreviewMessageConfig,
    ): Boolean {
        return try {
            val format = SimpleDateFormat(Native.a("00002f041ede300a54abb70cda9bf56eb5c959a9"), Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone(Native.a("00002f02251951588e13a3a6866ddfd94c7131be"))
            }

            val startTime = format.parse(customPreviewMessageConfig.startTime) ?: return false
            val endTime = format.parse(customPreviewMessageConfig.endTime) ?: return false

            val startCalendar = Calendar.getInstance().apply { time = startTime }
            val endCalendar = Calendar.getInstance().apply { time = endTime }
            val currentCalendar = Calendar.getInstance().apply { this.timeInMillis = timestampInMillis }

            // Only hours and minutes are compared, as minutes since midnight, so 13:45 becomes
            // 825; dates and seconds are ignored.
            val startMinutes = startCalendar[Calendar.HOUR_OF_DAY] * 60 + startCalendar[Calendar.MINUTE]
            val endMinutes = endCalendar[Calendar.HOUR_OF_DAY] * 60 + endCalendar[Calendar.MINUTE]
            val currentMinutes = currentCalendar[Calendar.HOUR_OF_DAY] * 60 + currentCalendar[Calendar.MINUTE]

            // A start later than the end means the window spans midnight
            val isValid = when {
                // In the wrapping case both ends are exclusive. With start 22:00 (1320) and end
                // 02:00 (120), 23:30 (1410) passes, 12:00 (720) fails and exactly 22:00 fails. The
                // normal case below includes both ends.
                startMinutes > endMinutes -> endMinutes > currentMinutes || startMinutes < currentMinutes
                else -> startMinutes <= currentMinutes && currentMinutes <= endMinutes
            }

            BuzzLog.d(tag, Native.a("00002f05e29d6d21940a375dd5bf4ac851cf1d2f") + isValid)

            isValid
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The date range and the time of day must both hold; a parse failure in either check gives
     * false.
     */
    override fun isValidPeriodAndTime(
        timestampInMillis: Long,
        customPreviewMessageConfig: CustomPreviewMessageConfig,
    ): Boolean {
        return isValidPeriod(timestampInMillis, customPreviewMessageConfig) &&
            isValidTime(timestampInMillis, customPreviewMessageConfig)
    }

    override fun loadConfig(): CustomPreviewMessageConfig? {
        return configLocalDataSource.loadConfig()
    }

    override fun loadDailyClickCount(): Long {
        return stateDataSource.loadDailyClickCount()
    }

    override fun loadDailyImpressionCount(): Long {
        return stateDataSource.loadDailyImpressionCount()
    }

    override fun loadLastFrequencyCappingUpdatedTime(): Long {
        return stateDataSource.loadLastFrequencyCappingUpdatedTime()
    }

    override fun loadLastShownTime(): Long {
        return stateDataSource.loadLastShownTime()
    }

    override fun loadLastUpdatedTime(): Long {
        return stateDataSource.loadLastUpdatedTime()
    }

    override fun loadTotalClickCount(): Long {
        return stateDataSource.loadTotalClickCount()
    }

    override fun loadTotalImpressionCount(): Long {
        return stateDataSource.loadTotalImpressionCount()
    }

    override fun resetDailyClickCount() {
        stateDataSource.saveDailyClickCount(0L)
    }

    /**
     * Clearing the capping timestamp to 0 makes resetFrequencyCappingCountIfNeeded return early
     * until the next impression or click stamps it again.
     */
    override fun resetDailyFrequencyCappingCount() {
        BuzzLog.d(tag, Native.a("00002f06cfab073c9648e81f62940c6df58864ddc120c76186595c059bb0487d547f9d3d"))
        resetDailyImpressionCount()
        resetDailyClickCount()
        resetLastFrequencyCappingUpdatedTime()
    }

    override fun resetDailyImpressionCount() {
        stateDataSource.saveDailyImpressionCount(0L)
    }

    /**
     * Clears the daily and total counters and the capping timestamp; the last shown time and last
     * updated time are left as they are.
     */
    override fun resetFrequencyCappingCount() {
        BuzzLog.d(tag, Native.a("00002f07d0fd3b219c6ff55bc1883a943ffa000f33aa09c5220dd15cf1fb676aa351f4cf"))
        resetDailyImpressionCount()
        resetTotalImpressionCount()
        resetDailyClickCount()
        resetTotalClickCount()
        resetLastFrequencyCappingUpdatedTime()
    }

    override fun resetFrequencyCappingCountIfNeeded() {
        val lastFrequencyCappingUpdatedTime = loadLastFrequencyCappingUpdatedTime()
        // Zero means no impression or click has been counted since the last reset, so there is no
        // day to compare against.
        if (lastFrequencyCappingUpdatedTime == 0L) return
        val lastCalendar = Calendar.getInstance().apply { timeInMillis = lastFrequencyCappingUpdatedTime }
        val currentCalendar = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
        // Day of year alone would match the same date in another year, so the year is compared
        // too; both come from the default Calendar time zone.
        val isEqualDay = lastCalendar[Calendar.DAY_OF_YEAR] == currentCalendar[Calendar.DAY_OF_YEAR] &&
            lastCalendar[Calendar.YEAR] == currentCalendar[Calendar.YEAR]
        if (isEqualDay.not()) {
            resetDailyFrequencyCappingCount()
        }
    }

    override fun resetLastFrequencyCappingUpdatedTime() {
        stateDataSource.saveLastFrequencyCappingUpdatedTime(0L)
    }

    override fun resetTotalClickCount() {
        stateDataSource.saveTotalClickCount(0L)
    }

    override fun resetTotalImpressionCount() {
        stateDataSource.saveTotalImpressionCount(0L)
    }

    /**
     * Deleting the config, or replacing it with one whose id differs, restarts every cap; saving a
     * config with the same id keeps the existing counts.
     */
    override fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig?) {
        if (customPreviewMessageConfig == null) {
            configLocalDataSource.deleteConfig()
            resetFrequencyCappingCount()
        } else {
            // The previous id must be read before saving, because afterwards loadConfig would
            // return the new config and the ids would always match.
            val previousId = loadConfig()?.id
            configLocalDataSource.saveConfig(customPreviewMessageConfig)
            if (previousId != customPreviewMessageConfig.id) {
                resetFrequencyCappingCount()
            }
        }
    }

    override fun saveLastShownTime(lastShownTime: Long) {
        stateDataSource.saveLastShownTime(lastShownTime)
    }

    override fun saveLastUpdatedTime(lastUpdatedTime: Long) {
        stateDataSource.saveLastUpdatedTime(lastUpdatedTime)
    }

    /**
     * shouldUpdate tells whether the custom preview message config should be updated or not.
     *
     * If CustomPreviewMessage is not enabled in remote config, always return false.
     * If the last updated time is -1, return true.
     * Otherwise check time window to check whether CustomPreviewMessage should be updated or not.
     */
    override fun shouldUpdate(): Boolean {
        if (remoteConfig.getCustomPreviewMessageEnabled().not()) return false

        val lastUpdatedTime = stateDataSource.loadLastUpdatedTime()
        return if (lastUpdatedTime == -1L) {
            true
        } else {
            // A stored 0 or any other value at or below zero, apart from -1, never triggers an
            // update. For example, saved at 1,000,000 and now 21,700,000 gives 20,700,000, which
            // is not above 21,600,000, so the result is false until more than six hours pass.
            lastUpdatedTime > 0 && currentTime - lastUpdatedTime > updateThreshold
        }
    }

    override fun updateLastFrequencyCappingUpdatedTime() {
        // Stamps the current clock time, which marks the day of the latest counted impression or
        // click.
        stateDataSource.saveLastFrequencyCappingUpdatedTime(System.currentTimeMillis())
    }
}
