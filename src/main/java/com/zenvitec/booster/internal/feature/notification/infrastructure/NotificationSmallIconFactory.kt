package com.zenvitec.booster.internal.feature.notification.infrastructure

import android.content.Context
import javax.inject.Inject

/**
 * The notification's small icon: the host app's icon, or the platform's info icon when the app
 * has none.
 */
internal class NotificationSmallIconFactory @Inject constructor(
    private val context: Context,
) {
    fun create(): Int = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info
}
