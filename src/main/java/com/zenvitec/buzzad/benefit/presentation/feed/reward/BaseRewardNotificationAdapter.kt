package com.zenvitec.buzzad.benefit.presentation.feed.reward

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Makes the notice the feed shows once the user has got its base reward.
 */
interface BaseRewardNotificationAdapter {
    fun onCreateView(context: Context, parent: ViewGroup): View

    fun onBindView(view: View, reward: Int)
}
