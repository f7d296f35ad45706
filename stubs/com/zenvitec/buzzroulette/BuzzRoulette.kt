package com.zenvitec.buzzroulette

import android.app.Activity
import android.app.Application
import android.content.Context
import io.reactivex.Single

/**
 * Compile-only stand-in for the roulette SDK's entry object, with the members that
 * BuzzRouletteInteractor calls (see BuildConfig: the classes are not in the running program). A
 * roulette game is not rebuilt: nothing is available, launch and start report so.
 */
object BuzzRoulette {
    val availableTicketCount: Single<Int>
        get() = Single.just(0)

    fun getNotificationStatus(): Boolean = false

    fun isAvailable(): Boolean = false

    fun isProfileSet(): Boolean = false

    fun initialize(application: Application, appId: String) {
    }

    fun launch(context: Context): Single<Boolean> = Single.just(false)

    fun setZenvitecEnabled(isEnabled: Boolean) {
    }

    fun setNotificationAction(action: BuzzRouletteNotificationAction?) {
    }

    fun setNotificationServiceConfig(config: BuzzRouletteNotificationServiceConfig) {
    }

    fun setNotificationStatus(context: Context, useNotification: Boolean, listener: BuzzRouletteNotificationStatusListener) {
        listener.onStatus(false, 0, "")
    }

    fun setProfile(externalId: String, adid: String, extra: String) {
    }

    fun start(activity: Activity, listener: BuzzRouletteStartListener) {
        listener.onFailure(IllegalStateException("roulette unavailable"))
    }
}

/** Compile-only stand-in (see BuzzRoulette). */
interface BuzzRouletteNotificationAction {
    fun onNotificationClick(activity: Activity): Boolean
}

/** Compile-only stand-in (see BuzzRoulette). */
interface BuzzRouletteNotificationStatusListener {
    fun onStatus(isActive: Boolean, code: Int, reason: String)
}

/** Compile-only stand-in (see BuzzRoulette). */
interface BuzzRouletteStartListener {
    fun onSuccess()

    fun onFailure(throwable: Throwable)
}

/** Compile-only stand-in (see BuzzRoulette): the notification's settings, each optional. */
class BuzzRouletteNotificationServiceConfig {
    var channelName: String? = null
    var largeIconResourceId: Int? = null
    var smallIconResourceId: Int? = null
    var text: String? = null
    var title: String? = null
}
