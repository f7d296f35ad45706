/*
 * Supplies a menu badge count by handing back the game's notification count stream unchanged; the
 * caller decides when to subscribe.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette

import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase

import io.reactivex.Single

import javax.inject.Inject

class RouletteGetNotificationCountUseCase @Inject constructor(
    private val buzzRoulette: SdkFeedGame,
) : GetNotificationCountUseCase {
    override fun execute(): Single<Int> = buzzRoulette.notificationCount
}
