/*
 * Declares what a feed game must offer: availability and profile flags, a notification count
 * delivered as a nullable Single, setters for roulette notification action, config and status, and
 * two entry calls, launch with a Context and start with an Activity and an optional listener.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.game

import android.app.Activity
import android.content.Context

import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener

import io.reactivex.Single

interface FeedGame {
    val isAvailable: Boolean
    val isProfileSet: Boolean
    val notificationCount: Single<Int>?
    /**
     * @return true when user wants to get notification.
     */
    val notificationStatus: Boolean
    fun setNotificationAction(action: RouletteNotificationAction?)
    fun setNotificationServiceConfig(notificationServiceConfig: RouletteNotificationServiceConfig?)
    fun setNotificationStatus(context: Context?, useNotification: Boolean, listener: RouletteNotificationStatusListener?)
    /**
     * Both the Single and the Boolean it emits are nullable, so callers must handle a missing
     * Single and a null result.
     */
    fun launch(context: Context?): Single<Boolean?>?
    fun start(activity: Activity?, listener: FeedGameStartListener? = null)
}
