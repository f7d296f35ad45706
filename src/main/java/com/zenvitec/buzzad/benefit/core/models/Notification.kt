package com.zenvitec.buzzad.benefit.core.models

import android.app.NotificationManager
import androidx.core.app.NotificationCompat

/**
 * What the SDK's notifications share.
 */
object Notification {
    /** How loudly a notification shows: its channel's importance and, before channels, its priority. */
    enum class Importance(val channelImportance: Int, val priority: Int) {
        Low(NotificationManager.IMPORTANCE_LOW, NotificationCompat.PRIORITY_LOW),
        Default(NotificationManager.IMPORTANCE_DEFAULT, NotificationCompat.PRIORITY_DEFAULT),
        High(NotificationManager.IMPORTANCE_HIGH, NotificationCompat.PRIORITY_HIGH),
    }
}
