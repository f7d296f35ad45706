package com.zenvitec.buzzad.benefit.roulette

import android.app.Activity

/**
 * What happens when the user taps the roulette's notification.
 */
interface RouletteNotificationAction {
    /**
     * @return true when the tap was handled here, false to let the roulette handle it.
     */
    fun onNotificationClick(activity: Activity): Boolean
}
