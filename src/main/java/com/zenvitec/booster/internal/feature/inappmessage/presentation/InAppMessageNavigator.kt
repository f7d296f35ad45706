/*
 * Decides whether to open InAppMessageActivity over a given activity. navigate returns at once
 * when today's messages are skipped. Otherwise it loads the config off the main thread, stops
 * unless the SDK is enabled, fetches the user's messages and drops an empty list. Failures are
 * only logged.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.app.Activity
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.inappmessage.domain.FetchInAppMessages
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService
import com.zenvitec.lib.BuzzLog
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Shows the user's in-app messages, unless they were skipped for today, the booster is disabled
 * or there are none.
 */
internal class InAppMessageNavigator(
    private val skipInAppMessageService: SkipInAppMessageService,
    private val fetchInAppMessages: FetchInAppMessages,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) {
    fun navigate(activity: Activity, userId: String) {
        if (skipInAppMessageService.isNeedToSkip) return
        // Held weakly so the request does not keep the activity alive. If the activity has been
        // collected, is finishing or is destroyed when the messages arrive, nothing is shown.
        val activityRef = WeakReference(activity)
        // Filtering the config turns the chain into a Maybe, so a disabled SDK completes without a
        // value and the success handler never runs.
        fetchBuzzBoosterConfig()
            .filter { it.sdkEnable }
            .flatMap { fetchInAppMessages(userId).toMaybe() }
            .flatMap { if (it.isEmpty()) Maybe.empty() else Maybe.just(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ messages ->
                activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.let { InAppMessageActivity.startActivity(it, messages) }
            }, { BuzzLog.e(TAG, "in-app messages not loaded", it) })
    }

    companion object {
        private const val TAG = "InAppMessageNavigator"
    }
}
