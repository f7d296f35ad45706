package com.zenvitec.buzzad.benefit.presentation.feed.game

import android.app.Activity
import android.app.Application
import android.content.Context
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.roulette.RouletteBIEventListener
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener
import io.reactivex.Single

/**
 * A game SDK (the roulette) as the feed and the pop reach it: BuzzRouletteInteractor hands out the
 * one that the build holds.
 */
interface SdkFeedGame {
    val notificationCount: Single<Int>

    /**
     * @return true when the user wants to get the notification.
     */
    val notificationStatus: Boolean

    val isAvailable: Boolean

    val isProfileSet: Boolean

    /**
     * Whether the game's SDK is in the build at all.
     */
    val isIntegrated: Boolean

    fun init(application: Application, appId: String)

    @Deprecated(
        "RouletteBIEventListener가 더 이상 사용되지 않습니다.",
        ReplaceWith("init(application, appId)")
    )
    fun init(application: Application, appId: String, rouletteBIEventListener: RouletteBIEventListener)

    fun launch(context: Context): Single<Boolean>

    fun setZenvitecEnabled(isEnabled: Boolean)

    fun setNotificationAction(rouletteNotificationAction: RouletteNotificationAction?)

    fun setNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig)

    fun setNotificationStatus(
        context: Context,
        useNotification: Boolean,
        rouletteNotificationStatusListener: RouletteNotificationStatusListener
    )

    fun setProfile(externalProfile: ExternalProfile, adid: String)

    /**
     * The pop and the feed toolbar start it without a listener.
     */
    fun start(activity: Activity, listener: FeedGameStartListener?)
}
