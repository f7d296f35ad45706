/*
 * Keeps the push-notification schedule in a DataStore and decides when to fetch the remote config,
 * when to notify and when to clear. fetchPushHoursOption requests the remote config asynchronously
 * over Retrofit. A usable response is stored as JSON, and its entries' hours become the stored
 * option string. Any failed or empty response stores a built-in default config the same way.
 * Writing the option string or the user's chosen hours also stamps the last-fetch time, which
 * needToFetch compares against a one-day interval. needToNotify matches the current hour against
 * the chosen hours and relies on setLastNotifiedAt being called after each notification.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.notification.data.source.remote.PushHttpClient
import com.zenvitec.buzzad.benefit.presentation.notification.data.source.remote.PushParams
import com.zenvitec.buzzad.benefit.presentation.notification.domain.Injection
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import com.google.gson.Gson

import java.util.Calendar

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Storage and hour formatting come from the constructor. appId, authManager and the HTTP client
 * are read from the BuzzAdBenefitBase singleton and Injection once, at construction, so both must
 * be ready before an instance is built.
 */
internal class PushRepository(
    private val dataStore: DataStore,
    private val hourParser: PushHourParser
) {
    val TAG: String = Native.a("00004cf65181d1c7e5074de756e94169941d81e7")
    val appId: String = BuzzAdBenefitBase.getInstance().core.appId
    val authManager: AuthManager = BuzzAdBenefitBase.getInstance().core.authManager

    val retrofit: PushHttpClient = Injection.retrofit.create(PushHttpClient::class.java)

    /**
     * Keys for the timestamps, hour lists, config JSON and enabled flag in dataStore; changing a
     * key leaves values already stored under the old key unread.
     */
    private val LAST_FETCHED_AT = Native.a("00004cf8780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219494e68558eccecc6ca4516b20ee9e7390d7169cebfe2f4cb0ac068446e19070ffc1c8de0fff0b26ee772469ad332e7da")
    private val LAST_NOTIFIED_AT = Native.a("00004cf9780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219494e68558eccecc6ca4516b20ee9e739fa9e04744fc87deac3ade6e61aed0699981f3fb7e56567adfef58feb046b54dd5ba7e28f960a6041a44318a24e46f91c")


    private val PUSH_HOURS_OPTION = Native.a("00004cfa780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219494e68558eccecc6ca4516b20ee9e739fa9e04744fc87deac3ade6e61aed0699d9a2b8edaccb8c51a155596dc49c102c")
    private val PUSH_HOURS = Native.a("00004cfb780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219494e68558eccecc6ca4516b20ee9e739fa9e04744fc87deac3ade6e61aed069961e37c8af8fb783f5ffdde9d90d96522")
    private val PUSH_REMOTE_CONFIG = Native.a("00004cfc780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219494e68558eccecc6ca4516b20ee9e739fa9e04744fc87deac3ade6e61aed0699d31659b7f31a0b1180c48eb22026b5cb210bc25f89f339b2c4fef368ca3e279a")
    private val PUSH_ENABLED = Native.a("00004cfd780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219494e68558eccecc6ca4516b20ee9e739fa9e04744fc87deac3ade6e61aed0699dc5713f352ccd43c1dc42c7e434ff2c5")

    /**
     * 86400 * 1000 is computed as an Int (86,400,000, within Int range) and then widened to Long.
     */
    private val FETCH_INTERVAL_MILLIS: Long = 86400 * 1000 // 1day

    /**
     * Hours the user chose, in the formatted form hourParser reads; when nothing is stored it
     * falls back to the same default value the option string uses.
     */
    val pushHours: String
        get() = dataStore.get(PUSH_HOURS, String::class.java) ?: Native.a("0000484bbb72edb2f80e7773fba1739f56798b74")

    /**
     * Parsed again on every read, so each access goes to dataStore and hourParser.
     */
    val pushHoursOption: List<Int>
        get() = hourParser.convertFormattedStringToHours(pushHoursOptionString)

    /**
     * Offered hours in stored form. The setter also stamps LAST_FETCHED_AT with the current time,
     * so every write resets the one-day fetch timer, including the default written after a failed
     * fetch.
     */
    private var pushHoursOptionString: String
        get() {
            return dataStore.get(PUSH_HOURS_OPTION, String::class.java)
                ?: Native.a("0000484bbb72edb2f80e7773fba1739f56798b74")
        }
        set(pushHours) {
            dataStore.set(PUSH_HOURS_OPTION, pushHours)
            setLastFetchedAt(System.currentTimeMillis())
        }

    /**
     * Defaults to false when nothing has been stored.
     */
    var isPushEnabled: Boolean
        get() = dataStore.get(PUSH_ENABLED, Boolean::class.java) ?: false
        set(enable) {
            dataStore.set(PUSH_ENABLED, enable)
        }

    /**
     * Returns null when no JSON is stored; a stored string that Gson cannot parse makes fromJson
     * throw instead.
     */
    fun getPushRemoteConfig(): PushRemoteConfig? {
        val gson = Gson()
        val rawString = dataStore.get(PUSH_REMOTE_CONFIG, String::class.java)

        rawString?.let {
            return gson.fromJson<PushRemoteConfig>(it, PushRemoteConfig::class.java)
        }

        return null
    }

    fun setPushRemoteConfig(jsonObject: JSONObject) {
        dataStore.set(PUSH_REMOTE_CONFIG, jsonObject.toString())
    }


    /**
     * Round-trips the response through Gson and JSONObject so it is stored in the same string form
     * getPushRemoteConfig reads back. The hour options are then rebuilt from that stored copy, not
     * from the argument.
     */
    private fun applyRemoteConfig(pushRemoteConfig: PushRemoteConfig) {

        val gson = Gson()
        val jsonStr: String = gson.toJson(pushRemoteConfig)
        setPushRemoteConfig(JSONObject(jsonStr))


        val pushHours = StringBuilder(Native.a("0000484bbb72edb2f80e7773fba1739f56798b74"))

        val configEntries = getPushRemoteConfig()?.configs
        // Each entry's hour is followed by the separator, and trim() then drops whitespace at both
        // ends; hourParser has to read this same format back.
        configEntries?.forEach { entry ->
            pushHours.append(entry.hour)
            pushHours.append(Native.a("00004cef2e874f3c975e0aafd1b988f75e02186e"))
        }

        // Assigning through the property setter also sets LAST_FETCHED_AT.
        pushHoursOptionString = pushHours.toString().trim()

    }

    /**
     * With no stamp, getLastNotifiedAt gives -1, so the difference exceeds one hour and this
     * returns true. Example: notified at t, it returns true from t + 3,600,001 ms.
     */
    fun needToClearNotification(): Boolean {
        val currentTime = System.currentTimeMillis()
        return currentTime - getLastNotifiedAt() > 3600 * 1000 // 1시간
    }

    /**
     * True unless the last stamp falls on the same day of year and the same hour of day; the year
     * is not compared. Also true when no stamp exists (stored value -1).
     */
    private fun isNotNotifiedAt(dayOfYear: Int, currentHour: Int): Boolean {
        val lastNotifiedAt = getLastNotifiedAt()
        if (lastNotifiedAt > 0) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = lastNotifiedAt

            return !(calendar[Calendar.DAY_OF_YEAR] == dayOfYear && calendar[Calendar.HOUR_OF_DAY] == currentHour)
        }

        return true

    }

    /**
     * Stores a built-in config JSON and derives the option hours from it the same way
     * applyRemoteConfig does, which also stamps LAST_FETCHED_AT.
     */
    private fun loadDefaultRemoteConfig() {
        setPushRemoteConfig(JSONObject(Native.a("00004cff9b74244a167007979da24eba623cf3d3be2c0f88af2b30486506eaf38293f0781d5ace14333c0a5278b0d3f7e3bf1e111f3587ccf55d0a3925bfa5a02e52580e08a8e52b325075396e2b98cdd494e091e2580c85b3e6476adb462efea0b2e4aba1b1b14e1b062d2f833e000c3263d1c9fbd1f48341c0316ef659bcf4e67a3f96ee410a8cfa44a0a8dbbf9c694d13c2f98decbcf7d7d114287bc92c1339d3cc38ef11b811ad7ba32945dc925c6d2e01afe9e4b0c3416a58588ad9cdc746b418586c1af7b643b77d80d5ab4e6056df14b98290d7451704dd5b217862dbc43badb377f116b4362ec2c6a276f853cae170df8d6e8b49cc2c9a298cc1ec7015313936cb0c33a2e462efe1ef840296a88935dff03cb29111f7ce75afe7a47f92b1671652bd59c0fca220458c40254d1671f0c77f3929badd4f7526276aecb025da4dcb70ba9f37af839b24a0c1cbfd8e3baf142d49419a0cad05367f6c9cbd5dfc30134e84c2ef8171e830cc1f6ca5cd367b3a1c2f4724f7c4bfd843237612b565e1d61c4c01d478ed2e10478579e3cd8d108227e6d5b49e11e1e6919840c3620428b837370cee563e5b7e4c4bbc3cc999e051071ff1a9136cbd12c245130777d666e974868a816aa4bec47032f6d60f4501b504e1bc32e14d9d357c0b02f2d4d8a90d17d46ef0083e4b109a0402127a7bf64b175b4da3e81dc1abfba068e683bfc04f24820aa2782f2e109fa094e79f669c159dc22db59d5327a4d837029ca2e46c35dae88ffd71eeaa82e2b67d1c00b05c1237dfab023f6f6914ba9f0000c119fa08e2606102bf10f54f69b05c20ee185b7e77b7b489282b0eb5a2ecd5a2b4f7ab05f289904257dfb98f6b6cac532ccd55e7895b8fa6afffeaa97b34ea09417cb032039895f87a5ff8124ef38ac77dbf375388b928aa83be2416ea2b9a2301e4832b782378313f4a4ac62a084c340541a2cd")))

        val pushHours = StringBuilder(Native.a("0000484bbb72edb2f80e7773fba1739f56798b74"))

        val configEntries = getPushRemoteConfig()?.configs
        configEntries?.forEach { entry ->
            pushHours.append(entry.hour)
            pushHours.append(Native.a("00004cef2e874f3c975e0aafd1b988f75e02186e"))
        }

        pushHoursOptionString = pushHours.toString().trim()

    }

    /**
     * The request is enqueued and the result arrives later through the callbacks; each call ends
     * in exactly one of onFetchSuccess or onFetchFail.
     */
    fun fetchPushHoursOption(context: Context, listener: OnFetchResultListener) {
        BuzzLog.d(TAG, Native.a("00004d017de178af6f7e4fd91f9e37759962dfdf6ef4df07710f571eb0f3ff5d7ba48cfe"))

        val userProfile = authManager.userProfile
        val pushParams = PushParams(context, appId, userProfile)
        val call = retrofit.fetchConfig(pushParams.toMap())
        call.enqueue(object : Callback<PushRemoteConfig> {
            override fun onResponse(call: Call<PushRemoteConfig>, response: Response<PushRemoteConfig>) {

                if (response.isSuccessful) {
                    val pushRemoteConfig = response.body()

                    BuzzLog.d(TAG, Native.a("00004cf405fb62812d67fdc494ec3426779afdc37fc52c97ca4422903221c48982f85d8c") + pushRemoteConfig)
                    // A null body or an empty configs list is handled like an HTTP error: the
                    // default config replaces whatever was stored.
                    if (pushRemoteConfig != null && !pushRemoteConfig.configs.isNullOrEmpty()) {
                        applyRemoteConfig(pushRemoteConfig)
                        listener.onFetchSuccess()
                    } else {
                        BuzzLog.e(TAG, Native.a("00004cf3ff2057374ed32abe7fb3eaea21145cb09cace7e2e46a380851e15a6b340d2650093a0cdc3c93dbf41fe686b03c992a88"))
                        loadDefaultRemoteConfig()
                        listener.onFetchFail()
                    }

                } else {
                    BuzzLog.e(TAG, Native.a("00004cf3ff2057374ed32abe7fb3eaea21145cb09cace7e2e46a380851e15a6b340d2650093a0cdc3c93dbf41fe686b03c992a88"))
                    loadDefaultRemoteConfig()
                    listener.onFetchFail()
                }
            }

            // Network and conversion failures land here and also fall back to the default config.
            // The next needToFetch call then returns false for a day, unless the default yields no
            // hours.
            override fun onFailure(call: Call<PushRemoteConfig>, t: Throwable) {
                BuzzLog.e(TAG, Native.a("00004cf146dd1ed7b1cd491603a4660828c4c45b867635660cfd6533cfd7ce65aa6e0404"), t)
                loadDefaultRemoteConfig()

                listener.onFetchFail()
            }
        })
    }

    /**
     * -1 marks a missing stamp; isNotNotifiedAt only treats positive values as a real time.
     */
    private fun getLastNotifiedAt(): Long {
        val lastNotifiedAt = dataStore.get(LAST_NOTIFIED_AT, Long::class.java) ?: return -1

        return lastNotifiedAt
    }

    /**
     * Reads the stamp from setLastFetchedAt, which is written on any write of the option string or
     * of the chosen hours.
     */
    fun needToFetch(): Boolean {
        val lastFetchedAt = getLastFetchedAt()

        if (lastFetchedAt == null) {
            BuzzLog.d(TAG, Native.a("00004d025f10eec312e3e470219f90c25522ef4b3e0962dd036930b4767adc4ed1e7b243"))
            return true
        }

        val currentTime = System.currentTimeMillis()

        // A fetch is due when more than 86,400,000 ms have passed since the stamp, or when the
        // stored option list is empty. Example: fetched at t, due from t + 86,400,001.
        // A missing stamp skips both checks and always fetches.
        val needToFetch: Boolean = (lastFetchedAt + FETCH_INTERVAL_MILLIS < currentTime) || pushHoursOption.isEmpty()
        BuzzLog.d(TAG, Native.a("00004d035f10eec312e3e470219f90c25522ef4bfd5cd320db5aea7f9c5d6140d1de025d") + needToFetch)

        return needToFetch
    }

    private fun getLastFetchedAt(): Long? {
        return dataStore.get(LAST_FETCHED_AT, Long::class.java)
    }

    private fun setLastFetchedAt(lastFetchedAt: Long) {
        dataStore.set(LAST_FETCHED_AT, lastFetchedAt)
    }

    /**
     * Checks the user's chosen hours, not the offered options. Example: chosen hours 9 and 21 at
     * 21:10, with the last stamp at 21:02 the same day, gives false. setLastNotifiedAt must run
     * after notifying, or every check within that hour returns true.
     */
    fun needToNotify(): Boolean {

        val hours = hourParser.convertFormattedStringToHours(pushHours)

        val calendar = Calendar.getInstance()
        val dayOfYear = calendar[Calendar.DAY_OF_YEAR]
        val currentHour = calendar[Calendar.HOUR_OF_DAY]


        for (hour in hours) {
            if (currentHour == hour && isNotNotifiedAt(dayOfYear, currentHour)) {
                BuzzLog.d(TAG, Native.a("00004d045f10eec312e3e470219f90c25522ef4b0e67f15e4c11b08de5168ef363f8f12b"))
                return true
            }
        }

        BuzzLog.d(TAG, Native.a("00004d055f10eec312e3e470219f90c25522ef4b01ec2bc6734c0c478f7b9bb19a41d66a"))

        return false
    }

    /**
     * Uses the device clock; this stamp drives both isNotNotifiedAt and needToClearNotification.
     */
    fun setLastNotifiedAt() {
        dataStore.set(LAST_NOTIFIED_AT, Calendar.getInstance().timeInMillis)
    }

    /**
     * Saving the chosen hours also resets the fetch timer through LAST_FETCHED_AT.
     */
    fun setPushHours(hours: List<Int>) {
        dataStore.set(PUSH_HOURS, hourParser.convertHoursToFormattedString(hours))
        setLastFetchedAt(System.currentTimeMillis())
    }

    /**
     * Callback for fetchPushHoursOption; onFetchFail fires after the default config has already
     * been stored.
     */
    interface OnFetchResultListener {
        fun onFetchSuccess()

        fun onFetchFail()
    }

    /**
     * Stores the string as given, without parsing, and stamps LAST_FETCHED_AT.
     */
    fun setPushHoursOption(pushHoursOption: String) {
        this.pushHoursOptionString = pushHoursOption
    }
}
