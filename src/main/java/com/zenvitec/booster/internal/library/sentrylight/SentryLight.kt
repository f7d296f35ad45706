/*
 * Reports throwables to a Sentry project's store endpoint on the IO scheduler. Each SentryLight
 * that is constructed registers itself as the companion's instance, so the static captureEvent
 * reaches the latest one. An event is sent only once the companion's config is set. The Retrofit
 * API is built from that config on the first send and reused after that.
 */
package com.zenvitec.booster.internal.library.sentrylight

import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.gson.JsonObject
import com.zenvitec.booster.internal.library.sentrylight.di.SentryLightModule
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryConfig
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEvent
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEventLevel
import com.zenvitec.booster.internal.library.sentrylight.network.SentryAPI
import com.zenvitec.lib.BuzzLog
import io.reactivex.schedulers.Schedulers

/**
 * A light error tracker: reports a throwable, tagged with the current user, to the store endpoint
 * of the Sentry project in [config]. While no project is set, captured events are only logged.
 */
internal class SentryLight(context: Context) {
    /**
     * Read once from the app's manifest flags, and carried in every event.
     */
    private val isAppDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    private var userId: String? = null
    /**
     * Built on the first send and kept; a later change to config does not rebuild it.
     */
    private var sentryAPI: SentryAPI? = null

    init {
        // Each new instance replaces the previous one. Until one exists, captureEvent does
        // nothing.
        instance = this
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    private fun capture(throwable: Throwable, level: SentryEventLevel) {
        val config = config ?: return BuzzLog.w(TAG, "no Sentry project set, not sent: $throwable")
        // userId is read when the event is captured, so an event carries whichever user was set
        // last.
        val event = SentryEvent(isAppDebug, throwable.message, userId, level, JsonObject(), throwable)
        // A failed send is logged and dropped, and it is not retried.
        api(config).store(event)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { BuzzLog.e(TAG, "Sentry event not sent", it) })
    }

    private fun api(config: SentryConfig): SentryAPI = sentryAPI ?: with(SentryLightModule.Companion) {
        val client = providesSentryOkHttpClient(providesSentryHeaderInterceptor(config))
        providesSentryAPI(providesRetrofit(providesGson(), client, config))
    }.also { sentryAPI = it }

    companion object {
        private const val TAG = "SentryLight"

        @Volatile
        private var instance: SentryLight? = null

        /**
         * The Sentry project events go to; unset, nothing is sent.
         */
        @Volatile
        var config: SentryConfig? = null

        @JvmStatic
        fun captureEvent(throwable: Throwable, level: SentryEventLevel) {
            instance?.capture(throwable, level)
        }
    }
}
