package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

import android.app.Activity
import android.view.View

/**
 * Makes the toolbar shown above a feed and keeps it up to date.
 */
interface FeedToolbarHolder {
    fun getView(activity: Activity, unitId: String): View

    fun onTotalRewardUpdated(totalReward: Int)

    fun onFeedInit(activity: Activity)
}
