/*
 * Decides whether to ask the system for notification permission and records when an optional
 * request has been made. If a request is already stored and the caller does not require one, it
 * answers GRANTED at once without asking. Otherwise it delegates to BuzzPermission and updates the
 * stored flag once that Single ends.
 */
package com.zenvitec.buzzad.benefit.permission.notification

import android.content.Context
import com.zenvitec.permission.BuzzPermission
import com.zenvitec.permission.GrantStatus
import io.reactivex.Single
import javax.inject.Inject

class PostNotificationPermissionHelper @Inject constructor(
    private val context: Context,
    private val postNotificationPreferenceStore: PostNotificationPreferenceStore,
    private val buzzPermission: BuzzPermission,
) {
    /**
     * For example, with a stored request and isRequired false, no prompt appears; with isRequired
     * true, the system is always asked.
     */
    fun requestPostNotificationPermissionIfNeeded(isRequired: Boolean): Single<GrantStatus> = if (postNotificationPreferenceStore.getIsRequested() && !isRequired) {
        Single.just(GrantStatus.GRANTED)
    } else {
        buzzPermission.requestNotificationPermissionIfNeeded(context)
            .doAfterTerminate { updateRequestedState(isRequired, this@PostNotificationPermissionHelper)  }
    }

    fun startAppSettings(): Single<GrantStatus> {
        return buzzPermission.startSettingsActivityForNotification(context)
    }

    companion object {
        /**
         * Only optional requests set the flag, so required calls never suppress later optional
         * ones. It runs after success or error.
         */
        private fun updateRequestedState(isRequired: Boolean, postNotificationPermissionHelper: PostNotificationPermissionHelper) {
            if (!isRequired) {
                postNotificationPermissionHelper.postNotificationPreferenceStore.setIsRequested()
            }
        }
    }
}
