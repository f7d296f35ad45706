/*
 * Opens a page from the config by its id. navigate loads the config on the io scheduler and
 * handles the result on the main thread. It looks up the page and hands ActivityNavigator a lookup
 * function that answers only the campaign id key or only the deeplink key. Every other key gets
 * null.
 */
package com.zenvitec.booster.internal.feature.page.presentation

import android.app.Activity
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.page.domain.Page
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Opens a custom page of the config by its id: the campaign or the deeplink it leads to.
 */
internal class PageNavigator(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) {
    fun navigate(activity: Activity, pageId: String) {
        // Only a weak reference is held while the config loads, so a screen that closes meanwhile
        // can be collected.
        val activityRef = WeakReference(activity)
        fetchBuzzBoosterConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ config ->
                val target = activityRef.get()
                // The config arrives later, so a screen that is gone, finishing or destroyed by
                // then gets no navigation.
                if (target == null || target.isFinishing || target.isDestroyed) return@subscribe
                // The first page with a matching id is used. If no page matches, the result is
                // null, and it ends in the warning branch just as Unknown does.
                val destination = config.pages.find { it.id == pageId }?.destination
                val navigator = ActivityNavigator(target)
                when (destination) {
                    is Page.Destination.Campaign -> navigator.navigate(target, { if (it == ActivityNavigator.CAMPAIGN_ID_KEY) destination.campaignId else null })
                    is Page.Destination.DeepLink -> navigator.navigate(target, { if (it == ActivityNavigator.DEEPLINK_KEY) destination.deeplink else null })
                    else -> BuzzLog.w(TAG, "no page $pageId")
                }
            }, { BuzzLog.e(TAG, "page $pageId not opened", it) })
    }

    companion object {
        private const val TAG = "PageNavigator"
    }
}
