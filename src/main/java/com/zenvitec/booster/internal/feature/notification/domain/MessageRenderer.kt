package com.zenvitec.booster.internal.feature.notification.domain

import android.content.Intent

/**
 * Shows a message to the user; a tap opens [intent], or the app when there is none.
 */
internal interface MessageRenderer {
    fun render(message: Message, intent: Intent?)
}
